/*
 * Provides a shared, time-seeded random source and overloads that fill byte or int arrays, flat or
 * two-level, with one value.
 */
package com.sellefen.matgo;

import java.util.Random;

public class MatGoUtils
{

	/**
	 * Seeded from the clock, so draws differ from run to run. getRandomInt returns 0 to num - 1
	 * and throws for a num of zero or less.
	 */
	static Random	random	= new Random(System.currentTimeMillis());

	public static int getRandomInt(int num)
	{
		return random.nextInt(num);
	}

	public static void array_Init(byte[] a, int value)
	{
		for(int idx = 0; idx < a.length; idx++)
		{
			// The int is narrowed, so 300 is stored as 44.
			a[idx] = (byte)value;
		}
	}

	public static void array_Init(byte[][] a, int value)
	{
		for(int idx = 0; idx < a.length; idx++)
		{
			for(int idy = 0; idy < a[idx].length; idy++)
			{
				a[idx][idy] = (byte)value;
			}
		}
	}

	public static void array_Init(int[] a, int value)
	{
		for(int idx = 0; idx < a.length; idx++)
		{
			a[idx] = value;
		}
	}

	public static void array_Init(int[][] a, int value)
	{
		for(int idx = 0; idx < a.length; idx++)
		{
			for(int idy = 0; idy < a[idx].length; idy++)
			{
				a[idx][idy] = value;
			}
		}
	}

}
