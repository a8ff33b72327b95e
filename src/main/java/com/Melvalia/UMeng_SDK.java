/*
 * Forwards game lifecycle and level events to the UMeng game analytics agent and to GuddAgentData,
 * and shows an interstitial ad through middleClass after each level start, failure and finish.
 * StartLevel stores the level in lastLevel so that later shop events can tag gift packs with it.
 * init must run first, because it sets up the agent and stores the activity that FailLevel and
 * FinishLevel read.
 */
package com.Melvalia;

import a.b.c.middleClass;

import android.app.Activity;
import android.util.Log;

import com.ixdelin.Runningzombies.GuddAgentData;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

public class UMeng_SDK {
    public static Activity m_activity;
    /**
     * Holds "0" until the first StartLevel; OnEvent appends it to gift-pack ids.
     */
    public static String lastLevel = "0";
    public static void init(Activity act){
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(act);
        m_activity = act;
    }

    /**
     * Price per item id for ids "1" to "16"; double-brace initialisation makes each map an
     * anonymous HashMap subclass.
     */
    public static HashMap<String, Double> umeng_price = new HashMap<String, Double>() {{
        put("1", 3.0);
        put("2", 3.0);
        put("3", 10.00);
        put("4", 10.00);
        put("5", 20.00);
        put("6", 10.00);
        put("7", 20.00);
        put("8", 29.00);
        put("9", 20.00);
        put("10", 29.00);
        put("11", 29.00);
        put("12", 15.00);
        put("13", 15.00);
        put("14", 20.00);
        put("15", 0.10);
        put("16", 0.02);
    }};

    /**
     * Display name per item id for ids "1" to "15"; price id "16" has no name here.
     */
    public static HashMap<String, String> umeng_name = new HashMap<String, String>() {{
        put("1", "原地复活");
        put("2", "补充护盾");
        put("3", "活力体力包");
        put("4", "金币小福袋");
        put("5", "金币大福袋");
        put("6", "钻石小福袋");
        put("7", "钻石中福袋");
        put("8", "钻石大福袋");
        put("9", "星级通关包");
        put("10", "超值角色礼盒");
        put("11", "至尊豪华宝盒");
        put("12", "道具大礼盒");
        put("13", "猪猪冲关宝盒");
        put("14", "可爱菲菲");
        put("15", "新手礼包");
    }};

    public static void OnPause(Activity act) {
        UMGameAgent.onPause(act);
    }
    public static void OnResume(Activity act){
        UMGameAgent.onResume(act);
    }
    /**
     * Only logs; for example, 1.25 seconds is logged as 1250, and the int cast drops any fraction
     * of a millisecond.
     */
    public static void OnTouchDiff(float timeInSecond,int errorCount){
        Log.e("gamelog", "OnTouchDiff time=" + timeInSecond+" index="+errorCount);
        Log.i("gamelog", "jidiTime=" + (int) (timeInSecond * 1000));
    }
    public static void StartLevel(String level) {
        Log.e("gamelog", "StartLevel level=" + level );
        lastLevel =  level;
        UMGameAgent.startLevel(level);
        // Event type "2" marks a level start; FailLevel and FinishLevel send type "4" with
        // passResult "2" and "1" respectively.
        GuddAgentData.GuddAgent("type","2","passID",""+ level);
        middleClass.getInstance().InsertAD(false);
    }

    public static void FailLevel(String level) {
        Log.e("gamelog","FailLevel=" + level);
        GuddAgentData.GuddAgent("type", "4", "passID", ""+ level, "passResult", "2");

        // level must be a decimal integer string, or Integer.valueOf throws NumberFormatException
        // before the ad is shown.
        final int guanKa = Integer.valueOf(level);
        // m_activity is null until init has run, so this line throws if init was skipped.
        if(m_activity.getPackageName().endsWith("huawei")){
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(guanKa%2==0){
                    }
                }
            });
        }
        middleClass.getInstance().InsertAD(false);
    }

    public static void FinishLevel(String level) {
        Log.e("gamelog","FinishLevel=" + level);
        GuddAgentData.GuddAgent("type", "4", "passID", ""+ level, "passResult", "1");

        final int guanKa = Integer.valueOf(level);
        if(m_activity.getPackageName().endsWith("huawei")){
            m_activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(guanKa%2==0){
                    }
                }
            });
        }
        middleClass.getInstance().InsertAD(false);
    }

    /**
     * Only logs the amount and source; nothing is passed on.
     */
    public static void PayMent(String money,int source)
    {
        Log.e("gamelog", "money=" + money+" source="+source);
    }

    public static void OnEvent(String eventID,String key,String value)
    {
        Log.e("gamelog", "name=" + eventID+" key="+key+" value="+value);
        HashMap<String,String> kv = new HashMap<String,String>();
        kv.put("type",key);
        kv.put("quantity",value);
        // A shop view of a gift sends operation "1" with the id value_lastLevel; for example,
        // value "5" after StartLevel("3") gives "5_3".
        if(eventID.equals("showshop")){
            if(key.equals("Gift")){
                Log.v("tedu","key1+L="+value+"_"+lastLevel);
                GuddAgentData.GuddAgent("type","3","giftPack",value+"_"+lastLevel,"operation","1");
            }

        }
        // eventID "3" sends operation "2", with the id built from key rather than value.
        if(eventID.equals("3")){
            Log.v("tedu", "key2+L=" + key + "_" + lastLevel);
            GuddAgentData.GuddAgent("type", "3", "giftPack", key + "_" + lastLevel, "operation", "2");
        }
    }
}
