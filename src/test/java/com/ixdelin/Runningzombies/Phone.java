package com.ixdelin.Runningzombies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.ActivityServer;

/** The host's part, shared by the start and the tests: the device, the activity, the engine's log. */
public final class Phone {
    public static final String IMEI = "866123456789012";
    public static final String IMSI = "460001234567890";

    /** Network connected, an IMEI and an IMSI, and the manifest's permissions granted. */
    public static Application makePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setDeviceId(IMEI);
        shadowOf(telephony).setSubscriberId(IMSI);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    /** Starts UnityPlayerActivity as Android does (create, start, resume). */
    public static UnityPlayerActivity startGame() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume().get();
    }

    /** Lets the time pass on the main looper, and in real time for the app's own threads. */
    public static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Runs the main looper until the app's threads have made the condition true (at most 10 s). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Serves these answers (a path, then its body, and so on) from a folder of their own. */
    public static void serve(String... pathsAndBodies) throws IOException {
        File folder = Files.createTempDirectory("answers").toFile();
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            File file = new File(folder, pathsAndBodies[i]);
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), pathsAndBodies[i + 1]);
        }
        ActivityServer.start(folder);
    }

    /** What the Java side has sent the engine's UICommunicator under that method, in order. */
    public static List<String> sent(String method) {
        List<String> messages = new ArrayList<>();
        String prefix = "UnitySendMessage UICommunicator " + method + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith(prefix)) messages.add(item.msg.substring(prefix.length()));
        }
        return messages;
    }

    /** The views of that type in a dialog's window, in the order they stand. */
    public static <T extends View> List<T> views(Dialog dialog, Class<T> type) {
        return views(dialog.getWindow().getDecorView(), type, new ArrayList<>());
    }

    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) views(group.getChildAt(i), type, found);
        }
        return found;
    }

    /** Log lines of a tag, such as the ad SDK's ("middleClass") or the activity server's. */
    public static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }
}
