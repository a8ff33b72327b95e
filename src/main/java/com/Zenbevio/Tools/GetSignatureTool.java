/*
 * Computes the MD5 digest of the first signing certificate of a named package. SetContext must
 * supply a Context before any lookup. A null or empty name, an unknown package, or a package
 * without signatures all give null.
 */
package com.Zenbevio.Tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.Zenbevio.Purchase.MD5;

public class GetSignatureTool {
	private static Context mContext = null;
	
	public static void SetContext(Context context)
	{
		mContext = context;
	}
	
	public static String getSign(String pkgName) 
	{
		Signature[] signs = getRawSignature(pkgName);
		
		if ((signs == null) || (signs.length == 0)) 
		{
			return null;
		}
		
		// Only the first signature is hashed, so any further signatures of the package are
		// ignored.
		Signature sign = signs[0];
		String signMd5 = MD5.getMessageDigest(sign.toByteArray());
		
		return signMd5;
	}
	
	public static Signature[] getRawSignature(String pkgName) 
	{
		if ((pkgName == null) || (pkgName.length() == 0)) 
		{
			return null;
		}
		PackageManager pkgMgr = mContext.getPackageManager();
		PackageInfo info = null; 
		
		try 
		{
			info = pkgMgr.getPackageInfo(pkgName, 
					PackageManager.GET_SIGNATURES);
			
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
			return null;
		}
		
		if (info == null) 
		{
			return null;
		}
		return info.signatures;
	}
}
