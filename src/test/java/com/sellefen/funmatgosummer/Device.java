package com.sellefen.funmatgosummer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A device's part around MainActivity under Robolectric: the surface, touches, the back key,
 * system screens answering an activity started for a result, and pushes. What the app shows
 * outside its surface (toasts, started intents, notifications, progress dialogs) is collected
 * in events. Threaded, MainThread runs the game loop; otherwise step() runs one frame.
 */
class Device
{
	final MainActivity activity;
	final MainView view;
	final List<String> events = new ArrayList<>();
	private ShadowActivity.IntentForResult pendingResult;
	private int toastsSeen;
	private int notificationsSeen;
	private String dialogSeen;

	Device(boolean threaded)
	{
		// Every sound is a short clip; a player used in the wrong state reports an error, as on a device.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		view = (MainView) ((FrameLayout) activity.findViewById(R.id.mainView)).getChildAt(0);
		if(threaded)
			view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, GameInfo.lcdWidth, GameInfo.lcdHeight);
	}

	/** One frame of the game loop on this thread, then the main looper's due work. */
	void step()
	{
		synchronized(DeviceSurface.frame)
		{
			GameInfo.mainViewer.run();
			GameInfo.mainViewer.paint(new Canvas(DeviceSurface.frame));
		}
		idle();
	}

	/** Steps frames until done holds, for at most the given frames; sleeps a little for threads and replies. */
	boolean until(BooleanSupplier done, int frames) throws InterruptedException
	{
		for(int i = 0; i < frames; i++)
		{
			if(done.getAsBoolean())
				return true;
			step();
			Thread.sleep(2);
		}
		return done.getAsBoolean();
	}

	/** A press and a release a frame apart, at design coordinates. */
	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		step();
		touch(MotionEvent.ACTION_UP, x, y);
		step();
	}

	/** The screen the game shows now, or null while it loads. */
	Object screen()
	{
		Object viewerPlay = field(GameInfo.mainViewer, "viewerState");
		return viewerPlay == null ? null : field(viewerPlay, "stateView");
	}

	static Object field(Object owner, String name)
	{
		try
		{
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		}
		catch(ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
		collectEvents();
	}

	void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * GameInfo.mainViewer.scaleSizeX, y * GameInfo.mainViewer.scaleSizeY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void back()
	{
		activity.onBackPressed();
	}

	/** Answers the latest activity started for a result, as the system screen would. */
	void result(boolean ok)
	{
		collectEvents();
		if(pendingResult == null)
		{
			events.add("no activity is waiting for a result");
			return;
		}
		Intent data = null;
		if(ok)
		{
			data = new Intent();
			if(pendingResult.intent.getExtras() != null)
				data.putExtras(pendingResult.intent.getExtras());
		}
		shadowOf(activity).receiveResult(pendingResult.intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
		pendingResult = null;
	}

	void push(String title, String body)
	{
		MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
		service.onMessageReceived(new RemoteMessage("device", title, body));
	}

	void shot(String file) throws Exception
	{
		synchronized(DeviceSurface.frame)
		{
			FileOutputStream out = new FileOutputStream(file);
			DeviceSurface.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
	}

	private void collectEvents()
	{
		List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
		for(; toastsSeen < toasts.size(); toastsSeen++)
			events.add("toast: " + ShadowToast.getTextOfLatestToast().toString());

		ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
		if(forResult != null)
			pendingResult = forResult;
		Intent started;
		while((started = shadowOf(activity).getNextStartedActivity()) != null)
			events.add("intent: action=" + started.getAction() + " data=" + started.getDataString() + " extras=" + extras(started.getExtras()));

		List<Notification> notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		for(; notificationsSeen < notifications.size(); notificationsSeen++)
		{
			Bundle extras = notifications.get(notificationsSeen).extras;
			events.add("notification: " + extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + extras.getCharSequence(Notification.EXTRA_TEXT));
		}

		Dialog dialog = ShadowDialog.getLatestDialog();
		String text = null;
		if(dialog instanceof ProgressDialog && dialog.isShowing())
			text = String.valueOf(shadowOf((ProgressDialog) dialog).getMessage());
		if(text != null && !text.equals(dialogSeen))
			events.add("progress: " + text);
		dialogSeen = text;
	}

	private static String extras(Bundle extras)
	{
		if(extras == null)
			return "{}";
		StringBuilder text = new StringBuilder("{");
		for(String key : extras.keySet())
			text.append(text.length() > 1 ? ", " : "").append(key).append('=').append(extras.get(key));
		return text.append('}').toString();
	}
}
