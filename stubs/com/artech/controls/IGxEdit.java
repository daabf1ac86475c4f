// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.controls;

import android.content.Intent;

public interface IGxEdit
{
	String getGx_Value();
	void setGx_Value(String value);
	String getGx_Tag();
	void setGx_Tag(String tag);
	void setValueFromIntent(Intent data);
	void setEnabled(boolean enabled);
	IGxEdit getViewControl();
	IGxEdit getEditControl();
	boolean isEditable();
}
