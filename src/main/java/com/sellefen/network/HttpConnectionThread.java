/*
 * Runs one JSON POST off the UI thread. The single outcome, text or null, goes back through the
 * HttpNetwork given at construction.
 */
package com.sellefen.network;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs the JSON text params[1] to the URL params[0] and hands the reply text, or null when the
 * request fails, to HttpNetwork.responseData on the UI thread.
 */
public class HttpConnectionThread extends AsyncTask<String, Void, String>
{
	private HttpNetwork httpNetwork;

	public HttpConnectionThread(HttpNetwork httpNetwork)
	{
		this.httpNetwork = httpNetwork;
	}

	@Override
	protected String doInBackground(String... params)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
			// Connecting and reading each give up after 10 seconds, and the timeout exception ends
			// in the null reply.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(params[1].getBytes("UTF-8"));
			out.close();

			// Any status other than 200, even another 2xx, is reported the same way as a failure.
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			// read returns -1 at end of stream, which ends the loop.
			while((len = in.read(buf)) > 0)
				reply.write(buf, 0, len);
			in.close();
			conn.disconnect();
			return reply.toString("UTF-8");
		}
		catch(Exception e)
		{
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		httpNetwork.responseData(result);
	}
}
