/*
 * Writes messages to the Android info log under one fixed tag.
 */
package com.Zenbevio.Tools;

import android.util.Log;

public class UnityLogMsg {
	private static final String TAG = "UnityLogMsg";
	
	public static void println(String msg)
	{
		Log.i(TAG, msg);
	}
}
