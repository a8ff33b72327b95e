package com.PRILEVO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.Lxd.Bearsfantasyspace.mi.R;
import com.ixdelin.Runningzombies.Phone;
import com.ixdelin.Runningzombies.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.ActivityServer;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * This is the URL the page must load: channel 1001 read from meta-data, the test IMSI, and
     * product 35.
     */
    private static final String PAGE = "http://portal.example:9448/allAct/index.php?ChannelID=1001&imsi="
            + Phone.IMSI + "&ProID=35";
    private UnityPlayerActivity activity;
    private WebViewDialog page;

    @Before
    public void phone() throws Exception {
        Phone.makePhone();
        // isHuoDong_Web is static, so a value set during an earlier test could carry over; each
        // test starts it at 0.
        ReflectionHelpers.setStaticField(UnityPlayerActivity.class, "isHuoDong_Web", 0);
    }

    @After
    public void stopServer() {
        ActivityServer.stop();
    }

    /** Starts the game with the server answering the switch (and more answers), and waits for its answer. */
    private void startGame(String switchAnswer, String... answers) throws Exception {
        // With a null switch answer nothing is served, so the switch request fails and showHuoDong
        // falls back to "0,0".
        if (switchAnswer != null) {
            List<String> all = new ArrayList<>(List.of("allAct/isShow.php", switchAnswer));
            all.addAll(List.of(answers));
            Phone.serve(all.toArray(new String[0]));
        }
        activity = Phone.startGame();
        // The switch answer arrives in the background. Waiting for the log line beginning
        // "apple-huoDong=" ensures the answer has been handled before GameAct is read.
        assertTrue(Phone.await(() -> ShadowLog.getLogsForTag("").stream().anyMatch(l -> l.msg.startsWith("apple-huoDong="))));
    }

    @Test
    public void gameActIsOneWhenTheSwitchAnswerBeginsWithOne() throws Exception {
        startGame("1,0");
        // "1,0" turns the web activity on, so GameAct becomes 1. The test waits because the value
        // is set once the answer has been handled.
        assertTrue(Phone.await(() -> activity.GameAct() == 1));
        // The switch request carries ProID 35, the IMSI and the channel id 1001.
        assertTrue(Phone.logs("ActivityServer").contains("GET /allAct/isShow.php ProID=35&imsi=" + Phone.IMSI + "&ChannelID=1001"));
    }

    @Test
    public void gameActIsZeroWhenTheAnswerBeginsWithZeroOrTheServerIsDown() throws Exception {
        startGame("0,1");
        // Only the first field counts: "0,1" leaves GameAct at 0 even though the second field is
        // 1.
        assertEquals(0, activity.GameAct());
        ShadowLog.clear();
        ActivityServer.stop();
        startGame(null);
        assertEquals(0, activity.GameAct());
        // With the server stopped, showHuoDong gets no answer and returns the default "0,0".
        assertEquals("0,0", Ed_ShowActive.showHuoDong(activity));
    }

    private void openPage() throws Exception {
        // When online, GameActStart returns 1 and the newest dialog is the WebViewDialog.
        assertEquals(1, activity.GameActStart());
        page = (WebViewDialog) ShadowDialog.getLatestDialog();
    }

    private static int drawableOf(ImageButton button) {
        // Returns the resource id the button's current drawable was created from, so the tests can
        // tell the pressed image from the normal one.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gameActStartOnlineShowsThePageWithItsBarAndCloseButton() throws Exception {
        startGame("1,1");
        openPage();
        assertTrue(page.isShowing());
        assertEquals(PAGE, shadowOf(page.mWebView).getLastLoadedUrl());
        // The page URL contains the IMSI, but no log line under the empty tag contains it.
        assertFalse(Phone.logs("").stream().anyMatch(l -> l.contains(Phone.IMSI)));
        ImageButton close = Phone.views(page, ImageButton.class).get(0);
        // The close button's grandparent is the bar that carries the banner background.
        View bar = (View) close.getParent().getParent();
        assertEquals(R.drawable.lcwx_banner, shadowOf(bar.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.lcwx_exit, drawableOf(close));
        long now = SystemClock.uptimeMillis();
        close.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // While the button is held down it shows the pressed image, and releasing it restores the
        // normal one.
        assertEquals(R.drawable.lcwx_exit_on, drawableOf(close));
        close.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(R.drawable.lcwx_exit, drawableOf(close));
        close.performClick();
        assertFalse(page.isShowing());
    }

    @Test
    public void gameActStartOfflineAsksToConnect() throws Exception {
        startGame("1,1");
        // With no active network, NetStateManager.isOnline returns false, so GameActStart takes
        // the offline path.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        activity.GameActStart();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's title asks the player to connect, and no WebViewDialog is opened.
        assertEquals("你的手机处于断网状态，请连网", shadowOf(alert).getTitle());
        assertFalse(ShadowDialog.getLatestDialog() instanceof WebViewDialog);
    }

    private void follow(String url) {
        // Calls the page's WebViewClient directly, as if the user had followed the link.
        shadowOf(page.mWebView).getWebViewClient().shouldOverrideUrlLoading(page.mWebView, url);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> posts() {
        return Phone.logs("ActivityServer").stream().filter(l -> l.startsWith("POST")).toList();
    }

    private static void awaitToast(int count) throws InterruptedException {
        // The exchange answer comes back off the main thread, so this polls. The toast count is
        // cumulative, which is why each round waits for a higher count than the one before.
        assertTrue(Phone.await(() -> ShadowToast.shownToastCount() >= count));
    }

    private static String message() {
        // String.valueOf turns a missing message into "null" instead of throwing.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** With that answer served, confirms exchange://aid on a new page, waits for the toast-th toast and checks the post. */
    private void exchange(String answerPath, String aid, String answer, int toast) throws Exception {
        // Clearing the log makes posts() see only this exchange's POST.
        ShadowLog.clear();
        Phone.serve(answerPath, answer);
        openPage();
        follow("exchange://" + aid);
        assertEquals("确认兑换奖品？", message());
        confirm();
        awaitToast(toast);
        // The POST body carries ProID 35, the IMSI, channel 1001 and the aid taken from the link.
        assertEquals(List.of("POST /" + answerPath + " ProID=35&imsi=" + Phone.IMSI + "&ChannelID=1001&aid=" + aid), posts());
    }

    @Test
    public void eggExchangeSendsItsGiftsAndItsSuccessMessage() throws Exception {
        // Each case lists the server's answer, the success message, and the gifts in "type:count"
        // form that must reach the game.
        String[][] cases = {
                {"3", "您成功兑换通关GG包", "10009:3", "10044:3", "10041:3800"},
                {"4", "您成功兑换小钻石x60", "10042:60"},
                {"5", "您成功兑换补充护盾x3", "10044:3"}};
        startGame("1,1");
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            exchange("qhkjAct/eggs/isExchange.php", "1", c[0], i + 1);
            assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
            assertEquals(c[1], message());
            assertEquals(List.of(c).subList(2, c.length), Phone.sent("ActivityGift"));
            // A successful exchange closes the page, so exchange() opens a new page for each
            // round.
            assertFalse(page.isShowing());
        }
    }

    @Test
    public void eggExchangeWithoutAPrizeOrWithAnotherAnswerShowsItsToast() throws Exception {
        startGame("1,1");
        openPage();
        // "0" means there is no prize to exchange. Any other answer, such as "x", asks the player
        // to try again later.
        String[][] cases = {{"0", "兑换失败,暂无奖品可以兑换"}, {"x", "兑换失败,请稍后重试"}};
        for (int i = 0; i < cases.length; i++) {
            Phone.serve("qhkjAct/eggs/isExchange.php", cases[i][0]);
            follow("exchange://1");
            confirm();
            awaitToast(i + 1);
            assertEquals(cases[i][1], ShadowToast.getTextOfLatestToast());
        }
        // A failed exchange sends no gifts to the game.
        assertEquals(List.of(), Phone.sent("ActivityGift"));
    }

    private void enterCode(String code) {
        follow("exchange://2");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(code);
        confirm();
    }

    @Test
    public void codeExchangeNeedsACode() throws Exception {
        startGame("1,1");
        openPage();
        ShadowLog.clear();
        enterCode("");
        assertEquals("兑奖码不能为空", ShadowToast.getTextOfLatestToast());
        // An empty code only shows a toast and posts nothing.
        assertEquals(List.of(), posts());
    }

    @Test
    public void codeExchangePostsTheCodeAndSendsTheGiftsOfItsAnswer() throws Exception {
        startGame("1,1", "qhkjAct/Exchange/isExchange.php",
                "{\"status\":1,\"typeAndNumber\":\"200041000|200053\",\"note\":\"\"}");
        openPage();
        ShadowLog.clear();
        enterCode("AB12");
        awaitToast(1);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The gifts are sorted before comparing, so the order in which they are sent does not
        // matter.
        assertEquals(List.of("20004:1000", "20005:3"), Phone.sent("ActivityGift").stream().sorted().toList());
        // The code exchange posts awardCode instead of aid.
        assertEquals(List.of("POST /qhkjAct/Exchange/isExchange.php ProID=35&awardCode=AB12&imsi=" + Phone.IMSI
                + "&ChannelID=1001"), posts());
    }

    @Test
    public void codeExchangeShowsUsedAndInvalidCodesAndTheNote() throws Exception {
        startGame("1,1");
        openPage();
        String[][] cases = {{"0", "该兑换码已使用"}, {"-1", "抱歉，无效兑换码"}};
        for (int i = 0; i < cases.length; i++) {
            Phone.serve("qhkjAct/Exchange/isExchange.php",
                    "{\"status\":" + cases[i][0] + ",\"typeAndNumber\":\"\",\"note\":\"活动已结束\"}");
            enterCode("AB12");
            awaitToast(i + 1);
            assertEquals(cases[i][1], ShadowToast.getTextOfLatestToast());
            assertEquals("活动已结束", message());
        }
    }

    @Test
    public void codeExchangeWithAnAnswerThatIsNotJsonAsksToRetry() throws Exception {
        startGame("1,1", "qhkjAct/Exchange/isExchange.php", "busy");
        openPage();
        enterCode("AB12");
        awaitToast(1);
        assertEquals("兑换失败,请稍后重试", ShadowToast.getTextOfLatestToast());
        // An answer that is not JSON shows the retry toast and leaves no progress dialog on
        // screen.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void wheelExchangeHandlesItsAnswers() throws Exception {
        // Wheel answers 4 and 7 each grant gifts, 9 succeeds with no gift, and 0 fails.
        String[][] cases = {
                {"4", "兑换成功", "20005:1000", "20004:8000"},
                {"7", "兑换成功", "20004:5000"},
                {"9", "兑换成功"},
                {"0", "兑换失败,暂无奖品可以兑换"}};
        startGame("1,1");
        for (int i = 0; i < cases.length; i++) {
            exchange("qhkjAct/award/isExchange.php", "4", cases[i][0], i + 1);
            assertEquals(cases[i][1], ShadowToast.getTextOfLatestToast());
            assertEquals(List.of(cases[i]).subList(2, cases[i].length), Phone.sent("ActivityGift"));
            // The page closes exactly when the answer is not "0".
            assertEquals(!cases[i][0].equals("0"), !page.isShowing());
        }
    }

    @Test
    public void otherLinksLoadInThePageAndBackGoesBackThenCloses() throws Exception {
        startGame("1,1");
        openPage();
        follow("http://portal.example:9448/allAct/rules.php");
        assertEquals("http://portal.example:9448/allAct/rules.php", shadowOf(page.mWebView).getLastLoadedUrl());
        shadowOf(page.mWebView).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back with history goes back one page and keeps the dialog open.
        assertEquals(1, shadowOf(page.mWebView).getGoBackInvocations());
        assertTrue(page.isShowing());
        // Keys other than Back leave the page as it is.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(page.isShowing());
        shadowOf(page.mWebView).setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back without any history closes the page.
        assertFalse(page.isShowing());
    }
}
