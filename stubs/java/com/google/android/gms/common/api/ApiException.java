// Stand-in for Google Play services' ApiException: the failure of a Google API call.
package com.google.android.gms.common.api;

public class ApiException extends Exception
{
	public ApiException(String message)
	{
		super(message);
	}
}
