/*
 * Runs the Google sign-in path of the login screen. A click on the sign-in button opens the system
 * account picker, and the chosen account name returns through onActivityResult. A background
 * LoginTask then exchanges that name for a Google token scoped to the server's client ID. A
 * non-blank token is submitted to the AuthManager as an OAuth2 login with the provider "google",
 * and its callbacks go to the shared success and failure handling in LoginFragment. When Google
 * needs the user to act first, the task opens a dialog or activity, and its result re-enters
 * onActivityResult under another request code and starts a fresh LoginTask.
 */
package com.ixbenex.hamdroid.auth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.ixbenex.hamdroid.R;

import java.io.IOException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * A fragment that renders Google login and handles the callback flow.
 */
public class GoogleLoginFragment extends LoginFragment implements View.OnClickListener {
    /**
     * Each request code marks one of the three activities whose results lead back into a login
     * attempt, and onActivityResult handles all three the same way.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1000;
    private static final int REQUEST_CODE_UNINSTALLED_GOOGLE_PLAY_SERVICES = 1001;
    private static final int REQUEST_CODE_RECOVERABLE_GOOGLE_AUTH_EXCEPTION = 1002;

    @Override
    protected int getUnregisteredAccountMessageId() {
        return R.string.google_login_unregistered_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button is in the activity's layout, not in a view of this fragment, so the activity
        // must set its content view before this runs; LoginActivity does so before it commits the
        // fragment.
        SignInButton googleSignInButton = (SignInButton) getActivity().findViewById(R.id.google_sign_in_button);
        googleSignInButton.setOnClickListener(this);
        googleSignInButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        try {
            // Limits the picker to Google accounts and always shows it, even when there is only
            // one account, so the user confirms the choice.
            Intent intent = AccountPicker.newChooseAccountIntent(
                    null, null, new String[] {"com.google"}, true, null, null, null, null);
            startActivityForResult(intent, REQUEST_CODE_GOOGLE_SIGN_IN);
        } catch (ActivityNotFoundException ex) {
            // Thrown when no activity can handle the picker intent, for example when Google Play
            // services is absent.
            showAlert(R.string.google_login_missing_google_apis);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Creates a new task for each result because an AsyncTask instance can be executed only
        // once.
        onActivityResult(requestCode, resultCode, data, new LoginTask());
    }

    /**
     * Any result other than RESULT_OK, such as the user cancelling the picker, is ignored and
     * leaves the form unchanged. Taking the task as a parameter lets a caller pass in its own
     * LoginTask.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data, LoginTask loginTask) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GOOGLE_SIGN_IN:
                case REQUEST_CODE_UNINSTALLED_GOOGLE_PLAY_SERVICES:
                case REQUEST_CODE_RECOVERABLE_GOOGLE_AUTH_EXCEPTION:
                    // Checks the network on the UI thread before starting, so an offline device
                    // gets an alert instead of a background attempt.
                    if (networkConnectionAvailable()) {
                        showProgressIndicator();
                        // Every handled request code expects the account name in the
                        // KEY_ACCOUNT_NAME extra; for the recoverable-exception path,
                        // handleRecoverableException puts it there.
                        loginTask.executeTask(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
                    } else {
                        hideProgressIndicator();
                        showAlert(R.string.network_unavailable_message);
                    }
                    break;
            }
        }
    }

    /**
     * Pairs the Google token with the account it was issued for, so the account name can serve as
     * a fallback email after the server responds.
     */
    protected static class TokenInfo {
        String accountName;
        String token;

        public TokenInfo(String accountName, String token) {
            this.accountName = accountName;
            this.token = token;
        }
    }

    @SuppressWarnings("unchecked")
    protected class LoginTask extends AsyncTask<String, Void, TokenInfo> {
        /**
         * Returns the task with its concrete type, because execute returns the AsyncTask base
         * type.
         */
        protected LoginTask executeTask(String... params) {
            return (LoginTask) execute(params);
        }

        @Override
        protected TokenInfo doInBackground(String... params) {
            // Only the first parameter, the account name, is used.
            if (params.length < 1) {
                throw new IllegalArgumentException("Missing Google account name param");
            }
            final String accountName = params[0];

            TokenInfo tokenInfo = null;
            // An IOException is retried once, and only if the network still looks connected; a
            // second failure is logged and shown as a failed request, and null is returned.
            try {
                tokenInfo = fetchToken(accountName);
            } catch (IOException ex) {
                Log.w(GoogleLoginFragment.class.getName(), "I/O error during first Google auth attempt", ex);
                if (networkConnectionAvailable()) {
                    try {
                        tokenInfo = fetchToken(accountName);
                    } catch (IOException finalEx) {
                        Log.w(GoogleLoginFragment.class.getName(), "I/O error during second Google auth attempt", finalEx);
                        showFailureOnUiThread(R.string.login_activity_network_request_failed);
                    }
                } else {
                    showFailureOnUiThread(R.string.network_unavailable_message);
                }
            }
            return tokenInfo;
        }

        private TokenInfo fetchToken(String accountName) throws IOException {
            try {
                // getToken blocks on a network call, which is why this runs in the background.
                return new TokenInfo(accountName, GoogleAuthUtil.getToken(
                        getActivity(), accountName, getScope()));
            } catch (UserRecoverableAuthException ex) {
                Log.w(GoogleLoginFragment.class.getName(), "User intervention required for Google auth", ex);
                handleRecoverableException(ex, accountName);
            } catch (GoogleAuthException ex) {
                Log.e(GoogleLoginFragment.class.getName(), "Google auth failed unexpectedly. Most likely the app's " +
                        "signature is not recognized as one that belongs to the Google Cloud API project. Can " +
                        "occur when running the debug variant of the app, which doesn't use the same private " +
                        "key for signing the app.", ex);
                showFailureOnUiThread(R.string.login_activity_network_request_failed);
            }
            // Reached only after a handled auth exception. Null tells onPostExecute to skip the
            // server login, since the user feedback or recovery step has already been posted.
            return null;
        }

        /**
         * doInBackground runs off the UI thread, so the form is restored and the alert shown by
         * posting to the UI thread.
         */
        private void showFailureOnUiThread(final int messageResourceId) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressIndicator();
                    showAlert(messageResourceId);
                }
            });
        }

        private void handleRecoverableException(
                final UserRecoverableAuthException ex, final String googleAccountName) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both branches end in an activity result with a request code that
                    // onActivityResult turns into a new login attempt.
                    if (ex instanceof GooglePlayServicesAvailabilityException) {
                        // The Google Play services APK is old, disabled, or not present.
                        int statusCode = ((GooglePlayServicesAvailabilityException) ex).getConnectionStatusCode();
                        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
                                statusCode, getActivity(), REQUEST_CODE_UNINSTALLED_GOOGLE_PLAY_SERVICES);
                        dialog.show();
                    } else {
                        // Adds the account name to the recovery intent so that the result carries
                        // it in the extra that onActivityResult reads.
                        startActivityForResult(
                                ex.getIntent().putExtra(AccountManager.KEY_ACCOUNT_NAME, googleAccountName),
                                REQUEST_CODE_RECOVERABLE_GOOGLE_AUTH_EXCEPTION);
                    }
                }
            });
        }

        @Override
        protected void onPostExecute(final TokenInfo googleTokenInfo) {
            // A null or blank token means the attempt ended earlier; nothing is submitted and this
            // method makes no further UI change.
            if (googleTokenInfo != null && !StringUtils.isBlank(googleTokenInfo.token)) {
                getAuthManager().submitOAuth2Login(googleTokenInfo.accountName, "google", googleTokenInfo.token,
                        new Response.Listener<OAuth2AccessTokenInfo>() {
                    @Override
                    public void onResponse(OAuth2AccessTokenInfo response) {
                        // Uses the email the server reports, and falls back to the Google account
                        // name when that email is blank.
                        String userEmail = StringUtils.isNotBlank(response.getUserEmail()) ? response.getUserEmail() :
                                googleTokenInfo.accountName;
                        handleLoginSuccess(userEmail);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleLoginFailure(error.networkResponse);
                    }
                });
            }
        }

        private String getScope() {
            // Builds a scope of the form audience:server:client_id:<id> from the string resource,
            // so the token is issued for the server's client ID rather than for this app.
            return String.format(Locale.ENGLISH, "audience:server:client_id:%s",
                    getString(R.string.server_google_client_id));
        }
    }
}
