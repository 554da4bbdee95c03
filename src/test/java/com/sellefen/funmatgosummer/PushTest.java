package com.sellefen.funmatgosummer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest
{
	// Job 28: a push shows a notification with its title and text that opens the app.
	@Test
	public void aPushShowsANotificationThatOpensTheApp() throws Exception
	{
		Device device = new Device(false);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_INTRO, 500));
		device.push("이벤트", "아이템을 받아 가세요");
		device.idle();
		assertTrue(device.events.contains("notification: 이벤트 / 아이템을 받아 가세요"));
		NotificationManager manager = (NotificationManager) device.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	// Job 28: a new messaging token is kept for the member data.
	@Test
	public void aNewMessagingTokenIsStored() throws Exception
	{
		Device device = new Device(false);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_INTRO, 500));
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("new-token");
		assertEquals("new-token", device.activity.getSharedPreferences("player_info", Context.MODE_PRIVATE).getString("fcm_TOKEN", ""));
	}
}
