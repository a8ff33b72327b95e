/*
 * Sends purchase requests to a payment bridge singleton in two ways. order plays a rewarded video
 * and reports success once the reward is granted. MMGift shows a confirmation dialog that starts a
 * paid purchase on OK or reports failure on Cancel. The static activity and context are set by
 * initFunction, which must run before MMGift because the dialog is built on that activity.
 */
package com.Melvalia;

import a.b.c.MiddleADCallBack;
import a.b.c.middleClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zenbevio.IAP.UUCBridge;
import com.ixdelin.Runningzombies.payClass;

public class PaymentCtl
{
    /**
     * Shared by every static method; stays null until initFunction is called.
     */
    public static Activity activity;
    public static Context context;
    public static void initFunction(Activity act, Context con)
    {
        activity=act;
        context=con;
    }

    /**
     * The index reaches only the log, so every call plays the same video whatever product is asked
     * for.
     */
    public static void order(int index)
    {
        Log.e("gamelog","index="+index);

        // A rewarded video stands in for the purchase; success is reported only when the reward is granted
        middleClass.getInstance().Video(true, new MiddleADCallBack() {
            @Override
            public void ADreward(boolean bo) {
                if(bo){
                    success();
                }
            }
        });
    }

    /**
     * Reports a failed purchase to the bridge; the dialog's Cancel button calls it.
     */
    public static void fail()
    {
        UUCBridge.getInstance().getFailure();
    }

    public static void success() {
        UUCBridge.getInstance().getSuccessful();
    }

    /**
     * Dialogs must be built on the UI thread, so the work is posted to the stored activity; a null
     * activity throws before anything is posted.
     */
    public static void MMGift()
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run(){
                try {
                    TextView myMsg = new TextView(activity);
                    // The text reads "Tapping OK counts as a second confirmation of purchase".
                    myMsg.setText("点击确定表示二次确认购买");
                    LinearLayout ll = new LinearLayout(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    ll.setGravity(Gravity.CENTER_HORIZONTAL);
                    ll.setLayoutParams(params);
                    AlertDialog.Builder alertDialog = new  AlertDialog.Builder(activity);
                    alertDialog.setView(ll);
                    // The message tells the user that a 10-yuan monthly subscription will be
                    // charged to their phone credit, and asks them to confirm or cancel.
                    alertDialog.setMessage("您即将花费10元话费订购乐游会员服务，10元/月，如需购买请按确认，如不需购买请按取消。");
                    // Not cancelable, so the back key or an outside tap can't dismiss it; the user
                    // must pick one of the two buttons, and each leads to exactly one outcome.
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Payment starts only after the dialog is dismissed; its result is
                                // left to the payment class.
                                payClass.getInstance().payMoney();
                        }
                    });

                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            fail();
                        }
                    });
                    alertDialog.show();
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        });
    }
}
