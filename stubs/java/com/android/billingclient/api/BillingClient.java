// Stand-in for Google Play Billing: a store with no products here that answers unpaid; answers arrive on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient
{
	/** Purchases the store answers a purchase flow with. Empty here, so every purchase ends unpaid; only a test fills it. */
	public static final List<Purchase> paidPurchases = new ArrayList<>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final PurchasesUpdatedListener listener;

	private BillingClient(PurchasesUpdatedListener listener)
	{
		this.listener = listener;
	}

	public static Builder newBuilder(Context context)
	{
		return new Builder();
	}

	public void startConnection(BillingClientStateListener stateListener)
	{
		mainHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
	}

	/**
	 * Always gives an empty list, whereas the library returns the purchases the account owns.
	 */
	public Purchase.PurchasesResult queryPurchases(String skuType)
	{
		return new Purchase.PurchasesResult(new ArrayList<>());
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener)
	{
		// Ignores the requested products and answers OK with an empty list, whereas the library
		// returns their details.
		mainHandler.post(() -> responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params)
	{
		BillingResult result = new BillingResult(paidPurchases.isEmpty() ? BillingResponseCode.ITEM_UNAVAILABLE : BillingResponseCode.OK);
		List<Purchase> purchases = paidPurchases.isEmpty() ? null : new ArrayList<>(paidPurchases);
		mainHandler.post(() -> listener.onPurchasesUpdated(result, purchases));
		return result;
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener)
	{
		mainHandler.post(() -> responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken()));
	}

	public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener)
	{
		mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
	}

	public static final class BillingResponseCode
	{
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
		public static final int ITEM_UNAVAILABLE = 4;

		private BillingResponseCode()
		{
		}
	}

	public static final class SkuType
	{
		public static final String INAPP = "inapp";
		public static final String SUBS = "subs";

		private SkuType()
		{
		}
	}

	public static final class Builder
	{
		private PurchasesUpdatedListener listener;

		private Builder()
		{
		}

		public Builder setListener(PurchasesUpdatedListener listener)
		{
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases()
		{
			return this;
		}

		/**
		 * Builds even with no listener set or pending purchases not enabled; the library's build
		 * throws in those cases.
		 */
		public BillingClient build()
		{
			return new BillingClient(listener);
		}
	}
}
