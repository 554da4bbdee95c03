// Stand-in for Firebase Cloud Messaging: the token is made once on this machine and kept in the app's SharedPreferences.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging
{
	private static FirebaseMessaging instance;

	private FirebaseMessaging()
	{
	}

	public static synchronized FirebaseMessaging getInstance()
	{
		if(instance == null)
			instance = new FirebaseMessaging();
		return instance;
	}

	public synchronized Task<String> getToken()
	{
		SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
		String token = prefs.getString("token", null);
		if(token == null)
		{
			token = "local-" + UUID.randomUUID();
			prefs.edit().putString("token", token).apply();
		}
		return Tasks.forResult(token);
	}
}
