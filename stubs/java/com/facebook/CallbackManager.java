/*
 * Stand-in for the Facebook SDK (stubs/): hands the login screen's activity result to the callback
 * that a LoginButton registered for its request code.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * This stub declares registerCallback on the interface itself, keyed by request code;
     * Facebook's public CallbackManager interface declares only onActivityResult, and callbacks
     * are registered through LoginManager or LoginButton instead.
     */
    void registerCallback(int requestCode, FacebookCallback<LoginResult> callback);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                private final Map<Integer, FacebookCallback<LoginResult>> callbacks = new HashMap<>();

                @Override
                public void registerCallback(int requestCode, FacebookCallback<LoginResult> callback) {
                    callbacks.put(requestCode, callback);
                }

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    FacebookCallback<LoginResult> callback = callbacks.get(requestCode);
                    if (callback == null) {
                        return false;
                    }
                    String error = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_ERROR);
                    if (error != null) {
                        callback.onError(new FacebookException(error));
                    } else if (resultCode == Activity.RESULT_OK && data != null) {
                        AccessToken accessToken = new AccessToken(
                                data.getStringExtra(FacebookActivity.EXTRA_TOKEN),
                                data.getStringExtra(FacebookActivity.EXTRA_USER_ID));
                        LoginManager.getInstance().setCurrentAccessToken(accessToken);
                        callback.onSuccess(new LoginResult(accessToken));
                    } else {
                        callback.onCancel();
                    }
                    return true;
                }
            };
        }
    }
}
