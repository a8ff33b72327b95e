package com.PRILEVO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixdelin.Runningzombies.Phone;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ActivityServer;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private static final String SERVER = "http://app.example:9448/";

    /** The server's requests, but for the activity switch, which a game of an earlier test may still ask for. */
    private static List<String> requests() {
        return Phone.logs("ActivityServer").stream().filter(l -> !l.contains("/allAct/isShow.php")).toList();
    }

    @After
    public void stopServer() {
        ActivityServer.stop();
    }

    @Test
    public void getAndPostReturnTheBody() throws Exception {
        Phone.serve("a/get.php", "got", "a/post.php", "posted");
        assertEquals("got", ApiClient.http_get(SERVER + "a/get.php", Map.of("k", "1")));
        assertEquals("posted", ApiClient.http_post(SERVER + "a/post.php", Map.of("k", "2"), null));
        assertEquals(List.of("GET /a/get.php k=1", "POST /a/post.php k=2"), requests());
    }

    @Test
    public void fileSizeAndBitmapOfAServedImage() throws Exception {
        ActivityServer.start(ActivityServer.DEFAULT_ANSWERS);
        String image = SERVER + "gongzhonghao/erweima.png";
        assertEquals(new File(ActivityServer.DEFAULT_ANSWERS, "gongzhonghao/erweima.png").length(), ApiClient.getNetFileSize(image));
        assertEquals(120, ApiClient.getNetBitmap(image).getWidth());
    }

    @Test
    public void aNonOkAnswerEndsInNullAfterTwoTries() throws Exception {
        Phone.serve();
        assertNull(ApiClient.http_get(SERVER + "missing.php", null));
        assertEquals(List.of("GET /missing.php ", "GET /missing.php "), requests());
    }

    @Test
    public void anUnreachableServerEndsInNullAfterItsRetries() throws Exception {
        assertNull(ApiClient.http_post(SERVER + "a/post.php", Map.of("k", "2"), null));
    }
}
