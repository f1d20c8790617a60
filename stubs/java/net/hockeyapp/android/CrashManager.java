/*
 * Stand-in for the HockeyApp SDK (stubs/): the crash-reporting service is not rebuilt. register
 * logs the app id and the listener's contact under the tag "HockeyApp", and an uncaught exception
 * is logged with that contact before the previous handler runs.
 */
package net.hockeyapp.android;

import android.content.Context;
import android.util.Log;

public final class CrashManager {
    private static String appId;
    private static CrashManagerListener listener;
    private static boolean handlerInstalled;

    private CrashManager() {
    }

    public static synchronized void register(Context context, String appIdentifier, CrashManagerListener crashListener) {
        appId = appIdentifier;
        listener = crashListener;
        Log.i("HockeyApp", "Crash reports of " + appId + " go with contact " + getContact());
        if (!handlerInstalled) {
            handlerInstalled = true;
            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                Log.e("HockeyApp", "Crash in app " + appId + ", contact " + getContact(), error);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, error);
                }
            });
        }
    }

    private static synchronized String getContact() {
        return listener == null ? null : listener.getContact();
    }
}
