/*
 * Stand-in for the Facebook SDK's login button (stubs/): a click starts the Facebook login screen
 * for a result from the fragment set on it, and the registered callback hears that result through
 * the CallbackManager.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    public static final int REQUEST_CODE = 0xface;
    private Fragment fragment;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(v -> fragment.startActivityForResult(
                new Intent(getContext(), FacebookActivity.class), REQUEST_CODE));
    }

    /** The stand-in's login screen grants the public profile alone, so the asked permissions go unused. */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
