// Stand-in for the Unity engine's player (a host, not rebuilt): a view that draws nothing and logs,
// under the tag "UnityPlayer", what the Java side hands the engine.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";
    private final Bundle settings = new Bundle();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + object + " " + method + " " + message);
    }

    public Bundle getSettings() {
        return settings;
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    void nativeSetInputString(String text) {
        Log.i(TAG, "nativeSetInputString " + text);
    }

    void nativeSoftInputClosed() {
        Log.i(TAG, "nativeSoftInputClosed");
    }

    // Closes the soft input.
    static void access$22800(UnityPlayer player) {
        InputMethodManager imm = (InputMethodManager) player.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(player.getWindowToken(), 0);
        Log.i(TAG, "softInput closed");
    }

    // A task the player runs for the Java side.
    abstract class c {
        c(byte unused) {
        }

        public abstract void a();
    }
}
