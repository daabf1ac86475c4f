// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.activities;

import android.app.Activity;

public class ActivityFlowControl
{
	public static void finishWithReturn(Activity activity)
	{
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
