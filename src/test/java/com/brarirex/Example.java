/*
 * Builds a host activity under Robolectric, places a signature pad and a web view in a vertical
 * layout, and loads a page at 150 percent text zoom. It then drains the main looper, prints two
 * web view properties and renders the whole window into a PNG. The order of the web view calls
 * matters: DXWebViewTest expects navigate only to record the link, and setting FontSize to load
 * it.
 */
package com.brarirex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.artech.activities.GxBaseActivity;
import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.ui.Coordinator;
import com.brarirex.dxsignature.DXSignature;
import com.brarirex.dxwebview.DXWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

// The host's part: a form with a signature pad above a web view, drawn to target/example.png.
@RunWith(RobolectricTestRunner.class)
public class Example
{
	@Test
	public void run() throws Exception
	{
		GxBaseActivity activity = Robolectric.buildActivity(GxBaseActivity.class).setup().get();
		Coordinator coordinator = new Coordinator();
		// A null data type and theme class give null fields in the item, and the empty map makes
		// every optional property false or 0.
		DXSignature signature = new DXSignature(activity, coordinator, new LayoutItemDefinition("Signature", null, null, Map.of()));
		// The data type is "url" rather than "html", so navigate takes its text as an address to
		// load.
		DXWebView webView = new DXWebView(activity, coordinator, new LayoutItemDefinition("Page", "url", null, Map.of()));

		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 on both children splits the form's height equally between them.
		form.addView(signature, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		form.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		activity.setContentView(form);
		webView.navigate("https://example.com/");
		webView.setProperty("FontSize", "150");
		// Runs the pending layout so the decor view has a size; createBitmap throws when the width
		// or height is 0.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Web view: FontSize " + webView.getProperty("FontSize") + ", GetURL " + webView.getProperty("GetURL"));

		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and FileOutputStream throws if
		// the target folder does not exist.
		File png = new File("target/example.png");
		try (FileOutputStream out = new FileOutputStream(png))
		{
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Example written to " + png.getAbsolutePath());
	}
}
