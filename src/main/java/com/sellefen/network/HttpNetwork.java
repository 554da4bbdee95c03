/*
 * Sends a request through one shared instance and routes the result to the caller's listener.
 * sendData stores the listener and starts an HttpConnectionThread that is given this object, and
 * responseData then passes the result to that listener.
 */
package com.sellefen.network;

public class HttpNetwork
{
	private static HttpNetwork httpNetwork;
	private HttpConnectionThread connectionThread;
	private OnHttpConnectionFinishedListener networkCallback;

	public static HttpNetwork getInstance()
	{
		if(httpNetwork == null)
			httpNetwork = new HttpNetwork();
		return httpNetwork;
	}

	public void sendData(String path, String param, OnHttpConnectionFinishedListener networkCallback)
	{
		// Only one listener is held, so a later sendData replaces it for any result still pending.
		this.networkCallback = networkCallback;

		connectionThread = new HttpConnectionThread(this);
		connectionThread.execute(path, param);
	}

	public void responseData(String result)
	{
		// A null result goes to onFail, so onFail is only ever given null here.
		if(result == null)
		{
			networkCallback.onFail(result);
		}
		else
		{
			networkCallback.onSuccess(result);
		}
		connectionThread = null;
	}
}
