/*
 * Callbacks for a billing outcome, carrying the result code, pay code and order id, and for the
 * result code of initialisation.
 */
package com.Zenbevio.IAP;

public interface IPurchase
{
	void onBillingFinish(int resultCode, String payCode, String orderID);

	void OnInitFinish(int resultCode);
}
