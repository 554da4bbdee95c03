/*
 * Singleton around the system Vibrator, created from the first Context passed to getInstance.
 * Later Contexts are ignored.
 */
package com.sellefen.utility;

import android.content.Context;
import android.os.Vibrator;

public class VibratorManager {

	private static VibratorManager vibratorManager = null;

	private Vibrator vibrator;

	private VibratorManager(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static VibratorManager getInstance(Context context) {
		if (vibratorManager == null) {
			vibratorManager = new VibratorManager(context);
		}
		
		return vibratorManager;
	}

	public void playVibrator(int	flags,	
			long milliseconds) {
		// A flags value of 0 turns vibration off.
		if (flags == 0) {
			return;
		}
		
		vibrator.vibrate(milliseconds);
	}

}
