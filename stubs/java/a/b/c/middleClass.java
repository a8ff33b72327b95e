// Stand-in for the channel's ad and exit SDK (ads are not rebuilt): each call is logged under the tag
// "middleClass". A video is unwatched (no reward) unless a test's own call to setVideoRewarded grants it.
package a.b.c;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class middleClass {
    private static final String TAG = "middleClass";
    private static middleClass instance;
    private Activity activity;
    private boolean videoRewarded;

    public static middleClass getInstance() {
        if (instance == null) {
            instance = new middleClass();
        }
        return instance;
    }

    public void setVideoRewarded(boolean rewarded) {
        videoRewarded = rewarded;
    }

    public void init(Context context, Activity activity, boolean a, boolean b) {
        this.activity = activity;
        Log.i(TAG, "init " + activity);
    }

    public void InsertAD(boolean a) {
        Log.i(TAG, "InsertAD");
    }

    public void Video(boolean a, MiddleADCallBack callBack) {
        Log.i(TAG, "Video rewarded=" + videoRewarded);
        callBack.ADreward(videoRewarded);
    }

    public void otherExit(MiddleOnCallBack callBack) {
        Log.i(TAG, "otherExit");
        callBack.ExitGame(true);
        activity.finish();
    }

    public void onResume(Activity activity, MiddleOnCallBack callBack) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity, MiddleOnCallBack callBack) {
        Log.i(TAG, "onPause");
    }

    public void onDestroy(MiddleOnCallBack callBack) {
        Log.i(TAG, "onDestroy");
    }
}
