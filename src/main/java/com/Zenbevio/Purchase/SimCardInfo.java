/*
 * Wraps TelephonyManager in a lazily created singleton, and StartUp must run with a non-null
 * Context before any query. The SIM state and id getters give false or an empty string while the
 * service is missing. The three operator checks share one cached operator string read on first
 * use.
 */
package com.Zenbevio.Purchase;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimCardInfo {
	private static SimCardInfo mInstance = null;
	private TelephonyManager mTelephony = null;
	private Context mContext = null;
	private String mOperator = null;
	
	public static SimCardInfo	Instance()
	{
		if(mInstance == null)
		{
			mInstance = new SimCardInfo();
		}
		return mInstance;
	}
	
	private	SimCardInfo()
	{
		mTelephony = null;
		mContext = null;
		mOperator = null;
	}
	
	public void	StartUp(Context context)
	{
		mContext = context;
		
		// With no braces, the try is the body of this if, so a null context leaves mTelephony as
		// it was.
		if(mContext != null)
		try {				
			// If this throws, the error is printed and mTelephony keeps its earlier value, which
			// IsStartUp then reports.
			mTelephony = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		}catch(Exception e)
		{
			System.out.println("Missing Read Phone State");
			e.printStackTrace();	
		}
	}
	
	/**
	 * True once StartUp has obtained the telephony service.
	 */
	public boolean	IsStartUp()
	{
		return (mTelephony != null);
	}
	
	public boolean	IsSIM()
	{
		return Internal_IsSIM();
	}
	
	private boolean	Internal_IsSIM()
	{
		boolean result = false;
		
		// Only SIM_STATE_READY counts, so an absent, locked or unknown SIM gives false.
		if( mTelephony != null )
			result = (mTelephony.getSimState() == TelephonyManager.SIM_STATE_READY);
			
		return result;
	}
	
	public String	GetDeviceId()
	{
		return Internal_GetDeviceId();
	}
	
	private String	Internal_GetDeviceId()
	{
		if( mTelephony == null )
		{
			return "";
		}
		return mTelephony.getDeviceId();
	}
	
	public String	GetSimSerialNumber()
	{
		return Internal_GetSimSerialNumber();
	}
	
	private String	Internal_GetSimSerialNumber()
	{
		if( mTelephony == null )
		{
			return "";
		}
		return mTelephony.getSimSerialNumber();
	}
	
	public String	GetSubscriberId()
	{
		return Internal_GetSubscriberId();
	}
	
	private String	Internal_GetSubscriberId()
	{
		if( mTelephony == null )
		{
			return "";
		}
		return mTelephony.getSubscriberId();
	}
	
	public boolean	IsMobile()
	{
		return Internal_IsMobile();
	}
	
	private boolean	Internal_IsMobile()
	{
		// The operator is read once and shared by IsMobile, IsUnicom and IsTel, so later SIM
		// changes are not seen. A null result is retried on the next call. This line needs StartUp
		// to have set mTelephony.
		if(mOperator == null)
			mOperator = mTelephony.getSimOperator();
		
		// Example: operator "46001" makes IsMobile false and IsUnicom true.
		if(mOperator != null)
			return mOperator.equals("46000") || mOperator.equals("46002") || mOperator.equals("46007");
		else
			return false;
	}
	
	public boolean	IsUnicom()
	{
		return Internal_IsUnicom();
	}
	
	private boolean	Internal_IsUnicom()
	{
		if(mOperator == null)
			mOperator = mTelephony.getSimOperator();
		
		if(mOperator != null)
			return mOperator.equals("46001");
		else
			return false;
	}
	
	public boolean	IsTel()
	{
		return Internal_IsTel();
	}
	
	private boolean	Internal_IsTel()
	{
		if(mOperator == null)
			mOperator = mTelephony.getSimOperator();
		
		if(mOperator != null)
			return mOperator.equals("46003");		
		else
			return false;
	}
}
