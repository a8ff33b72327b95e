/*
 * Setup stores the context and listener, and InitSDK checks both before calling OnInit. Order
 * looks the type up in OrderItemMap, remembers the unit and hands it to Process_Order. Subclasses
 * report results through the cancel and failure helpers, which build a trade map that IAPListener
 * reads with the same integer keys.
 */
package com.Zenbevio.Purchase;

import android.content.Context;

import com.Zenbevio.Tools.UnityLogMsg;

import java.util.HashMap;

/**
 * Base billing class. OnInit and Process_Order are empty here, and results reach the listener only
 * through NotifyInitFinish and NotifyBillFinish.
 */
public class UnityPurchase {	
	/**
	 * These keys index the shared AppInfo map. AppInfo keeps the first value per key, so setting
	 * one again has no effect.
	 */
	public static final int APP_KEY = 1000;
	public static final int SECRET_KEY = 1001;
	public static final int MARKET_TYPE = 1002;
	public static final int CALLBACK_INFO = 1003;
	
	private static final String TAG = "CGamePurchase";
	protected Context mContext;
	protected IUnityPurchase mListener;
	protected UnityOrderUnit mLastOrderUnit;
	
	public UnityPurchase()
	{
		mContext = null;
		mListener = null;
		mLastOrderUnit = null;
	}
	
	public void	Setup(Context context,IUnityPurchase listener)
	{
		mContext = context;
		mListener = listener;	
	}
	
	public UnityOrderUnit	GetLastOrderUnit()
	{
		return mLastOrderUnit;
	}
	
	public void	SetAppInfo(int entry,String val)
	{
		AppInfo.Instance().SetAppInfo(entry, val);
	}
	
	public String	GetAppInfo(int entry)
	{
		return AppInfo.Instance().GetAppInfo(entry);
	}	
	
	protected void	NotifyInitFinish(int errorCode)
	{
		if(mListener != null)
			mListener.OnSDKInitFinish(errorCode);
		else
			UnityLogMsg.println(TAG+"-Init Finish Missing Listener");
	}
	
	protected void	NotifyBillFinish(int errorCode,@SuppressWarnings("rawtypes") HashMap tradeInfoMap)
	{
		if(mListener != null)
			mListener.OnSDKBillFinish(errorCode,tradeInfoMap);
		else
			UnityLogMsg.println(TAG+"-Bill Finish Missing Listener");
	}
	
	public void	InitSDK() throws Exception
	{
		// Throws before OnInit unless Setup supplied both. A null listener given to Setup also
		// fails here.
		if(mContext == null || mListener == null)
			throw new Exception("Missing Context or Listener");
			
		OnInit();
	}

	protected void	OnInit()
	{
	}
	
	public void	Order(int orderType)
	{
		// Stored even when null for an unknown type. BillCancelMsg and BillFailedMsg read
		// mLastOrderUnit, so they need an earlier Order with a known type.
		mLastOrderUnit = OrderItemMap.GetOrderUnit(orderType);
		
		Process_Order(mLastOrderUnit);
	}
		
	protected void Process_Order(UnityOrderUnit orderUnit)
	{		
	}
	
	public void Love_Jack_Mind(int orderType)
	{		
	}
	
	public String	CreateTradeId()
	{
		String time = TimeHelper.GetCurrentTime();
		return MD5.md5(time);
	}
	
	protected void	BillCancelMsg()
	{
		@SuppressWarnings({"rawtypes", "unchecked"})
		HashMap tradeMap =  new HashMap();
		
		// IAPListener passes key 30001 on as the billing index. With no 30003 entry set, that
		// listener reports a null description for this cancel.
		tradeMap.put(30001, this.mLastOrderUnit.GetOrderNum());
		tradeMap.put(30002, "00000000000000000000");
		
		NotifyBillFinish(20003, tradeMap);
	}
	
	protected void	BillFailedMsg(String desc)
	{
		@SuppressWarnings({"rawtypes", "unchecked"})
		HashMap tradeMap =  new HashMap();
		
		tradeMap.put(30001, this.mLastOrderUnit.GetOrderNum());
		tradeMap.put(30002, "00000000000000000000");
		// IAPListener reads this description and passes it to GamePurchase.ProcessBillingError.
		tradeMap.put(30003, desc);
		
		NotifyBillFinish(20002, tradeMap);
	}
			
	public void onResume()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onDestroy()
	{
	}
}
