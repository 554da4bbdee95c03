/*
 * Deals with GamePae steps 0 through 6 and checks where the 51 cards go: 20 across the two hands,
 * 8 on the floor and 23 in the pile. No card may be seen twice, and no hand slot may be left
 * empty.
 */
package com.sellefen.matgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GamePaeTest
{
	@Test
	public void dealGivesTenCardsEachEightToTheFloorAndTheRestToThePile()
	{
		WhaToo.winner = 1;
		GamePae gamePae = new GamePae();
		gamePae.init();
		for(int step = 0; step <= 6; step++)
			gamePae.distribute(step);

		boolean[] seen = new boolean[51];
		int[] counts = new int[3];
		for(int player = 0; player < 2; player++)
			for(byte card : gamePae.getPlayerPae(player))
				counts[0] += see(seen, card);
		for(int line = 0; line < 12; line++)
			for(byte card : gamePae.getBottomPae(line))
				counts[1] += see(seen, card);
		for(byte card : gamePae.getGiriPae())
			counts[2] += see(seen, card);

		assertEquals(20, counts[0]);
		assertEquals(8, counts[1]);
		assertEquals(23, counts[2]);
		for(int player = 0; player < 2; player++)
			for(byte card : gamePae.getPlayerPae(player))
				assertTrue(card != 99);
	}

	private static int see(boolean[] seen, byte card)
	{
		// 99 marks an empty slot and is not counted as a card.
		if(card == 99)
			return 0;
		assertTrue("card " + card + " twice", !seen[card]);
		seen[card] = true;
		return 1;
	}
}
