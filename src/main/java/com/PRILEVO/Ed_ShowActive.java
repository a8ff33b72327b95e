package com.PRILEVO;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Ed_ShowActive {

	/**
	 * Asks the activity server whether this channel's activities are on. The answer is "W,G":
	 * W the web activity, G the in-game activity, each 1 or 0; "0,0" when the server can't be
	 * reached or answers nothing.
	 */
	public static String showHuoDong(Activity activity) {
		String answer = null;
		try {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ChannelID", TelephoneUtils.getChannelID(activity, "channelId"));
			params.put("imsi", TelephoneUtils.getIMSI(activity));
			params.put("ProID", "35");
			answer = ApiClient.http_get("http://portal.example:9448/allAct/isShow.php", params);
		} catch (Exception e) {
			Log.i("", "apple-huoDong " + e);
		}
		if (answer == null || answer.trim().length() == 0) {
			return "0,0";
		}
		return answer.trim();
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null && info.getMacAddress() != null) {
				return info.getMacAddress();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return "";
	}
}
