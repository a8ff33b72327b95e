/*
 * Static registry from order type to UnityOrderUnit. SetOrderUnit builds a unit from its arguments
 * and stores it, printing a notice and replacing any earlier entry for the same type. GetOrderUnit
 * looks the type up.
 */
package com.Zenbevio.Purchase;

import com.Zenbevio.Tools.UnityLogMsg;

import java.util.HashMap;

public class OrderItemMap {
	
	private static final String TAG = "OrderItem ";
	private static HashMap<Integer, UnityOrderUnit> mMapOrderInfo;
	
	private static String	mSmid = "1";
	
	public static void		SetSmid(String smid)
	{
		mSmid = smid;
	}
	
	public static void	SetOrderUnit(int orderType, String orderName, String desc, String orderNum, long prices )
	{
		if(mMapOrderInfo.containsKey(orderType))
		{
			System.out.println("OrderItem Contains Key " + orderType + " now override!");
		}
		
		UnityLogMsg.println("OrderItem prices " + prices);
		
		UnityOrderUnit orderInfo = new UnityOrderUnit(orderType, orderName, desc, orderNum, prices);
		mMapOrderInfo.put(orderType, orderInfo);
	}
	
	/**
	 * Returns null for an unknown type, and UnityPurchase.Order passes that null on to
	 * Process_Order.
	 */
	public static UnityOrderUnit GetOrderUnit(int orderType)
	{
		if(mMapOrderInfo.containsKey(orderType))
			return mMapOrderInfo.get(orderType);

		UnityLogMsg.println(TAG + " No Key " + orderType );
		
		return null;
	}
	
	static{
		// The map is built when the class is first initialized, so SetOrderUnit and GetOrderUnit
		// never see it as null.
		mMapOrderInfo = new HashMap<Integer, UnityOrderUnit>();		
	}
}
