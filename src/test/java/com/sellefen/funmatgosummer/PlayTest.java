package com.sellefen.funmatgosummer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sellefen.matgo.MatGoPlay;
import com.sellefen.matgo.WhaToo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Playing through the screens as the program joins them: intro -> 게임시작 -> deal (PUSH) ->
 * turns (WAIT / PLAY) -> result, with no game server. Cards are 0..50 (month = card/4+1, 48..50
 * bonus cards); a deal is stacked in the shuffled deck before the deal step reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = DeviceSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest
{
	private static final int[] PLAIN_HAND = {1, 5, 8, 9, 13, 20, 24, 26, 36, 37};
	private static final int[] PLAIN_FLOOR = {14, 18, 22, 30, 34, 38, 42, 46};

	@Test
	public void aNewGameDealsTakesFloorBonusCardsAndShowsTheMissionBeforeMyTurn() throws Exception
	{
		Device device = start(false);
		device.tap(360, 1000);
		assertTrue(device.screen() instanceof PlayState_PUSH);
		assertEquals(0, GameInfo.game_mode);
		assertEquals(100000, money(0));
		assertEquals(100000, money(1));
		// A bonus card on the floor goes to the leading player and the slot is filled from the pile.
		stack(device, PLAIN_HAND, null, new int[] {48, 18, 22, 30, 34, 38, 42, 46}, 11);
		List<Integer> pushStates = new ArrayList<>();
		assertTrue(device.until(() -> {
			if(device.screen() instanceof PlayState_PUSH)
				pushStates.add(state(device));
			return device.screen() instanceof PlayState_WAIT;
		}, 400));
		assertTrue(pushStates.contains(4));
		MatGoPlay matGoPlay = matGoPlay(device);
		assertEquals(1, matGoPlay.eatPae.getEatPaeCount(0, WhaToo.P2));
		assertEquals(11, matGoPlay.gamePae.getBottomPae(0, 0));
		assertEquals(1, WhaToo.giri_pae_count);
		assertArrayEquals(bytes(PLAIN_HAND), matGoPlay.gamePae.getPlayerPae(0));
		assertTrue(matGoPlay.mission.getMainMissionPae(0, 0) < 48);
		assertEquals(1, state(device));
	}

	@Test
	public void aHandIsPlayedAgainstTheComputerToItsEnd() throws Exception
	{
		Device device = newGame(false);
		// Two January cards in my hand and one on the floor; the pile turns up the fourth.
		stack(device, new int[] {0, 1, 8, 9, 13, 20, 24, 26, 36, 37}, null, new int[] {2, 18, 22, 30, 34, 38, 42, 46}, 3);
		assertTrue(device.until(() -> state(device) == 1 && device.screen() instanceof PlayState_WAIT, 400));
		device.tap(233, 574);
		assertEquals(4, state(device));
		device.tap(260, 540);
		assertTrue(device.screen() instanceof PlayState_PLAY);
		assertTrue(device.until(() -> WhaToo.now_player == 1, 600));
		// The card thrown and the one turned up stay with the floor card: the first bbuck pays 7 x 100.
		assertEquals(100700, money(0));
		assertEquals(99300, money(1));
		assertEquals(1, GameInfo.mainViewer.player[0].bbuck);
		assertEquals(0, matGoPlay(device).gamePae.getBottomPae(0, 1));
		assertTrue(play(device, () -> device.screen() instanceof PlayState_RESULT || (device.screen() instanceof PlayState_PUSH && WhaToo.throw_count == 0), 8000));
	}

	@Test
	public void atSevenPointsIChooseTheSeptemberTenAsDoublePiAndGo() throws Exception
	{
		Device device = newGame(false);
		stack(device, new int[] {5, 8, 9, 13, 20, 24, 26, 33, 36, 37}, null, new int[] {32, 18, 22, 30, 14, 38, 42, 46}, 11);
		assertTrue(device.until(() -> state(device) == 1 && device.screen() instanceof PlayState_WAIT, 400));
		// Three kwang and the godori taken earlier: 8 points.
		file(device, 0, 0, 28, 40, 4, 12, 29);
		device.tap(hand(7)[0], hand(7)[1]);
		assertTrue(device.until(() -> state(device) == 5, 900));
		device.tap(510, 530);
		assertEquals(100, WhaToo.check_9P);
		assertTrue(device.until(() -> state(device) == 4, 100));
		device.tap(250, 580);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_WAIT, 200));
		MatGoPlay matGoPlay = matGoPlay(device);
		assertEquals(1, matGoPlay.calculate.getGoCount(0));
		assertEquals(5, WhaToo.whaToo[32][1]);
		assertEquals(3, matGoPlay.eatPae.getEatPaeCount(0, WhaToo.TEN));
		assertEquals(1, matGoPlay.eatPae.getEatPaeCount(0, WhaToo.P2));
		assertEquals(1, WhaToo.now_player);
	}

	@Test
	public void aPresidentAtTheDealTakesTheWin() throws Exception
	{
		Device device = newGame(false);
		stack(device, new int[] {0, 1, 2, 3, 9, 13, 20, 24, 26, 36}, null, PLAIN_FLOOR, 11);
		assertTrue(device.until(() -> state(device) == 2, 400));
		device.tap(480, 630);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_RESULT, 100));
		assertEquals(0, WhaToo.winner);
		assertEquals(7, matGoPlay(device).calculate.getScore(0, 0));
		assertEquals(100700, money(0));
		assertEquals(99300, money(1));
	}

	@Test
	public void theCapturedCardsAndTheBoardAreShownInPopups() throws Exception
	{
		Device device = newGame(false);
		stack(device, new int[] {0, 1, 8, 9, 13, 20, 24, 26, 36, 37}, null, new int[] {2, 18, 22, 30, 34, 38, 42, 46}, 11);
		assertTrue(device.until(() -> state(device) == 1 && device.screen() instanceof PlayState_WAIT, 400));
		Object wait = device.screen();
		device.tap(360, 150);
		assertEquals(2, state(device));
		assertEquals((byte) 1, Device.field(wait, "selectEatPae"));
		device.tap(360, 640);
		assertEquals(1, state(device));
		device.tap(360, 850);
		assertEquals(2, state(device));
		assertEquals((byte) 0, Device.field(wait, "selectEatPae"));
		device.back();
		device.step();
		assertEquals(1, state(device));
		// The choice between my two January cards has a board view; any tap brings the choice back.
		device.tap(233, 574);
		assertEquals(4, state(device));
		device.tap(360, 744);
		assertEquals(true, Device.field(wait, "bottomPaeView"));
		device.tap(100, 100);
		assertEquals(false, Device.field(wait, "bottomPaeView"));
		assertEquals(4, state(device));
	}

	@Test
	public void aStopShowsTheResultWithItsBakAndMoneyThenTheNextHandIsDealt() throws Exception
	{
		Device device = newGame(false);
		stack(device, new int[] {1, 5, 10, 11, 13, 20, 24, 26, 36, 37}, null, PLAIN_FLOOR, 19);
		assertTrue(device.until(() -> state(device) == 1 && device.screen() instanceof PlayState_WAIT, 400));
		// Five kwang taken earlier: 15 points, and the computer has none (gwangbak, x2).
		file(device, 0, 0, 8, 28, 40, 44);
		device.tap(hand(4)[0], hand(4)[1]);
		assertTrue(device.until(() -> state(device) == 4 && device.screen() instanceof PlayState_PLAY, 900));
		device.tap(470, 580);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_RESULT, 100));
		assertEquals(0, WhaToo.winner);
		assertEquals(2, matGoPlay(device).calculate.getDoubleValue(1, 2));
		assertEquals(100000 + 15 * 100 * 2, money(0));
		assertEquals(100000 - 15 * 100 * 2, money(1));
		device.tap(360, 974);
		assertTrue(device.screen() instanceof PlayState_PUSH);
		assertTrue(device.until(() -> count(matGoPlay(device).gamePae.getPlayerPae(0)) == 10, 100));
		assertEquals(0, WhaToo.now_player);
	}

	@Test
	public void aHandWithNoWinnerIsDealtAgainAtDoubleStakes() throws Exception
	{
		Device device = newGame(false);
		stack(device, PLAIN_HAND, null, PLAIN_FLOOR, 11);
		assertTrue(device.until(() -> state(device) == 1 && device.screen() instanceof PlayState_WAIT, 400));
		// The last throws of the hand.
		WhaToo.throw_count = 9;
		device.tap(hand(0)[0], hand(0)[1]);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_PUSH, 1500));
		assertEquals(2, WhaToo.nagari);
		assertEquals(2, matGoPlay(device).calculate.getDoubleValue(0, 7));
	}

	@Test
	public void theOpponentsBankruptcyBringsTheNextOpponent() throws Exception
	{
		Device device = newGame(true);
		GameInfo.mainViewer.player[1].money.init(500);
		stack(device, new int[] {0, 1, 2, 3, 9, 13, 20, 24, 26, 36}, null, PLAIN_FLOOR, 11);
		assertTrue(device.until(() -> state(device) == 2, 400));
		device.tap(480, 630);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_RESULT, 100));
		assertEquals(100500, money(0));
		assertTrue(device.events.contains("toast: 상대방 파산시,\n상대가 소지한 금액만 내 소지금에 추가 됩니다."));
		device.tap(360, 974);
		assertEquals(5, state(device));
		assertEquals(1, GameInfo.npc_count);
		assertEquals(2, device.activity.getSharedPreferences("gms_leaderboards", Context.MODE_PRIVATE)
				.getLong(device.activity.getString(R.string.leaderboard_level), 0));
		assertTrue(device.until(() -> device.screen() instanceof PlayState_PUSH, 400));
		assertEquals(GameInfo.pandon_table[1], GameInfo.pan_money.getValue());
		assertEquals(GameInfo.pandon_table[1] * 1000 + GameInfo.pandon_table[1] * 100, money(1));
	}

	@Test
	public void myBankruptcyLeadsToTheRevivalScreenAndAVideoGivesTheMoneyBack() throws Exception
	{
		Device device = newGame(false);
		GameInfo.mainViewer.player[0].money.init(500);
		// The computer holds four of May and a weak rest, so it takes the win at once.
		stack(device, PLAIN_HAND, new int[] {16, 17, 18, 19, 6, 7, 10, 11, 15, 23}, new int[] {12, 22, 30, 34, 38, 42, 46, 27}, 28);
		assertTrue(device.until(() -> device.screen() instanceof PlayState_RESULT, 500));
		assertEquals(1, WhaToo.winner);
		assertEquals(0, money(0));
		device.tap(360, 974);
		assertTrue(device.screen() instanceof PlayState_REVIVAL);
		device.tap(360, 814);
		device.tap(480, 775);
		device.idle();
		assertEquals(2, state(device));
		assertEquals(100000, money(0));
		device.tap(360, 655);
		assertTrue(device.screen() instanceof PlayState_PUSH);
	}

	@Test
	public void anAbandonedHandIsResumedWithTheSameCardsAfterARestart() throws Exception
	{
		Device device = newGame(false);
		stack(device, PLAIN_HAND, null, PLAIN_FLOOR, 11);
		assertTrue(device.until(() -> state(device) == 1 && device.screen() instanceof PlayState_WAIT, 400));
		device.tap(hand(0)[0], hand(0)[1]);
		assertTrue(device.until(() -> state(device) == 1 && device.screen() instanceof PlayState_WAIT, 900));
		MatGoPlay before = matGoPlay(device);
		byte[] hand = before.gamePae.getPlayerPae(0).clone();
		byte[] other = before.gamePae.getPlayerPae(1).clone();
		byte[] pile = before.gamePae.getGiriPae().clone();
		byte[][] floor = new byte[12][];
		for(int i = 0; i < 12; i++)
			floor[i] = before.gamePae.getBottomPae(i).clone();
		int pi = before.eatPae.getEatPaeCount(0, WhaToo.P) + before.eatPae.getEatPaeCount(1, WhaToo.P);
		int throwCount = WhaToo.throw_count;
		device.back();
		device.step();
		device.tap(480, 725);
		assertTrue(device.screen() instanceof PlayState_INTRO);

		Device later = new Device(false);
		assertTrue(later.until(() -> state(later) == 12, 500));
		later.tap(240, 795);
		later.tap(360, 1000);
		assertTrue(later.screen() instanceof PlayState_WAIT);
		assertEquals(1, state(later));
		MatGoPlay after = matGoPlay(later);
		assertArrayEquals(hand, after.gamePae.getPlayerPae(0));
		assertArrayEquals(other, after.gamePae.getPlayerPae(1));
		assertArrayEquals(pile, after.gamePae.getGiriPae());
		for(int i = 0; i < 12; i++)
			assertArrayEquals(floor[i], after.gamePae.getBottomPae(i));
		assertEquals(pi, after.eatPae.getEatPaeCount(0, WhaToo.P) + after.eatPae.getEatPaeCount(1, WhaToo.P));
		assertEquals(throwCount, WhaToo.throw_count);
	}

	/** Starts the app to the intro (signed in or not), with no game in progress. */
	private static Device start(boolean signIn) throws InterruptedException
	{
		Device device = new Device(false);
		assertTrue(device.until(() -> state(device) == 12, 500));
		GameInfo.npc_count = 0;
		GameInfo.save_point = 0;
		GameInfo.popup = 0;
		GameInfo.rankChallengeCheck = 0;
		if(signIn)
		{
			device.tap(480, 795);
			device.result(true);
		}
		else
			device.tap(240, 795);
		assertTrue(device.until(() -> state(device) == 9, 200));
		return device;
	}

	/** Starts a new game: intro -> 게임시작, on the deal screen before its first deal step. */
	private static Device newGame(boolean signIn) throws InterruptedException
	{
		Device device = start(signIn);
		device.tap(360, 1000);
		assertTrue(device.screen() instanceof PlayState_PUSH);
		return device;
	}

	/**
	 * Stacks the shuffled deck the deal is about to hand out (I lead): my hand, the computer's
	 * (or null for the leftover cards, months spread), the floor slots 0..7 and the pile's top.
	 */
	private static void stack(Device device, int[] mine, int[] his, int[] floor, int... pileTop)
	{
		assertEquals(0, WhaToo.winner);
		List<Integer> rest = new ArrayList<>();
		for(int kind = 0; kind < 4; kind++)
			for(int card = kind; card < 51; card += 4)
				rest.add(card);
		for(int[] cards : new int[][] {mine, his == null ? new int[0] : his, floor, pileTop})
			for(int card : cards)
				rest.remove(Integer.valueOf(card));
		if(his == null)
		{
			his = new int[10];
			for(int i = 0; i < 10; i++)
				his[i] = rest.remove(0);
		}
		byte[] mix = (byte[]) Device.field(matGoPlay(device).gamePae, "mix_pae");
		for(int i = 0; i < 23; i++)
			mix[i] = (byte) (i < pileTop.length ? pileTop[i] : rest.remove(0));
		int[] floorAt = {23, 37, 24, 38, 25, 26, 39, 40};
		for(int i = 0; i < 8; i++)
			mix[floorAt[i]] = (byte) floor[i];
		for(int i = 0; i < 5; i++)
		{
			mix[27 + i] = (byte) his[i];
			mix[41 + i] = (byte) his[i + 5];
			mix[32 + i] = (byte) mine[i];
			mix[46 + i] = (byte) mine[i + 5];
		}
	}

	/** Cards a player took earlier in the hand, filed by the engine (they stay in the deck too). */
	private static void file(Device device, int player, int... cards)
	{
		for(int card : cards)
			matGoPlay(device).savePaeWhaToo((byte) player, (byte) card);
	}

	/**
	 * Steps frames until done, playing as a player would: throws my first card (press and
	 * release), takes the left card of a choice, keeps card 32 a ten, stops, plays on a president.
	 */
	private static boolean play(Device device, BooleanSupplier done, int frames) throws InterruptedException
	{
		for(int i = 0; i < frames; i++)
		{
			if(done.getAsBoolean())
				return true;
			Object screen = device.screen();
			int state = state(device);
			if(screen instanceof PlayState_WAIT && state == 1)
				device.tap(hand(0)[0], hand(0)[1]);
			else if(screen instanceof PlayState_WAIT && state == 4)
				device.tap(260, 540);
			else if(screen instanceof PlayState_PLAY && state == 4)
				device.tap(470, 580);
			else if(screen instanceof PlayState_PLAY && (state == 5 || state == 6))
				device.tap(210, 530);
			else if(screen instanceof PlayState_PLAY && (state == 7 || state == 8))
				device.tap(260, 540);
			else if(screen instanceof PlayState_PUSH && state == 2)
				device.tap(240, 630);
			else
				device.step();
		}
		return done.getAsBoolean();
	}

	/** Where my hand card i is drawn: five a row on a 113 px stride from x 3, rows from y 930 and 1105. */
	private static int[] hand(int i)
	{
		return new int[] {3 + 113 * (i % 5) + 56, i < 5 ? 1017 : 1190};
	}

	private static MatGoPlay matGoPlay(Device device)
	{
		return ((ViewerPlay) Device.field(GameInfo.mainViewer, "viewerState")).matGoPlay;
	}

	static int state(Device device)
	{
		Object screen = device.screen();
		return screen == null ? -1 : (Integer) Device.field(screen, "state");
	}

	private static long money(int player)
	{
		int[] digits = GameInfo.mainViewer.player[player].money.getMoney();
		long value = 0;
		for(int i = 3; i >= 0; i--)
			value = value * 10000 + digits[i];
		return value;
	}

	private static byte[] bytes(int[] cards)
	{
		byte[] result = new byte[cards.length];
		for(int i = 0; i < cards.length; i++)
			result[i] = (byte) cards[i];
		return result;
	}

	private static int count(byte[] cards)
	{
		int n = 0;
		for(byte card : cards)
			if(card != 99)
				n++;
		return n;
	}
}
