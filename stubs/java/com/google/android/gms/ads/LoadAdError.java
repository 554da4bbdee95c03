// Stand-in for the Google Mobile Ads SDK's LoadAdError: an AdError from loading (never made here: ads always load).
package com.google.android.gms.ads;

public class LoadAdError extends AdError
{
	public LoadAdError(String message)
	{
		super(message);
	}
}
