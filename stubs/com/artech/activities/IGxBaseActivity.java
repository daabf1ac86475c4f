// Stand-in for the host runtime that loads these controls; not the runtime itself.
package com.artech.activities;

import com.fedorvlasov.lazylist.ImageLoader;

public interface IGxBaseActivity
{
	ImageLoader getImageLoader();
}
