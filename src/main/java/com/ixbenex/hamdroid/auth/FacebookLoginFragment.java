/*
 * Extends the login fragment with a Facebook sign-in path: onCreate initialises the SDK, fills in
 * any callback or login manager not supplied through the setters, and wires the activity's
 * Facebook button to CallbackHandler. The activity result from the Facebook screen is fed to the
 * callback manager, which invokes the handler. On success the Facebook user id and token are
 * exchanged through AuthManager for the app's tokens, and the inherited success and failure
 * handlers finish the flow.
 */
package com.ixbenex.hamdroid.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.ixbenex.hamdroid.R;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

/**
 * Adds Facebook authentication to the LoginFragment UI.
 */
public class FacebookLoginFragment extends LoginFragment {
    /**
     * The setters let a caller supply its own managers before onCreate; onCreate creates defaults
     * only for fields that are still null.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public void setCallbackManager(CallbackManager value) {
        this.callbackManager = value;
    }

    public LoginManager getLoginManager() {
        return loginManager;
    }

    public void setLoginManager(LoginManager value) {
        this.loginManager = value;
    }

    @Override
    protected int getUnregisteredAccountMessageId() {
        return R.string.facebook_login_unregistered_account;
    }

    @Override
    final public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before the callback manager, login manager and button are used.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        if (loginManager == null) {
            loginManager = LoginManager.getInstance();
        }

        // The button is looked up in the host activity's views, so the activity's layout must
        // already be set when this fragment is created.
        LoginButton loginButton = (LoginButton) getActivity().findViewById(R.id.facebook_login_button);
        loginButton.setReadPermissions(Collections.singletonList("public_profile"));
        loginButton.registerCallback(callbackManager, new CallbackHandler());
        // Binding the button to this fragment routes the Facebook activity result back to this
        // fragment's onActivityResult.
        loginButton.setFragment(this);
        // make the button visible after all callbacks and permissions are set
        loginButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result here is what ends up calling CallbackHandler.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // The Facebook session is logged out after every result, so only the app tokens stored by
        // AuthManager persist.
        loginManager.logOut();
    }

    protected class CallbackHandler implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
            final AccessToken accessToken = loginResult.getAccessToken();
            // Checked before submitting so an offline device gets an alert instead of a request
            // that could not be sent.
            if (networkConnectionAvailable()) {
                showProgressIndicator();
                // The Facebook user id is given as the fallback email, so it is what gets stored
                // when the app's token response has no email.
                getAuthManager().submitOAuth2Login(
                        accessToken.getUserId(), "facebook", accessToken.getToken(),
                        new Response.Listener<OAuth2AccessTokenInfo>() {
                            @Override
                            public void onResponse(OAuth2AccessTokenInfo response) {
                                // Mirrors the fallback used for storage: a non-blank response
                                // email is reported, otherwise the Facebook user id.
                                String userEmail = StringUtils.isNotBlank(response.getUserEmail()) ? response.getUserEmail() : accessToken.getUserId();
                                handleLoginSuccess(userEmail);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                handleLoginFailure(error.networkResponse);
                            }
                        });
            } else {
                hideProgressIndicator();
                showAlert(R.string.network_unavailable_message);
            }
        }

        @Override
        public void onCancel() {
            // user cancelled
        }

        @Override
        public void onError(FacebookException e) {
            // Facebook errors are logged and shown as an alert; no request is sent to AuthManager.
            Log.w(getClass().getName(), "Facebook login error", e);
            showAlert(R.string.facebook_login_error);
        }
    }
}
