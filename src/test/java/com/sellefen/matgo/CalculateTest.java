/*
 * Checks the points, go counts and bak slots that MatGoPlay.calculateSaveWhatoo writes into
 * Calculate for one player's eaten cards. deal() resets the shared winner and the play before each
 * test, and some tests call it again to start over. eat() and eatP() add cards by number, and
 * score() recomputes a player and returns slot 0 of that player's score.
 */
package com.sellefen.matgo;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * Scoring of eaten cards through MatGoPlay.calculateSaveWhatoo. Cards are eaten with
 * savePaeWhaToo, as the play screens do.
 */
public class CalculateTest
{
	/**
	 * Pi cards for eatP. Player 0 takes from the front and player 1 from the back, so their cards
	 * never overlap while the two counts add up to at most 12.
	 */
	private static final int[] P = {2, 3, 6, 7, 10, 11, 14, 15, 18, 19, 22, 23};

	private MatGoPlay play;
	private Calculate calculate;

	@Before
	public void deal()
	{
		WhaToo.winner = 0;
		play = new MatGoPlay();
		play.initDataWhaToo();
		play.mission.setMission(0);
		calculate = play.calculate;
	}

	@Test
	public void kwangScoresThreeFourAndFifteenAndTwoForThreeWithTheRainKwang()
	{
		eat(0, 0, 8, 28);
		assertEquals(3, score(0));
		deal();
		eat(0, 0, 8, 44);
		assertEquals(2, score(0));
		eat(0, 28);
		assertEquals(4, score(0));
		eat(0, 40);
		assertEquals(15, score(0));
	}

	@Test
	public void tensFivesAndPiScoreFromFiveFiveAndTen()
	{
		eat(0, 16, 20, 24, 36);
		eat(0, 1, 13, 21, 46);
		eat(0, 2, 3, 6, 7, 10, 11, 14, 15, 18);
		assertEquals(0, score(0));
		eat(0, 45, 33, 19);
		assertEquals(3, score(0));
		eat(0, 32, 5, 41);
		assertEquals(7, score(0));
		// 48, 49 and 50 count 2, 2 and 3
		eat(0, 48, 49, 50);
		assertEquals(14, score(0));
	}

	@Test
	public void godoriScoresFiveAndEachDanThree()
	{
		eat(0, 4, 12);
		eat(1, 1, 5);
		assertEquals(0, score(0));
		assertEquals(0, score(1));
		eat(0, 29);
		assertEquals(5, score(0));
		eat(1, 9);
		assertEquals(3, score(1));
		// six fives score 2
		eat(1, 21, 33, 37);
		assertEquals(8, score(1));
		eat(1, 13, 17, 25);
		assertEquals(14, score(1));
	}

	@Test
	public void goesAreAddedByTheCallerAndTheThirdGoDoublesOrPaysBackAsGoBak()
	{
		eat(0, 0, 8, 28, 4, 12, 29);
		eat(1, 40);
		for(int go = 1; go <= 3; go++)
			go(0);
		// getTotalDoubleValue(0) reads slots 0 and 5..10 of player 0 and slots 1..4 of player 1.
		// The 2 comes from slot 5 being doubled at the third go, and a fourth go doubles it again
		// to 4.
		assertEquals(8, score(0));
		assertEquals(3, calculate.getGoCount(0));
		assertEquals(2, calculate.getTotalDoubleValue(0));
		go(0);
		assertEquals(4, calculate.getTotalDoubleValue(0));
		// 고박: the go-caller's slot 4 doubles what he pays when player 1 wins
		score(1);
		assertEquals(2, calculate.getTotalDoubleValue(1));
	}

	@Test
	public void piBakTakesOneToSevenPiOfTheLoserWhenTheWinnerScoresPi()
	{
		eatP(0, 10);
		eatP(1, 1);
		score(0);
		// Slot 3 of the loser is 2 here. Eating 41, 47 and 48 keeps it at 2, and eating 26 as well
		// brings it back to 1.
		assertEquals(2, calculate.getDoubleValue(1, 3));
		assertEquals(2, calculate.getTotalDoubleValue(0));
		eat(1, 41, 47, 48);
		score(0);
		assertEquals(2, calculate.getDoubleValue(1, 3));
		eat(1, 26);
		score(0);
		assertEquals(1, calculate.getDoubleValue(1, 3));
	}

	@Test
	public void noPiBakOnALoserWithoutPiOrAWinnerWithoutPiPoints()
	{
		eatP(0, 10);
		score(0);
		assertEquals(1, calculate.getDoubleValue(1, 3));
		deal();
		eatP(0, 9);
		eatP(1, 1);
		score(0);
		assertEquals(1, calculate.getDoubleValue(1, 3));
	}

	@Test
	public void kwangBakNeedsThreeKwangAgainstNone()
	{
		eat(0, 0, 8, 28);
		score(0);
		assertEquals(2, calculate.getDoubleValue(1, 2));
		eat(1, 40);
		score(0);
		assertEquals(1, calculate.getDoubleValue(1, 2));
	}

	@Test
	public void meongBakNeedsSevenTens()
	{
		eat(0, 4, 12, 16, 20, 24, 29);
		score(0);
		assertEquals(1, calculate.getDoubleValue(1, 1));
		eat(0, 36);
		assertEquals(8, score(0));
		assertEquals(2, calculate.getDoubleValue(1, 1));
		assertEquals(2, calculate.getTotalDoubleValue(0));
	}

	@Test
	public void septemberTenCountsAsDoublePiInTheTempScoreUntilItIsChosen()
	{
		eatP(0, 9);
		eat(0, 32);
		assertEquals(0, score(0));
		// getTempScore holds the value from the last player scored: 2 for player 0, then 0 after
		// scoring player 1.
		assertEquals(2, calculate.getTempScore());
		assertEquals(0, score(1));
		assertEquals(0, calculate.getTempScore());

		play.moveEatPae.move_9P((byte)0);
		play.savePaeWhaToo((byte)0, (byte)32);
		WhaToo.check_9P = 100;
		// Once card 32 has been moved and check_9P set to 100, the same cards score 2 and the temp
		// score drops to 0.
		assertEquals(2, score(0));
		assertEquals(0, calculate.getTempScore());
	}

	@Test
	public void totalDoubleValueIsTheWinnersBonusesTimesTheLosersPenalties()
	{
		for(int i = 0; i < 12; i++)
		{
			calculate.setDoubleValue(0, i, 2);
			calculate.setDoubleValue(1, i, 3);
		}
		// slots 0 and 5..10 of the winner, 1..4 of the loser; slot 11 is left to the caller
		assertEquals(128L * 81, calculate.getTotalDoubleValue(0));
		assertEquals(2187L * 16, calculate.getTotalDoubleValue(1));
	}

	private void go(int player)
	{
		// what the go effect does
		calculate.addGoCount(player, 1);
		// Slot 4 is set rather than multiplied, so it stays 2 however many goes are called. Slot 5
		// doubles at the third go and at each one after it.
		calculate.setDoubleValue(player, 4, 2);
		if(calculate.getGoCount(player) >= 3)
			calculate.multiplyDoubleValue(player, 5, 2);
	}

	private void eat(int player, int... cards)
	{
		for(int pae : cards)
			play.savePaeWhaToo((byte)player, (byte)pae);
	}

	private void eatP(int player, int count)
	{
		for(int i = 0; i < count; i++)
			eat(player, P[player == 0 ? i : P.length - 1 - i]);
	}

	private int score(int player)
	{
		// Recomputes first, because the score slot is only refreshed by calculateSaveWhatoo.
		play.calculateSaveWhatoo(player);
		return calculate.getScore(player, 0);
	}
}
