/*
 * Checks that the app turns messaging pushes into notifications that open MainActivity, and that a
 * new messaging token is written to shared preferences. Each test first waits for the intro
 * screen, so the pushes and the token arrive while the activity is running.
 */
package com.sellefen.funmatgosummer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest
{
	// Job 28: each push shows a notification with its title and text, the latest replacing the one before; opening it starts MainActivity.
	@Test
	public void aPushShowsANotificationThatOpensTheApp() throws Exception
	{
		Device device = new Device(false);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_INTRO, 500));
		// Clearing here drops whatever the startup recorded. Afterwards, indices 0 and 1 of the
		// event list are exactly the two notifications, and index 2 is the intent that opening one
		// starts.
		device.events.clear();
		device.push("이벤트", "아이템을 받아 가세요");
		device.idle();
		device.push("알림", "랭킹 보상이 도착했습니다");
		device.idle();
		assertEquals(Arrays.asList("notification: 이벤트 / 아이템을 받아 가세요", "notification: 알림 / 랭킹 보상이 도착했습니다"), device.events);
		device.openNotification();
		device.idle();
		// The opened notification starts MainActivity with no action, no data and no extras.
		assertEquals("intent: action=null data=null extras={} component=" + MainActivity.class.getName(), device.events.get(2));
		NotificationManager manager = (NotificationManager) device.activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Once the notification has been opened, no notification is left active.
		assertEquals(0, manager.getActiveNotifications().length);
	}

	// Job 28: a new messaging token is kept for the member data.
	@Test
	public void aNewMessagingTokenIsStored() throws Exception
	{
		Device device = new Device(false);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_INTRO, 500));
		// The service is built and created on its own and handed the token directly. The value is
		// then read back from the activity's player_info preferences under fcm_TOKEN.
		Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("new-token");
		assertEquals("new-token", device.activity.getSharedPreferences("player_info", Context.MODE_PRIVATE).getString("fcm_TOKEN", ""));
	}
}
