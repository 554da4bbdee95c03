/*
 * Keeps a number in memory only as AES ciphertext, under a random 16-character key made for each
 * instance. setValue encrypts the value's decimal text, getValue decrypts and parses it, and
 * addValue chains the two. A plain copy is kept only for getDisplayValue.
 */
package com.sellefen.utility;

import java.security.SecureRandom;
import java.util.Random;

public class ShieldData
{
	private final String words = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private Random Rand = new SecureRandom();
	private byte[] secretKey;

	private long value;
	private byte[] cipherData;

	public ShieldData()
	{
		// 4 << 2 is 16, giving a 128-bit AES key made of letters and digits.
		secretKey = new byte[4 << 2];
		for(int i = 0; i < (4<<2); i++)
			secretKey[i] = (byte) words.charAt(Rand.nextInt(words.length()));

		setValue(0);
	}

	public void setValue(long value)
	{
		this.value = value;
		cipherData = AES.dataEncryption(Long.toString(value).getBytes(), secretKey);
	}
	public long getValue()
	{
		byte[] buf = AES.dataDecryption(cipherData, secretKey);
		// Reads the ciphertext rather than the plain field, so the result matches the last
		// setValue.
		return Long.valueOf(new String(buf));
	}

	public void addValue(long value)
	{
		setValue(getValue() + value);
	}

	// 화면 출력용 값 반환
	public long getDisplayValue()
	{
		return value;
	}
}
