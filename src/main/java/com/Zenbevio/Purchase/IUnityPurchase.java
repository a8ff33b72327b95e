/*
 * Callbacks from the purchase layer: the SDK's init result, and each bill's result code with a raw
 * map of its trade details.
 */
package com.Zenbevio.Purchase;

import java.util.HashMap;

public interface IUnityPurchase
{
	void OnSDKInitFinish(int code);

	@SuppressWarnings("rawtypes")
	void OnSDKBillFinish(int code, HashMap tradeInfoMap);
}
