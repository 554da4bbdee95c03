/*
 * Writes and reads 16-, 32- and 64-bit integers in big-endian order, most significant byte first,
 * at an offset in a byte array. Callers must leave room for 2, 4 or 8 bytes starting at pos.
 */
package com.sellefen.utility;

public class ByteOrder
{
	public static void setShort(byte[] buf, int pos, short data)
	{
		// For 0x1234, buf[pos] gets 0x12 and buf[pos+1] gets 0x34.
		buf[pos] = (byte) ((data >> 8) & 0xFF);
		buf[pos+1] = (byte) (data & 0xFF);
	}

	public static short getShort(byte[] buf, int pos)
	{
		// Masking with 0xFF stops a negative byte such as 0x80 from sign-extending into the upper
		// bits before the two bytes are combined.
		return (short) (((buf[pos] & 0xFF) << 8) | (buf[pos+1] & 0xFF));
	}

	public static void setInt(byte[] buf, int pos, int data)
	{
		buf[pos] = (byte) ((data >> 24) & 0xFF);
		buf[pos+1] = (byte) ((data >> 16) & 0xFF);
		buf[pos+2] = (byte) ((data >> 8) & 0xFF);
		buf[pos+3] = (byte) (data & 0xFF);
	}

	public static int getInt(byte[] buf, int pos)
	{
		return ((buf[pos] & 0xFF) << 24) | ((buf[pos+1] & 0xFF) << 16) | ((buf[pos+2] & 0xFF) << 8) | (buf[pos+3] & 0xFF);
	}

	public static void setLong(byte[] buf, int pos, long data)
	{
		buf[pos]    = (byte)((data >> 56) & 0xFF);
		buf[pos+1]  = (byte)((data >> 48) & 0xFF);
		buf[pos+2]  = (byte)((data >> 40) & 0xFF);
		buf[pos+3]  = (byte)((data >> 32) & 0xFF);
		buf[pos+4]  = (byte)((data >> 24) & 0xFF);
		buf[pos+5]  = (byte)((data >> 16) & 0xFF);
		buf[pos+6]  = (byte)((data >> 8) & 0xFF);
		buf[pos+7]  = (byte)(data & 0xFF);
	}

	public static long getLong(byte[] buf, int pos)
	{
		// The long mask 0xFFL widens each byte to a long before shifting. With an int mask, a
		// shift by 56 would be taken modulo 32 and act as a shift by 24.
		return ((buf[pos] & 0xFFL) << 56) | ((buf[pos+1] & 0xFFL) << 48) | ((buf[pos+2] & 0xFFL) << 40) | ((buf[pos+3] & 0xFFL) << 32)
			| ((buf[pos+4] & 0xFFL) << 24) | ((buf[pos+5] & 0xFFL) << 16) | ((buf[pos+6] & 0xFFL) << 8) | (buf[pos+7] & 0xFFL);
	}
}
