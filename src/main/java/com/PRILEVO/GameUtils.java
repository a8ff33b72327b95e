package com.PRILEVO;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Method;

// Calls into the ad SDK by reflection; all failures are ignored.
public class GameUtils {
    private static final String GudaInterface = new String(new byte[]{99, 111, 109, 46, 103, 97, 109, 101, 46, 115, 100, 107, 46, 97, 112, 112, 46, 71, 117, 100, 97, 73, 110, 116, 101, 114, 102, 97, 99, 101});
    private static final String GuDaConnect = new String(new byte[]{99, 111, 109, 46, 110, 101, 119, 103, 117, 46, 115, 100, 107, 46, 71, 117, 68, 97, 67, 111, 110, 110, 101, 99, 116});
    private static final String displayBanner = new String(new byte[]{100, 105, 115, 112, 108, 97, 121, 66, 97, 110, 110, 101, 114});
    private static final String displayPopUp = new String(new byte[]{100, 105, 115, 112, 108, 97, 121, 80, 111, 112, 85, 112});
    private static final String displayExit = new String(new byte[]{100, 105, 115, 112, 108, 97, 121, 69, 120, 105, 116});
    private static final String onDestroy = new String(new byte[]{111, 110, 68, 101, 115, 116, 114, 111, 121});

    public static void init(final Activity act) {
        act.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    invokeStaticMethod(GudaInterface, "init", new Class[]{Context.class, boolean.class}, new Object[]{act, true});
                    invokeStaticMethod(GuDaConnect, "init", new Class[]{Activity.class}, new Object[]{act});
                } catch (Throwable t) {
                }
            }
        });
    }

    public static void showBanner(Activity activity, int gamepos) {
        try {
            invokeStaticMethod(GuDaConnect, displayBanner, new Class[]{Activity.class, int.class}, new Object[]{activity, gamepos});
        } catch (Throwable t) {
        }
    }

    public static void showPopUp(Activity activity) {
        try {
            invokeStaticMethod(GuDaConnect, displayPopUp, new Class[]{Activity.class}, new Object[]{activity});
        } catch (Throwable t) {
        }
    }

    public static void showExit(Activity activity, View.OnClickListener onClickListener) {
        try {
            invokeStaticMethod(GuDaConnect, displayExit, new Class[]{Activity.class, View.OnClickListener.class}, new Object[]{activity, onClickListener});
        } catch (Throwable t) {
        }
    }

    public static void onDestroy() {
        try {
            invokeStaticMethod(GuDaConnect, onDestroy, new Class[0], new Object[0]);
        } catch (Throwable t) {
        }
    }

    private static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] parameters) throws Throwable {
        return invokeMethod(null, className, methodName, parameterTypes, parameters);
    }

    private static Object invokeMethod(Object object, String className, String methodName, Class<?>[] parameterTypes, Object[] parameters) throws Throwable {
        Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(object, parameters);
    }
}
