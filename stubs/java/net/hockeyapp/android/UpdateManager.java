/*
 * Stand-in for the HockeyApp SDK (stubs/): the update service is not rebuilt; register keeps the
 * app id that update checks are made for.
 */
package net.hockeyapp.android;

import android.app.Activity;

public final class UpdateManager {
    private static String appId;

    private UpdateManager() {
    }

    public static synchronized void register(Activity activity, String appIdentifier) {
        appId = appIdentifier;
    }

    public static synchronized String getAppId() {
        return appId;
    }
}
