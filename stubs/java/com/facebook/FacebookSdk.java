/*
 * Stand-in for the Facebook SDK (stubs/, not the real SDK): only the members this app calls.
 * Facebook's sign-in service is not rebuilt; FacebookActivity plays its login screen.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** Nothing to set up: the stand-in's login screen needs no app id or context. */
    public static void sdkInitialize(Context context) {
    }
}
