/*
 * Drives UnityPlayerActivity through its lifecycle on a device prepared by Phone.makePhone. It
 * checks what the activity hands on: messages to the engine, read back with Phone.sent from the
 * UnityPlayer log, and calls to the ad SDK, read from the middleClass log. Calls that the engine
 * makes by name are made directly on the activity. The SDK init is posted six seconds after start,
 * so tests that need it idle the main looper themselves.
 */
package com.ixdelin.Runningzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.c.middleClass;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Kept so that tests can drive later lifecycle steps (visible, pause, resume, focus) on the
     * same activity.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() throws Exception {
        Phone.makePhone();
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        // The reward flag lives on middleClass's static instance, and starting the activity does
        // not reset it. A test that turns it on must not leave it on for the next test.
        middleClass.getInstance().setVideoRewarded(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> ads() {
        // Only the ad requests are kept; the SDK's init, onPause and onResume lines are left out.
        return Phone.logs("middleClass").stream().filter(l -> l.startsWith("Video") || l.startsWith("InsertAD")).toList();
    }

    @Test
    public void startSendsThePhoneAndTheUrlsAndInitsTheAdSdkAfterSixSeconds() {

        // These messages and the single AVRInit are already in the log before any idling, so they
        // are sent during create, start and resume.
        assertEquals(List.of(Phone.IMEI + "," + Phone.IMSI + ",02:00:00:00:00:00,1,1001,"
                + Build.MODEL + "," + Build.VERSION.RELEASE), Phone.sent("PhoneBaseInformation"));
        assertEquals(List.of("http://203.0.113.10:8555/gongzhonghao/erweima.php"), Phone.sent("CODEURL"));
        assertEquals(List.of("http://203.0.113.10:8555/gongzhonghao/check.php"), Phone.sent("CHECKURL"));
        assertEquals(1, Phone.sent("AVRInit").size());

        // After 5900 ms the SDK is still uninitialised, and 100 ms more brings the clock to 6000,
        // where init runs once with this activity. The two checks pin the delay to exactly six
        // seconds on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertTrue(Phone.logs("middleClass").stream().noneMatch(l -> l.startsWith("init")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("init " + activity), Phone.logs("middleClass").stream()
                .filter(l -> l.startsWith("init")).toList());
    }

    @Test
    public void quitGameAfterTheSdkInitReachesItsExitAndFinishes() {
        // The init has to run first, because it stores the activity that otherExit later finishes
        // after answering ExitGame(true).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        activity.QuitGame();
        idle();
        assertTrue(Phone.logs("middleClass").contains("otherExit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardedVideoTypesTellTheEngineTheirType() {
        middleClass.getInstance().setVideoRewarded(true);
        List<String> types = List.of("3", "9", "11", "15", "16", "17", "101", "102", "103", "104", "105");
        // idle() runs anything posted to the main looper before the messages are read. Each
        // rewarded type comes back exactly once, in call order.
        for (String type : types) activity.BtnActAdNotify(type);
        idle();
        assertEquals(types, Phone.sent("BtnActAdFinish"));
    }

    @Test
    public void unrewardedVideoTellsTheEngineNothing() {
        activity.BtnActAdNotify("9");
        idle();
        assertEquals(List.of("Video rewarded=false"), ads());
        assertEquals(List.of(), Phone.sent("BtnActAdFinish"));
    }

    @Test
    public void interstitialTypesAskForAnInterstitialAndOtherTypesForNothing() {
        // Of these seven types, only 10, 12, 13 and 14 ask for an interstitial. 1, 18 and the
        // empty string log no ad call, send nothing and do not throw.
        for (String type : List.of("10", "12", "13", "14", "1", "18", "")) activity.BtnActAdNotify(type);
        idle();
        assertEquals(List.of("InsertAD", "InsertAD", "InsertAD", "InsertAD"), ads());
        assertEquals(List.of(), Phone.sent("BtnActAdFinish"));
    }

    @Test
    public void fixedStyleClickSendsWatchAdOver() {
        activity.FixedStyleClick();
        assertEquals(List.of(""), Phone.sent("WatchADOver"));
    }

    @Test
    public void giftsReachTheEngine() {
        UnityPlayerActivity.GameActGift(20004, 1000);
        UnityPlayerActivity.GamePayment(11);
        UnityPlayerActivity.GamePayment(99);
        UnityPlayerActivity.DropPackage();
        // Each static call sends straight to the engine, in call order. GameActGift forwards its
        // two arguments as id:amount, and the other three calls add four more gifts and one
        // package id.
        assertEquals(List.of("20004:1000", "20005:60", "20014:3", "20003:2", "20001:2"), Phone.sent("ActivityGift"));
        assertEquals(List.of("206"), Phone.sent("ShowPackageID"));
    }

    @Test
    public void pauseResumeAndFocusReachTheEngineAndTheAdSdk() {
        controller.visible();
        // The log is cleared after visible() so that whatever showing the window logged does not
        // count toward the four steps below.
        ShadowLog.clear();
        controller.pause();
        controller.resume();
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        assertEquals(List.of("pause", "resume", "windowFocusChanged false", "windowFocusChanged true"),
                Phone.logs("UnityPlayer").stream().filter(l -> !l.startsWith("UnitySendMessage")).toList());
        // The four steps give two GamePause and two GameContinue messages, while the ad SDK sees
        // only the pause and the resume.
        assertEquals(List.of("", ""), Phone.sent("GamePause"));
        assertEquals(List.of("", ""), Phone.sent("GameContinue"));
        assertEquals(List.of("onPause", "onResume"), Phone.logs("middleClass"));
    }

    @Test
    public void keyTouchAndMotionEventsReachTheEngineAndTheLastTouchUpIsKept() {
        ShadowLog.clear();
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 120, 340, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 5, 6, 0));
        List<String> injected = Phone.logs("UnityPlayer").stream().filter(l -> l.startsWith("injectEvent")).toList();
        assertEquals(5, injected.size());
        assertTrue(injected.get(0).contains("action=ACTION_DOWN, keyCode=" + KeyEvent.KEYCODE_A));
        assertTrue(injected.get(4).contains("ACTION_HOVER_MOVE"));
        // The kept position is that of the last touch up, (120, 340): it replaces the down at (30,
        // 40), and the hover at (5, 6) sent through onGenericMotionEvent does not change it.
        assertEquals(120, UnityPlayerActivity.mRawX);
        assertEquals(340, UnityPlayerActivity.mRawY);
    }

    @Test
    public void contactCallsThePhoneNumberAndOpensQq() {
        activity.TouShuPhoneUI();
        // Each contact call starts one activity, and they are read off in order: first a dial
        // intent, then a view intent for the chat link.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4003334444", call.getDataString());
        activity.TouShuQQUI();
        Intent qq = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001000", qq.getDataString());
    }

    private static UnityPlayerActivity withPackage(String name) {
        // An anonymous subclass that changes only getPackageName. It is built without create(), so
        // it is used only for calls that go by the package name.
        return new UnityPlayerActivity() {
            @Override
            public String getPackageName() {
                return name;
            }
        };
    }

    @Test
    public void settingsFollowTheManifestAndThePackageNamesEnding() {
        // The test package gives version code 1, the bare game name, free pay off and all three
        // boards on. Each name ending below changes one of these: one adds a service phone line to
        // AboutInfo, two turn FreePayCtl to 1, and one turns every board to 0.
        assertEquals("1", activity.VersionCode());
        assertEquals(" 游戏名称：熊出没奇幻空间", activity.AboutInfo());
        assertTrue(withPackage("com.Lxd.Bearsfantasyspace.vivo").AboutInfo().contains("客服电话：4001112222"));
        assertEquals(0, activity.FreePayCtl());
        assertEquals(1, withPackage("com.Lxd.Bearsfantasyspace.haoyou").FreePayCtl());
        assertEquals(1, withPackage("com.Lxd.Bearsfantasyspace.taptap").FreePayCtl());
        UnityPlayerActivity huawei = withPackage("com.Lxd.Bearsfantasyspace.huawei");
        assertEquals(List.of(1, 1, 1), List.of(activity.BoardA_Function(), activity.BoardB_Function(), activity.BoardC_Function()));
        assertEquals(List.of(0, 0, 0), List.of(huawei.BoardA_Function(), huawei.BoardB_Function(), huawei.BoardC_Function()));
    }

    @Test
    public void ipClickToastsAndFirstGameStartSetsTheBuyInfo() {
        // IPClick returns 0 and shows its toast at once; FirstGameStart then sends
        // SetBuyInfo_Start with an empty message.
        assertEquals(0, activity.IPClick());
        assertEquals("第三方支付已开启", ShadowToast.getTextOfLatestToast());
        activity.FirstGameStart();
        assertEquals(List.of(""), Phone.sent("SetBuyInfo_Start"));
    }
}
