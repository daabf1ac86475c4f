// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.activities;

import android.app.Activity;

public class ActivityHelper
{
	private static Activity sCurrentActivity;

	static void setCurrentActivity(Activity activity)
	{
		sCurrentActivity = activity;
	}

	public static Activity getCurrentActivity()
	{
		return sCurrentActivity;
	}
}
