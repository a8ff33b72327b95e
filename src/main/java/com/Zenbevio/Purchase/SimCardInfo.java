package com.Zenbevio.Purchase;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Lazy singleton over TelephonyManager. Until StartUp obtains the service, the getters return an
 * empty string or false.
 */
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
	
	/**
	 * A null context leaves mTelephony unchanged. If getSystemService throws, mTelephony stays
	 * unset.
	 */
	public void	StartUp(Context context)
	{
		mContext = context;
		
		if(mContext != null)
		try {				
			mTelephony = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		}catch(java.lang.Exception e)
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
		
		// Only SIM_STATE_READY counts. Absent, locked or unknown states all give false.
		if( mTelephony != null )
			result = (mTelephony.getSimState() == TelephonyManager.SIM_STATE_READY);
			
		return result;
	}
	
	public String	GetDeviceId()
	{
		return Interal_GetDeviceId();
	}
	
	private String	Interal_GetDeviceId()
	{
		if( mTelephony == null )
		{
			return "";
		}
		return mTelephony.getDeviceId();
	}
	
	public String	GetSimSerialNumber()
	{
		return Interal_GetSimSerialNumber();
	}
	
	private String	Interal_GetSimSerialNumber()
	{
		if( mTelephony == null )
		{
			return "";
		}
		return mTelephony.getSimSerialNumber();
	}
	
	public String	GetSubscriberId()
	{
		return Interal_GetSubscriberId();
	}
	
	private String	Interal_GetSubscriberId()
	{
		if( mTelephony == null )
		{
			return "";
		}
		return mTelephony.getSubscriberId();
	}
	
	public boolean	IsMobile()
	{
		return Interal_IsMobile();
	}
	
	private boolean	Interal_IsMobile()
	{
		// The operator code is read once and cached. IsMobile, IsUnicom and IsTel share it, and
		// later calls never re-read it.
		if(mOperator == null)
			mOperator = mTelephony.getSimOperator();
		
		// Exact string match against fixed codes; a null operator gives false.
		if(mOperator != null)
			return mOperator.equals("46000") || mOperator.equals("46002") || mOperator.equals("46007");
		else
			return false;
	}
	
	public boolean	IsUnicom()
	{
		return Interal_IsUnicom();
	}
	
	private boolean	Interal_IsUnicom()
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
		return Interal_IsTel();
	}
	
	private boolean	Interal_IsTel()
	{
		if(mOperator == null)
			mOperator = mTelephony.getSimOperator();
		
		if(mOperator != null)
			return mOperator.equals("46003");		
		else
			return false;
	}
}
