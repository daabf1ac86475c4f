// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.base.controls;

import java.util.List;

public interface IGxControlRuntime
{
	void setProperty(String propertyName, Object value);
	Object getProperty(String propertyName);
	void runMethod(String methodName, List<Object> parameters);
}
