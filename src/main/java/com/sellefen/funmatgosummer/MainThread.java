/*
 * Runs the game loop on its own thread: each pass locks the surface canvas, lets MainView update
 * and draw under a lock on the holder, pads the pass to at least 20 ms, and posts the canvas,
 * until setThreadRunning(false).
 */
package com.sellefen.funmatgosummer;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class MainThread extends Thread {
	private static long targetFrameInterval = 20;

	/**
	 * volatile so the stop flag set from surfaceDestroyed is seen by the loop; it starts false, so
	 * run exits at once unless set true before start.
	 */
	private volatile boolean isRun;
	private SurfaceHolder surfaceHolder;
	private MainView mainView;

	public MainThread(SurfaceHolder surfaceHolder, MainView mainView) {
		this.surfaceHolder = surfaceHolder;
		this.mainView = mainView;
	}

	@Override
	public void run() {
		while (isRun) {
			Canvas canvas = null;
			try {
				canvas = surfaceHolder.lockCanvas(null);

				long frameTime = System.currentTimeMillis();
				synchronized (surfaceHolder) {
					mainView.viewerRun();
					mainView.viewerDraw(canvas);
				}

				frameTime = System.currentTimeMillis() - frameTime;
				// keep a fixed frame interval
				if (frameTime < targetFrameInterval) {
					Thread.sleep(targetFrameInterval - frameTime);
				}				
			} catch (Exception e) {
			} finally {
				// lockCanvas can return null when the surface is not ready, and only a locked
				// canvas is posted.
				if (canvas != null) {
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	public void setThreadRunning(boolean run) {
		isRun = run;
	}
}
