package com.ixdelin.Runningzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void startSendsThePhoneAndTheUrlsAndInitsTheAdSdkAfterSixSeconds() throws Exception {
        Phone.makePhone();
        UnityPlayerActivity activity = Phone.startGame();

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
}
