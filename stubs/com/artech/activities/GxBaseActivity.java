// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.activities;

import android.app.Activity;

import com.fedorvlasov.lazylist.ImageLoader;

public class GxBaseActivity extends Activity implements IGxBaseActivity
{
	private ImageLoader mLoader;

	@Override
	public ImageLoader getImageLoader()
	{
		if (mLoader == null)
			mLoader = new ImageLoader(this);
		return mLoader;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityHelper.setCurrentActivity(this);
	}
}
