/*
 * Captures a handwritten signature and saves it as a JPEG whose path becomes the control's value.
 * The outer layout inflates its layout and adds an inner drawing view to it. That view turns touch
 * events into one Path and paints each finished stroke into the shared mBitmap. saveimage renders
 * the container into that bitmap, paints the guide cross and baseline over in white, and writes a
 * temp JPEG. It stores the file path through setGx_Value and then notifies the coordinator.
 * mPaint, mBitmap and WindowHeight belong to the outer class and are read by the inner view;
 * runMethod reaches saveimage and clear by name.
 */
package com.brarirex.dxsignature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.artech.R;
import com.artech.activities.IGxBaseActivity;
import com.artech.application.MyApplication;
import com.artech.base.controls.IGxControlRuntime;
import com.artech.base.metadata.layout.LayoutItemDefinition;
import com.artech.base.services.Services;
import com.artech.controls.IGxEdit;
import com.artech.ui.Coordinator;
import com.artech.utils.Cast;
import com.fedorvlasov.lazylist.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

@SuppressWarnings("deprecation")
@SuppressLint("ClickableViewAccessibility")
public class DXSignature extends LinearLayout implements IGxEdit, IGxControlRuntime{


	protected View vobset;
	public int count=1;
	LinearLayout dContent;
	signature dSignature;
	Button dgetsign;
	private Coordinator mCoordinator;
	private ImageLoader mLoader;
	private Context mContext;
	/**
	 * mUri holds the path of the last saved JPEG and is the control's value; mData starts as the
	 * layout item's data id and serves as its tag.
	 */
	private String mUri,mData;
	/**
	 * Name of the control event raised on every touch of the drawing view; getIsEmtyImage answers
	 * to the same text, ignoring case.
	 */
	private final static String EVENT_IMAGE_VALUE="IsEmtyImage";
	protected boolean drawOn = true;
	/**
	 * Display height in pixels, read once at setup; at least 500 sets the guide offset to 60,
	 * anything lower sets it to 20.
	 */
	private int  WindowHeight;
	View dView;
	/**
	 * Shared with the inner view: mPaint draws strokes and guides, and mBitmap keeps finished
	 * strokes and is also where save renders.
	 */
	private Paint mPaint;
	private Bitmap mBitmap;
	DXSignatureDefinition  mDefinition;

	/**
	 * The context must be an IGxBaseActivity, whose image loader is kept; any other context throws
	 * IllegalArgumentException before the definition or coordinator is set.
	 */
	public DXSignature(Context context, Coordinator coordinator, LayoutItemDefinition item) 
	{

		super(context);
		mData = item.getDataId();
		IGxBaseActivity activity = Cast.as(IGxBaseActivity.class, context);
		if (activity == null)
		{
			mLoader = new ImageLoader(context);
			throw new IllegalArgumentException("Invalid context");
		}
		mLoader = activity.getImageLoader();
		mDefinition = new DXSignatureDefinition(MyApplication.getAppContext(), item);
		mCoordinator = coordinator;
		initialize(context);
	}

	/**
	 * Inflation must come first, because the second initialize looks up customlinearLayout inside
	 * the inflated layout to host the drawing view.
	 */
	private void initialize(Context context) 
	{
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null)
			inflater.inflate(R.layout.dxcustomdialog, this, true);
		initialize(context, "DX");
	}


	@SuppressLint("DefaultLocale")
	public void initialize(Context ctx,String tag)
	{

		dContent=findViewById(R.id.customlinearLayout);
		dSignature=new signature(ctx);
		dSignature.setBackgroundColor(Color.WHITE);
		dContent.addView(dSignature,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		dView=dContent;
		mPaint = new Paint(0);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeWidth(6);
		WindowManager  wm =(WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		WindowHeight=display.getHeight();

	}

	@Override
	public String getGx_Value() 
	{
		// Null until the first save, then the absolute path of the temp JPEG.
		return mUri;
	}

	@Override
	public void setGx_Value(String result) 
	{
		mUri = result;

	}

	@Override
	public String getGx_Tag()
	{
		return mData;
	}

	@Override
	public void setGx_Tag(String value)
	{
		mData = value;
		setTag(value);

	}

	@Override
	public void setValueFromIntent(Intent data) 
	{
	}

	@Override
	public void setEnabled(boolean enabled) 
	{
	}


	@Override
	public IGxEdit getViewControl()
	{
		return this;
	}

	@Override
	public IGxEdit getEditControl() 
	{

		return this;
	}

	protected String getTranslatedText(String text) 
	{
		return Services.Resources.getTranslation(text);
	}

	@Override
	public boolean isEditable() 
	{

		return true;
	}

	public void setIsEmtyImage(String propertyName, Object value) 
	{
		if ("IsEmtyImage".equalsIgnoreCase(propertyName) && value != null) 
		{
			Services.Strings.tryParseInt(value.toString());

		}

	}

	/**
	 * Only the IsEmtyImage name, in any case, gets an answer: a Boolean that is true while no
	 * stroke has been drawn since the last clear; any other name yields null.
	 */
	public Object getIsEmtyImage(String propertyName) 
	{
		Object isEmpty=null;
		if ("IsEmtyImage".equalsIgnoreCase(propertyName)) 
		{
			isEmpty=dSignature.isemptyimage();	
		}
		return isEmpty;
	}

	@Override
	public void runMethod(String methodName, List<Object> parameters) 
	{     
		// The name is lowercased and looked up as a no-argument method declared on the runtime
		// class, so "SaveImage" reaches saveimage and "Clear" reaches clear; an unknown name is
		// ignored without error.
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
				// Invoked with no arguments, so the parameters list is never passed on; exceptions
				// thrown by the method are passed on to the caller.
				method.invoke(this);
			} 
			catch (IllegalArgumentException | IllegalAccessException
					| InvocationTargetException e) {
				throw new RuntimeException(e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}
	@Override
	public void setProperty(String propertyName, Object value) 
	{

	}
	@Override
	public Object getProperty(String propertyName)
	{
		// IsEmtyImage is the only readable property; setProperty accepts every name and does
		// nothing.
		return getIsEmtyImage(propertyName);
	}


	/**
	 * Renders the container at its current width and height through the inner view's save, which
	 * sets the value to the file path, then reports the value change to the coordinator.
	 */
	public void saveimage()
	{


		dView.setDrawingCacheEnabled(true);


		dSignature.save(dView,dContent.getWidth(),dContent.getHeight());
		mCoordinator.onValueChanged(this, false);
	}
	public void clear()
	{
		dSignature.clear();
	}




	/**
	 * Drawing surface: strokes accumulate in one Path across all touches until clear, and each
	 * finished stroke is also painted into the outer mBitmap through mCanvas.
	 */
	public class signature extends View 
	{

		/**
		 * Moves shorter than 4 px on both axes are dropped, which thins out points and smooths the
		 * curve.
		 */
		private static final float TOUCH_TOLERANCE = 4;
		private float mX;
		File file;
		public int height;
		public int width;


		private float mY;
		private Path mPath;
		private Paint mBitmapPaint;
		Context context;
		private Path circlePath;
		private Canvas mCanvas;
		private Canvas canvImg;
		private Paint erasePaint = new Paint(0);

		public signature(Context c)
		{
			super(c);
			context=c;
			mPath = new Path();
			circlePath = new Path();
			mBitmapPaint = new Paint();
		}
		/**
		 * Each call creates a new temp file. An mBitmap already made by onSizeChanged is reused,
		 * so width and height only size a fresh RGB_565 bitmap when none exists. The view is drawn
		 * into it, removeDraw paints the guides over in white, and the result is written as JPEG
		 * at quality 40. An IOException is rethrown unchecked.
		 */
		public void save(View v,int width,int height)
		{
			try{
				file = File.createTempFile("handwriting", null);

				try (OutputStream fOut = new FileOutputStream(file))
				{
					if(mBitmap==null){
						mBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.RGB_565);
						}
					Canvas canvas = new Canvas(mBitmap);
					v.draw(canvas);

					removeDraw(canvas);

					mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, fOut); 
					fOut.flush();
				}
				setGx_Value(file.getAbsolutePath());

			} 
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		public void clear()
		{
			Services.Log.info("Clear", "Clear");
			// Before the first onSizeChanged there is no bitmap yet, so only the path is reset.
			if (mBitmap != null)
				mBitmap.eraseColor(Color.TRANSPARENT);
			// Resetting the path makes isemptyimage report true again.
			mPath.reset();
			invalidate();
		}
		/**
		 * True while mPath holds no line or curve; the moveTo from a touch-down alone leaves it
		 * empty, and only clear resets it.
		 */
		public boolean isemptyimage()
		{
			return mPath.isEmpty();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) 
		{
			super.onSizeChanged(w, h, oldw, oldh);
			// A new ARGB_8888 bitmap matching the view replaces the old one on each size change,
			// and mCanvas is rebound to it for touch_up.
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			super.onDraw(canvas);
			canvImg=canvas;
			canvas.drawBitmap( mBitmap, 0, 0, mPaint);
			canvas.drawPath( mPath,  mPaint);
			
			// Guide layout for view height H and offset 60: the cross runs from (30, H-120) to
			// (50, H-100) and from (50, H-120) to (30, H-100), and the baseline from (60, H-100)
			// to (W-40, H-100); with offset 20 these sit at H-80 and H-60.
			int positionyPress = 60;
			
			if  (WindowHeight >= 500)
			{
				positionyPress = 60;		
			} 
			else
			{
				positionyPress = 20;
			}
			
			canvas.drawLine(30, getHeight() - 40 - positionyPress -20, 50, getHeight() - 40 + 20 - positionyPress - 20, mPaint);
			canvas.drawLine(50, getHeight() - 40 - positionyPress - 20, 30, getHeight() - 40 + 20 - positionyPress - 20, mPaint);
			canvas.drawLine(60, getHeight() - 40 - positionyPress , getWidth() - 40 , getHeight() - 40 - positionyPress , mPaint);
			
			// The path is drawn again after the guides so strokes stay on top of them.
			canvas.drawPath( mPath,  mPaint);

		}
		/**
		 * Repeats onDraw onto the given canvas, but paints the cross and baseline in white at the
		 * same coordinates, hiding them in the saved image; positions come from this view's own
		 * size, not the size passed to save.
		 */
		public Canvas removeDraw(Canvas canv)
		{

			canvImg=canv;
			erasePaint.setColor(Color.WHITE);
			erasePaint.setStyle(Paint.Style.STROKE);
			erasePaint.setStrokeJoin(Paint.Join.ROUND);
			erasePaint.setStrokeWidth(6);
			canvImg.drawBitmap( mBitmap, 0, 0, mPaint);
			canvImg.drawPath(mPath, mPaint);
			
			int positionyRemove = 60;
															
			if  (WindowHeight >= 500)
			{
				positionyRemove = 60;		
			} 
			else
			{
				positionyRemove = 20;
			}
			
			canvImg.drawLine(30, getHeight() - 40 - positionyRemove -20, 50, getHeight() - 40 + 20 - positionyRemove - 20, erasePaint);
			canvImg.drawLine(50, getHeight() - 40 - positionyRemove - 20, 30, getHeight() - 40 + 20 - positionyRemove - 20, erasePaint);
			canvImg.drawLine(60, getHeight() - 40 - positionyRemove , getWidth() - 40 , getHeight() - 40 - positionyRemove , erasePaint);
			
			return canvImg;
		}
		private void touch_start(float x, float y)
		{

			mPath.moveTo(x, y);
			mX = x;
			mY = y;
		}
		/**
		 * Each accepted move adds a quadratic segment with the previous point as control and the
		 * midpoint as end: from (10,10), a move to (10,15) has dy 5 ≥ 4 and adds
		 * quadTo(10,10,10,12.5), while a move to (12,13) is ignored.
		 */
		private void touch_move(float x, float y)
		{
			float dx = Math.abs(x - mX);
			float dy = Math.abs(y - mY);
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
			{
				mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
				mX = x;                                                            
				mY = y;

				circlePath.addCircle(mX, mY, 30, Path.Direction.CW);
			}
		}
		/**
		 * Ends the stroke at the last accepted point and paints the whole accumulated path into
		 * the bitmap through mCanvas.
		 */
		private void touch_up()
		{
			mPath.lineTo(mX, mY);
			mCanvas.drawPath(mPath,  mPaint);
		}
		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			float x = event.getX();
			float y = event.getY();   	  

			// Raised before the action is handled, so the coordinator hears of every down, move
			// and up event.
			mCoordinator.runControlEvent(DXSignature.this, EVENT_IMAGE_VALUE);

			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				touch_start(x, y); 
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				touch_move(x, y);
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				touch_up();
				invalidate();
				break;
			}
			// Consuming ACTION_DOWN is what lets the view receive the move and up events that
			// follow.
			return true;
		}

	}

}
