package com.ixdelin.Runningzombies;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.ActivityServer;

/**
 * The host's part of a start, left out of the normal test run: makes the device a phone, starts
 * UnityPlayerActivity as Android does, lets 6 s pass, then makes each call of -Dcalls on the
 * activity by name, as the engine does ("Method" or "Method:arg", an int where numeric and the
 * method takes one).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ActivityServer.start(ActivityServer.DEFAULT_ANSWERS);
        Phone.makePhone();
        UnityPlayerActivity activity = Phone.startGame();
        Phone.pass(6000);
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) continue;
            String[] parts = call.split(":", 2);
            Object result = invoke(activity, parts[0], parts.length > 1 ? parts[1] : null);
            System.out.println(call + " -> " + result);
            Phone.pass(1000);
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                System.out.println(call + " started " + started);
            }
        }
        ActivityServer.stop();
    }

    private static Object invoke(Object target, String name, String arg) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name) || method.getParameterCount() != (arg == null ? 0 : 1)) continue;
            if (arg == null) return method.invoke(target);
            Class<?> type = method.getParameterTypes()[0];
            if (type == int.class && arg.matches("-?\\d+")) return method.invoke(target, Integer.valueOf(arg));
            if (type == String.class) return method.invoke(target, arg);
        }
        throw new NoSuchMethodException(name + (arg == null ? "" : ":" + arg));
    }
}
