/*
 * A Robolectric shadow stands in for every SurfaceView. Its single holder hands each caller a
 * canvas over one shared offscreen bitmap, and each post copies that bitmap into the shared frame.
 * The copy is made while holding the frame's lock, so code that reads the frame under the same
 * lock sees only whole posted frames.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

/**
 * A device's screen for the SurfaceView: its holder hands out a canvas over a 720x1280 bitmap,
 * and each posted canvas becomes the frame that a shot saves.
 */
@Implements(SurfaceView.class)
public class DeviceSurface extends ShadowView
{
	/**
	 * Static, so every shadowed SurfaceView and every test share the one frame. Readers should
	 * lock on it, as the post does.
	 */
	static final Bitmap frame = Bitmap.createBitmap(GameInfo.lcdWidth, GameInfo.lcdHeight, Bitmap.Config.ARGB_8888);
	/**
	 * Drawing goes here first and reaches the frame only on a post, so a half-drawn screen never
	 * shows in the frame.
	 */
	private static final Bitmap drawing = Bitmap.createBitmap(GameInfo.lcdWidth, GameInfo.lcdHeight, Bitmap.Config.ARGB_8888);

	private final SurfaceHolder holder = new SurfaceHolder()
	{
		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int width, int height) {}
		public void setSizeFromLayout() {}
		public void setFormat(int format) {}
		public void setKeepScreenOn(boolean screenOn) {}
		// Each lock wraps the same bitmap, which is never cleared. A new drawing starts from the
		// last one's pixels.
		public Canvas lockCanvas() { return new Canvas(drawing); }
		// The dirty rectangle is ignored; the canvas covers the whole bitmap.
		public Canvas lockCanvas(Rect dirty) { return new Canvas(drawing); }
		public Rect getSurfaceFrame() { return new Rect(0, 0, GameInfo.lcdWidth, GameInfo.lcdHeight); }
		public Surface getSurface() { return null; }

		public void unlockCanvasAndPost(Canvas canvas)
		{
			synchronized(frame)
			{
				// Replaces every pixel of the frame with the drawing, since both bitmaps have the
				// same size.
				new Canvas(frame).drawBitmap(drawing, 0, 0, null);
			}
		}
	};

	@Implementation
	protected void onAttachedToWindow() {}

	/**
	 * Every call on one view returns the same holder. The bitmaps behind it are shared across all
	 * views.
	 */
	@Implementation
	public SurfaceHolder getHolder()
	{
		return holder;
	}
}
