// Stand-in for Google Play Billing's BillingFlowParams: the product a purchase flow is for.
package com.android.billingclient.api;

public class BillingFlowParams
{
	private BillingFlowParams()
	{
	}

	public static Builder newBuilder()
	{
		return new Builder();
	}

	public static final class Builder
	{
		private Builder()
		{
		}

		public Builder setSkuDetails(SkuDetails skuDetails)
		{
			return this;
		}

		public BillingFlowParams build()
		{
			return new BillingFlowParams();
		}
	}
}
