package com.sellefen.matgo;

/**
 * Money as 13 base-10000 digits, lowest first (won, 만, 억, 조, ...). It never goes below 0, and
 * a sum past the 13th digit stays at the largest value.
 */
public class GameMoney
{
	private int[] money = new int[13];

	public void init(long value)
	{
		MatGoUtils.array_Init(money, 0);
		calculatePlus(value);
	}

	public int[] getMoney()
	{
		return money;
	}

	public void setMoney(int[] value)
	{
		System.arraycopy(toMoney(value), 0, money, 0, money.length);
	}

	public void calculatePlus(long value)
	{
		calculatePlus(toMoney(value));
	}

	public void calculatePlus(int[] value)
	{
		int[] plus = toMoney(value);
		long carry = 0;

		for(int i = 0; i < money.length; i++)
		{
			carry += money[i] + plus[i];
			money[i] = (int)(carry % 10000);
			carry /= 10000;
		}
		if(carry > 0)
			MatGoUtils.array_Init(money, 9999);
	}

	public void calculateMinus(long value)
	{
		calculateMinus(toMoney(value));
	}

	public void calculateMinus(int[] value)
	{
		int[] minus = toMoney(value);
		int borrow = 0;

		// 가진 돈보다 많이 빼면 0
		if(bankruptcyCheck(minus))
		{
			MatGoUtils.array_Init(money, 0);
			return;
		}
		for(int i = 0; i < money.length; i++)
		{
			money[i] -= minus[i] + borrow;
			borrow = 0;
			if(money[i] < 0)
			{
				money[i] += 10000;
				borrow = 1;
			}
		}
	}

	public boolean bankruptcyCheck()
	{
		for(int i = 0; i < money.length; i++)
			if(money[i] != 0)
				return false;
		return true;
	}

	/**
	 * True when value takes all the money, that is value >= money.
	 */
	public boolean bankruptcyCheck(int[] value)
	{
		int[] digits = toMoney(value);

		for(int i = money.length - 1; i >= 0; i--)
		{
			if(digits[i] != money[i])
				return digits[i] > money[i];
		}
		return true;
	}

	private static int[] toMoney(long value)
	{
		int[] digits = new int[13];

		for(int i = 0; i < digits.length && value > 0; i++)
		{
			digits[i] = (int)(value % 10000);
			value /= 10000;
		}
		return digits;
	}

	/**
	 * Carries digits of 10000 or more upward; past the 13th digit every digit becomes 9999.
	 */
	private static int[] toMoney(int[] value)
	{
		int[] digits = new int[13];
		long carry = 0;

		for(int i = 0; i < digits.length; i++)
		{
			if(i < value.length)
				carry += value[i];
			digits[i] = (int)(carry % 10000);
			carry /= 10000;
		}
		for(int i = digits.length; i < value.length; i++)
			carry += value[i];
		if(carry > 0)
			MatGoUtils.array_Init(digits, 9999);
		return digits;
	}
}
