/*
 * Passes scrolling banner text between Java and the game. Once the game reports that it is
 * initialised, one message is queued, and the head of the list is removed and sent to the Unity
 * object "UICommunicator"; banner clicks are only logged.
 */
package com.Melvalia;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

public class ScollText {

    private static boolean isGameInit = false;
    private static List<String> msgArr = new ArrayList<String>();

    public static void gameIsInit(String text)
    {
        msgArr.add("你好1");

        Log.i("EDLOG-Anmt", "游戏通知Java，已经初始化完成。");

        String msg = msgArr.get(0);
        msgArr.remove(0);
        Log.i("EDLOG-Anmt", "从列表获取文字："+msg);
        showAnmt(msg);
    }

    public static void showAnmt(String str){
        UnityPlayer.UnitySendMessage("UICommunicator", "showAnmt", str );
        Log.i("EDLOG-Anmt", "向游戏传入文字："+str);
    }

    public static void anmtClick(String str){
        Log.i("EDLOG-Anmt", "从游戏点击横版滚动文字，传回文字："+str);
    }
}
