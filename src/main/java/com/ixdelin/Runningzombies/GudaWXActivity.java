/*
 * Hosts a full-screen WebView opened on a URL cut from the readLine intent extra, and lets the
 * page's images be saved to the device. The page passes an image address to native code through
 * the JavaScript object android, which stores it in path. A long press on an image then offers a
 * save item that starts downloadImage on that path. The download writes the file under
 * DCIM/Download in the background and asks the media scanner to index it. On success it reports
 * the saved location back to the page by calling its getResultPath function.
 */
package com.ixdelin.Runningzombies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class GudaWXActivity extends Activity {
    public WebView webview;
    public Activity activity = this;
    public int yanshi = 0;
    /**
     * Holds the image address last sent by the page through startFunction. It is null until the
     * page calls that method, and a save attempted then ends with the failure message.
     */
    public String path;
    /**
     * Absolute path of the file the last download targeted; the background task writes it and
     * onPostExecute reads it.
     */
    public String saveUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String readLine = getIntent().getStringExtra("readLine");
        // Takes the text from the first "http" up to, but not including, the last double quote, so
        // a line like href="<address>" yields the address. The extra must contain both markers in
        // that order, or substring throws.
        String url = readLine.substring(readLine.indexOf("http"), readLine.lastIndexOf("\""));

        webview = new WebView(this);
        setContentView(webview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings webSettings = webview.getSettings();
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.setKeepScreenOn(true);
        webSettings.setDisplayZoomControls(false);//隐藏webView的缩放控件
        webSettings.setJavaScriptEnabled(true);
        // Exposes MyJavascript to page scripts as android, so they can call
        // android.startFunction(address).
        webview.addJavascriptInterface(new MyJavascript(), "android");

        webview.loadUrl(url);
        webview.setWebChromeClient(new WebChromeClient());

        //长按图片时弹出保存选项
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               WebView.HitTestResult result = ((WebView) v).getHitTestResult();
                // The save item is offered only when the press hits an image; other hit types do
                // nothing here.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    final String[] items = new String[]{"保存到相册"};
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Downloads whatever path holds when the item is tapped, so the page
                            // must send the image address through startFunction first.
                            new downloadImage(activity, path).execute();
                        }
                    });
                    builder.show();
                }
                // Returning false leaves the long press unconsumed, so the WebView's own handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除WebView
        ((ViewGroup) webview.getParent()).removeView(webview);
        //销毁WebView
        webview.destroy();
        webview = null;
    }

    /**
     * Saves the image at src to public storage off the UI thread and returns a message that
     * onPostExecute shows as a toast; the execute arguments are ignored.
     */
    class downloadImage extends AsyncTask<String, Void, String> {
        public Activity activity;
        public String src;

        public downloadImage(Activity activity, String src) {
            this.activity = activity;
            this.src = src;
        }

        @Override
        protected String doInBackground(String... strings) {
            String result;

            InputStream in = null;
            FileOutputStream out;
            File file = null;
            try {
                String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                File dirs = new File(absolutePath + "/Download");
                if (!dirs.exists())
                    dirs.mkdirs();
                // The file name comes from the current time in milliseconds, so each save creates
                // a new file.
                file = new File(absolutePath + "/Download/" + "Code_" + new Date().getTime() + ".jpg");

                URL url = new URL(src);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                // Only the connection step is limited, to 10 seconds. Any response other than 200
                // becomes an IOException, so it reaches the failure message.
                conn.setConnectTimeout(10 * 1000);

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = conn.getInputStream();
                } else {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                byte[] buf = new byte[4096];
                int len;
                out = new FileOutputStream(file);
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.close();

                result = "图片已保存至：" + file.getAbsolutePath();

                // Asks the media scanner to index the new file so it appears in the gallery.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                activity.sendBroadcast(intent);

            } catch (Exception e) {
                // Any failure, including a null or malformed address, becomes a message that
                // starts with the failure text instead of ending the task with an exception.
                result = "保存失败！" + e.getLocalizedMessage();
            }
            saveUrl = file.getAbsolutePath();
            return result;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            // The success prefix is the only success signal. The page's getResultPath receives the
            // saved absolute path inside single quotes.
            if (s.contains("图片已保存至") && webview != null) {
                webview.loadUrl("javascript:getResultPath('" + saveUrl + "')");
            }
        }
    }

    class MyJavascript {
        //页面通过该方法把图片地址传给原生
        @JavascriptInterface
        public void startFunction(String url) {
            // Called from page JavaScript on a WebView background thread, not the UI thread; it
            // records the image address for the next save.
            path = url;
        }
    }
}
