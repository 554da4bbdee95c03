// Stand-in for Google Sign-In: one local player on this machine; whether it is signed in is kept in the app's SharedPreferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class GoogleSignIn
{
	private static final String PREFS = "gms_local_player";

	private GoogleSignIn()
	{
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options)
	{
		return new GoogleSignInClient(activity.getApplicationContext());
	}

	/** The sign-in screen answered with a result Intent: the local player is now signed in. No Intent (cancelled): fails. */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data)
	{
		if(data == null)
			return Tasks.forException(new ApiException("12501: sign-in cancelled"));
		return Tasks.forResult(signIn(ActivityThread.currentApplication()));
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if(!prefs.getBoolean("signed_in", false))
			return null;
		return account(prefs.getString("player_id", ""));
	}

	static GoogleSignInAccount signIn(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString("player_id", null);
		if(id == null)
			id = "local" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
		prefs.edit().putString("player_id", id).putBoolean("signed_in", true).apply();
		return account(id);
	}

	static void signOut(Context context)
	{
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("signed_in", false).apply();
	}

	private static GoogleSignInAccount account(String id)
	{
		return new GoogleSignInAccount(id, "Player" + id.substring(id.length() - 4));
	}
}
