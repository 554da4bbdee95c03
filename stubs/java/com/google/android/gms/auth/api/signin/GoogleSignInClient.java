// Stand-in for Google Sign-In's GoogleSignInClient: signs the local player in and out; silent sign-in succeeds only once signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient
{
	/** Action of the sign-in screen's Intent; any result Intent it answers with signs the player in. */
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

	private final Context context;

	GoogleSignInClient(Context context)
	{
		this.context = context;
	}

	public Task<GoogleSignInAccount> silentSignIn()
	{
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
		if(account == null)
			return Tasks.forException(new ApiException("4: sign-in required"));
		return Tasks.forResult(account);
	}

	public Intent getSignInIntent()
	{
		return new Intent(ACTION_SIGN_IN);
	}

	public Task<Void> signOut()
	{
		GoogleSignIn.signOut(context);
		return Tasks.forResult(null);
	}
}
