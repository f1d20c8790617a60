/*
 * Stand-in for Google Play services auth (stubs/): Google's sign-in service is not rebuilt. It
 * issues a token for a Google account on the device and the audience named in the scope
 * ("audience:server:client_id:<id>"); the Books API stand-in ties such a token to a linked Google
 * account when the audience is its own Google client id.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    private static final String AUDIENCE_PREFIX = "audience:server:client_id:";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (!scope.startsWith(AUDIENCE_PREFIX)) {
            throw new GoogleAuthException("Unknown scope: " + scope);
        }
        boolean onDevice = false;
        for (Account account : AccountManager.get(context).getAccountsByType(GOOGLE_ACCOUNT_TYPE)) {
            onDevice |= account.name.equals(accountName);
        }
        if (!onDevice) {
            throw new GoogleAuthException("No Google account on this device: " + accountName);
        }
        return "google-token-" + accountName + "-for-" + scope.substring(AUDIENCE_PREFIX.length());
    }
}
