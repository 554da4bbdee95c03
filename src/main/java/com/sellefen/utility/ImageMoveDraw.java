/*
 * Animates a bitmap sliding in a straight line. init works out a per-frame step from the start
 * point to the end point. Each draw call paints the image at the current offset and advances it
 * one step, then jumps back to the start after frameCount frames, so the motion repeats.
 */
package com.sellefen.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ImageMoveDraw
{
	private int frameCount;
	private float startX;
	private float startY;
	private float unitX;
	private float unitY;
	private float endX;
	private float endY;
	private float moveX;
	private float moveY;
	private boolean isDraw;
	private int aniCount;

	public void init(int frameCount, float startX, float startY, float endX, float endY)
	{
		aniCount = 0;
		isDraw = true;
		moveX = 0.0f;
		moveY = 0.0f;
		this.frameCount = frameCount;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		// With frameCount 4 and x going from 0 to 100, unitX is 25, so the image appears at 0, 25,
		// 50 and 75, and the end point itself is never drawn.
		unitX = (endX - startX) / frameCount;
		unitY = (endY - startY) / frameCount;
	}

	public void draw(Canvas canvas, Paint paint, Bitmap img, int alpha)
	{
		if(isDraw)
		{
			paint.setAlpha(alpha);
			Utils_Draw.drawImage(canvas, paint, img, startX + moveX, startY + moveY, Utils_Draw.LT);
			// Alpha goes back to 255 so that later draws with the same Paint are not faded.
			paint.setAlpha(255);

			aniCount++;
			moveX += unitX;
			moveY += unitY;
			if(aniCount >= frameCount)
			{
				aniCount = 0;
				isDraw = true;
				moveX = 0.0f;
				moveY = 0.0f;
			}
		}
	}
}
