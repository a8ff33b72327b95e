package com.ixdelin.Runningzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.c.middleClass;

import android.os.Build;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() throws Exception {
        Phone.makePhone();
        activity = Phone.startGame();
    }

    @After
    public void unpaid() {
        middleClass.getInstance().setVideoRewarded(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> ads() {
        return Phone.logs("middleClass").stream().filter(l -> l.startsWith("Video") || l.startsWith("InsertAD")).toList();
    }

    @Test
    public void startSendsThePhoneAndTheUrlsAndInitsTheAdSdkAfterSixSeconds() {

        assertEquals(List.of(Phone.IMEI + "," + Phone.IMSI + ",02:00:00:00:00:00,1,1001,"
                + Build.MODEL + "," + Build.VERSION.RELEASE), Phone.sent("PhoneBaseInformation"));
        assertEquals(List.of("http://203.0.113.10:8555/gongzhonghao/erweima.php"), Phone.sent("CODEURL"));
        assertEquals(List.of("http://203.0.113.10:8555/gongzhonghao/check.php"), Phone.sent("CHECKURL"));
        assertEquals(1, Phone.sent("AVRInit").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertTrue(Phone.logs("middleClass").stream().noneMatch(l -> l.startsWith("init")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("init " + activity), Phone.logs("middleClass").stream()
                .filter(l -> l.startsWith("init")).toList());
    }

    @Test
    public void quitGameAfterTheSdkInitReachesItsExitAndFinishes() {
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
        assertEquals(List.of("20004:1000", "20005:60", "20014:3", "20003:2", "20001:2"), Phone.sent("ActivityGift"));
        assertEquals(List.of("206"), Phone.sent("ShowPackageID"));
    }
}
