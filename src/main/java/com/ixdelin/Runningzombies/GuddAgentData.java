/*
 * Static helpers that log small custom events as JSON and keep a start counter in the private
 * "data" preferences file. The GuddAgent overloads put two or three key-value pairs into a
 * JSONObject and log it under the ysj tag. getData reads the counter and, through setData, stores
 * it incremented by one.
 */
package com.ixdelin.Runningzombies;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GuddAgentData {

    private static Application application;

    public static void appStart(Application app) {
        application = app;

    }


    //以日志输出自定义事件
    public static void GuddAgent(String key, String name, String key2, String name2) {

        // A repeated key overwrites the earlier value, so the logged object can hold fewer pairs
        // than were passed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, name);
            jsonObject.put(key2, name2);
            Log.i("ysj", "json=" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //以日志输出自定义事件
    public static void GuddAgent(String key, String name, String key2, String name2, String key3, String name3) {

        // As in the two-pair version, a later duplicate key replaces an earlier one.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, name);
            jsonObject.put(key2, name2);
            jsonObject.put(key3, name3);
            Log.i("ysj", "json=" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores count + 1 using commit, which writes to disk synchronously before returning.
     */
    public static void setData(Application app, int count) {
        SharedPreferences preferences = app.getSharedPreferences("data", Context.MODE_PRIVATE);  //私有数据
        SharedPreferences.Editor editor = preferences.edit();//获取编辑器
        editor.putInt("startcount", count + 1);   //存入Int数据
        editor.commit();    //提交修改
    }

    public static int getData(Application app) {
        SharedPreferences preferences = app.getSharedPreferences("data", Context.MODE_PRIVATE);
        // The value defaults to 1 when absent, and each call saves the next number. The first call
        // returns 1 and stores 2; the second returns 2 and stores 3.
        int data = preferences.getInt("startcount", 1);
        setData(app, data);

        return data;
    }

}
