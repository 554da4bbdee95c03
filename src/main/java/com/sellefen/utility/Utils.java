package com.sellefen.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.sellefen.funmatgosummer.GameInfo;
import com.sellefen.matgo.MatGoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * App-wide helpers: assets, app-private files and preferences of GameInfo.mainActivity, and the
 * game's clock, which counts Korean wall-clock seconds (UTC + 9 h) whatever the device's zone.
 */
public class Utils
{
	public static AssetManager assetManager;

	public static void DebugLog(String msg)
	{
		if(GameInfo.TEST_MODE)
			Log.d(GameInfo.LOGTAG, msg);
	}

	public static Bitmap image_Load(String path)
	{
		try
		{
			InputStream in = assetManager.open(path);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		}
		catch(Exception e)
		{
			Log.e(GameInfo.LOGTAG, "image_Load failed: " + path, e);
			return null;
		}
	}

	/**
	 * Returns null when the file is missing, so that the caller downloads it again.
	 */
	public static Bitmap byte_image_Load(String name)
	{
		byte[] data = file_Read(name);
		if(data == null)
			return null;
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static boolean isSaveBitmapFromURL(String name, String url)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			byte[] data = readAll(conn.getInputStream());
			conn.disconnect();
			file_Write(data, name);
			return true;
		}
		catch(Exception e)
		{
			DebugLog("isSaveBitmapFromURL : " + e);
			return false;
		}
	}

	public static void array_Init(Bitmap[] a)
	{
		for(int idx = 0; idx < a.length; idx++)
		{
			if(a[idx] != null)
				a[idx].recycle();
			a[idx] = null;
		}
	}

	public static void array_Init(byte[] a, int value)
	{
		MatGoUtils.array_Init(a, value);
	}

	public static void array_Init(int[] a, int value)
	{
		MatGoUtils.array_Init(a, value);
	}

	public static int getNowTimeSec()
	{
		return (int)(System.currentTimeMillis() / 1000) + 32400;
	}

	public static int getRandomInt(int num)
	{
		return MatGoUtils.getRandomInt(num);
	}

	/**
	 * Formats a time ("s" seconds, else milliseconds) in UTC, so that a duration such as 43200
	 * reads 12:00:00 and a getNowTimeSec() value reads as the Korean date.
	 */
	public static String convertString2DateFormat(String value, String unit, String pattern)
	{
		long time = Long.parseLong(value);
		if(unit.equals("s"))
			time *= 1000;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(time);
	}

	/**
	 * Returns the day that ends a restriction of days from startDate ("yyyy-MM-dd"), until and on
	 * that day (the screens bar play until it); otherwise "".
	 */
	public static String calendarCheck(String startDate, int days)
	{
		if(startDate == null || days <= 0 || startDate.length() < 10)
			return "";
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			Calendar end = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			end.setTime(format.parse(startDate.substring(0, 10)));
			end.add(Calendar.DATE, days);
			String endDate = format.format(end.getTime());
			String today = convertString2DateFormat("" + getNowTimeSec(), "s", "yyyy-MM-dd");
			return today.compareTo(endDate) <= 0 ? endDate : "";
		}
		catch(Exception e)
		{
			return "";
		}
	}

	public static synchronized void file_Write(byte[] data, String name)
	{
		try
		{
			File file = new File(GameInfo.mainActivity.getFilesDir(), name);
			File temp = new File(file.getPath() + ".tmp");
			FileOutputStream out = new FileOutputStream(temp);
			out.write(data);
			out.close();
			temp.renameTo(file);
		}
		catch(Exception e)
		{
			Log.e(GameInfo.LOGTAG, "file_Write failed: " + name, e);
		}
	}

	/**
	 * Returns null for a missing or unreadable file.
	 */
	public static synchronized byte[] file_Read(String name)
	{
		try
		{
			return readAll(new FileInputStream(new File(GameInfo.mainActivity.getFilesDir(), name)));
		}
		catch(Exception e)
		{
			return null;
		}
	}

	public static void savePreferences(String prefsName, String key, String value)
	{
		GameInfo.mainActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getPreferences(String prefsName, String key)
	{
		return GameInfo.mainActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * target += add, both 13 base-10000 digits, lowest first.
	 */
	public static void bigNumberPlus(int[] target, int[] add)
	{
		int carry = 0;
		for(int idx = 0; idx < target.length; idx++)
		{
			int sum = target[idx] + (idx < add.length ? add[idx] : 0) + carry;
			target[idx] = sum % 10000;
			carry = sum / 10000;
		}
	}

	private static byte[] readAll(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while((len = in.read(buf)) > 0)
			out.write(buf, 0, len);
		in.close();
		return out.toByteArray();
	}
}
