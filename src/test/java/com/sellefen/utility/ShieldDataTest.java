/*
 * Checks that ShieldData gives back exactly the long last set, for a value beyond int range and a
 * negative one.
 */
package com.sellefen.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShieldDataTest
{
	@Test
	public void givesBackTheValueItWasSetToThroughAes()
	{
		ShieldData money = new ShieldData();
		money.setValue(9876543210L);
		assertEquals(9876543210L, money.getValue());
		money.setValue(-3);
		assertEquals(-3, money.getValue());
	}
}
