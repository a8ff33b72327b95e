package com.PRILEVO;

import android.app.Activity;
import android.content.Context;

import com.Zenbevio.Purchase.SimCardInfo;
import com.Zenbevio.Tools.ReadMetaData;

/**
 * The device's ids and the channel id, through SimCardInfo and ReadMetaData. Its callers run it
 * inside catch-all blocks, so it never throws: an id that cannot be read is "", a channel id 0.
 */
public class TelephoneUtils {

	public static String getIMEI(Context context) {
		try {
			SimCardInfo.Instance().StartUp(context);
			return SimCardInfo.Instance().GetDeviceId();
		} catch (Throwable t) {
			t.printStackTrace();
			return "";
		}
	}

	public static String getIMSI(Context context) {
		try {
			SimCardInfo.Instance().StartUp(context);
			return SimCardInfo.Instance().GetSubscriberId();
		} catch (Throwable t) {
			t.printStackTrace();
			return "";
		}
	}

	public static int getChannelID(Activity activity, String key) {
		try {
			ReadMetaData.getInstance().SetActivity(activity);
			return ReadMetaData.getInstance().GetMetaFromApplication_Int(key);
		} catch (Throwable t) {
			t.printStackTrace();
			return 0;
		}
	}
}
