// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.application;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application
{
	private static MyApplication sInstance;

	@Override
	public void onCreate()
	{
		super.onCreate();
		sInstance = this;
	}

	public static Context getAppContext()
	{
		return sInstance;
	}
}
