// Stand-in for Firebase Analytics: events are written to the log (tag "FirebaseAnalytics").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics
{
	private static FirebaseAnalytics instance;

	private FirebaseAnalytics()
	{
	}

	public static synchronized FirebaseAnalytics getInstance(Context context)
	{
		if(instance == null)
			instance = new FirebaseAnalytics();
		return instance;
	}

	public void logEvent(String name, Bundle params)
	{
		StringBuilder text = new StringBuilder(name);
		if(params != null)
			for(String key : params.keySet())
				text.append(' ').append(key).append('=').append(params.get(key));
		Log.d("FirebaseAnalytics", text.toString());
	}

	public static class Param
	{
		public static final String ITEM_NAME = "item_name";
	}

	public static class Event
	{
		public static final String SELECT_ITEM = "select_item";
	}
}
