/*
 * Tests of the intro's settings menu and the my-info panel, run with no game server. Helpers drive
 * the app from its start: declining or accepting sign-in, opening the menu, and starting a game
 * with a seeded random source. Taps at fixed screen points change screen states, which are read by
 * reflection. Results are checked through GameInfo statics, reloaded save data, the device's event
 * lines and the texts one painted frame draws. After each test, the statics the tests set are put
 * back to zero.
 */
package com.sellefen.funmatgosummer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.sellefen.utility.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The intro's settings menu (jobs 7-10) and the my-info panel of the player's turn (job 26), without a game server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest
{
	/**
	 * Puts back the subscription, the weekly rank, the save point and the opponent count, which
	 * some tests here change.
	 */
	@After
	public void resetStaticState()
	{
		GameInfo.flatRate.setValue(0);
		GameInfo.flatRateExpiryDay.setValue(0);
		GameInfo.rankWeek = "0";
		GameInfo.save_point = 0;
		GameInfo.npc_count = 0;
	}

	@Test
	public void soundAndSpeedChosenInTheMenuAreSavedWhenItCloses() throws Exception
	{
		Device device = new Device(false);
		toIntro(device);
		openMenu(device);
		device.tap(500, 510);
		// Sound off and speed 2 reach GameInfo at once; writing them to storage waits for the
		// close.
		device.tap(306, 595);
		assertEquals(0, GameInfo.volume);
		assertEquals(2, GameInfo.speed);
		device.tap(565, 385);
		assertEquals(9, state(device));

		// Overwriting the statics and reloading the setup data proves the close wrote 0 and 2 to
		// storage.
		GameInfo.volume = 5;
		GameInfo.speed = 1;
		GameInfo.saveData.dataLoad(SaveData.SETUP_DATA);
		assertEquals(0, GameInfo.volume);
		assertEquals(2, GameInfo.speed);
	}

	@Test
	public void theMenuOpensThePlayGamesLeaderboards() throws Exception
	{
		Device device = new Device(false);
		signIn(device);
		openMenu(device);
		device.tap(245, 725);
		// The step lets the started activity reach the event list before the count.
		device.step();
		assertEquals(1, started(device, LeaderboardsClient.ACTION_SHOW_LEADERBOARDS));
	}

	@Test
	public void withoutSignInTheLeaderboardsAndTheBackupAskForSignIn() throws Exception
	{
		Device device = new Device(false);
		toIntro(device);
		openMenu(device);
		device.tap(245, 725);
		device.step();
		// Cancels the first sign-in. The backup tap then asks again, so two sign-in starts are
		// counted and no leaderboard start.
		device.result(false);
		device.tap(475, 725);
		device.step();
		assertEquals(13, state(device));
		assertEquals(2, started(device, GoogleSignInClient.ACTION_SIGN_IN));
		assertEquals(0, started(device, LeaderboardsClient.ACTION_SHOW_LEADERBOARDS));
	}

	@Test
	public void progressIsBackedUpToSavedGamesAndRestored() throws Exception
	{
		Device device = new Device(false);
		signIn(device);
		toWait(device);
		// Back, then yes on the exit prompt, leaves the game for the intro. The game's player data
		// is now in place for the backup.
		device.back();
		device.step();
		device.tap(480, 725);
		assertTrue(device.until(() -> state(device) == 9, 500));
		// A copy kept for comparing after the restore.
		int[] money = GameInfo.mainViewer.player[0].money.getMoney().clone();

		openMenu(device);
		device.tap(475, 725);
		// Backup button (15), then save (16), then confirm. The step lets the save finish, with
		// its toast, and the screen returns to the menu (13).
		assertEquals(15, state(device));
		device.tap(360, 674);
		assertEquals(16, state(device));
		device.tap(480, 730);
		device.step();
		assertEquals(13, state(device));
		assertTrue(device.events.toString(), device.events.contains("toast: 게임 데이터가 저장 되었습니다."));

		// Later the money is lost and the sound turned off.
		GameInfo.mainViewer.player[0].money.init(0);
		// Writing the zeroed money means the restore has to override what is stored, not just
		// reload it.
		GameInfo.mainViewer.player[0].writePlayerData(0);
		device.tap(500, 510);
		device.tap(475, 725);
		// The load button starts the saved-game picker once; result(true) answers it as chosen.
		device.tap(360, 574);
		device.step();
		assertEquals(1, started(device, "com.google.android.gms.games.SELECT_SNAPSHOT"));
		device.result(true);
		device.step();

		assertArrayEquals(money, GameInfo.mainViewer.player[0].money.getMoney());
		// Volume 5 coming back shows the backup held the sound setting as well as the money.
		assertEquals(5, GameInfo.volume);
	}

	@Test
	public void aBackupWhoseSavedGameCannotBeOpenedSaysItFailed() throws Exception
	{
		Device device = new Device(false);
		signIn(device);
		// The saved game's place holds a folder, so opening it fails.
		assertTrue(new File(device.activity.getFilesDir(), "gms_snapshot_matgoData").mkdir());
		openMenu(device);
		device.tap(475, 725);
		device.tap(360, 674);
		device.tap(480, 730);
		device.step();
		assertTrue(device.events.toString(), device.events.contains("toast: 게임 데이터 저장에 실패하였습니다. 잠시 후 다시 시도해 주세요."));
	}

	@Test
	public void theMenuShowsTheAgeRatingAndOpensThePrivacyPolicyAndTheStorePage() throws Exception
	{
		Device device = new Device(false);
		toIntro(device);
		openMenu(device);
		device.tap(245, 825);
		// The age-rating popup is state 14; its button closes it back to the menu.
		assertEquals(14, state(device));
		assertTrue(texts().contains("청소년이용불가"));
		device.tap(360, 895);
		assertEquals(13, state(device));

		device.tap(475, 825);
		device.tap(245, 920);
		// The privacy-policy and store-page taps are checked by the exact event line of each view
		// intent, extras included.
		assertTrue(device.events.toString(), device.events.contains("intent: action=android.intent.action.VIEW data=http://terms.example/terms?terms_name=personal.txt extras={}"));
		assertTrue(device.events.toString(), device.events.contains("intent: action=android.intent.action.VIEW data=market://details?id=" + device.activity.getPackageName() + " extras={}"));
	}

	@Test
	public void myInfoShowsTheWeeklyRankTheItemCountsAndNoSubscription() throws Exception
	{
		Device device = new Device(false);
		toIntro(device);
		GameInfo.shieldItem_count[0].setValue(7);
		GameInfo.shieldItem_count[1].setValue(2);
		GameInfo.rankWeek = "3";
		// Set before the game starts, so the panel reads them. 1234567 is drawn grouped as
		// 1,234,567.
		GameInfo.scoreWeek = "1234567";
		toWait(device);
		// This point on the player's turn opens my-info, state 8 of the turn screen.
		device.tap(640, 1240);
		assertEquals(8, Device.field(device.screen(), "state"));
		List<String> texts = texts();
		assertTrue(texts.toString(), texts.contains("3 등 ( 1,234,567 점 )"));
		assertTrue(texts.toString(), texts.contains("7 개"));
		assertTrue(texts.toString(), texts.contains("2 개"));
		assertTrue(texts.toString(), texts.contains("없음"));
		assertTrue(texts.toString(), texts.contains("구매하러 가기"));

		device.back();
		// Back and a step close the panel to the turn's state 1.
		device.step();
		assertEquals(1, Device.field(device.screen(), "state"));
	}

	@Test
	public void myInfoOfASubscriberShowsTheRenewalAndItsButtonStays() throws Exception
	{
		Device device = new Device(false);
		toIntro(device);
		toWait(device);
		GameInfo.flatRate.setValue(1);
		// Expiry is now + 259800 s: 3 days and 10 minutes. The extra 10 minutes keep the whole-day
		// count at 3 while the test runs.
		GameInfo.flatRateExpiryDay.setValue(Utils.getNowTimeSec() + 3 * 86400 + 600);
		device.tap(640, 1240);
		List<String> texts = texts();
		assertTrue(texts.toString(), texts.contains("월정액 구독중"));
		assertTrue(texts.toString(), texts.contains("갱신 3일 남음"));
		assertFalse(texts.toString(), texts.contains("구매하러 가기"));
		// The point where a non-subscriber's buy button sits does nothing here; the panel stays
		// open in state 8.
		device.tap(360, 1035);
		assertTrue(device.screen() instanceof PlayState_WAIT);
		assertEquals(8, Device.field(device.screen(), "state"));
	}

	/** From the start to the intro's main screen, declining the sign-in prompt. */
	private static void toIntro(Device device) throws InterruptedException
	{
		assertTrue(device.until(() -> state(device) == 12, 500));
		// Left on the sign-in prompt is no, which leads to the main intro, state 9.
		device.tap(240, 795);
		assertEquals(9, state(device));
	}

	/** From the start's sign-in prompt: yes, the sign-in screen answers, and the intro follows. */
	private static void signIn(Device device) throws InterruptedException
	{
		assertTrue(device.until(() -> state(device) == 12, 500));
		device.tap(480, 795);
		// The step lets the sign-in activity start, so result can answer it.
		device.step();
		device.result(true);
		assertTrue(device.until(() -> state(device) == 9, 500));
		assertTrue(device.activity.isSignedIn());
	}

	private static void openMenu(Device device)
	{
		// The menu button opens state 13 of the intro.
		device.tap(150, 1135);
		assertEquals(13, state(device));
	}

	/** 게임시작 from the intro with a fixed deal, to the player's turn. */
	private static void toWait(Device device) throws Exception
	{
		// Replaces the engine's private static random with seed 7, so every run draws the same
		// numbers.
		Field random = Class.forName("com.sellefen.matgo.MatGoUtils").getDeclaredField("random");
		random.setAccessible(true);
		random.set(null, new Random(7));
		// Mode 99, no opponents beaten and no save point, so 게임시작 begins a fresh game.
		GameInfo.game_mode = 99;
		GameInfo.npc_count = 0;
		GameInfo.save_point = 0;
		device.tap(360, 1000);
		// Waits until the turn screen reaches state 1, the player's turn.
		assertTrue(device.until(() -> device.screen() instanceof PlayState_WAIT && (Integer) Device.field(device.screen(), "state") == 1, 1500));
	}

	private static int state(Device device)
	{
		Object screen = device.screen();
		// -1 on any screen but the intro.
		return screen instanceof PlayState_INTRO ? (Integer) Device.field(screen, "state") : -1;
	}

	/** How many activities with this action were started. */
	private static int started(Device device, String action)
	{
		int count = 0;
		for(String event : device.events)
			if(event.startsWith("intent: action=" + action + " "))
				count++;
		return count;
	}

	/** The texts one frame of the current screen draws. */
	private static List<String> texts()
	{
		List<String> texts = new ArrayList<>();
		// One frame is painted into a throwaway bitmap. The canvas records only calls to drawText
		// with a String and position, draws nothing for them, and ignores other drawText forms.
		Bitmap bitmap = Bitmap.createBitmap(GameInfo.lcdWidth, GameInfo.lcdHeight, Bitmap.Config.ARGB_8888);
		GameInfo.mainViewer.paint(new Canvas(bitmap)
		{
			@Override
			public void drawText(String text, float x, float y, Paint paint)
			{
				texts.add(text);
			}
		});
		return texts;
	}
}
