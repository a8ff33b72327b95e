/*
 * Holds app settings by integer key in one shared map reached through Instance(). The first value
 * stored for a key wins, because later SetAppInfo calls for that key are only logged.
 */
package com.Zenbevio.Purchase;

import com.Zenbevio.Tools.UnityLogMsg;

import java.util.HashMap;

public class AppInfo {
	
	private static AppInfo mInstance = null;
	private HashMap<Integer, String> mAppInfo;
	
	public static	AppInfo Instance()
	{
		if(mInstance == null)
		{
			mInstance = new AppInfo();
		}
		return mInstance;
	}
	
	public	AppInfo()
	{
		mAppInfo = new HashMap<Integer, String>();
	}
	
	public void		SetAppInfo(int appParam,String val)
	{
		if(mAppInfo.containsKey(appParam))
		{
			UnityLogMsg.println("App Info Contains Key-"+val);
			return;
		}
		
		mAppInfo.put(appParam, val);
	}
	
	public String	GetAppInfo(int entry)
	{
		if(mAppInfo.containsKey(entry))
			return mAppInfo.get(entry);
		else
			return null;
	}
	
}
