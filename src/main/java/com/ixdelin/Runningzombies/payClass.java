/*
 * Passes game purchase codes and lifecycle events to the shared middleClass instance. init must
 * run first, because it stores the Activity and Context in static fields that pay and exit later
 * use. pay parses a numeric code and saves it in the static SIM_ID. onResume, onPause, onDestroy
 * and exit hand middleClass callbacks whose methods are empty.
 */
package com.ixdelin.Runningzombies;

import a.b.c.MiddleOnCallBack;
import a.b.c.middleClass;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class payClass {

    public static payClass instance;
    public static Context mContext;
    public static Activity mActivity;
    /**
     * Maps each item name to its numbered purchase point, 1 through 16.
     */
    public static Map<String, Integer> maps = new HashMap<String, Integer>() {{
        put("复活", 1);
        put("补充冲刺", 2);
        put("体力大支援", 3);
        put("金币小宝箱", 4);
        put("金币大宝箱", 5);
        put("钻石小宝箱", 6);
        put("钻石中宝箱", 7);
        put("钻石大宝箱", 8);
        put("角色小铁", 9);
        put("角色光头强", 10);
        put("熊出没礼盒", 11);
        put("道具百宝箱", 12);
        put("奇幻冒险馈赠", 13);
        put("熊出没角色集结", 14);
        put("新手礼包", 15);
        put("限时礼包", 16);
    }};

    static int count;

    public static int ShiMing;

    public static boolean isSuccess;

    String[] goodsName;

    String[] otherPrice;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static payClass getInstance() {
        if (instance == null) {//判断是否有成员变量（对象）
            synchronized (payClass.class) {
                instance = new payClass();

            }

        }
        return instance;
    }

    public static String SIM_ID;

    public static int K1;

    /**
     * 初始化
     */
    public void
    init(Activity activity, Context context) {
        mActivity = activity;
        mContext = context;
        // The Activity and Context are stored first, so later calls on this class use the same
        // objects passed here.
        middleClass.getInstance().init(mContext, mActivity, true, true);
    }

    /**
     * 按计费点编号支付，编号不小于100时减去100，17和18不处理
     *
     * @param s 计费点编号
     */
    public void pay(String s) {
        // Integer.valueOf throws NumberFormatException for null or non-numeric text, so s must be
        // decimal digits.
        int i = Integer.valueOf(s);

        if (i < 100) {

            SIM_ID = s;

            // Codes 17 and 18 return before anything is posted to the UI thread, so nothing is
            // logged for them.
            if (SIM_ID.equals("17")) {
                return;
            }
            if (SIM_ID.equals("18")) {
                return;
            }

            // Needs init to have run first; if mActivity is still null, this line throws
            // NullPointerException.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    // Reads SIM_ID when the runnable executes, so a later pay call made before
                    // then changes the value seen here.
                    int s = Integer.valueOf(SIM_ID);
                    Log.i("gamepay", "2.payClass.pay");
                }
            });
        } else {
            // Codes of 100 and up drop the offset, for example "115" gives 115 - 100 = 15 and
            // SIM_ID becomes "15".
            SIM_ID = String.valueOf(i - 100);

            if (SIM_ID.equals("17")) {
                return;
            }


            if (SIM_ID.equals("18")) {
                return;
            }

        }


    }

    /**
     * 退出游戏
     */
    public void exit() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // The callbacks ignore isExit and msg, so the result of the exit request does not
                // change what this method does.
                middleClass.getInstance().otherExit(new MiddleOnCallBack() {
                    @Override
                    public void ExitGame(boolean isExit) {
                    }

                    @Override
                    public void FiveOnSet(String msg, boolean isOk) {
                    }
                });
                Log.i("gamepay", "Exit");
            }
        });
    }

    /**
     * The parameters shadow the static fields, so the Activity passed in is used, not the one
     * stored by init.
     */
    public void onResume(Activity mActivity, Context mContext) {
        middleClass.getInstance().onResume(mActivity, new MiddleOnCallBack() {
            @Override
            public void ExitGame(boolean isExit) {
            }

            @Override
            public void FiveOnSet(String msg, boolean isOk) {
            }
        });

    }

    public void onPause(Activity mActivity, Context mContext) {
        middleClass.getInstance().onPause(mActivity, new MiddleOnCallBack() {
            @Override
            public void ExitGame(boolean isExit) {
            }

            @Override
            public void FiveOnSet(String msg, boolean isOk) {
            }
        });
    }

    public void onDestroy() {
        middleClass.getInstance().onDestroy(new MiddleOnCallBack() {

            @Override
            public void ExitGame(boolean isExit) {
            }

            @Override
            public void FiveOnSet(String msg, boolean isOk) {
            }
        });
    }

    /**
     * 空实现
     */
    public void payMoney() {
    }


    public static boolean isshow;


}
