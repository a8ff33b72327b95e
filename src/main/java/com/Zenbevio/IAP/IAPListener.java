/*
 * Turns billing results from the SDK layer into IPurchase callbacks. Code 20001 keeps the trade id
 * from the map. Any other code sends the description to GamePurchase and keeps the fixed zero
 * trade id. Both paths then hand the code, billing index and trade id to the listener.
 */
package com.Zenbevio.IAP;

import android.util.Log;

import com.Zenbevio.Purchase.IUnityPurchase;

import java.util.HashMap;

public class IAPListener implements IUnityPurchase 
{
	private IPurchase mListener = null;
	
	public IAPListener()
	{
	}
	
	public IAPListener(IPurchase listener)
	{
		mListener = listener;
	}

	public void OnSDKInitFinish(int code) 
	{
		Log.e("liny", "OnSDKBillFinish " +  code);
	}
	
	@SuppressWarnings("rawtypes")
	public void OnSDKBillFinish(int resultCode, HashMap tradeInfoMap) 
	{
		Log.e("liny",	"OnSDKBillFinish code=" + resultCode);
		
		String tradeStr;
		String billingIndex;
		
		String failedDesc = null;
		
		billingIndex =  (String) tradeInfoMap.get(30001);
		
		//default trade id
		tradeStr	= "00000000000000000000";
		
		// Only 20001 is success here, so the 20002 and 20003 codes that UnityPurchase sends both
		// take the failure branch.
		if(resultCode == 20001)
		{
			tradeStr		= (String) tradeInfoMap.get(30002);
		}
		else
		{
			failedDesc = (String) tradeInfoMap.get(30003);

			// process billing error
			GamePurchase.Instance().ProcessBillingError(resultCode, failedDesc);
		}
		
		if(mListener != null)
		{
			mListener.onBillingFinish(resultCode,billingIndex,tradeStr);
		}		
	}

}
