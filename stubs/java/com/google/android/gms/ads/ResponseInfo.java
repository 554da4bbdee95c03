// Stand-in for the Google Mobile Ads SDK's ResponseInfo: names the class that served the ad.
package com.google.android.gms.ads;

public class ResponseInfo
{
	private final String mediationAdapterClassName;

	ResponseInfo(String mediationAdapterClassName)
	{
		this.mediationAdapterClassName = mediationAdapterClassName;
	}

	public String getMediationAdapterClassName()
	{
		return mediationAdapterClassName;
	}
}
