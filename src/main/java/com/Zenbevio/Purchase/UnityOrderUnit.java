package com.Zenbevio.Purchase;

/**
 * One shop item that the game registers through OrderItemMap.SetOrderUnit.
 */
public class UnityOrderUnit {
	private int mOrderType;
	private String mOrderNum;
	
	public UnityOrderUnit(int orderType, String orderName, String desc, String orderNum, long prices)
	{
		mOrderType = orderType;
		mOrderNum = orderNum;
	}
	
	public int		GetOrderType()
	{
		return mOrderType;
	}
	
	public String	GetOrderNum()
	{
		return mOrderNum;
	}
}
