/*
 * Reads two optional properties of the layout item, an empty-image flag and a current page number,
 * on top of the base control properties; only the flag has a getter.
 */
package com.brarirex.dxsignature;

import android.content.Context;

import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.controls.ControlPropertiesDefinition;

public class DXSignatureDefinition extends ControlPropertiesDefinition 
{
	private boolean mIsEmptyImage;
	private int mCurrentPage;
	public DXSignatureDefinition(Context context, LayoutItemDefinition source)
	{
		super(source);		
		mIsEmptyImage = source.optBooleanProperty("@DXSignatureisEmptyImage");
		mCurrentPage = source.optIntProperty("@DXSignatureCurrentPage");
		
	}
	public boolean getIsEmptyImage() 
	{
		return mIsEmptyImage;
	}

	

}
