// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.controls;

import android.content.Context;
import android.webkit.WebView;

import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.ui.Coordinator;

public class GxWebView extends WebView
{
	private boolean mHtmlMode;

	public GxWebView(Context context, Coordinator coordinator, LayoutItemDefinition item)
	{
		super(context);
	}

	public void setMode(boolean htmlMode)
	{
		mHtmlMode = htmlMode;
	}

	public void setThemeClass(LayoutItemDefinition.ThemeClass themeClass)
	{
	}

	public void navigate(String link)
	{
		if (mHtmlMode)
			loadData(link, "text/html", "UTF-8");
		else
			loadUrl(link);
	}
}
