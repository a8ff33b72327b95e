/*
 * Follows the GetWeChat call from UnityPlayerActivity to GudaWXActivity against a local
 * ActivityServer. It checks what the activity asks the server, what it opens for each answer, and
 * how the page saves a long-pressed image. Each test starts the server with the default answers,
 * with its own answers through Phone.serve, or not at all, and stopServer ends it afterwards.
 * Saving runs on the app's own threads, so those tests wait for the toast with Phone.await.
 */
package com.ixdelin.Runningzombies;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.ActivityServer;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    /**
     * The image address the page reports and then long-presses; the default answers serve it from
     * gongzhonghao/erweima.png.
     */
    private static final String IMAGE = "http://203.0.113.10:8555/gongzhonghao/erweima.png";
    private UnityPlayerActivity activity;

    @Before
    public void start() throws Exception {
        Phone.makePhone();
        activity = Phone.startGame();
    }

    @After
    public void stopServer() {
        ActivityServer.stop();
    }

    private Intent getWeChat() {
        // GetWeChat returns 0 whatever the server answers. The outcome shows only as the next
        // started activity, which is null when none was started.
        assertEquals(0, activity.GetWeChat());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void getWeChatOpensTheServersPageInGudaWxActivity() throws Exception {
        ActivityServer.start(ActivityServer.DEFAULT_ANSWERS);
        Intent intent = getWeChat();
        assertEquals(GudaWXActivity.class.getName(), intent.getComponent().getClassName());
        // The trimmed body of link.php is handed on as the readLine extra. The request carries the
        // phone's IMSI and IMEI, the channel, the version, the model and the system as its query.
        assertEquals(Files.readString(new File(ActivityServer.DEFAULT_ANSWERS, "gongzhonghao/link.php").toPath()).trim(),
                intent.getStringExtra("readLine"));
        assertTrue(Phone.logs("ActivityServer").contains("GET /gongzhonghao/link.php imsi=" + Phone.IMSI + "&imei="
                + Phone.IMEI + "&channelId=1001&versionCode=1&model=" + Build.MODEL + "&system=" + Build.VERSION.RELEASE));
    }

    @Test
    public void getWeChatOpensAWeixinLinkWithAView() throws Exception {
        Phone.serve("gongzhonghao/link.php", "<a href='weixin://dl/business/?t=Ab1'>open</a>");
        Intent intent = getWeChat();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://dl/business/?t=Ab1", intent.getDataString());
    }

    @Test
    public void getWeChatWithTheServerDownChangesNothing() {
        // No server is started here, so the request fails and no activity is opened.
        assertNull(getWeChat());
    }

    private ActivityController<GudaWXActivity> openPageAndSaveTheImage() {
        // Needs a server already started, because the intent comes from getWeChat. Running only
        // create() is enough for the page to load its qrcode page into the webview.
        ActivityController<GudaWXActivity> controller = Robolectric.buildActivity(GudaWXActivity.class, getWeChat()).create();
        GudaWXActivity page = controller.get();
        assertEquals("http://203.0.113.10:8555/gongzhonghao/qrcode.html", shadowOf(page.webview).getLastLoadedUrl());
        ((GudaWXActivity.MyJavascript) shadowOf(page.webview).getJavascriptInterface("android")).startFunction(IMAGE);
        // The hit test is set to an image so that the long press offers its single save item;
        // clicking item 0 starts the save.
        shadowOf(page.webview).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, IMAGE));
        shadowOf(page.webview).getOnLongClickListener().onLongClick(page.webview);
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(List.of("保存到相册"), List.of(shadowOf(choices).getItems()));
        shadowOf(choices).clickOnItem(0);
        return controller;
    }

    @Test
    public void longPressOnTheImageSavesItAndHandsThePathToThePage() throws Exception {
        ActivityServer.start(ActivityServer.DEFAULT_ANSWERS);
        GudaWXActivity page = openPageAndSaveTheImage().get();
        assertTrue(Phone.await(() -> ShadowToast.shownToastCount() == 1));
        String path = page.saveUrl;
        // The file lands under DCIM/Download as Code_ followed by digits and holds exactly the
        // served bytes. Its path is then passed back to the page through getResultPath.
        assertTrue(path, path.matches(".*/DCIM/Download/Code_\\d+\\.jpg"));
        assertEquals("图片已保存至：" + path, ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(new File(ActivityServer.DEFAULT_ANSWERS, "gongzhonghao/erweima.png").toPath()),
                Files.readAllBytes(new File(path).toPath()));
        assertEquals("javascript:getResultPath('" + path + "')", shadowOf(page.webview).getLastLoadedUrl());
    }

    @Test
    public void aFailedDownloadToastsSaveFailed() throws Exception {
        // Only link.php is served, so the page opens as usual but the image request finds nothing.
        Phone.serve("gongzhonghao/link.php", Files.readString(new File(ActivityServer.DEFAULT_ANSWERS, "gongzhonghao/link.php").toPath()));
        GudaWXActivity page = openPageAndSaveTheImage().get();
        assertTrue(Phone.await(() -> ShadowToast.shownToastCount() == 1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存失败！"));
        // After a failure the page gets no path: its last loaded address is still the first page.
        assertEquals("http://203.0.113.10:8555/gongzhonghao/qrcode.html", shadowOf(page.webview).getLastLoadedUrl());
    }

    @Test
    public void leavingThePageBeforeTheImageIsSavedStillToastsThePath() throws Exception {
        ActivityServer.start(ActivityServer.DEFAULT_ANSWERS);
        // Destroying the page right after the save begins stops neither the download nor its
        // toast.
        openPageAndSaveTheImage().destroy();
        assertTrue(Phone.await(() -> ShadowToast.shownToastCount() == 1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至："));
    }
}
