/*
 * Hosts the login screen: an email and password form submitted through AuthManager, plus optional
 * headless Google and Facebook fragments. The fragments share this activity's AuthManager and
 * ConnectivityManager and call back into it. During a login attempt the form is replaced by a
 * progress bar. Success launches MainActivity in a fresh task and finishes this screen; failure
 * restores the form and shows an alert or toast chosen from the HTTP status. Each return to the
 * screen logs out and rebuilds the password-reset link, and leaving the screen clears the password
 * field.
 */
package com.ixbenex.hamdroid.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.ixbenex.hamdroid.BaseActivity;
import com.ixbenex.hamdroid.MainActivity;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.books.BooksAppUrlHelper;
import com.ixbenex.hamdroid.network.RequestStatus;
import com.ixbenex.hamdroid.settings.SettingsActivity;
import com.segment.analytics.Analytics;
import com.segment.analytics.Traits;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * A login screen that offers login via email/password and via Google and Facebook sign in.
 */
public class LoginActivity extends FragmentActivity {
    /**
     * The tags identify the headless fragments in the support fragment manager.
     */
    private static final String GOOGLE_LOGIN_FRAGMENT_TAG = LoginActivity.class.getName() + ".googleLoginFragment";
    private static final String FACEBOOK_LOGIN_FRAGMENT_TAG = LoginActivity.class.getName() + ".facebookLoginFragment";

    /**
     * Assigned in the package-level onCreate and read by performLogin and onResume, so it must not
     * be used before onCreate runs.
     */
    private AuthManager authManager;
    private EditText emailField;
    private EditText passwordField;
    private View loginForm;
    private ProgressBar progressBar;

    /**
     * Builds every collaborator before super.onCreate and passes them to the overload, which does
     * the actual setup; because this method is final, subclasses cannot change that wiring. The
     * fragment manager restores no earlier fragments, since these new ones replace them.
     */
    @Override
    final protected void onCreate(Bundle savedInstanceState) {
        // This AuthManager and ConnectivityManager are shared by both fragments and by the
        // activity itself.
        AuthManager authManager = new AuthManager(this);
        ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        GoogleLoginFragment googleLoginFragment = new GoogleLoginFragment();
        googleLoginFragment.setLoginActivity(this);
        googleLoginFragment.setAuthManager(authManager);
        googleLoginFragment.setConnectivityManager(connectivityMgr);

        // Initialize the Facebook SDK before executing any other Facebook-related methods
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Besides the shared collaborators, the Facebook fragment gets a new callback manager and
        // the SDK's shared LoginManager.
        FacebookLoginFragment facebookLoginFragment = new FacebookLoginFragment();
        facebookLoginFragment.setLoginActivity(this);
        facebookLoginFragment.setAuthManager(authManager);
        facebookLoginFragment.setConnectivityManager(connectivityMgr);
        facebookLoginFragment.setCallbackManager(CallbackManager.Factory.create());
        facebookLoginFragment.setLoginManager(LoginManager.getInstance());

        super.onCreate(null);
        onCreate(authManager, googleLoginFragment, facebookLoginFragment);
    }

    /**
     * Takes its collaborators as parameters so they can be supplied from outside; the platform
     * onCreate must already have run before this is called.
     */
    void onCreate(AuthManager authManager, GoogleLoginFragment googleLoginFragment,
            FacebookLoginFragment facebookLoginFragment) {
        // Initialize the Facebook SDK before executing any other Facebook-related methods
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The content view must be set before the fragments are added, because GoogleLoginFragment
        // looks up its sign-in button in this layout.
        setContentView(R.layout.activity_login);
        this.authManager = authManager;

        // Set up the login form.
        emailField = (EditText) findViewById(R.id.login_email);
        passwordField = (EditText) findViewById(R.id.login_password);
        // Lets the keyboard's done action or the Enter key submit the form; keyEvent is null for
        // plain IME actions, hence the null check.
        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE || keyEvent != null &&
                        keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    performLogin(textView);
                    // Returning true consumes the event so the editor does not handle it as well.
                    return true;
                }
                return false;
            }
        });

        loginForm = findViewById(R.id.login_form);
        progressBar = (ProgressBar) findViewById(R.id.login_activity_progress_bar);

        // Each provider is added only when its boolean resource enables it. The fragments are
        // added without a container, so they have no view of their own.
        if (getResources().getBoolean(R.bool.google_login_enabled)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(googleLoginFragment, GOOGLE_LOGIN_FRAGMENT_TAG);
            fragmentTransaction.commit();
        }

        if (getResources().getBoolean(R.bool.facebook_login_enabled)) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(facebookLoginFragment, FACEBOOK_LOGIN_FRAGMENT_TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs out every time the screen resumes, so an earlier session never survives a return to
        // the login screen.
        authManager.logout();
        TextView passwordResetField = (TextView) findViewById(R.id.login_reset_password);
        // Wraps the link's existing label text in an anchor that points to the books app reset
        // page; LinkMovementMethod makes the anchor clickable.
        passwordResetField.setText(Html.fromHtml(
                String.format(Locale.getDefault(), "<a href=\"%s\">%s</a>",
                        BooksAppUrlHelper.getBooksAppUrl(this, "app/reset-password"),
                        passwordResetField.getText())));
        passwordResetField.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the password whenever the screen goes to the background, so the field does not
        // keep it.
        passwordField.setText(StringUtils.EMPTY);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
        getMenuInflater().inflate(R.menu.global, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so only the fall-through branch needs to set it.
        boolean handled = true;

        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.settings_action) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.submit_login) {
            // Passes the password field as the view whose keyboard should be hidden.
            performLogin(passwordField);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void performLogin(View view) {
        BaseActivity.hideKeyboard(view);
        showProgressIndicator();

        // Captured as final so the success callback reports the email that was submitted, even if
        // the field changes in the meantime.
        final String email = emailField.getText().toString();
        RequestStatus requestStatus = authManager.submitLogin(
                email, passwordField.getText().toString(), new Response.Listener<OAuth2AccessTokenInfo>() {
                    @Override
                    public void onResponse(OAuth2AccessTokenInfo accessTokenInfo) {
                        handleLoginSuccess(email);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        handleLoginFailure(volleyError.networkResponse);
                    }
                });
        // Only NO_CONNECTION is handled here, by restoring the form with an alert; for any other
        // status the progress bar stays up until a callback arrives.
        switch (requestStatus) {
            case NO_CONNECTION:
                showLoginAlert(R.string.network_unavailable_message);
                hideProgressIndicator();
            default:
                break;
        }
    }

    protected void handleLoginSuccess(String email) {
        progressBar.setVisibility(View.GONE);
        // Identifies the user to the analytics library by email before leaving the screen.
        Analytics.with(this).identify(new Traits().putEmail(email));
        Toast.makeText(this, getString(R.string.login_activity_login_success, email),
                Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task leaves MainActivity as the only screen in it, so Back does not return
        // to the login form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    protected void handleLoginFailure(NetworkResponse response) {
        hideProgressIndicator();
        // A null response means no HTTP answer arrived at all, as with a timeout or a lost
        // connection.
        if (response == null) {
            showLoginAlert(R.string.login_activity_network_request_failed);
        } else if (response.statusCode == 401) {
            Log.e(LoginActivity.class.getName(), "The client app's oauth2 credentials are " +
                    "misconfigured (client ID or secret are missing or incorrect)");
            showLoginAlert(R.string.login_activity_invalid_client_credentials);
        } else if (response.statusCode == 400) {
            Toast.makeText(this, getString(R.string.login_activity_bad_credentials_message),
                    Toast.LENGTH_LONG).show();
        } else {
            // Any other status is logged together with its body, decoded in the platform default
            // charset, and reported to the user as a generic failure.
            String logMessage = String.format(Locale.ENGLISH,
                    "Received an unrecognized oauth2 response. Status: %d. Body: %s",
                    response.statusCode, new String(response.data));
            Log.w(LoginActivity.class.getName(), logMessage);
            showLoginAlert(R.string.login_activity_network_request_failed);
        }
    }

    protected void showLoginAlert(int messageResourceId) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(LoginActivity.this)
                .setMessage(getString(messageResourceId))
                .setPositiveButton(R.string.alert_dialog_ok_label, null)
                .show();
    }

    /**
     * The form and the progress bar are always swapped together, so exactly one of them is
     * visible.
     */
    protected void showProgressIndicator() {
        loginForm.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void hideProgressIndicator() {
        progressBar.setVisibility(View.GONE);
        loginForm.setVisibility(View.VISIBLE);
    }
}
