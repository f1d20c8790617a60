/*
 * Holds the shared plumbing for the provider login fragments. The hosting LoginActivity,
 * AuthManager and ConnectivityManager are injected through setters, and the progress, alert and
 * success helpers forward to the activity. Subclasses supply only the message that is shown when
 * the server answers a login with status 400.
 */
package com.ixbenex.hamdroid.auth;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.ixbenex.hamdroid.R;

import java.util.Locale;

/**
 * Common data and behaviors for LoginFragment instances.
 */
public abstract class LoginFragment extends Fragment {
    /**
     * The fragment never sets these itself; the forwarding helpers and networkConnectionAvailable
     * assume the setters were called before use.
     */
    private LoginActivity loginActivity;
    private AuthManager authManager;
    private ConnectivityManager connectivityManager;

    protected abstract int getUnregisteredAccountMessageId();

    public LoginActivity getLoginActivity() {
        return loginActivity;
    }

    public void setLoginActivity(LoginActivity value) {
        loginActivity = value;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }

    public void setAuthManager(AuthManager value) {
        authManager = value;
    }

    public ConnectivityManager getConnectivityManager() {
        return connectivityManager;
    }

    public void setConnectivityManager(ConnectivityManager value) {
        connectivityManager = value;
    }

    protected boolean networkConnectionAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    protected void showProgressIndicator() {
        loginActivity.showProgressIndicator();
    }

    protected void hideProgressIndicator() {
        loginActivity.hideProgressIndicator();
    }

    protected void showAlert(int messageResourceId) {
        loginActivity.showLoginAlert(messageResourceId);
    }

    protected void handleLoginSuccess(String email) {
        loginActivity.handleLoginSuccess(email);
    }

    /**
     * Works like LoginActivity.handleLoginFailure, except that a 400 shows the subclass's
     * unregistered-account message in an alert instead of the bad-credentials toast.
     */
    protected void handleLoginFailure(NetworkResponse response) {
        hideProgressIndicator();
        if (response == null) {
            showAlert(R.string.login_activity_network_request_failed);
        } else if (response.statusCode == 401) {
            Log.e(getClass().getName(), "The client app's oauth2 credentials are " +
                    "misconfigured (client ID or secret are missing or incorrect)");
            showAlert(R.string.login_activity_invalid_client_credentials);
        } else if (response.statusCode == 400) {
            showAlert(getUnregisteredAccountMessageId());
        } else {
            // The response body is decoded in the platform default charset for logging only.
            String logMessage = String.format(Locale.ENGLISH,
                    "Received an unrecognized oauth2 response. Status: %d. Body: %s",
                    response.statusCode, new String(response.data));
            Log.w(getClass().getName(), logMessage);
            showAlert(R.string.login_activity_network_request_failed);
        }
    }
}
