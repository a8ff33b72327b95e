/*
 * Shows a web page full-screen inside a dialog, or a centered message when the device is offline,
 * and puts a close bar along the bottom in both cases. Navigations whose URL starts with
 * "exchange" are caught and turned into one of three redemption flows. Each flow shows a spinner,
 * posts form fields to a remote endpoint on a background thread, then posts the reply back to the
 * main looper. There it grants items through FaDaoJu, which forwards to
 * UnityPlayerActivity.GameActGift, and shows the outcome. The constructor casts its Context to
 * Activity, so it must be given an Activity.
 */
package com.PRILEVO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Lxd.Bearsfantasyspace.mi.R;
import com.ixdelin.Runningzombies.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewDialog extends Dialog {

    private String mUrl;
    private String urp = "";
    final Runnable mnewtoast = new Runnable() {
        public void run() {
            Toast.makeText(getContext(), "使用三分钟即可获得积分",
                    Toast.LENGTH_LONG).show();
        }
    };
    final Runnable mMakeNotice = new Runnable() {
        public void run() {
            Toast.makeText(getContext(), "应用已经开始下载", Toast.LENGTH_LONG).show();
        }
    };
    final Runnable mDuplicateDownload = new Runnable() {
        public void run() {
            Toast.makeText(getContext(), "该应用已经在下载中，不需重复下载",
                    Toast.LENGTH_LONG).show();
        }
    };
    final Runnable mInstalledApp = new Runnable() {
        public void run() {
            Toast.makeText(getContext(), "该应用已经安装过", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Null when the constructor took the offline branch; onKeyDown checks for that before touching
     * it.
     */
    WebView mWebView;
    /**
     * Created only in the online branch, as is the QMWebViewClient that uses it, so the client
     * never sees it null.
     */
    private ProgressBar mProgressBar;
    /**
     * Kept so the background threads can pass an Activity to TelephoneUtils.getChannelID.
     */
    private Activity activity;

    public WebViewDialog(Context context, String url) {
        super(context);
        // A non-Activity context makes this cast throw ClassCastException, so the dialog cannot be
        // built from an application context.
        activity = (Activity) context;
        // The window feature must be requested before setContentView below, or the framework
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUrl = url;
        RelativeLayout root = new RelativeLayout(this.getContext());
        // Checked once, at construction: the dialog does not switch layouts if connectivity
        // changes later.
        if (NetStateManager.isOnline(this.getContext())) {
            mWebView = new WebView(this.getContext());
            // Installing the custom client routes every link through shouldOverrideUrlLoading,
            // which is where "exchange" URLs are intercepted.
            mWebView.setWebViewClient(new QMWebViewClient());
            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setVerticalScrollBarEnabled(false);
            WebSettings settings = mWebView.getSettings();
            // JavaScript is turned on so pages that need scripts can run in the dialog.
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NORMAL); // 设置 缓存模式

            mProgressBar = new ProgressBar(this.getContext(), null,
                    android.R.attr.progressBarStyleLarge);
            mProgressBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mProgressBar.setLayoutParams(rlParams);
            // The WebView fills the RelativeLayout and is added first, so the spinner and the
            // toolbar added after it are drawn on top of it.
            root.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            root.addView(mProgressBar);

            // The bar aligns itself to the parent's bottom through the layout params set in
            // getBottomToolsBar, so it overlays the lower 44dp of the page.
            root.addView(getBottomToolsBar());
            this.setContentView(root);

            // Loading starts only after the views are attached; onPageStarted then shows the
            // spinner again for this and every later page.
            mWebView.loadUrl(mUrl);
        } else {
            // Offline fallback: a white page with a centered message, plus the same close bar so
            // the user can still leave.
            TextView toptext = new TextView(this.getContext());
            toptext.setText("连接失败,请检查网络或返回重试");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.addView(toptext, layoutParams);
            root.setBackgroundColor(Color.WHITE);

            root.addView(getBottomToolsBar());
            this.setContentView(root);

        }
        // Called after setContentView so the dialog window fills the screen instead of wrapping
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is no history, or no WebView, does
        // it fall through and close the dialog.
        if (KeyEvent.KEYCODE_BACK == keyCode && mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        // Keys other than back go to the default handling, so only back is consumed here.
        if (KeyEvent.KEYCODE_BACK != keyCode) return super.onKeyDown(keyCode, event);
        dismiss();

        return true;
    }

    /**
     * Ties page loading to the spinner, replaces the content when a load fails, and intercepts
     * navigations.
     */
    private class QMWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mProgressBar.setVisibility(View.VISIBLE);
            // bringToFront moves the spinner to the end of the child list, so it draws over both
            // the WebView and the bottom bar.
            mProgressBar.bringToFront();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // The error layout replaces the whole content view, the bottom bar included, so from
            // here the back key is the only way out shown in this class.
            RelativeLayout root = new RelativeLayout(WebViewDialog.this
                    .getContext());
            TextView toptext = new TextView(WebViewDialog.this.getContext());
            toptext.setText("***连接失败,请检查网络或返回重试***");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.addView(toptext, layoutParams);
            root.setBackgroundColor(Color.WHITE);
            WebViewDialog.this.setContentView(root);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the spinner for every finished load, including loads that ended in an error.
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("exchange")) {
                if (url.length() > 11) {
                    // the exchange type follows the 11-character scheme prefix
                    final String key = url.substring(11);
                    // Key "1" asks for confirmation, then passes "1" as the aid field to
                    // exchange_zajindan.
                    if ("1".equals(key)) {
                        new AlertDialog.Builder(WebViewDialog.this.getContext())
                                .setTitle("温馨提示")
                                .setMessage("确认兑换奖品？")
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                exchange_zajindan(key);
                                            }
                                        }).setNegativeButton("取消", null).create()
                                .show();
                    } else if ("2".equals(key)) {
                        // Key "2" asks the user to type a redemption code, and exchange_duihuan
                        // sends that code.
                        final EditText edit = new EditText(
                                WebViewDialog.this.getContext());
                        new AlertDialog.Builder(WebViewDialog.this.getContext())
                                .setTitle("兑换码兑换").setView(edit)
                                .setPositiveButton("确定",
                                        new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                // Concatenating with "" turns the Editable into a
                                                // String. Only a truly empty entry is refused here,
                                                // so a code of spaces is still sent.
                                                String duihuan_key = ""
                                                        + edit.getText();
                                                if (duihuan_key.equals("")) {
                                                    Toast.makeText(
                                                            WebViewDialog.this
                                                                    .getContext(),
                                                            "兑奖码不能为空", Toast.LENGTH_SHORT)
                                                            .show();
                                                } else {
                                                    exchange_duihuan(duihuan_key);
                                                }
                                            }
                                        }).setNegativeButton("取消", null).create()
                                .show();

                    }else if ("4".equals(key)) {
                        // Key "4" asks for confirmation, then passes "4" as the aid field to
                        // exchange_zhuanpan.
                        new AlertDialog.Builder(WebViewDialog.this.getContext())
                            .setTitle("温馨提示")
                            .setMessage("确认兑换奖品？")
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            exchange_zhuanpan(key);
                                        }
                                    }).setNegativeButton("取消", null).create()
                            .show();

                    }
                }

            }else{
                // Reloading the URL into this WebView keeps ordinary links inside the dialog
                // rather than handing them to another app.
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Builds the 44dp bottom strip that holds the close button. The returned view already carries
     * its ALIGN_PARENT_BOTTOM params, so the constructor can add it without passing params of its
     * own.
     */
    private View getBottomToolsBar() {

        RelativeLayout root = new RelativeLayout(this.getContext());

        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.DipToPixels(this.getContext(), 44f));
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		root.setBackgroundResource(R.drawable.lcwx_banner);
        root.setLayoutParams(rootParams);
        LinearLayout toplayout = new LinearLayout(this.getContext());
        LinearLayout.LayoutParams toplayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        toplayout.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(toplayout, toplayoutParams);

        ImageButton close = new ImageButton(this.getContext());
        close.setBackgroundResource(android.R.color.transparent);
        close.setImageResource(R.drawable.lcwx_exit);
        LinearLayout.LayoutParams close_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // As the only child of a horizontal LinearLayout, a weight of 1 stretches the button
        // across the bar's full width.
        close_params.weight = 1.0f;
        toplayout.addView(close, close_params);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes the dialog whether it is showing the page or the offline message.
                dismiss();
            }
        });

        // Swaps in the pressed image on ACTION_DOWN and back on ACTION_UP while the button is
        // enabled.
        close.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ImageButton image = (ImageButton) view;
                if (image.isEnabled()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        image.setImageResource(R.drawable.lcwx_exit_on);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        image.setImageResource(R.drawable.lcwx_exit);
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // gets its click.
                return false;
            }
        });
        return root;
    }


    /**
     * Spinner-style redemption for key "1". The request runs on a new thread so the network call
     * stays off the main thread. Every UI change happens in the Runnable posted back to the main
     * looper.
     */
    public void exchange_zajindan(final String key) {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("处理中...");
        // Touches outside the box do not close the spinner; it is dismissed only after the reply
        // is handled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        new Thread() {
            @Override
            public void run() {
                String value = null;
                // Any exception, including a failure inside ApiClient, is swallowed and leaves
                // value null, which falls through to the generic failure toast below.
                try {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("aid", key);
                    // The ProID value "35" is sent the same way by all three exchange methods.
                    params.put("ProID", "35");
                    params.put("imsi", TelephoneUtils.getIMSI(WebViewDialog.this.getContext()));
                    params.put("ChannelID", "" + TelephoneUtils.getChannelID(activity, "channelId"));
                    value = ApiClient.http_post("http://app.example:9448/qhkjAct/eggs/isExchange.php",
                            params, null);
                } catch (Exception e) {
                }

                // Copied into a final local so the anonymous Runnable can read it.
                final String result = value;
                // The Handler is bound to the main looper, so Toasts, AlertDialogs and dismiss()
                // run on the UI thread even though this code runs on the worker.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // The reply is compared as a plain string: "3", "4" and "5" each grant a
                        // fixed set of items, "0" means nothing is left to redeem, and anything
                        // else, null included, is a generic failure.
                        if ("3".equals(result)) {
                            // Each FaDaoJu call grants one item id and amount on its own; if one
                            // of them fails, only that grant is lost and its own failure toast
                            // appears.
                            FaDaoJu("10009", "3");
                            FaDaoJu("10044", "3");
                            FaDaoJu("10041", "3800");
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(WebViewDialog.this.getContext())
                                    .setMessage("您成功兑换通关GG包")
                                    .show();
                            // The AlertDialog above has its own window, so it stays on screen
                            // after this WebView dialog is dismissed.
                            dismiss();
                        } else if ("4".equals(result)) {
                            FaDaoJu("10042", "60");
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(WebViewDialog.this.getContext())
                                    .setMessage("您成功兑换小钻石x60")
                                    .show();
                            dismiss();
                        } else if ("5".equals(result)) {
                            FaDaoJu("10044", "3");
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(WebViewDialog.this.getContext())
                                    .setMessage("您成功兑换补充护盾x3")
                                    .show();
                            dismiss();
                        } else if ("0".equals(result)) {
                            // On failure the dialog stays open so the user can try again.
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();

    }


    /**
     * Sends a user-typed code as awardCode and reads back a JSON object. Its status picks the
     * message, its typeAndNumber lists the items to grant, and any non-blank note is shown
     * afterwards.
     */
    public void exchange_duihuan(final String key) {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("处理中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        new Thread() {
            @Override
            public void run() {
                String value = null;
                try {
                    // -99 is the default kept when the request fails, the reply is empty, or the
                    // JSON cannot be parsed, and it lands in the switch's default branch.
                    int status = -99;
                    String note ="";
                    String typeAndNumber = "";
                    Map<String, Object> params = new HashMap<String, Object>();
                    String imsi = TelephoneUtils.getIMSI(WebViewDialog.this.getContext());
                    String channelId = ""
                            + TelephoneUtils.getChannelID(activity, "channelId");
                    params.put("imsi",imsi);
                    params.put("ProID","35");
                    params.put("ChannelID",channelId);
                    params.put("awardCode",key);
                    String urlStr = "http://app.example:9448/qhkjAct/Exchange/isExchange.php";
                    try {
                        value = ApiClient
                                .http_post(urlStr,
                                        params,null);
                        Log.i("tedu","res = "+value);

                        if (value!=null&& !"".equals(value)){
                            JSONObject json = new JSONObject(value);
                            // optInt returns 0 when "status" is missing, so a JSON reply without
                            // it is reported as an already-used code (case 0) rather than a
                            // failure.
                            status = json.optInt("status");
                            typeAndNumber = json.optString("typeAndNumber");
                            Log.i("tedu","typeAndNumber"+typeAndNumber);
                            note = json.optString("note");
                        }
                    } catch (Exception e) {
                    }

                    // Final copies are needed because the posted Runnable captures them.
                    final int fStatus = status;
                    final String ftypeAndNumber = typeAndNumber;
                    final String fNote = note;
                    Log.i("tedu","apple-status = "+status+"，note = "+note);
                    new Handler(Looper.getMainLooper()).post(
                            new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            switch (fStatus){
                                case 1:
                                    // Example: "100413800|100423" becomes {10041: 3800, 10042: 3},
                                    // which leads to two GameActGift calls.
                                    HashMap<CharSequence,CharSequence> hashMap = getMapByString(ftypeAndNumber);
                                    Log.i("tedu","ftypeAndNumber"+ftypeAndNumber);
                                    // HashMap iteration order is not insertion order, so the
                                    // grants may run in any order. A repeated item id keeps only
                                    // its last amount.
                                    for (Map.Entry<CharSequence,CharSequence> entry:hashMap.entrySet()){
                                        FaDaoJu(""+entry.getKey(),""+entry.getValue());
                                    }
                                    Toast.makeText(getContext(),"兑换成功",Toast.LENGTH_SHORT).show();
                                    break;
                                case 0://0 该兑换码已使用
                                    Toast.makeText(getContext(),"该兑换码已使用",Toast.LENGTH_SHORT).show();
                                    break;
                                // Status 2 shows no toast; whatever the user sees comes from the
                                // note below.
                                case 2:
                                    break;
                                case -1://-1 无效兑换码
                                    Toast.makeText(getContext(),"抱歉，无效兑换码",Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            // The note appears after any status, including failures. Unlike the
                            // other flows, this method never dismisses the WebView dialog.
                            if (!"".equals(fNote.trim())) {
                                new AlertDialog.Builder(getContext())
                                        .setMessage(fNote.trim())
                                        .create()
                                        .show();
                            }
                        }
                    });
                } catch (Exception e) {

                }

            }
        }.start();

    }

    /**
     * Redemption for key "4". It follows the same spinner, thread and main-looper pattern as
     * exchange_zajindan, against its own endpoint and with its own reply codes.
     */
    public void exchange_zhuanpan(final String key) {
        Log.e("tedu", "key=" + key);
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("处理中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        new Thread() {
            @Override
            public void run() {
                String result = null;
                // Exceptions leave result null, which reaches the final else and shows the generic
                // failure toast.
                try {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("aid", key);
                    params.put("ProID", "35");
                    params.put("imsi", TelephoneUtils.getIMSI(WebViewDialog.this.getContext()));
                    params.put("ChannelID", ""
                            + TelephoneUtils.getChannelID(activity, "channelId"));
                    result = ApiClient
                            .http_post("http://app.example:9448/qhkjAct/award/isExchange.php",
                                    params, null);
                } catch (Exception e) {
                }
                Log.e("tedu", "result=" + result);

                final String value = result;
                new Handler(Looper.getMainLooper()).post(
                        new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // Codes "4" to "8" each grant a fixed pair or a single item and name the
                        // amounts in an AlertDialog. "9" only toasts success, "0" means nothing is
                        // left to redeem, and anything else is a failure.
                        if ("4".equals(value)) {
                            FaDaoJu("20005", "1000");
                            FaDaoJu("20004", "8000");
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(WebViewDialog.this.getContext())
                                    .setMessage("您成功兑换钻石*1000，金币*8000")
                                    .show();
                            // Each success path closes the WebView dialog; the failure paths leave
                            // it open.
                            dismiss();
                        } else if ("5".equals(value)) {
                            FaDaoJu("20005", "800");
                            FaDaoJu("20004", "5000");
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(WebViewDialog.this.getContext())
                                    .setMessage("您成功兑换钻石*800，金币*5000")
                                    .show();
                            dismiss();
                        } else if ("6".equals(value)) {
                            FaDaoJu("20005", "300");
                            FaDaoJu("20004", "3000");
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(WebViewDialog.this.getContext())
                                    .setMessage("您成功兑换钻石*300，金币*3000")
                                    .show();
                            dismiss();
                        } else if ("7".equals(value)) {
                            FaDaoJu("20004", "5000");
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(WebViewDialog.this.getContext())
                                    .setMessage("您成功兑换金币*5000")
                                    .show();
                            dismiss();
                        } else if ("8".equals(value)) {
                            FaDaoJu("10041", "1000");
                            FaDaoJu("10042", "10");
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            new AlertDialog.Builder(WebViewDialog.this.getContext())
                                    .setMessage("兑换成功")
                                    .show();
                            dismiss();
                        }  else if ("8".equals(value)) {
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            dismiss();
                        }  else if ("9".equals(value)) {
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换成功", Toast.LENGTH_SHORT).show();
                            dismiss();
                        } else if ("0".equals(value)) {
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(WebViewDialog.this.getContext(),
                                    "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();

    }


    /**
     * Turns a string id and amount into ints and hands them to the game. Example: ("10041",
     * "3800") calls GameActGift(10041, 3800). A non-numeric string, or any Throwable from the game
     * call, is caught, logged, and reported with a failure toast. All callers run it on the main
     * thread, which the Toast needs.
     */
    public void FaDaoJu(String key,String value) {
        try {
            int key1 = Integer.parseInt(key);
            Log.i("tedu","key1="+key1);
            UnityPlayerActivity.GameActGift(key1,Integer.parseInt(value));
        } catch (Throwable throwable) {
            Log.i("", "apple-发道具异常");
            Toast.makeText(getContext(),"兑换失败",Toast.LENGTH_SHORT).show();

        }
    }

    // Splits "|"-separated entries; each entry is a 5-character item id followed by its amount
    private HashMap<CharSequence,CharSequence> getMapByString (String entry){
        // Keys and values are String instances, because String.subSequence returns a String, so
        // equal ids hash and compare equal.
        HashMap<CharSequence, CharSequence> paramHashMap = new HashMap<CharSequence, CharSequence>();
        Log.i("tedu", "apple-活动-道具参数e="+entry);
        // Each pass consumes one "|"-separated entry. rest stays null when no "|" remains, which
        // ends the loop after the last entry.
        while (entry!=null&&!"".equals(entry)){
            String rest = null;
            try {
                // Splits at the first "|": rest keeps everything after it, and entry keeps only
                // the segment before it.
                if (entry.contains("|")){
                    rest = ""+entry.subSequence(entry.indexOf("|")+1,entry.length());
                    entry = ""+ entry.subSequence(0,entry.indexOf("|"));
                }
                if (entry != null || "".equals(entry)){
                    // The first 5 characters are the item id and the rest is the amount. Example:
                    // "100095" maps "10009" to "5". A segment shorter than 5 characters, such as
                    // the empty one in "a||b", throws here and is skipped by the catch.
                    paramHashMap.put(entry.subSequence(0, 5), entry.subSequence(5, entry.length()));
                }
                // A trailing "|" leaves rest as "", which also ends the loop.
                entry = rest;
            } catch (Throwable e2) {
                // Advancing in the catch as well keeps a bad segment from being retried forever.
                entry = rest;
                Log.i("", "apple-活动-道具参数异常-e=" + e2);
            }
        }
        return paramHashMap;
    }
}
