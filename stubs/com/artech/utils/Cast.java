// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.utils;

public class Cast
{
	public static <T> T as(Class<T> type, Object value)
	{
		return (type.isInstance(value) ? type.cast(value) : null);
	}
}
