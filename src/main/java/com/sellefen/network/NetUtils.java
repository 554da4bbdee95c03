/*
 * Converts strings to and from Base64 text with no line breaks, using the platform's default
 * charset for the bytes.
 */
package com.sellefen.network;

import android.util.Base64;

public class NetUtils
{
	public static String encodeBase64(String str)
	{
		return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
	}

	public static String decodeBase64(String str)
	{
		return new String(Base64.decode(str, Base64.NO_WRAP));
	}
}
