/*
 * Checks GameMoney, which holds a balance as 13 base-10000 digits, lowest first, as digits()
 * builds them. The tests cover carrying addition, borrowing subtraction that stops at zero, both
 * bankruptcy checks, and saturation at the largest value.
 */
package com.sellefen.matgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameMoneyTest
{
	@Test
	public void plusCarriesIntoTheNextBase10000Digit()
	{
		GameMoney money = new GameMoney();
		money.init(0);
		money.calculatePlus(123456789012L);
		assertArrayEquals(digits(9012, 5678, 1234), money.getMoney());
		money.calculatePlus(988);
		// 9012 + 988 = 10000, so the low digit becomes 0 and 1 carries, taking 5678 to 5679.
		assertArrayEquals(digits(0, 5679, 1234), money.getMoney());
		// a payout digit past 9999, as cal_Money can leave it
		money.calculatePlus(digits(0, 14321));
		// 5679 + 14321 = 20000, so the digit becomes 0 and 2 carries, taking 1234 to 1236.
		assertArrayEquals(digits(0, 0, 1236), money.getMoney());
	}

	@Test
	public void minusBorrowsAndStopsAtZero()
	{
		GameMoney money = new GameMoney();
		money.init(10000);
		money.calculateMinus(1);
		assertArrayEquals(digits(9999), money.getMoney());
		assertFalse(money.bankruptcyCheck());
		money.calculateMinus(digits(0, 1));
		// digits(0, 1) is 10000, more than the 9999 left, so the balance stops at 0.
		assertArrayEquals(digits(0), money.getMoney());
		assertTrue(money.bankruptcyCheck());
	}

	@Test
	public void bankruptcyCheckOfAPayoutIsTrueFromTheWholeBalanceUp()
	{
		GameMoney money = new GameMoney();
		money.setMoney(digits(5, 0, 3));
		// The payout check is true once the payout reaches the balance. Just below the balance
		// gives false, and equal or larger gives true.
		assertFalse(money.bankruptcyCheck(digits(9999, 9999, 2)));
		assertTrue(money.bankruptcyCheck(digits(5, 0, 3)));
		assertTrue(money.bankruptcyCheck(digits(0, 0, 0, 1)));
		money.calculateMinus(digits(6, 0, 3));
		assertTrue(money.bankruptcyCheck());
	}

	@Test
	public void plusPastThirteenDigitsStaysAtTheLargestValue()
	{
		GameMoney money = new GameMoney();
		int[] top = new int[13];
		top[12] = 9999;
		money.setMoney(top);
		money.calculatePlus(top);
		// Adding past the top digit leaves every digit at 9999 instead of wrapping.
		for(int digit : money.getMoney())
			assertTrue(digit == 9999);
	}

	private static int[] digits(int... low)
	{
		int[] money = new int[13];
		System.arraycopy(low, 0, money, 0, low.length);
		return money;
	}
}
