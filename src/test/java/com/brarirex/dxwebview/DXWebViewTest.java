/*
 * Tests DXWebView against what Robolectric's ShadowWebView records rather than real page loads.
 * The data type "html" must send navigate's text through loadData, and "url" through loadUrl.
 * navigate alone loads nothing; setting FontSize sets the text zoom and loads the recorded link.
 * Back goes back when there is history, and otherwise finishes the activity with RESULT_OK.
 */
package com.brarirex.dxwebview;

import android.app.Activity;

import com.artech.activities.GxBaseActivity;
import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.ui.Coordinator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DXWebViewTest
{
	/**
	 * Each test instance builds its own activity, so isFinishing starts false in every test.
	 */
	private final GxBaseActivity mActivity = Robolectric.buildActivity(GxBaseActivity.class).setup().get();

	private DXWebView create(String dataType)
	{
		return new DXWebView(mActivity, new Coordinator(), new LayoutItemDefinition("Page", dataType, "WebPage", Map.of()));
	}

	@Test
	public void htmlDataTypeTurnsHtmlModeOn()
	{
		DXWebView html = create("html");
		html.navigate("<b>Hi</b>");
		html.setProperty("FontSize", "100");
		// In HTML mode, the stub GxWebView's navigate calls loadData, which the shadow captures.
		assertEquals("<b>Hi</b>", shadowOf(html).getLastLoadData().data);

		DXWebView page = create("url");
		page.navigate("https://example.com/");
		page.setProperty("FontSize", "100");
		// A null result shows that loadData was never called for the url view.
		assertNull(shadowOf(page).getLastLoadData());
		assertEquals("https://example.com/", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void fontSizeLoadsTheRecordedLinkAtThatZoom()
	{
		DXWebView view = create("url");
		view.navigate("https://example.com/a");
		// No URL has been loaded yet, because FontSize has not been set.
		assertNull(shadowOf(view).getLastLoadedUrl());

		view.setProperty("FontSize", "150");
		// WebSettings text zoom is a percentage, so 150 means one and a half times normal size.
		assertEquals(150, view.getSettings().getTextZoom());
		assertEquals("https://example.com/a", shadowOf(view).getLastLoadedUrl());
		// The property comes back as Integer 150, not as the string that was set.
		assertEquals(150, view.getProperty("FontSize"));
		assertEquals("https://example.com/a", view.getProperty("GetURL"));
	}

	@Test
	public void backGoesBackOrFinishesTheActivity()
	{
		DXWebView view = create("url");
		ShadowWebView shadow = shadowOf(view);
		// Two history entries let the shadow report that the view can go back.
		shadow.pushEntryToHistory("https://example.com/1");
		shadow.pushEntryToHistory("https://example.com/2");
		view.runMethod("Back", null);
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(mActivity.isFinishing());

		// A fresh view with empty history cannot go back, so Back finishes mActivity instead.
		create("url").runMethod("Back", null);
		assertTrue(mActivity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(mActivity).getResultCode());
	}
}
