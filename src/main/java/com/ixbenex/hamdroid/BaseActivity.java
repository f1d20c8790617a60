/*
 * Serves as the common parent of the app's screens: the final onCreate builds a BooksApiManager
 * and a BasicAlertFragment and hands them to an overridable onCreate, which subclasses extend to
 * receive the same helpers. API calls go through submitApiGetRequest or submitApiRequest, which
 * pass the request to the manager with its error listener wrapped, then act on the returned status
 * by showing a network alert or sending the user to login. The single alert fragment is shared
 * state: it is hidden before each new message, and its text is saved across instance-state changes
 * so it can be shown again after recreation. The options menu with its logout action, the keyboard
 * helper and the crash and update registration are also shared here.
 */
package com.ixbenex.hamdroid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.JsonNode;
import com.ixbenex.hamdroid.auth.LoginActivity;
import com.ixbenex.hamdroid.books.BooksApiManager;
import com.ixbenex.hamdroid.fragments.BasicAlertFragment;
import com.ixbenex.hamdroid.network.RequestStatus;
import com.ixbenex.hamdroid.settings.SettingsActivity;
import com.segment.analytics.Analytics;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

import org.apache.commons.collections4.MultiMap;

@SuppressWarnings("deprecation")
public abstract class BaseActivity extends Activity {
    /**
     * Tag and bundle key are prefixed with the class name so they do not collide with keys used by
     * subclasses or the framework.
     */
    private static final String ALERT_FRAGMENT_TAG = BaseActivity.class.getName() + ".alertFragment";
    private static final String ALERT_MESSAGE_KEY = BaseActivity.class.getName() + ".alertMessage";

    private BooksApiManager apiManager;
    private BasicAlertFragment alertFragment;

    /**
     * Final so every subclass gets its helpers through the three-argument overload; the lint
     * suppression is needed because super.onCreate is called there rather than here.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    final protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, new BooksApiManager(this), new BasicAlertFragment());
    }

    /**
     * Allows a subclass to supply mock helper objects
     */
    protected void onCreate(Bundle savedInstanceState, BooksApiManager apiManager, BasicAlertFragment alertFragment) {
        // Subclasses overriding this must call it first, because the fields set below are read by
        // menu creation, state saving and the request helpers, and each of those would fail on a
        // null field.
        super.onCreate(savedInstanceState);
        this.apiManager = apiManager;
        this.alertFragment = alertFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.global, menu);
        // The user menu is added only when the manager reports a login, so logged-out screens show
        // only the global entries.
        if (apiManager.loggedIn()) {
            menuInflater.inflate(R.menu.user, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true; only ids not matched here fall back to the superclass result.
        boolean handled = true;
        int id = item.getItemId();
        if (id == R.id.settings_action) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.logout_action) {
            Analytics.with(this).logout();
            startLogin();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a showing alert is saved: its message is stored and the fragment is removed before
        // the state is written, so the framework does not restore it itself and
        // onRestoreInstanceState rebuilds it from the message instead.
        if (alertFragment.isAdded()) {
            outState.putString(ALERT_MESSAGE_KEY, alertFragment.getMessage());
            hideBasicAlert();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is present only if an alert was showing when the state was saved.
        if (savedInstanceState.containsKey(ALERT_MESSAGE_KEY)) {
            String alertMessage = savedInstanceState.getString(ALERT_MESSAGE_KEY);
            showBasicAlert(alertMessage);
        }
    }

    /**
     * Common utility for handling various request status conditions (add GET
     * request to Volley queue, respond to status conditions). Returns true if
     * the network connection was available, false otherwise.
     */
    protected <T> boolean submitApiGetRequest(Class<T> expectedResponseType, String apiEndpointPath, MultiMap<String, String> queryParams, Response.Listener<T> successListener, Response.ErrorListener errorListener) {
        // Wrapping the error listener lets an invalid token send the user to login before the
        // caller's listener is ever reached.
        RequestStatus status = apiManager.submitGetRequest(expectedResponseType, apiEndpointPath, queryParams, successListener, new ErrorListenerWrapper(errorListener));
        handleRequestStatus(status);
        // Only NO_CONNECTION counts as unavailable; NOT_LOGGED_IN still returns true although
        // login has already been started.
        return (status != RequestStatus.NO_CONNECTION);
    }

    /**
     * Common utility for handling various request status conditions (add
     * request to Volley queue, respond to status conditions). Returns true if
     * the network connection was available, false otherwise.
     */
    protected <T> boolean submitApiRequest(Class<T> expectedResponseType, int httpMethod, String apiEndpointPath, JsonNode requestBody, Response.Listener<T> successListener, Response.ErrorListener errorListener) {
        RequestStatus status = apiManager.submitRequest(expectedResponseType, httpMethod, apiEndpointPath, requestBody, successListener, new ErrorListenerWrapper(errorListener));
        handleRequestStatus(status);
        return (status != RequestStatus.NO_CONNECTION);
    }

    private void handleRequestStatus(RequestStatus status) {
        // NO_CONNECTION shows an alert and NOT_LOGGED_IN starts login; any other status, such as a
        // queued request, needs no action here.
        switch (status) {
            case NO_CONNECTION:
                showBasicAlert(getString(R.string.network_unavailable_message));
                break;
            case NOT_LOGGED_IN:
                startLogin();
                break;
            default:
                // no errors to handle - success
                break;
        }
    }

    protected void startLogin() {
        Intent welcomeIntent = new Intent(this, WelcomeActivity.class);
        // The welcome screen starts a fresh task with the old one cleared, and login is stacked on
        // top of it, so Back from login lands on welcome rather than on a screen that needed the
        // session.
        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivities(new Intent[]{
                welcomeIntent, loginIntent
        });
        finish();
    }

    protected void showBasicAlert(int messageResourceId) {
        showBasicAlert(getString(messageResourceId));
    }

    synchronized protected void showBasicAlert(String message) {
        // Any alert already attached is removed first so the single shared fragment instance is
        // detached before it is reused for the new message; both methods are synchronized so hide
        // and show do not interleave.
        hideBasicAlert();
        alertFragment.setMessage(message);
        alertFragment.show(getFragmentManager(), ALERT_FRAGMENT_TAG);
    }

    synchronized protected void hideBasicAlert() {
        // Does nothing when the alert is not attached, so callers may invoke it unconditionally.
        if (alertFragment.isAdded()) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(alertFragment);
            transaction.commit();
        }
    }

    public static void hideKeyboard(final View view) {
        // Static and driven only by the view, so a view from any window can be passed;
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Wraps an error listener to catch invalid access token errors, after
     * which it redirects the user to the login screen.
     */
    private class ErrorListenerWrapper implements Response.ErrorListener {
        private final Response.ErrorListener originalErrorListener;

        public ErrorListenerWrapper(Response.ErrorListener originalErrorListener) {
            this.originalErrorListener = originalErrorListener;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // An invalid-token response bypasses the caller's listener entirely: the user sees a
            // toast and is sent to login, while every other error is logged and then forwarded
            // unchanged.
            if (BooksApiManager.invalidAccessTokenResponse(volleyError.networkResponse)) {
                Toast.makeText(BaseActivity.this, R.string.login_activity_login_expired_message, Toast.LENGTH_LONG).show();
                startLogin();
            } else {
                Log.w(BaseActivity.class.getName(), "Books API request failed", volleyError);
                originalErrorListener.onErrorResponse(volleyError);
            }
        }
    }

    protected void checkForCrashes() {
        // Crash and update checks are each gated by a boolean resource, so a build can turn either
        // one off without code changes.
        if (getResources().getBoolean(R.bool.hockey_app_check_for_crashes)) {
            // The email is read once at registration and captured by the listener, so crash
            // reports carry the address known at this moment.
            final String email = apiManager.getUserEmail();
            CrashManager.register(this, getString(R.string.hockey_app_id), new CrashManagerListener() {
                @Override
                public String getContact() {
                    return email;
                }
            });
        }
    }

    protected void checkForUpdates() {
        if (getResources().getBoolean(R.bool.hockey_app_check_for_updates)) {
            UpdateManager.register(this, getString(R.string.hockey_app_id));
        }
    }
}
