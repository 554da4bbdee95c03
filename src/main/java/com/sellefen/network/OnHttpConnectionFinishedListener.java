/*
 * Callback pair that HttpNetwork uses to report a finished request's result.
 */
package com.sellefen.network;

public interface OnHttpConnectionFinishedListener
{
	public void onSuccess(String data);
	public void onFail(String data);
}
