/*
 * Static drawing helpers for an Android Canvas and Paint: anchored bitmaps and text, clipped
 * sprite-sheet cells, digit-strip numbers, a multi-unit amount, and wrapped text with inline color
 * markers. Most methods change the shared Paint's style, color, alignment or size and leave it
 * changed for the caller. drawMoney builds on drawNUMBER and drawClipImage, and drawString_row2
 * builds on drawString. drawString_row2 records its row count in the static text_row field.
 */
package com.sellefen.utility;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class Utils_Draw {

	/**
	 * Row index reached by the last drawString_row2 call; that call resets it to 0 and it ends
	 * holding the last row used.
	 */
	public static int text_row = 0;

	/**
	 * Anchors for drawNUMBER only; drawImage and drawString use the LT..RB set below.
	 */
	public static final int LEFT = 0, RIGHT = 1, CENTER = 2;
	/**
	 * Wrap modes for drawString_row2: WIDTH wraps by measured pixels, COUNT by number of
	 * characters.
	 */
	public static final int COUNT = 1, WIDTH = 0;
	public static final int LT = 0, CT = 1, RT = 2, CC = 3, LB = 4, CB = 5,
			RB = 6;

	public static final int COLOR1_R = 255, COLOR1_G = 0, COLOR1_B = 0;
	public static final int COLOR2_R = 0, COLOR2_G = 0, COLOR2_B = 255;
	public static final int COLOR3_R = 255, COLOR3_G = 255, COLOR3_B = 0;
	public static final String COLOR1 = "*";
	public static final String COLOR2 = "#";
	public static final String COLOR3 = "/";

	public static void setColor(Paint paint, String color) {
		paint.setColor(Color.parseColor(color));
	}

	public static void setColor(Paint paint, int R, int G, int B) {
		paint.setColor(Color.rgb(R, G, B));
	}

	/**
	 * Both rect helpers take width and height, not a right and bottom edge, and leave the paint
	 * style set.
	 */
	public static void fillRect(Canvas canvas, Paint paint, float x, float y,
			float w, float h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public static void drawRect(Canvas canvas, Paint paint, float x, float y,
			float w, float h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public static void fillRoundRect(Canvas canvas, Paint paint, float x,
			float y, float w, float h, float width, float height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(new RectF(x, y, w + x, h + y), width, height, paint);
	}

	public static void drawRoundRect(Canvas canvas, Paint paint, float x,
			float y, float w, float h, float width, float height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(new RectF(x, y, w + x, h + y), width, height, paint);
	}

	/**
	 * x and y name the anchor point; the bitmap is shifted by its full or half size so that point
	 * is its corner, edge centre or centre. Any unknown anchor draws as LT.
	 */
	public static void drawImage(Canvas canvas, Paint paint, Bitmap img,
			float x, float y, int anchor) {
		switch (anchor) {
		case LT:
			canvas.drawBitmap(img, x, y, paint);
			break;

		case CT:
			canvas.drawBitmap(img, x - img.getWidth() / 2, y, paint);
			break;

		case RT:
			canvas.drawBitmap(img, x - img.getWidth(), y, paint);
			break;

		case CC:
			canvas.drawBitmap(img, x - img.getWidth() / 2, y - img.getHeight()
					/ 2, paint);
			break;

		case LB:
			canvas.drawBitmap(img, x, y - img.getHeight(), paint);
			break;

		case CB:
			canvas.drawBitmap(img, x - img.getWidth() / 2, y - img.getHeight(),
					paint);
			break;

		case RB:
			canvas.drawBitmap(img, x - img.getWidth(), y - img.getHeight(),
					paint);
			break;

		default:
			canvas.drawBitmap(img, x, y, paint);
			break;
		}
	}

	/**
	 * Shows only the w by h window of img that starts at (sx, sy), placed at (x, y), by shifting
	 * the bitmap back by (sx, sy) inside a clip; save and restore keep the clip from reaching
	 * later draws.
	 */
	public static void drawClipImage(Canvas canvas, Paint paint, Bitmap img,
			float x, float y, int w, int h, int sx, int sy) {
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
		canvas.drawBitmap(img, x - sx, y - sy, paint);
		canvas.restore();
	}

	public static void drawImageHandle(Canvas canvas, Paint paint, Bitmap img,
			float x, float y, int anchor, float angle, float scaleX,
			float scaleY) {
		// Rotation pivots on (x, y), but the scale pivots on the origin, so the position is
		// divided by the scale to keep the anchor at (x, y) on screen.
		canvas.save();
		if (angle != 0.0F)
			canvas.rotate(angle, x, y);
		if (scaleX != 1.0F || scaleY != 1.0F)
			canvas.scale(scaleX, scaleY);

		drawImage(canvas, paint, img, x / scaleX, y / scaleY, anchor);
		canvas.restore();
	}

	public static Bitmap getImageResize(Bitmap bmp, float newWidth,
			float newHeight) {
		Matrix matrix = new Matrix();

		int width = bmp.getWidth();
		int height = bmp.getHeight();

		// For example, a 100x50 bitmap resized to 200x25 gets factors 2.0 and 0.5.
		float scaleWidth = newWidth / width;
		float scaleHeight = newHeight / height;

		matrix.postScale(scaleWidth, scaleHeight);

		return Bitmap.createBitmap(bmp, 0, 0, width, height,
				matrix, true);
	}

	/**
	 * Paints an opaque rounded rectangle with a corner radius of 12, then draws bmp with SRC_IN,
	 * which keeps source pixels only where that shape is; the rectangle's color does not show.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bmp) {
		Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, 12, 12, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, rect, rect, paint);

		return output;
	}

	// The image holds the digits 0-9 side by side in equal-width cells.
	public static void drawNUMBER(Canvas canvas, Paint paint, Bitmap img,
			long value, float x, float y, int anchor, int space) {
		// Each digit cell is a tenth of the strip width; the sign of value is dropped.
		int nw = img.getWidth() / 10;
		int nh = img.getHeight();
		char[] s = ("" + (Math.abs(value))).toCharArray();

		// LEFT right-aligns on x: the last digit ends at x and earlier digits step leftward. With
		// nw 10, space 2 and value 305, cells start at 90, 78 and 66, and '3' is drawn with the
		// strip at 66 - 30 = 36.
		if (anchor == LEFT) {
			for (int i = 0; i < s.length; i++) {
				char c = s[(s.length - 1) - i];
				canvas.save();
				float left = x - nw - ((nw + space) * i);
				canvas.clipRect(left, y, left + nw, y + nh);
				// c - 48 turns the digit character into its cell index.
				canvas.drawBitmap(img, left - (c - 48) * nw, y, paint);
				canvas.restore();
			}
		} else if (anchor == RIGHT) {
			for (int i = 0; i < s.length; i++) {
				char c = s[i];
				canvas.save();
				float left = x + ((nw + space) * i);
				canvas.clipRect(left, y, left + nw, y + nh);
				canvas.drawBitmap(img, left - (c - 48)
						* nw, y, paint);
				canvas.restore();
			}
		} else if (anchor == CENTER) {
			for (int i = 0; i < s.length; i++) {
				char c = s[(s.length - 1) - i];
				canvas.save();
				// Right-aligns on x, then shifts right by half the total width (integer division)
				// so the number centres near x.
				float left = x - nw - ((nw + space) * i) + ((nw + space) * s.length) / 2;
				canvas.clipRect(left, y, left + nw, y + nh);
				canvas.drawBitmap(img, left - (c - 48) * nw, y, paint);
				canvas.restore();
			}
		}
	}

	public static void drawMoney(Canvas canvas, Paint paint, int[] money, Bitmap img_num, int nSpace, Bitmap img_money, float x, float y) {
		// The money image holds 13 equal cells; cell 12 is always drawn last at x, and the other
		// cells are picked by unit_result.
		int mw = img_money.getWidth() / 13;
		int mh = img_money.getHeight();
		int nw = img_num.getWidth() / 10;
		int nh = img_num.getHeight();
		int space = 5;
		int result = 0;
		int unit_process = 0;
		int unit_result = 12;

		// Find the highest non-zero unit and the unit just below it.
		for (int i = money.length - 1; i >= 0; i--) {
			if (money[i] > 0 && i > 0) {
				result = money[i];
				unit_process = money[i - 1];
				unit_result = (money.length - 1) - i;
				break;
			} else if (money[i] > 0 && i == 0) {
				unit_process = money[0];
				unit_result = (money.length - 1) - i;
				break;
			}
		}

		// A unit_result of 12 has no cell to show, so the number moves right by one cell width to
		// end beside the final cell.
		if (result == 0) {
			drawNUMBER(canvas, paint, img_num, unit_process, x - mw - 2
					+ (unit_result < 12 ? 0 : mw), y, LEFT, nSpace);

			if (unit_result < 12)
				drawClipImage(canvas, paint, img_money, x - mw, y + nh - mh - 2, mw, mh, mw * unit_result, 0);

		} else if (unit_process == 0) {
			drawNUMBER(canvas, paint, img_num, result, x - mw - 2, y, LEFT, nSpace);
			drawClipImage(canvas, paint, img_money, x - mw, y + nh - mh - 2, mw, mh, mw * unit_result, 0);
		} else {
			drawNUMBER(canvas, paint, img_num, result, x - mw
					- 2
					+ (unit_result + 1 < 12 ? 0 : mw)
					- (nw + nSpace) * ("" + unit_process).length() - space
					- mw - 2, y, LEFT, nSpace);

			drawClipImage(canvas, paint, img_money, x - mw - 2
					+ (unit_result + 1 < 12 ? 0 : mw)
					- (nw + nSpace) * ("" + unit_process).length() - space
					- mw, y + nh - mh, mw, mh, mw * unit_result, 0);

			drawNUMBER(canvas, paint, img_num, unit_process, x - mw - 2
					+ (unit_result + 1 < 12 ? 0 : mw), y, LEFT, nSpace);

			if (unit_result + 1 < 12) {
				drawClipImage(canvas, paint, img_money, x - mw, y + nh - mh - 2, mw, mh, mw * (unit_result + 1), 0);
			}
		}

		drawClipImage(canvas, paint, img_money, x, y + nh - mh - 2, mw, mh,
				mw * 12, 0);
	}

	public static void drawString(Canvas canvas, Paint paint, String text,
			float x, float y, int anchor, int textSize) {
		// Top anchors move the baseline down by textSize so the text hangs below y, CC by half
		// (integer division), and bottom anchors keep the baseline at y.
		float offset = 0;
		switch (anchor) {
		case LT:
			paint.setTextAlign(Paint.Align.LEFT);
			offset = textSize;
			break;
		case CT:
			paint.setTextAlign(Paint.Align.CENTER);
			offset = textSize;
			break;
		case RT:
			paint.setTextAlign(Paint.Align.RIGHT);
			offset = textSize;
			break;
		case CC:
			paint.setTextAlign(Paint.Align.CENTER);
			offset = textSize / 2;
			break;
		case LB:
			paint.setTextAlign(Paint.Align.LEFT);
			offset = 0;
			break;
		case CB:
			paint.setTextAlign(Paint.Align.CENTER);
			offset = 0;
			break;
		case RB:
			paint.setTextAlign(Paint.Align.RIGHT);
			offset = 0;
			break;
		default:
			paint.setTextAlign(Paint.Align.LEFT);
			offset = textSize;
			break;
		}
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawText(text, x, y + offset, paint);
	}

	public static void drawStringBold(Canvas canvas, Paint paint, String text,
			float x, float y, int anchor, int textSize, int offset,
			int colorRGB1_R, int colorRGB1_G, int colorRGB1_B, int colorRGB2_R,
			int colorRGB2_G, int colorRGB2_B) {
		// Four copies offset left, right, up and down in the first color form an outline, and the
		// centred copy in the second color is drawn over them; the paint keeps the second color.
		setColor(paint, colorRGB1_R, colorRGB1_G, colorRGB1_B);

		drawString(canvas, paint, text, x - offset, y, anchor, textSize);
		drawString(canvas, paint, text, x + offset, y, anchor, textSize);
		drawString(canvas, paint, text, x, y - offset, anchor, textSize);
		drawString(canvas, paint, text, x, y + offset, anchor, textSize);

		setColor(paint, colorRGB2_R, colorRGB2_G, colorRGB2_B);

		drawString(canvas, paint, text, x, y, anchor, textSize);
	}

	public static void drawString_row1(Canvas canvas, Paint paint, String text,
			float x, float y, int anchor, int rowSpace, int textSize) {
		if (text.length() <= 0)
			return;

		// Each "/"-separated piece goes on its own row, rowSpace apart.
		String[] nText = text.split("/");

		for (int i = 0; i < nText.length; i++)
			drawString(canvas, paint, nText[i], x, y + (rowSpace * i), anchor,
					textSize);
	}

	// Draws text char by char; COLOR1/2/3 prefix a colored char, "|" breaks the line.
	public static void drawString_row2(Canvas canvas, Paint paint, String text,
			float x, float y, int max, int rowSpace, int mode, int colorRGB_R,
			int colorRGB_G, int colorRGB_B, int colorA, int textSize) {
		if (text.length() <= 0)
			return;

		// pos counts characters shown, including "|"; posOffset counts skipped color markers, so
		// their sum is the read index.
		text_row = 0;

		int pos = 0;
		int posOffset = 0;

		int startx = 0;
		int count = 0;

		do {
			String display = text.substring(posOffset + pos, posOffset + pos
					+ 1);

			// A marker colors only the character after it, because the next non-marker character
			// sets the base color again.
			if (display.equals(COLOR1)) {
				posOffset++;
				display = text.substring(posOffset + pos, posOffset + pos + 1);
				Utils_Draw.setColor(paint, COLOR1_R, COLOR1_G, COLOR1_B);
			} else if (display.equals(COLOR2)) {
				posOffset++;
				display = text.substring(posOffset + pos, posOffset + pos + 1);
				Utils_Draw.setColor(paint, COLOR2_R, COLOR2_G, COLOR2_B);
			} else if (display.equals(COLOR3)) {
				posOffset++;
				display = text.substring(posOffset + pos, posOffset + pos + 1);
				Utils_Draw.setColor(paint, COLOR3_R, COLOR3_G, COLOR3_B);
			} else
				setColor(paint, colorRGB_R, colorRGB_G, colorRGB_B);

			paint.setAlpha(colorA);

			if (display.equals("|")) {
				pos++;
				text_row++;
				startx = 0;
				count = 0;
			} else {
				if (mode == WIDTH) {
					// Wraps before drawing once this character would go past max pixels; COUNT
					// mode wraps after max characters.
					if (startx + paint.measureText(display) > max) {
						text_row++;
						startx = 0;
					}
				} else if (mode == COUNT) {
					if (count >= max) {
						text_row++;
						startx = 0;
						count = 0;
					}
				}

				// Passes LEFT (0) as the anchor, which drawString treats as LT, so each character
				// hangs below its row's y.
				drawString(canvas, paint, display, x + startx, y + text_row
						* rowSpace, LEFT, textSize);

				startx += (int) paint.measureText(display);
				pos++;
				count++;
			}

		} while (pos + posOffset < (text.length()));

		// Restores full opacity, since colorA was applied to the shared paint.
		paint.setAlpha(255);
	}
}
