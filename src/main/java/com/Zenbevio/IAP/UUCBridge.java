package com.Zenbevio.IAP;

import com.Melvalia.PaymentCtl;
import com.Zenbevio.Purchase.UnityOrderUnit;
import com.Zenbevio.Purchase.UnityPurchase;

import java.util.HashMap;

/**
 * Joins the game's orders to PaymentCtl, which reports the outcome back through
 * getSuccessful and getFailure.
 */
public class UUCBridge extends UnityPurchase
{
	private static UUCBridge mInstance = null;
	
	public static UUCBridge getInstance()
	{
		if(mInstance == null)
		{
			mInstance = new UUCBridge();
		}
		return mInstance;
	}
	
	@Override
	protected void Process_Order(UnityOrderUnit orderUnit)
	{
		// An order type nobody registered gives no unit, and nothing is started.
		if(orderUnit == null)
			return;
		
		PaymentCtl.order(orderUnit.GetOrderType());
	}
	
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void getSuccessful()
	{
		HashMap tradeMap = new HashMap();
		
		tradeMap.put(30001, mLastOrderUnit.GetOrderNum());
		tradeMap.put(30002, CreateTradeId());
		
		NotifyBillFinish(20001, tradeMap);
	}
	
	public void getFailure()
	{
		BillFailedMsg("支付失败");
	}
}
