/*
 * Stand-in for the Facebook SDK (stubs/): the callback a login button is registered with.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
