// Stand-in for the game's activity server (not rebuilt): on 127.0.0.1:9448 it answers each GET or POST
// with the file, under its folder of answers, whose path is the request's path, and 404 otherwise.
// Each request is logged, with its query or form body, under the tag "ActivityServer".
package stubs;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class ActivityServer {
    public static final File DEFAULT_ANSWERS = new File("stubs/answers");
    private static final String TAG = "ActivityServer";
    private static HttpServer server;
    private static volatile File answers;

    /** Starts the server, or points a running one at another folder of answers. */
    public static synchronized void start(File folder) throws IOException {
        answers = folder;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 9448), 0);
            server.createContext("/", ActivityServer::answer);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }
        Log.i(TAG, exchange.getRequestMethod() + " " + path + " " + (query == null ? "" : query));
        File file = new File(answers, path);
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "Not Found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                path.endsWith(".png") ? "image/png" : "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
