/*
 * Encrypts and decrypts byte arrays with AES in ECB mode and PKCS5 padding. On any failure, such
 * as a rejected key or bad data, each method prints the stack trace and returns null.
 */
package com.sellefen.utility;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES
{
	public static byte[] dataEncryption(byte[] data, byte[] key)
	{
		byte[] result = null;
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// Mode 1 is Cipher.ENCRYPT_MODE, and the key must be 16, 24 or 32 bytes long.
			cipher.init(1, new SecretKeySpec(key, "AES"));
			result = cipher.doFinal(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static byte[] dataDecryption(byte[] data, byte[] key)
	{
		byte[] result = null;
		try
		{
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// Mode 2 is Cipher.DECRYPT_MODE.
			cipher.init(2, new SecretKeySpec(key, "AES"));
			result = cipher.doFinal(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
