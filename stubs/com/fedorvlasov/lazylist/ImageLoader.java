// Stand-in for the lazy-list image loader that the host runtime bundles (not served by Maven Central).
package com.fedorvlasov.lazylist;

import android.content.Context;

public class ImageLoader
{
	public ImageLoader(Context context)
	{
	}
}
