/*
 * Web view control whose page loading is driven by properties: navigate only remembers the link,
 * and setting FontSize applies the text zoom and then loads that link. Items whose data type is
 * html switch the view's mode and get a transparent background and the item's theme class. Control
 * methods are reached by reflection on lowercased names, so "ZoomIn" and "Back" run zoomin and
 * back. back walks the browsing history and finishes the current activity once no page is left to
 * go back to.
 */
package com.brarirex.dxwebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.webkit.WebSettings;

import com.artech.activities.ActivityFlowControl;
import com.artech.activities.ActivityHelper;
import com.artech.base.controls.IGxControlRuntime;
import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.base.services.Services;
import com.artech.controls.GxWebView;
import com.artech.ui.Coordinator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DXWebView extends GxWebView implements IGxControlRuntime{

	private Coordinator mCoordinator;
	private Context mContext;
	private LayoutItemDefinition mItem;
	private String url;
	private String mGetUrl;
	private static final String PROPERTY_FONT_SIZE = "FontSize";
	private static final String PROPERTY_GET_URL = "GetURL";
	/**
	 * Returned by getProperty until FontSize is set; it is a percentage, as
	 * WebSettings.setTextZoom expects.
	 */
	private int mFontSize = 99;
	public DXWebView(Context context, Coordinator coordinator, LayoutItemDefinition item) 
	{
		super(context, coordinator, item);
		mCoordinator = coordinator;
		mContext = context;
		// Without a data type the name stays empty and the mode is false.
		String tipo = "";
		if (item.getDataTypeName()!= null)
			tipo = item.getDataTypeName().GetDataType();
		boolean modo = tipo.equals("html");
		this.setMode(modo);
		if(modo)
		{
			this.setThemeClass(item.getThemeClass());
			setBackgroundColor(context.getResources().getColor( android.R.color.transparent ));
		}
	}
	@SuppressLint("NewApi")
	@Override
	public void navigate(String link) 
	{
		url = link;
	}
	public void zoomin()
	{
		zoomIn();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void setProperty(String propertyName, Object value) 
	{
		// Applies the zoom and then reloads the link kept by navigate; this is the only place the
		// class itself loads a page.
		if (PROPERTY_FONT_SIZE.equalsIgnoreCase(propertyName) && value != null) 
		{
			mFontSize = Services.Strings.tryParseInt(value.toString());
		    WebSettings settings = super.getSettings();
		    settings.setTextZoom(mFontSize);
		    super.navigate(url);
		} 
		else if (PROPERTY_GET_URL.equalsIgnoreCase(propertyName) && value != null)
		{
			mGetUrl = value.toString();
			
			
		}
	}
  
	@Override
	public Object getProperty(String propertyName) 
	{
		
		if (PROPERTY_FONT_SIZE.equalsIgnoreCase(propertyName))
		{
			return mFontSize;
		}
		else if (PROPERTY_GET_URL.equalsIgnoreCase(propertyName))
		{
			// Reads the view's original URL, not the value stored by setProperty.
			return super.getOriginalUrl();
		}
		else
			return null;
	}
	
	@Override
	public void runMethod(String methodName, List<Object> parameters) 
	{
		Method method = null;
		try 
		{
			method = this.getClass().getDeclaredMethod(methodName.toLowerCase());
		} 
		catch (NoSuchMethodException ex) 
		{
		}

		if (method != null) 
		{
			try 
			{
				method.invoke(this);
			} 
			catch (IllegalArgumentException | IllegalAccessException
					| InvocationTargetException e) 
			{
				throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}
	/**
	 * With no history to go back to, the current activity is finished with a return through the
	 * platform's flow control.
	 */
	public void back()
	{
		if (super.canGoBack()) 
		{ 
			super.goBack(); 
		} 
		else 
		{
			Activity activity = ActivityHelper.getCurrentActivity();
	        ActivityFlowControl.finishWithReturn(activity);
		}
	}
	public void getURL()
	{
		super.getOriginalUrl(); 
	}
}
