/*
 * Stand-in for the HockeyApp SDK (stubs/): the update service is not rebuilt; register logs the app
 * id that update checks are made for under the tag "HockeyApp".
 */
package net.hockeyapp.android;

import android.app.Activity;
import android.util.Log;

public final class UpdateManager {
    private UpdateManager() {
    }

    public static void register(Activity activity, String appIdentifier) {
        Log.i("HockeyApp", "Update checks for " + appIdentifier);
    }
}
