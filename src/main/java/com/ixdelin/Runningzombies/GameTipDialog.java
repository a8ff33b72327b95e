/*
 * Shows a dialog that cannot be dismissed from outside, with two centered lines of advisory text
 * and one button that closes it. Each constructor calls init, which builds the layout in code. The
 * show listener records the start time. The cancel listener runs when the button calls cancel();
 * it turns the start time into the elapsed sleepTime and puts the button's last recorded touch
 * position and pressure into a JSON object.
 */
package com.ixdelin.Runningzombies;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameTipDialog extends AlertDialog {

    private static final String TAG = "MyDialog";

    public GameTipDialog(Context context) {
        super(context);
        init(context);
    }

    public GameTipDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    protected GameTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs from each constructor, so the view and both listeners are in place before the dialog is
     * first shown.
     */
    private void init(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Padding values are raw pixels; the 100 px top padding pushes the text down from the
        // dialog's edge.
        linearLayout.setPadding(10, 100, 10, 10);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        makeText(context, linearLayout, "适度游戏益脑，沉迷游戏伤身。");//适度游戏益脑，沉迷游戏伤身
        makeText(context, linearLayout, "合理安排时间，享受健康生活。");//合理安排时间，享受健康生活
        final MyButton button = new MyButton(context);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();   //关闭弹窗继续游戏
            }
        });
        button.setText("我知道了");     //我知道了
        // The button fills the available width, with 50 px of space above and below it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = 50;
        layoutParams.bottomMargin = 50;
        linearLayout.addView(button, layoutParams);
        setView(linearLayout);
        // Because the dialog is not cancelable, the button's cancel() is the way this listener is
        // reached. Example: shown at 1000 ms and tapped at 4500 ms gives sleepTime 3500.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                sleepTime = System.currentTimeMillis() - startTime;
                Log.e(TAG, "time" + getSleepTime() + ",X:" + button.getFloatX() + ",Y:" + button.getY() + ",presuree" + button.getPressure());
                try {
                    JSONObject mJsonObjectP = new JSONObject();
                    mJsonObjectP.put("x", button.getFloatX());
                    mJsonObjectP.put("y", button.getFloatY());
                    mJsonObjectP.put("pressure", button.getPressure());
                    mJsonObjectP.put("sleepTime", getSleepTime());
                    JSONArray mJsonArray = new JSONArray();
                    mJsonArray.put(mJsonObjectP);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                startTime = System.currentTimeMillis();
            }
        });
        // The back key and touches outside the dialog do not dismiss it, so the button is how the
        // player leaves.
        setCancelable(false);
    }

    /**
     * Adds one centered 18sp label to the given layout, so labels appear in the order of the
     * calls.
     */
    private void makeText(Context context, LinearLayout linearLayout, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);

        textView.setTextSize(18f);
        linearLayout.addView(textView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A button that remembers the position and pressure of the latest touch event it receives, so
     * the cancel listener can read where the tap landed.
     */
    class MyButton extends Button {

        private float x;
        private float y;
        private float pressure;

        public MyButton(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // These are overwritten on every event of a gesture, so after a tap they hold its last
            // event. The coordinates are relative to the button's own top-left corner.
            x = ev.getX();
            y = ev.getY();
            pressure = ev.getPressure();
            return super.dispatchTouchEvent(ev);
        }

        public float getFloatX() {
            return x;
        }

        public float getFloatY() {
            return y;
        }

        public float getPressure() {
            return pressure;
        }
    }

    /**
     * Set in onShow and read in onCancel; the value is zero until the first show.
     */
    private long startTime;
    private long sleepTime;

    /**
     * Milliseconds between the dialog being shown and cancelled, or 0 before the first cancel.
     */
    public long getSleepTime() {
        return sleepTime;
    }
}
