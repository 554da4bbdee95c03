/*
 * Plays 300 hands on one MatGoPlay, alternating the lead player. After the deal and after every
 * turn, it asserts that each card 0..50 is in exactly one place. playHand deals and clears bonus
 * cards and full months from the floor. It skips hands with a president, then calls playTurn until
 * a winner or a nagari. playTurn runs the throw, the pile draws, the effects, plus-P and the
 * missions through the WhaToo statics, then ends in playEnd, which decides between stop and go. 99
 * marks an empty slot, and 51 the blank that a bomb leaves in a hand.
 */
package com.sellefen.matgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Whole hands between two MatGoAI players, driven through MatGoPlay in the order the play screens
 * use it (deal, throw, draw, take, plus-P, go/stop), with every effect's engine part applied.
 */
public class MatGoPlayTest
{
	/**
	 * Shared by every hand, so state left over from one hand would show in the next through
	 * checkCards.
	 */
	private MatGoPlay play = new MatGoPlay();

	@Test
	public void handsEndWithAWinnerOrANagariAndNoCardIsLostOrDoubled()
	{
		// One MatGoPlay for all hands, as the game keeps it, so each deal must reset it
		for(int hand = 0; hand < 300; hand++)
			playHand((byte)(hand % 2));
	}

	/**
	 * Deals and plays until a stop, a president or a nagari; a president needs no play.
	 */
	private void playHand(byte winner)
	{
		WhaToo.winner = winner;
		play.initDataWhaToo();
		play.mission.setMission(0);
		WhaToo.now_player = WhaToo.winner;
		for(int step = 0; step <= 6; step++)
			play.distributeWhaToo(step);
		dealFloor();
		checkCards();

		boolean president0 = play.presidentWhaToo(0);
		boolean president1 = play.presidentWhaToo(1);
		if(president0 || president1)
			return;

		for(int turn = 0; turn < 60; turn++)
		{
			int result = playTurn(WhaToo.now_player);
			checkCards();
			if(result >= 0)
			{
				if(result < 2)
				{
					// A winner needs score plus goes of at least 7, the same test playEnd uses to
					// allow a stop.
					int score = play.calculate.getScore(result, 0) + play.calculate.getGoCount(result);
					assertTrue("winner's score " + score, score >= 7);
				}
				else
					assertEquals(10, WhaToo.throw_count);
				return;
			}
		}
		// Sixty turns are more than a hand can take, so getting here means the hand never ended.
		fail("hand did not end");
	}

	private void dealFloor()
	{
		// 바닥의 보너스패는 선이 먹고 기리패로 채운다
		for(int i = 0; i < 8; i++)
		{
			// A bonus card, month 13 in column 0, goes to the lead player and is replaced from the
			// pile. This repeats in case the replacement is a bonus card too.
			while(WhaToo.whaToo[play.gamePae.getBottomPae(i, 0)][0] == 13)
			{
				play.savePaeWhaToo(WhaToo.now_player, play.gamePae.getBottomPae(i, 0));
				play.gamePae.setBottomPae(i, 0, play.gamePae.getGiriPae(WhaToo.giri_pae_count++));
			}
		}
		play.gamePae.sortPlayerPae(0);
		// Same-month floor cards are gathered into the first line holding that month, and the
		// others are emptied. A line that collects three more cards holds all four, which go to
		// the winner.
		for(int i = 0; i < 8; i++)
		{
			int count = 0;
			if(play.gamePae.getBottomPae(i, 0) == 99)
				continue;
			for(int j = i + 1; j < 8; j++)
			{
				if(play.gamePae.getBottomPae(j, 0) != 99 && WhaToo.whaToo[play.gamePae.getBottomPae(i, 0)][0] == WhaToo.whaToo[play.gamePae.getBottomPae(j, 0)][0])
				{
					play.gamePae.setBottomPae(i, ++count, play.gamePae.getBottomPae(j, 0));
					play.gamePae.setBottomPae(j, 0, 99);
				}
			}
			if(count == 3)
			{
				for(int k = 0; k < 4; k++)
				{
					play.savePaeWhaToo(WhaToo.winner, play.gamePae.getBottomPae(i, k));
					play.gamePae.setBottomPae(i, k, 99);
				}
			}
		}
	}

	/**
	 * One throw and draw of player p. Returns the winner, 2 for a nagari, or -1 to go on.
	 */
	private int playTurn(byte p)
	{
		play.matGoAI.possible_eap_pae(p);
		// The AI picks a hand slot, given a random value below 800. The card is then taken out of
		// the hand and kept in throwPae[0].
		WhaToo.throwPaePosi = play.matGoAI.ai_ThrowPae(p, MatGoUtils.getRandomInt(800));
		WhaToo.throwPae[0] = play.gamePae.getPlayerPae(p, WhaToo.throwPaePosi);
		play.gamePae.setPlayerPae(p, WhaToo.throwPaePosi, 99);

		play.eatCheckHandWhatoo(p);
		if(WhaToo.whaToo[WhaToo.throwPae[0]][0] == 13)
		{
			// 보너스패: 먹고 기리패 한 장을 손에 받는다, 같은 사람이 다시 낸다
			play.savePaeWhaToo(p, WhaToo.throwPae[0]);
			play.moveEatPae.addP(1);
			// The slot is refilled from the pile, and -1 returns before playEnd. now_player is
			// unchanged, so the same player throws again.
			play.gamePae.setPlayerPae(p, WhaToo.throwPaePosi, play.gamePae.getGiriPae(WhaToo.giri_pae_count++));
			WhaToo.throwPae[0] = 99;
			plusP(p);
			play.gamePae.sortPlayerPae(p);
			return -1;
		}
		// 51 is the blank left in hand by a bomb: it is only thrown away
		if(WhaToo.throwPae[0] != 51)
		{
			int effect = play.effectCheckHandWhatoo(p);
			if(effect != 0)
				handEvent(p, effect);
			else if(play.throwHandWhatoo(p) == 5)
				WhaToo.throwPae[2] = samePae(WhaToo.throwPae[1], p);
		}

		int effect;
		// Draws until a card is not a bonus card. A drawn bonus card goes into the first free slot
		// from 2 to 6 of the matched line, or to the player with one P when the throw matched
		// nothing.
		do
		{
			WhaToo.giriPae[0] = play.gamePae.getGiriPae(WhaToo.giri_pae_count++);
			play.eatCheckGiriWhatoo(p);
			if(WhaToo.whaToo[WhaToo.giriPae[0]][0] != 13)
				break;
			if(WhaToo.throwPae[1] != 99)
			{
				for(int i = 2; i < 7; i++)
				{
					if(play.gamePae.getBottomPae(WhaToo.throwPae[1], i) == 99)
					{
						play.gamePae.setBottomPae(WhaToo.throwPae[1], i, WhaToo.giriPae[0]);
						break;
					}
				}
			}
			else
			{
				play.savePaeWhaToo(p, WhaToo.giriPae[0]);
				play.moveEatPae.addP(1);
			}
		} while(true);
		if((effect = play.effectCheckGiriWhatoo(p)) != 0)
			giriEvent(p, effect);
		else if(play.throwGiriWhatoo(p) == 5)
			WhaToo.giriPae[2] = samePae(WhaToo.giriPae[1], p);

		play.saveGetWhaToo(p);
		// Before the ninth throw, ssulCheck being true earns one P.
		if(WhaToo.throw_count < 9 && play.gamePae.ssulCheck())
			play.moveEatPae.addP(1);
		play.gamePae.sortPlayerPae(p);
		play.gamePae.bottomPae_sort();
		play.jokBo.jokbo_Check(p);
		plusP(p);
		// The mission checks repeat while either one returns true.
		while(play.mission.mainMission_Check(p) || play.mission.subMission_Check(p))
			;
		// Jokbo events at 1 or 3 are moved on to 2 or 4.
		for(int i = 0; i < 7; i++)
			if(play.jokBo.isJokboEvent(i) == 1 || play.jokBo.isJokboEvent(i) == 3)
				play.jokBo.setJokboEvent(i, play.jokBo.isJokboEvent(i) + 1);
		return playEnd(p);
	}

	private byte samePae(int line, byte p)
	{
		// The AI chooses only when the line's two cards differ in column 1. Otherwise 1 is
		// returned.
		if(WhaToo.whaToo[play.gamePae.getBottomPae(line, 0)][1] != WhaToo.whaToo[play.gamePae.getBottomPae(line, 1)][1])
			return play.matGoAI.ai_SamePae((byte)line, p);
		return 1;
	}

	private void handEvent(byte p, int effect)
	{
		// line is null when throwPae[1] is 99. Cases 1 and 2 write cards into it.
		byte[] line = WhaToo.throwPae[1] == 99 ? null : play.gamePae.getBottomPae(WhaToo.throwPae[1]);
		switch(effect)
		{
		case 1:
			// 세미탄
			addP(1);
			line[2] = WhaToo.throwPae[0];
			line[3] = play.gamePae.getPoktanPae(0, 1);
			// The hand slot of the poktan card becomes 51, a blank that is later only thrown away.
			play.gamePae.setPlayerPae(p, play.gamePae.getPoktanPae(0, 0), 51);
			break;
		case 2:
			// 폭탄
			addP(1);
			line[1] = play.gamePae.getPoktanPae(2, 1);
			line[2] = play.gamePae.getPoktanPae(1, 1);
			line[3] = play.gamePae.getPoktanPae(0, 1);
			play.gamePae.setPlayerPae(p, play.gamePae.getPoktanPae(0, 0), 51);
			play.gamePae.setPlayerPae(p, play.gamePae.getPoktanPae(1, 0), 51);
			// Bombs and shakes both double slot 0, which counts toward the winner's total.
			play.calculate.multiplyDoubleValue(p, 0, 2);
			break;
		case 3:
			// 흔들기
			play.gamePae.setBottomPae(WhaToo.emptyBottom, 0, WhaToo.throwPae[0]);
			play.calculate.multiplyDoubleValue(p, 0, 2);
			break;
		case 4:
			// Two P when the card's month is already in the player's bbuck list, otherwise one.
			addP(bbuckMonth(p, WhaToo.throwPae[0]) ? 2 : 1);
			break;
		}
		// Cleared so the next throw starts with no poktan cards.
		play.gamePae.initPoktanPae(99);
	}

	private void giriEvent(byte p, int effect)
	{
		switch(effect)
		{
		case 1:
		case 2:
			play.moveEatPae.addP(1);
			break;
		case 3:
			// 뻑: 아무것도 먹지 않는다
			for(int i = 0; i < 3; i++)
			{
				if(play.gamePae.getBbuckPae(p, i) == 99)
				{
					// The month goes into the player's first free bbuck slot. The AI marks eat
					// state 2 at index month - 1, and clearing both line fields leaves nothing to
					// take.
					play.gamePae.setBbuckPae(p, i, WhaToo.whaToo[WhaToo.giriPae[0]][0]);
					break;
				}
			}
			play.matGoAI.setEatState(WhaToo.whaToo[WhaToo.giriPae[0]][0] - 1, 2);
			WhaToo.throwPae[1] = WhaToo.giriPae[1] = 99;
			break;
		case 4:
			addP(bbuckMonth(p, WhaToo.giriPae[0]) ? 2 : 1);
			break;
		}
	}

	private boolean bbuckMonth(byte p, byte pae)
	{
		for(int i = 0; i < 3; i++)
			if(play.gamePae.getBbuckPae(p, i) != 99 && play.gamePae.getBbuckPae(p, i) == WhaToo.whaToo[pae][0])
				return true;
		return false;
	}

	private void addP(int p)
	{
		// P is only added before the ninth throw.
		if(WhaToo.throw_count < 9)
			play.moveEatPae.addP(p);
	}

	private void plusP(byte p)
	{
		byte other = (byte)(p == 0 ? 1 : 0);
		if(play.moveEatPae.getP() <= 0)
			return;
		// If the opponent holds the undecided 9P card, they choose first when the pending P
		// exceeds their pi worth. Pi worth counts single pi as 1, double as 2 and triple as 3.
		if(WhaToo.check_9P == other && play.moveEatPae.getP() > play.eatPae.getEatPaeCount(other, 3) + play.eatPae.getEatPaeCount(other, 4) * 2 + play.eatPae.getEatPaeCount(other, 5) * 3)
			choose9P(other);
		// When plus_p_Check allows it, the P moves over and is cleared. Both players are rescored,
		// since both pi piles changed.
		if(play.moveEatPae.plus_p_Check(p, play.moveEatPae.getP()))
		{
			play.moveEatPae.plusP(p);
			play.moveEatPae.setP(0);
			play.moveEatPae.initPlusP(99);
			play.calculateSaveWhatoo(0);
			play.calculateSaveWhatoo(1);
		}
	}

	private void choose9P(byte p)
	{
		// check_9P becomes 100 when the card moves to pi, and 101 when it is kept. Either value
		// matches no player, so the choice is not offered again.
		if(play.matGoAI.ai_9p(p))
		{
			play.moveEatPae.move_9P(p);
			play.savePaeWhaToo(p, (byte)32);
			WhaToo.check_9P = 100;
		}
		else
			WhaToo.check_9P = 101;
	}

	private int playEnd(byte p)
	{
		byte other = (byte)(p == 0 ? 1 : 0);
		MatGoUtils.array_Init(WhaToo.throwPae, 99);
		MatGoUtils.array_Init(WhaToo.giriPae, 99);
		// A third bbuck wins the hand at once with 7 points.
		if(play.gamePae.getBbuckPae(p, 2) != 99)
		{
			play.calculate.setScore(p, 0, 7);
			return p;
		}
		if(p == 1 && WhaToo.check_9P == p)
			choose9P(p);
		play.calculateSaveWhatoo(other);
		play.calculateSaveWhatoo(p);

		Calculate c = play.calculate;
		int temp = c.getTempScore();
		// Worked: a score of 6 with one go reaches 7, but it wins only if 6 is above slot 1, the
		// score saved at the last go. The temp score covers the same test while 9P is undecided.
		if((c.getScore(p, 0) + c.getGoCount(p) >= 7 || (temp > 0 && temp + c.getGoCount(p) >= 7))
				&& (c.getScore(p, 0) > c.getScore(p, 1) || (temp > 0 && temp > c.getScore(p, 1))))
		{
			if(WhaToo.check_9P == p)
			{
				// An undecided 9P is settled first, and the whole check runs again on the new
				// scores.
				choose9P(p);
				return playEnd(p);
			}
			// Saving the score in slot 1 means a later go needs a higher score to stop again.
			c.setScore(p, 1, c.getScore(p, 0));
			// At throw 9 there is no later turn, so the hand stops.
			if(WhaToo.throw_count == 9 || !play.matGoAI.ai_GoStop(p))
				return result(p);
			c.addGoCount(p, 1);
			c.setDoubleValue(p, 4, 2);
			if(c.getGoCount(p) >= 3)
				c.multiplyDoubleValue(p, 5, 2);
		}
		// throw_count rises only after the non-leading player's turn, so ten rounds without a stop
		// end the hand as a nagari.
		if(WhaToo.winner != p)
			WhaToo.throw_count++;
		WhaToo.now_player = other;
		return WhaToo.throw_count == 10 ? 2 : -1;
	}

	private int result(byte winner)
	{
		byte loser = (byte)(winner == 0 ? 1 : 0);
		// 진 사람은 국진을 쌍피로 써서 피박을 면할 수 있다
		if(WhaToo.check_9P == loser && play.calculate.getDoubleValue(loser, 3) == 2)
		{
			play.moveEatPae.move_9P(loser);
			play.savePaeWhaToo(loser, (byte)32);
			WhaToo.check_9P = 100;
			// Worked: worth is single pi + double × 2 + triple × 3, and above 7 the loser's slot 3
			// goes back to 1.
			if(play.eatPae.getEatPaeCount(loser, 3) + play.eatPae.getEatPaeCount(loser, 4) * 2 + play.eatPae.getEatPaeCount(loser, 5) * 3 > 7)
				play.calculate.setDoubleValue(loser, 3, 1);
			play.calculateSaveWhatoo(loser);
		}
		return winner;
	}

	/**
	 * Every card 0..50 is in exactly one place, and each eaten list holds its count of cards.
	 */
	private void checkCards()
	{
		int[] seen = new int[51];

		for(int p = 0; p < 2; p++)
		{
			for(byte pae : play.gamePae.getPlayerPae(p))
				see(seen, pae);
			// Each eaten list is checked against its count: the pi list against single, double and
			// triple pi together.
			checkList(seen, play.eatPae.kwang_eat_pae[p], play.eatPae.getEatPaeCount(p, 0));
			checkList(seen, play.eatPae.ten_eat_pae[p], play.eatPae.getEatPaeCount(p, 1));
			checkList(seen, play.eatPae.five_eat_pae[p], play.eatPae.getEatPaeCount(p, 2));
			checkList(seen, play.eatPae.p_eat_pae[p], play.eatPae.getEatPaeCount(p, 3) + play.eatPae.getEatPaeCount(p, 4) + play.eatPae.getEatPaeCount(p, 5));
		}
		for(int line = 0; line < 12; line++)
			for(byte pae : play.gamePae.getBottomPae(line))
				see(seen, pae);
		for(int i = WhaToo.giri_pae_count; i < play.gamePae.getGiriPaeArrayLength(); i++)
			see(seen, play.gamePae.getGiriPae(i));
		for(int pae = 0; pae < 51; pae++)
			assertEquals("card " + pae, 1, seen[pae]);
	}

	private static void checkList(int[] seen, byte[] list, int count)
	{
		for(int i = 0; i < list.length; i++)
		{
			// Slots below count must hold a card, and slots from count onward must be 99.
			assertEquals("slot " + i + " of " + count, i < count, list[i] != 99);
			see(seen, list[i]);
		}
	}

	private static void see(int[] seen, byte pae)
	{
		// 99 and 51 are not cards, so they are skipped.
		if(pae != 99 && pae != 51)
			seen[pae]++;
	}
}
