package com.sellefen.funmatgosummer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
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
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * A device's part around MainActivity under Robolectric: the surface, touches, the back key,
 * system screens answering an activity started for a result, pushes, opening a notification and
 * new messaging tokens. What the app shows
 * outside its surface (toasts, started intents, notifications, progress dialogs) is collected
 * in events. Threaded, MainThread runs the game loop; otherwise step() runs one frame.
 */
class Device
{
	final MainActivity activity;
	final MainView view;
	final List<String> events = new ArrayList<>();
	private final boolean threaded;
	private ShadowActivity.IntentForResult pendingResult;
	private int toastsSeen;
	// Each posted notification, a replacement under the same id too.
	private final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<>());
	private Notification latestNotification;
	private String dialogSeen;

	Device(boolean threaded)
	{
		this.threaded = threaded;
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

	/** A press, ten moves and a release, a frame apart, from one point to another in design coordinates. */
	void drag(float x1, float y1, float x2, float y2) throws InterruptedException
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for(int i = 1; i <= 10; i++)
		{
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	private void frame() throws InterruptedException
	{
		if(threaded)
			Thread.sleep(40);
		else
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

	/** Taps the latest notification: sends its content intent, and an auto-cancel one goes away. */
	void openNotification() throws PendingIntent.CanceledException
	{
		collectEvents();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		for(StatusBarNotification posted : manager.getActiveNotifications())
		{
			if(posted.getNotification() != latestNotification)
				continue;
			latestNotification.contentIntent.send();
			if((latestNotification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
				manager.cancel(posted.getTag(), posted.getId());
			return;
		}
		events.add("no notification to open");
	}

	/** The device's messaging service makes a new token, keeps it where the stand-in's getToken reads it, and hands it to the app's service. */
	String newToken()
	{
		String token = "local-" + UUID.randomUUID();
		activity.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE).edit().putString("token", token).commit();
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
		return token;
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
			events.add("intent: action=" + started.getAction() + " data=" + started.getDataString() + " extras=" + extras(started.getExtras())
					+ (started.getComponent() == null ? "" : " component=" + started.getComponent().getClassName()));

		for(StatusBarNotification posted : ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications())
		{
			if(!notificationsSeen.add(posted.getNotification()))
				continue;
			latestNotification = posted.getNotification();
			Bundle extras = posted.getNotification().extras;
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
