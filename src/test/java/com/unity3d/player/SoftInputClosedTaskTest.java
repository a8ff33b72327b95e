/*
 * Runs SoftInputClosedTask on a UnityPlayer and checks, through the UnityPlayer log, which calls
 * it makes for each mix of close flag, text and state.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;

import com.ixdelin.Runningzombies.Phone;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SoftInputClosedTaskTest {

    private static List<String> run(boolean close, String text, int state) {
        ShadowLog.clear();
        new SoftInputClosedTask(new UnityPlayer(RuntimeEnvironment.getApplication()), close, text, state).a();
        return Phone.logs("UnityPlayer");
    }

    @Test
    public void closingClosesTheSoftInputAndDropsTheString() {
        assertEquals(List.of("softInput closed"), run(true, "abc", 0));
    }

    @Test
    public void otherwiseAStringIsForwardedAndStateOneReportsTheClose() {
        assertEquals(List.of("nativeSetInputString abc"), run(false, "abc", 0));
        assertEquals(List.of(), run(false, null, 0));
        // When the close flag is set, the task logs the close instead of forwarding the text. A
        // null text is not forwarded, and state 1 adds nativeSoftInputClosed after the other call.
        assertEquals(List.of("nativeSetInputString abc", "nativeSoftInputClosed"), run(false, "abc", 1));
        assertEquals(List.of("softInput closed", "nativeSoftInputClosed"), run(true, null, 1));
    }
}
