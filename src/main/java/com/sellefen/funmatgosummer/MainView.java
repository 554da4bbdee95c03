/*
 * Hosts the game on a fixed-size drawing surface. Construction registers the surface callbacks,
 * creates the game thread, sets up the shared GameInfo objects and sounds, then builds MainViewer.
 * The surface callbacks start and stop MainThread, which calls viewerRun and viewerDraw each
 * frame. Key and touch input is forwarded to MainViewer on the UI thread.
 */
package com.sellefen.funmatgosummer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sellefen.utility.ShieldData;
import com.sellefen.utility.SoundManager;
import com.sellefen.utility.Utils;

public class MainView extends SurfaceView implements SurfaceHolder.Callback {

	private MainThread thread;

	public MainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MainView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		getHolder().addCallback(this);
		getHolder().setFixedSize(GameInfo.lcdWidth, GameInfo.lcdHeight);
		setFocusable(true);
		setFocusableInTouchMode(true);

		// The thread is created here but only started in surfaceCreated.
		thread = new MainThread(getHolder(), this);

		// Runs before MainViewer is constructed, so the GameInfo objects set here already exist
		// when its constructor runs.
		initialize(context);
		loadSound();
		
		GameInfo.mainViewer = new MainViewer(context);
	}

	private void initialize(Context context){
		Utils.assetManager = context.getResources().getAssets();

		GameInfo.soundManager = SoundManager.getInstance(context);
		GameInfo.saveData = SaveData.getInstance();
		GameInfo.eventHandler = new EventHandler();
		
		for(int i = 0; i < GameInfo.shieldItem_count.length; i++){
			GameInfo.shieldItem_count[i] = new ShieldData();
		}

		for(int i = 0; i < GameInfo.getADItem.length; i++){
			GameInfo.getADItem[i] = new ShieldData();
		}
	}

	private void loadSound(){
		GameInfo.soundManager.loadFirstEffect(GameInfo.FirstEffect);
		new Thread(new Runnable() {
			public void run() {
				GameInfo.soundManager.loadEffect(GameInfo.Effect);
			}
		}).start();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Java Thread can be started only once, so after the old loop has ended a new one is
		// created for the recreated surface.
		if (thread.getState() == Thread.State.TERMINATED) {
			thread = new MainThread(holder, this);
			thread.setThreadRunning(true);
			thread.start();
		} else {
			thread.setThreadRunning(true);
			thread.start();
		}		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		getHolder().setFixedSize(GameInfo.lcdWidth, GameInfo.lcdHeight);
		GameInfo.mainViewer.setScreenInfo(GameInfo.lcdWidth, GameInfo.lcdHeight);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Joining waits for the current pass to finish, so no frame draws to the surface after
		// this callback returns.
		thread.setThreadRunning(false);
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void viewerRun(){
		GameInfo.mainViewer.run();
	}
	
	public void viewerDraw(Canvas canvas){
		GameInfo.mainViewer.paint(canvas);
	}
	
	public void onBackPressed(){
		GameInfo.mainViewer.keyPressed(KeyEvent.KEYCODE_BACK);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		GameInfo.mainViewer.keyPressed(keyCode);
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		GameInfo.mainViewer.keyReleased(keyCode);
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only down, up and move actions are forwarded, each with raw view coordinates, and every
		// event is reported as handled.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			GameInfo.mainViewer.pointPressed(ev.getX(), ev.getY());
		else if (ev.getAction() == MotionEvent.ACTION_UP)
			GameInfo.mainViewer.pointReleased(ev.getX(), ev.getY());
		else if (ev.getAction() == MotionEvent.ACTION_MOVE)
			GameInfo.mainViewer.pointDragged(ev.getX(), ev.getY());
		return true;
	}
}
