// Stand-in for Google Play Billing's Purchase: read from the purchase's JSON, as the store sends it.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase
{
	private final String originalJson;
	private final JSONObject json;

	/**
	 * The signature is dropped, whereas the library keeps it and returns it from getSignature.
	 */
	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException
	{
		originalJson = jsonPurchaseInfo;
		json = new JSONObject(jsonPurchaseInfo);
	}

	public String getOriginalJson()
	{
		return originalJson;
	}

	public String getPurchaseToken()
	{
		return json.optString("purchaseToken");
	}

	/** The JSON's purchaseState 4 means pending; any other value, purchased. */
	public int getPurchaseState()
	{
		return json.optInt("purchaseState") == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
	}

	public boolean isAcknowledged()
	{
		return json.optBoolean("acknowledged");
	}

	public ArrayList<String> getSkus()
	{
		ArrayList<String> skus = new ArrayList<>();
		JSONArray ids = json.optJSONArray("productIds");
		if(ids == null)
			skus.add(json.optString("productId"));
		else
			for(int i = 0; i < ids.length(); i++)
				skus.add(ids.optString(i));
		return skus;
	}

	public static final class PurchaseState
	{
		public static final int PURCHASED = 1;
		public static final int PENDING = 2;

		private PurchaseState()
		{
		}
	}

	public static class PurchasesResult
	{
		private final List<Purchase> purchasesList;

		PurchasesResult(List<Purchase> purchasesList)
		{
			this.purchasesList = purchasesList;
		}

		public List<Purchase> getPurchasesList()
		{
			return purchasesList;
		}
	}
}
