/*
 * Runs the app's server jobs from start to finish against a local GameServer: startup checks,
 * restrictions, ranking submits and lists, weekly rewards, updates and the house ad. The app
 * reaches the server through the JVM http proxy properties. A test calls server(), with any extra
 * setting lines, before anything else. It then calls start() for each fresh launch, and signIn()
 * to pass the sign-in prompt. post() writes to the server directly, as another member would.
 * Progress is read through state(), which is the intro screen's state field or -1 on any other
 * screen. stopServer() clears the properties and the ad-free statics so they do not carry into the
 * next test.
 */
package com.sellefen.funmatgosummer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sellefen.matgo.WhaToo;
import com.sellefen.utility.Utils;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;

/**
 * The jobs that talk to the game server, through MainActivity with the server stand-in
 * (stubs/server) as the app's http proxy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerJobsTest
{
	/**
	 * Set by server(). It stays null when a test starts no server, which stopServer checks.
	 */
	private HttpServer server;
	/**
	 * The temporary settings file written by server(), kept so a test can append lines to it
	 * later.
	 */
	private File settingsFile;

	@After
	public void stopServer()
	{
		// Left set, these would send the next test's connections to the port of a server that has
		// been stopped.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("gameserver.settings");
		// Ad-free days are kept in the app's statics, which outlive a test.
		GameInfo.adRemoveBuyDay.setValue(0);
		GameInfo.adRemoveTerm.setValue(0);
		if(server != null)
			server.stop(0);
	}

	@Test
	public void startupChecksReachTheIntroWithTheMembersWeeklyRank() throws Exception
	{
		server();
		Device device = start();
		signIn(device);
		assertFalse(GameInfo.player_ID.isEmpty());
		// The score goes straight to the server, so the second start can only learn the rank and
		// score by fetching them.
		post("/matgo/api/ranking_input_summer.php", "{\"user_id\":\"" + GameInfo.player_ID + "\",\"score_last\":5000}");

		// start() resets rankWeek to "0". The values asserted below therefore come from this
		// launch's startup checks.
		Device again = start();
		assertTrue(again.until(() -> state(again) == 9, 1000));
		assertEquals("1", GameInfo.rankWeek);
		assertEquals("5000", GameInfo.scoreWeek);
	}

	@Test
	public void aRestrictionBlocksTheNextStartsUntilItsDate() throws Exception
	{
		server();
		Device device = start();
		signIn(device);
		// These taps lead the intro to state 18. The next tap sends the request, and the test
		// waits for state 20.
		device.tap(150, 1135);
		device.tap(475, 920);
		device.tap(360, 645);
		device.tap(360, 704);
		device.tap(480, 935);
		assertEquals(18, state(device));
		device.tap(480, 895);
		assertTrue(device.until(() -> state(device) == 20, 1000));
		assertEquals(0, Device.field(device.screen(), "sub_state"));
		device.tap(360, 895);
		// Confirming ends the app, so the restriction is next seen on a new start.
		assertTrue(device.activity.isFinishing());

		Device again = start();
		assertTrue(again.until(() -> state(again) == 8, 1000));
		// The blocked screen's date is today plus three days, with today taken in UTC+9.
		assertEquals(LocalDate.now(ZoneOffset.ofHours(9)).plusDays(3).toString(), Device.field(again.screen(), "restrictionsDate"));
		again.tap(360, 905);
		assertTrue(again.activity.isFinishing());
	}

	@Test
	public void aRestrictionStillBlocksOnTheExpiryDateTheAppShows()
	{
		// The confirm screen bars play until the date it shows; the blocked screen allows it after that date.
		LocalDate today = LocalDate.now(ZoneOffset.ofHours(9));
		// Worked: a start three days back with a term of 3 gives today's date. A start four days
		// back gives an empty string.
		assertEquals(today.toString(), Utils.calendarCheck(today.minusDays(3).toString(), 3));
		assertEquals("", Utils.calendarCheck(today.minusDays(4).toString(), 3));
	}

	@Test
	public void aRankingChallengeScoreIsListedByTheWeeklyRanking() throws Exception
	{
		server();
		Device device = start();
		signIn(device);
		// The challenge hand is won: the result screen reads these when its 확인 is tapped.
		ViewerPlay viewerPlay = (ViewerPlay) Device.field(GameInfo.mainViewer, "viewerState");
		// These statics make the result screen handle a won ranking challenge with a score of 7000
		// without playing the hand.
		WhaToo.winner = 0;
		viewerPlay.lastScore = 7000;
		GameInfo.rankChallengeCheck = 1;
		GameInfo.rank_week_best_score = 0;
		viewerPlay.setStateViewer(viewerPlay.s_RESULT);
		// One step lets the viewer change to the result screen before its button is tapped.
		device.step();
		device.tap(360, 974);
		assertTrue(device.until(() -> (Integer) Device.field(device.screen(), "state") == 9, 1000));
		assertEquals(0, Device.field(device.screen(), "sub_state"));
		assertEquals("1", GameInfo.rankWeek);
		// rankChallengeCheck goes back to 0 once the score has been submitted.
		assertEquals(0, GameInfo.rankChallengeCheck);

		Device again = start();
		assertTrue(again.until(() -> state(again) == 9, 1000));
		again.tap(440, 780);
		// Only this member has posted a score, so the ranking lists hold a single row.
		assertTrue(again.until(() -> again.screen() instanceof PlayState_RANKING && (Integer) Device.field(again.screen(), "state") == 2, 1000));
		assertEquals(Arrays.asList("7000"), Device.field(again.screen(), "scoreList"));
		assertEquals(Arrays.asList(GameInfo.player_NAME), Device.field(again.screen(), "nameList"));
		assertEquals("1", Device.field(again.screen(), "userRank"));
	}

	@Test
	public void aWeeklyRewardIsReceivedOnce() throws Exception
	{
		server("reward_attend=1,1,3");
		Device device = start();
		signIn(device);
		post("/matgo/api/ranking_input_summer.php", "{\"user_id\":\"" + GameInfo.player_ID + "\",\"score_last\":5000}");
		Files.write(settingsFile.toPath(), Arrays.asList("days_ahead=7"), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
		// Counts are taken before the next start so the reward can be checked as a difference,
		// whatever earlier tests left in the statics.
		int[] items = {GameInfo.mainViewer.getItemCount(0), GameInfo.mainViewer.getItemCount(1)};

		Device again = start();
		assertTrue(again.until(() -> state(again) == 5, 1000));
		assertEquals(1, Device.field(again.screen(), "reward_ranking"));
		again.tap(360, 1165);
		assertTrue(again.until(() -> state(again) == 7, 1000));
		assertEquals(true, Device.field(again.screen(), "isRewardReceive"));
		// First place: 10 of each item, and 1 of each for taking part.
		assertEquals(items[0] + 11, GameInfo.mainViewer.getItemCount(0));
		assertEquals(items[1] + 11, GameInfo.mainViewer.getItemCount(1));
		// And 3 days without ads from today.
		assertEquals(3, GameInfo.adRemoveTerm.getValue());
		// The buy day is the current time in seconds, allowed 60 s of slack for the test's own run
		// time.
		assertEquals(Utils.getNowTimeSec(), GameInfo.adRemoveBuyDay.getValue(), 60);
		again.tap(360, 755);
		assertEquals(9, state(again));

		// The wait accepts state 9 or state 5. The third start must land on 9 with unchanged
		// items, so the reward is paid only once.
		Device third = start();
		assertTrue(third.until(() -> state(third) == 9 || state(third) == 5, 1000));
		assertEquals(9, state(third));
		assertEquals(items[0] + 11, GameInfo.mainViewer.getItemCount(0));
	}

	// Job 27: a drag scrolls the weekly ranking past its tenth row, down to the last.
	@Test
	public void aDragScrollsTheRankingToItsLastRow() throws Exception
	{
		server();
		// Twelve members get scores of 100 to 1200, two more than the list shows at once.
		for(int i = 1; i <= 12; i++)
			post("/matgo/api/ranking_input_summer.php", "{\"user_id\":\"member" + i + "\",\"score_last\":" + i * 100 + "}");
		Device device = start();
		signIn(device);
		device.tap(440, 780);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_RANKING && (Integer) Device.field(device.screen(), "state") == 2, 1000));
		assertEquals(12, ((List<?>) Device.field(device.screen(), "scoreList")).size());
		// The 250 px drag is more than the list can move, so the scroll stops at its limit.
		// Worked: 12 rows minus 10 shown leaves 2, and 2 × 35 = 70.
		device.drag(360, 700, 360, 450);
		device.step();
		// Rows are 35 px apart and ten fit: the last row sits at the list's bottom.
		assertEquals(-70f, (Float) Device.field(device.screen(), "scroll"), 0.01f);
	}

	@Test
	public void aForcedUpdateOpensTheStoreOrEndsTheApp() throws Exception
	{
		// With main_version=10 the intro stops at state 2. The right button sends a VIEW intent
		// for this package's store page and keeps state 2. The left button finishes the activity.
		server("main_version=10");
		Device device = start();
		assertTrue(device.until(() -> state(device) == 2, 1000));
		device.tap(480, 1075);
		assertTrue(device.events.contains("intent: action=android.intent.action.VIEW data=market://details?id=" + device.activity.getPackageName() + " extras={}"));
		assertEquals(2, state(device));
		device.tap(240, 1075);
		assertTrue(device.activity.isFinishing());
	}

	@Test
	public void theHouseAdShowsTheDownloadedBannerAndOpensItsLink() throws Exception
	{
		// The wait needs both state 10 and a banner bitmap. The bitmap is 540 px wide, and tapping
		// the middle of the screen opens download_uri.
		server("ad_viewable=1", "ad_title=New game", "download_uri=http://ad.example/new-game");
		Device device = start();
		assertTrue(device.until(() -> state(device) == 10 && Device.field(device.screen(), "bannerBitmap") != null, 1000));
		assertEquals(540, ((Bitmap) Device.field(device.screen(), "bannerBitmap")).getWidth());
		device.tap(360, 640);
		assertTrue(device.events.contains("intent: action=android.intent.action.VIEW data=http://ad.example/new-game extras={}"));
		// Closing the ad goes on with the start: without a sign-in, its prompt.
		device.tap(670, 76);
		assertEquals(12, state(device));
	}

	@Test
	public void aSuggestedUpdateCanBeDeclined() throws Exception
	{
		// With sub_version=10 the intro stops at state 3, and the left button moves on to the
		// sign-in prompt at state 12.
		server("sub_version=10");
		Device device = start();
		assertTrue(device.until(() -> state(device) == 3, 1000));
		device.tap(240, 1075);
		assertEquals(12, state(device));
	}

	/** Starts the server stand-in with its usual settings and these lines added, as the app's proxy. */
	private void server(String... settings) throws Exception
	{
		// Each call writes a new temp file: the checked-in server.properties with the given lines
		// appended. The file is named in gameserver.settings before GameServer.start runs.
		File file = settingsFile = File.createTempFile("server", ".properties");
		file.deleteOnExit();
		List<String> lines = Files.readAllLines(new File("stubs/server/gameserver/server.properties").toPath(), StandardCharsets.UTF_8);
		lines.addAll(Arrays.asList(settings));
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
		System.setProperty("gameserver.settings", file.getPath());
		// Port 0 lets the system pick a free port. That port is read back for the proxy setting
		// and for post().
		server = GameServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	/** A new start of the app, as a fresh process would make it. */
	private static Device start()
	{
		// Clearing these statics undoes what an earlier Device left behind, so each start runs its
		// checks again.
		GameInfo.start_check = false;
		GameInfo.rankWeek = "0";
		return new Device(false);
	}

	private static void signIn(Device device) throws Exception
	{
		// From the sign-in prompt at state 12: tap sign-in, answer the activity result with
		// success, then wait for state 9.
		assertTrue(device.until(() -> state(device) == 12, 1000));
		device.tap(480, 795);
		device.result(true);
		assertTrue(device.until(() -> state(device) == 9, 1000));
	}

	/** Another client of the server, straight to it. */
	private void post(String path, String body) throws Exception
	{
		// NO_PROXY bypasses the http.proxyHost set by server() and goes straight to the server's
		// port.
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + path).openConnection(Proxy.NO_PROXY);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes(StandardCharsets.UTF_8));
		out.close();
		assertEquals(200, conn.getResponseCode());
		// The body is read to the end so the exchange completes before the test goes on.
		conn.getInputStream().readAllBytes();
	}

	private static int state(Device device)
	{
		Object screen = device.screen();
		// Gives -1 on any screen other than the intro, so waits for an intro state keep polling
		// while another screen shows.
		return screen instanceof PlayState_INTRO ? (Integer) Device.field(screen, "state") : -1;
	}
}
