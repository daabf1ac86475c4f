// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.ui;

import com.artech.base.services.Services;
import com.artech.controls.IGxEdit;

public class Coordinator
{
	public void onValueChanged(IGxEdit control, boolean isUserAction)
	{
		Services.Log.info("Coordinator", control.getGx_Tag() + " = " + control.getGx_Value());
	}

	public void runControlEvent(IGxEdit control, String eventName)
	{
		Services.Log.info("Coordinator", control.getGx_Tag() + ": " + eventName);
	}
}
