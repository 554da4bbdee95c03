/*
 * Declares a view's lifecycle, per-frame run and paint, key and touch handlers and a charge result
 * callback.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Viewable {
	void destroy();
	
	void init();
	void run();
	void paint(Canvas g, Paint p);

	void keyPressed();

	void chargeResult(int result, String message);
	
	void pointPressed(float x, float y);

	void pointDragged(float x, float y);

	void pointReleased(float x, float y);
}
