/*
 * Stand-in for the Facebook SDK (stubs/, not the real SDK): only the members this app calls.
 * Facebook's sign-in service is not rebuilt; FacebookActivity plays its login screen.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
