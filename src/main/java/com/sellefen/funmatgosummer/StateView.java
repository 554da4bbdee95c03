/*
 * Declares the contract for a game state: lifecycle, per-frame run and paint, touch input, back
 * key, sub-state control, and results of purchases or ads.
 */
package com.sellefen.funmatgosummer;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface StateView {
	void destroy();
	
	void init();
	void run();
	void paint(Canvas g, Paint p);

	boolean isEventPossible();
	
	void returnState();
	void setSubState(int subState);

	void backKeyPressed();

	/**
	 * The result takes one of the constants below, from CONNECTING 0 to DATA_LOAD 4.
	 */
	void chargeResult(int result, String message);
	

	//상태
	static final int CONNECTING = 0;
	static final int PURCHASE_SUCCESS = 1;
	static final int PURCHASE_FAIL = 2;
	static final int VIDEO_AD_REWARDED = 3;
	static final int DATA_LOAD = 4;
	
	void pointPressed(float x, float y);

	void pointDragged(float x, float y);

	void pointReleased(float x, float y);
}
