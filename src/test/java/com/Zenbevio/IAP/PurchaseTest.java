/*
 * Robolectric tests of the purchase path. An order registered in OrderItemMap goes through
 * UUCBridge and PaymentCtl, and its result reaches the game as an OnBillingFinish message of the
 * form order number, "@", trade id. The video reward flag on middleClass decides whether an order
 * succeeds. The tests also cover PaymentCtl's second-confirmation dialog, AppInfo and OrderItemMap
 * storage, InitSDK's need for Setup, and how IAPListener formats success and failure.
 */
package com.Zenbevio.IAP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.c.middleClass;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.Melvalia.PaymentCtl;
import com.Zenbevio.Purchase.AppInfo;
import com.Zenbevio.Purchase.OrderItemMap;
import com.Zenbevio.Purchase.UnityPurchase;
import com.ixdelin.Runningzombies.Phone;
import com.ixdelin.Runningzombies.UnityPlayerActivity;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private UnityPlayerActivity activity;

    @Before
    public void startAndRegister() throws Exception {
        Phone.makePhone();
        activity = Phone.startGame();
        // Each test registers order type 7 with order number 30000807 and price 600.
        OrderItemMap.SetOrderUnit(7, "金币小宝箱", "金币", "30000807", 600);
    }

    @After
    public void unpaid() {
        // The reward flag lives in a singleton, so it is reset after each test to keep it from
        // leaking into the next one.
        middleClass.getInstance().setVideoRewarded(false);
    }

    private void order(int index) {
        activity.Order(index);
        // Idling the main looper runs the callbacks that the order posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> videos() {
        return Phone.logs("middleClass").stream().filter(l -> l.startsWith("Video")).toList();
    }

    @Test
    public void orderWithTheVideoRewardedReportsTheOrderNumberAndATradeId() {
        middleClass.getInstance().setVideoRewarded(true);
        order(7);
        List<String> sent = Phone.sent("OnBillingFinish");
        assertEquals(1, sent.size());
        // A success reports the registered order number, "@", and a trade id of 32 lowercase hex
        // digits.
        assertTrue(sent.get(0), sent.get(0).matches("30000807@[0-9a-f]{32}"));
    }

    @Test
    public void orderWithoutTheRewardReportsNothing() {
        order(7);
        // Without the reward, the video is logged as not rewarded and no result is reported.
        assertEquals(List.of("Video rewarded=false"), videos());
        assertEquals(List.of(), Phone.sent("OnBillingFinish"));
    }

    @Test
    public void orderOfATypeNobodyRegisteredStartsNothing() {
        middleClass.getInstance().setVideoRewarded(true);
        // Type 4242 is not registered, whether ordered through the activity or straight through
        // UUCBridge, so Process_Order receives no unit and starts no video.
        order(4242);
        UUCBridge.getInstance().Order(4242);
        assertEquals(List.of(), videos());
        assertEquals(List.of(), Phone.sent("OnBillingFinish"));
    }

    @Test
    public void secondConfirmationCancelReportsTheFailureOfTheLastOrder() {
        order(7);
        // MMGift shows the second-confirmation dialog for a subscription.
        PaymentCtl.MMGift();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您即将花费10元话费订购乐游会员服务，10元/月，如需购买请按确认，如不需购买请按取消。",
                shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancelling reports a failure for the last order: its number followed by a trade id of
        // twenty zeros.
        assertEquals(List.of("30000807@00000000000000000000"), Phone.sent("OnBillingFinish"));
    }

    @Test
    public void secondConfirmationOkClosesWithoutAFailure() {
        order(7);
        PaymentCtl.MMGift();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // Confirming closes the dialog and reports nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(), Phone.sent("OnBillingFinish"));
    }

    @Test
    public void appInfoKeepsTheFirstValueOfAKey() {
        AppInfo info = new AppInfo();
        info.SetAppInfo(UnityPurchase.APP_KEY, "first");
        info.SetAppInfo(UnityPurchase.APP_KEY, "second");
        assertEquals("first", info.GetAppInfo(UnityPurchase.APP_KEY));
        // A second value for the same key is ignored, and a key that was never set reads as null.
        assertNull(info.GetAppInfo(UnityPurchase.SECRET_KEY));
    }

    @Test
    public void orderItemMapReplacesARepeatedOrderType() {
        OrderItemMap.SetOrderUnit(8, "钻石小宝箱", "钻石", "30000808", 1000);
        OrderItemMap.SetOrderUnit(8, "钻石小宝箱", "钻石", "30000818", 1000);
        // Registering type 8 again replaces its unit, and an unknown type reads as null.
        assertEquals("30000818", OrderItemMap.GetOrderUnit(8).GetOrderNum());
        assertNull(OrderItemMap.GetOrderUnit(4343));
    }

    @Test
    public void initSdkThrowsBeforeSetup() throws Exception {
        UnityPurchase purchase = new UnityPurchase();
        // InitSDK throws until Setup has been given an activity and a listener, and succeeds
        // afterwards.
        assertThrows(Exception.class, purchase::InitSDK);
        purchase.Setup(activity, new IAPListener(activity));
        purchase.InitSDK();
    }

    @Test
    public void listenerPassesTheTradeIdOnlyForSuccess() {
        HashMap<Integer, String> trade = new HashMap<>();
        trade.put(30001, "30000807");
        trade.put(30002, "0123456789abcdef0123456789abcdef");
        IAPListener listener = new IAPListener(activity);
        // Code 20001 passes the trade id from key 30002 through, while 20003 reports the order
        // number with twenty zeros.
        listener.OnSDKBillFinish(20001, trade);
        listener.OnSDKBillFinish(20003, trade);
        assertEquals(List.of("30000807@0123456789abcdef0123456789abcdef", "30000807@00000000000000000000"),
                Phone.sent("OnBillingFinish"));
    }
}
