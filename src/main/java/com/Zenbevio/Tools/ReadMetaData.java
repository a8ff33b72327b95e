/*
 * Reads manifest meta-data through a shared Activity set with SetActivity. GetMetaFromActivity
 * reads a string from that activity's own entry, and GetMetaFromApplication_Int reads an int from
 * the application entry. Both return null or 0 when no activity is set, the lookup fails, or there
 * is no meta-data bundle.
 */
package com.Zenbevio.Tools;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ReadMetaData {	
	private static ReadMetaData mInstance = null;
	public Activity	mActivity = null;
	
	public static	ReadMetaData getInstance()
	{
		if(mInstance == null)
			mInstance = new ReadMetaData();
		
		return mInstance;
	}
	
	public ReadMetaData()
	{
	}
	
	public void		SetActivity(Activity activity)
	{
		// A null activity is logged and ignored, so any activity set earlier stays in use.
		if(activity == null)
		{
			UnityLogMsg.println("Param Error! Activity is Null!");
			return;
		}
		
		Internal_SetActivity(activity);
	}
	
	public String	GetMetaFromActivity(String param)
	{
		if(mActivity == null)
		{
			UnityLogMsg.println("Param Error! pls set context first!");
			return null;
		}
		
		return Internal_GetMetaFromActivity(param);
	}
	
	public int		GetMetaFromApplication_Int(String param)
	{
		if(mActivity == null)
		{
			UnityLogMsg.println("Param Error! pls set context first!");
			return 0;
		}
		
		return Internal_GetMetaFromApplication_Int(param);
	}
	
	private int		Internal_GetMetaFromApplication_Int(String param)
	{
		int retMetaInt = 0;
		ApplicationInfo appInfo = null;
		
		try {
			appInfo = mActivity.getPackageManager().getApplicationInfo(
					mActivity.getPackageName(), PackageManager.GET_META_DATA);
			
			// Bundle.getInt returns 0 for a missing key or a non-int value, so a real 0 cannot be
			// told apart from an absent entry.
			retMetaInt = appInfo.metaData == null ? 0 : appInfo.metaData.getInt(param);			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}

		return retMetaInt;
	}
	
	private String	Internal_GetMetaFromActivity(String param)
	{
		ActivityInfo actInfo = null;
		String retString = null;
		
			try {
				actInfo = mActivity.getPackageManager().getActivityInfo(mActivity.getComponentName(), PackageManager.GET_META_DATA);

				// getString returns null when the key is missing or holds a value that is not a
				// String.
				retString = actInfo.metaData == null ? null : actInfo.metaData.getString(param);
				
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				return null;
			}

		return retString;
	}

	
	private void	Internal_SetActivity(Activity activity)
	{
		mActivity = activity;
	}
}
