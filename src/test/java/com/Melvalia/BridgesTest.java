/*
 * Robolectric tests for the game's bridges. They check the JSON that UMeng_SDK logs under the
 * "ysj" tag for levels and shop events, the InsertAD requests it logs under "middleClass", the
 * announcement that ScollText sends, and the package list that VirtualAVRTool sends. Each test
 * starts from a freshly initialised UMeng_SDK and an empty log.
 */
package com.Melvalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ixdelin.Runningzombies.Phone;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest {

    @Before
    public void init() {
        UMeng_SDK.init(Robolectric.buildActivity(android.app.Activity.class).create().get());
        // The log is cleared after init, so each test's lists hold only the lines written by that
        // test's own calls.
        ShadowLog.clear();
    }

    private static List<String> events() {
        return Phone.logs("ysj");
    }

    private static List<String> interstitials() {
        // Each interstitial request shows up as one "InsertAD" line under the middleClass tag;
        // other lines under that tag are ignored.
        return Phone.logs("middleClass").stream().filter(l -> l.equals("InsertAD")).toList();
    }

    @Test
    public void levelsLogTheirAgentJsonAndAskForAnInterstitial() {
        UMeng_SDK.StartLevel("5");
        UMeng_SDK.FailLevel("5");
        UMeng_SDK.FinishLevel("6");
        // After all three calls lastLevel is still "5", so finishing level 6 does not replace the
        // level that StartLevel set.
        assertEquals("5", UMeng_SDK.lastLevel);
        // A start is logged as type 2. A fail and a finish are both type 4 and differ by
        // passResult: 2 for a fail, 1 for a finish.
        assertEquals(List.of("json={\"type\":\"2\",\"passID\":\"5\"}",
                "json={\"type\":\"4\",\"passID\":\"5\",\"passResult\":\"2\"}",
                "json={\"type\":\"4\",\"passID\":\"6\",\"passResult\":\"1\"}"), events());
        // The start, the fail and the finish each ask for exactly one interstitial.
        assertEquals(3, interstitials().size());
    }

    @Test
    public void aNonNumericLevelThrowsBeforeTheInterstitial() {
        // A level that is not a number throws while it is being parsed, and the interstitial list
        // stays empty, so no ad is requested.
        assertThrows(NumberFormatException.class, () -> UMeng_SDK.FailLevel("boss"));
        assertThrows(NumberFormatException.class, () -> UMeng_SDK.FinishLevel("boss"));
        assertEquals(List.of(), interstitials());
    }

    @Test
    public void shopAndPackEventsNameTheGiftPackAfterTheLastLevel() {
        UMeng_SDK.StartLevel("3");
        // Clearing here drops the start event, leaving only the lines written by the OnEvent
        // calls.
        ShadowLog.clear();
        UMeng_SDK.OnEvent("showshop", "Gift", "12");
        UMeng_SDK.OnEvent("showshop", "Coin", "13");
        UMeng_SDK.OnEvent("3", "pack7", "1");
        // showshop with Gift is logged as operation 1, with the value and the last level joined as
        // 12_3. Coin writes no line. Event "3" is logged as operation 2, naming pack7_3.
        assertEquals(List.of("json={\"type\":\"3\",\"giftPack\":\"12_3\",\"operation\":\"1\"}",
                "json={\"type\":\"3\",\"giftPack\":\"pack7_3\",\"operation\":\"2\"}"), events());
    }

    @Test
    public void gameIsInitShowsTheAnnouncement() {
        ScollText.gameIsInit("");
        assertEquals(List.of("你好1"), Phone.sent("showAnmt"));
    }

    @Test
    public void avrInitSendsAllPackagesWithTheirKeys() {
        VirtualAVRTool.Init();
        Set<String> expected = VirtualAVRTool.ePackName.keySet().stream()
                .map(k -> VirtualAVRTool.ePackName.get(k) + ":" + VirtualAVRTool.ePackKey.get(k)).collect(Collectors.toSet());
        List<String> pairs = List.of(Phone.sent("AVRInit").get(0).split("\\|"));
        // The package names and keys arrive as one string of name:key pairs separated by "|", and
        // there are 24 of them.
        assertEquals(24, pairs.size());
        assertEquals(expected, Set.copyOf(pairs));
    }
}
