// Stand-in for the Google Mobile Ads SDK's RewardedAdLoadCallback: load events, empty by default.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public class RewardedAdLoadCallback
{
	public void onRewardedAdLoaded()
	{
	}

	public void onRewardedAdFailedToLoad(LoadAdError adError)
	{
	}
}
