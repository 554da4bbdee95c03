package com.sellefen.funmatgosummer;

/**
 * A store purchase as Gson reads it from Purchase.getOriginalJson().
 */
public class BillingStateVO
{
	private String packageName;
	private String productId;
	private String orderId;
	private String purchaseToken;

	public String getPackageName()
	{
		return packageName;
	}

	public String getProductId()
	{
		return productId;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public String getPurchaseToken()
	{
		return purchaseToken;
	}
}
