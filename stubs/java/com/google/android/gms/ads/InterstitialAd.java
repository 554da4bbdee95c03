// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads at once; showing it closes it at once (callbacks on the main looper).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public ResponseInfo getResponseInfo()
	{
		return new ResponseInfo(getClass().getName());
	}

	public void loadAd(AdRequest adRequest)
	{
		mainHandler.post(() -> {
			loaded = true;
			adListener.onAdLoaded();
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		loaded = false;
		mainHandler.post(() -> adListener.onAdClosed());
	}
}
