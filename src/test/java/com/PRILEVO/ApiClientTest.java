/*
 * Robolectric tests for ApiClient against a local test server. They cover GET and POST bodies,
 * multipart file uploads, the size and bitmap of a served image, and retries on an error status.
 * They also check that an unreachable server or a URL without a scheme surfaces as AppException.
 * The server's request log is compared with the requests each test expects.
 */
package com.PRILEVO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixdelin.Runningzombies.Phone;

import java.io.File;
import java.nio.file.Files;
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
        // The server is stopped after every test, so the next test starts with only the answers it
        // serves itself.
        ActivityServer.stop();
    }

    @Test
    public void getAndPostReturnTheBody() throws Exception {
        // Phone.serve takes alternating path and answer strings.
        Phone.serve("a/get.php", "got", "a/post.php", "posted");
        assertEquals("got", ApiClient.http_get(SERVER + "a/get.php", Map.of("k", "a b&c=d 中")));
        assertEquals("posted", ApiClient.http_post(SERVER + "a/post.php", Map.of("k", "2"), null));
        // The GET query is percent-encoded as UTF-8: a space becomes %20 (not +), & becomes %26, =
        // becomes %3D, and 中 becomes %E4%B8%AD.
        assertEquals(List.of("GET /a/get.php k=a%20b%26c%3Dd%20%E4%B8%AD", "POST /a/post.php k=2"), requests());
    }

    @Test
    public void postSendsItsFilesWithItsParameters() throws Exception {
        Phone.serve("a/post.php", "posted");
        File file = Files.createTempFile("upload", ".txt").toFile();
        Files.writeString(file.toPath(), "file body");
        assertEquals("posted", ApiClient.http_post(SERVER + "a/post.php", Map.of("k", "2"), Map.of("f", file)));
        String body = requests().get(0);
        // The logged body is a multipart form carrying both the file part "f" with its content and
        // the plain parameter "k".
        assertTrue(body, body.contains("name=\"f\"") && body.contains("file body") && body.contains("name=\"k\""));
    }

    @Test
    public void fileSizeAndBitmapOfAServedImage() throws Exception {
        ActivityServer.start(ActivityServer.DEFAULT_ANSWERS);
        String image = SERVER + "gongzhonghao/erweima.png";
        // The reported size equals the length of the served file on disk.
        assertEquals(new File(ActivityServer.DEFAULT_ANSWERS, "gongzhonghao/erweima.png").length(), ApiClient.getNetFileSize(image));
        // The served image decodes to a bitmap 120 pixels wide.
        assertEquals(120, ApiClient.getNetBitmap(image).getWidth());
    }

    @Test
    public void aNonOkAnswerThrowsAfterTwoRetries() throws Exception {
        Phone.serve();
        assertThrows(AppException.class, () -> ApiClient.http_get(SERVER + "missing.php", null));
        // A non-200 status leads to three identical GETs, the first try plus two retries, before
        // AppException is thrown. Nothing follows the space because there is no query.
        assertEquals(List.of("GET /missing.php ", "GET /missing.php ", "GET /missing.php "), requests());
    }

    @Test
    public void anUnreachableServerThrowsAfterTheRetries() {
        String url = SERVER + "gongzhonghao/erweima.png";
        // No server has been started here, so each call fails on the network and throws
        // AppException.
        assertThrows(AppException.class, () -> ApiClient.http_get(url, null));
        assertThrows(AppException.class, () -> ApiClient.http_get_download(null, url, 0, null));
        assertThrows(AppException.class, () -> ApiClient.http_post(url, Map.of("k", "2"), null));
        assertThrows(AppException.class, () -> ApiClient.getNetFileSize(url));
        assertThrows(AppException.class, () -> ApiClient.getNetBitmap(url));
    }

    @Test
    public void aMalformedUrlThrowsAppException() {
        // A URL with no scheme also ends in AppException.
        assertThrows(AppException.class, () -> ApiClient.http_get("app.example/a/get.php", null));
        assertThrows(AppException.class, () -> ApiClient.http_post("app.example/a/post.php", Map.of("k", "2"), null));
    }
}
