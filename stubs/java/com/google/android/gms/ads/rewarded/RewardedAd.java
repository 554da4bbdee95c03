// Stand-in for the Google Mobile Ads SDK's RewardedAd: loads at once; showing it opens it, grants the reward and closes it (on the main looper).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd
{
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean loaded;

	public RewardedAd(Context context, String adUnitId)
	{
	}

	public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback)
	{
		mainHandler.post(() -> {
			loaded = true;
			callback.onRewardedAdLoaded();
		});
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show(Activity activity, RewardedAdCallback callback)
	{
		loaded = false;
		mainHandler.post(() -> {
			callback.onRewardedAdOpened();
			callback.onUserEarnedReward(new RewardItem());
			callback.onRewardedAdClosed();
		});
	}
}
