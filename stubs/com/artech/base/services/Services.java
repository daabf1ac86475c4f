// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.base.services;

public class Services
{
	public static class Resources
	{
		public static String getTranslation(String text)
		{
			return text;
		}
	}

	public static class Strings
	{
		public static int tryParseInt(String value)
		{
			try
			{
				return Integer.parseInt(value.trim());
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}
	}

	public static class Log
	{
		public static void info(String tag, String message)
		{
			android.util.Log.i(tag, message);
		}
	}
}
