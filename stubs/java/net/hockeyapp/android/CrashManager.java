/*
 * Stand-in for the HockeyApp SDK (stubs/): the crash-reporting service is not rebuilt. register
 * keeps the app id and listener, and an uncaught exception is logged with the listener's contact
 * before the previous handler runs.
 */
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

public final class CrashManager {
    private static String appId;
    private static CrashManagerListener listener;
    private static Thread.UncaughtExceptionHandler previousHandler;

    private CrashManager() {
    }

    public static synchronized void register(Context context, String appIdentifier, CrashManagerListener crashListener) {
        appId = appIdentifier;
        listener = crashListener;
        if (previousHandler == null) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                Log.e("HockeyApp", "Crash in app " + appId + ", contact " + getContact(), error);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, error);
                }
            });
        }
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized String getContact() {
        return listener == null ? null : listener.getContact();
    }
}
