/*
 * Stand-in for the Facebook SDK (stubs/): keeps the Facebook session's token until logOut.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private AccessToken currentAccessToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public synchronized void logOut() {
        currentAccessToken = null;
    }
}
