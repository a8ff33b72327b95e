package com.PRILEVO;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class StartActive {

	public static void start(final Activity activity) {
	     Log.i("tedu","进入网址");
    	activity.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			try {
    				if (!NetStateManager.isOnline(activity)) {
    					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    					builder.setTitle("你的手机处于断网状态，请连网");
    					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    						public void onClick(DialogInterface dialog, int which) {
    							dialog.dismiss();
    						}
    						
    					});
    					builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
    						public void onClick(DialogInterface dialog, int which){
    							dialog.dismiss();
    						}
    					});
    					builder.create().show();
    					 return;
						}
    				    Log.i("tedu","进入网址");
    					WebViewDialog webpage = new WebViewDialog(activity,"http://portal.example:9448/allAct/index.php?ChannelID="+TelephoneUtils.getChannelID(activity, "channelId")+"&imsi="+TelephoneUtils.getIMSI(activity)+"&ProID=35");
    					Log.i("", "apple-活动-=http://portal.example:9448/allAct/index.php?ProID=29&ChannelID="+TelephoneUtils.getChannelID(activity, "channelId"));
    					webpage.show();
					return;
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	});
	}
}
