/*
 * Drives a signature pad on a Robolectric activity with synthetic touches. An overriding
 * Coordinator records in mSeen every event name and value change the pad reports. The tests check
 * that a non-activity context is refused, that saving after one stroke yields an image with the
 * ink but a blank band where guide marks would be, and that IsEmtyImage follows strokes and Clear.
 */
package com.brarirex.dxsignature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import com.artech.activities.GxBaseActivity;
import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.controls.IGxEdit;
import com.artech.ui.Coordinator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DXSignatureTest
{
	/**
	 * JUnit creates a new instance for each test, so mSeen starts empty every time.
	 */
	private final LayoutItemDefinition mItem = new LayoutItemDefinition("Signature", null, null, Map.of());
	private final List<String> mSeen = new ArrayList<>();
	/**
	 * Records reports instead of logging them; onValueChanged reads the control's value at the
	 * moment of the call.
	 */
	private final Coordinator mCoordinator = new Coordinator()
	{
		@Override
		public void runControlEvent(IGxEdit control, String eventName)
		{
			mSeen.add(eventName);
		}

		@Override
		public void onValueChanged(IGxEdit control, boolean isUserAction)
		{
			mSeen.add("changed " + control.getGx_Value());
		}
	};

	/**
	 * Idling after setContentView lays the pad out, giving dSignature the nonzero size the save
	 * test measures.
	 */
	private DXSignature showPad()
	{
		GxBaseActivity activity = Robolectric.buildActivity(GxBaseActivity.class).setup().get();
		DXSignature pad = new DXSignature(activity, mCoordinator, mItem);
		activity.setContentView(pad);
		shadowOf(Looper.getMainLooper()).idle();
		return pad;
	}

	private static void stroke(DXSignature pad)
	{
		// Each pair is an action and an x; y is fixed at 50, so the stroke runs from (40,50) to
		// (200,50).
		int[][] events = { { MotionEvent.ACTION_DOWN, 40 }, { MotionEvent.ACTION_MOVE, 42 }, { MotionEvent.ACTION_MOVE, 120 }, { MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_UP, 200 } };
		for (int[] event : events)
			pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], event[1], 50, 0));
	}

	@Test
	public void refusesAContextThatIsNoHostActivity()
	{
		// The application context is not an activity, and the constructor is expected to reject it
		// with this exact message.
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new DXSignature(RuntimeEnvironment.getApplication(), mCoordinator, mItem));
		assertEquals("Invalid context", e.getMessage());
	}

	@Test
	public void savesTheStrokeWithoutTheGuideMarks()
	{
		DXSignature pad = showPad();
		stroke(pad);
		pad.runMethod("SaveImage", null);

		String path = pad.getGx_Value();
		// Five IsEmtyImage events, matching the five dispatched touches, come before a single
		// value change that carries the saved file's path.
		assertEquals(Arrays.asList("IsEmtyImage", "IsEmtyImage", "IsEmtyImage", "IsEmtyImage", "IsEmtyImage", "changed " + path), mSeen);
		Bitmap saved = BitmapFactory.decodeFile(path);
		int width = pad.dSignature.getWidth(), height = pad.dSignature.getHeight();
		assertEquals(width, saved.getWidth());
		assertEquals(height, saved.getHeight());
		// (120,50) lies on the stroke, so a red value below 80 means dark ink was kept.
		assertTrue(Color.red(saved.getPixel(120, 50)) < 80);
		// Only the red channel is checked: the band from x 25 to width-36 and y height-85 to
		// height-56 must stay near white.
		for (int x = 25; x < width - 35; x++)
			for (int y = height - 85; y < height - 55; y++)
				assertTrue(Color.red(saved.getPixel(x, y)) > 240);
	}

	@Test
	public void isEmtyImageFollowsStrokesAndClear()
	{
		DXSignature pad = showPad();
		// assertEquals boxes true, so the property must be a Boolean, not the string "true".
		assertEquals(true, pad.getProperty("IsEmtyImage"));
		stroke(pad);
		assertEquals(false, pad.getProperty("IsEmtyImage"));
		pad.runMethod("Clear", null);
		assertEquals(true, pad.getProperty("IsEmtyImage"));
	}
}
