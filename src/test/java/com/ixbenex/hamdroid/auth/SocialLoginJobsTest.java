/*
 * Drives Google and Facebook sign-in from the login screen against the in-process server. The
 * helpers answer the account chooser and the Facebook login screen, then hand their results to
 * LoginActivity through receiveResult, as the system would. A successful sign-in must store the
 * user's Books email and open MainActivity. An account the server links to no user, or an SDK
 * error, must leave the form showing with the matching alert; a cancel must leave it with none.
 */
package com.ixbenex.hamdroid.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.ixbenex.hamdroid.AppHost;
import com.ixbenex.hamdroid.MainActivity;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.WithServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class SocialLoginJobsTest extends WithServer {
    @Before
    public void setUp() {
        // Two Google-type accounts on the device; the tests show only the first is linked to a
        // user on the server.
        shadowOf(AccountManager.get(app)).addAccount(new Account("alice.archer@gmail.example", "com.google"));
        shadowOf(AccountManager.get(app)).addAccount(new Account("stranger@gmail.example", "com.google"));
    }

    /** Picks a Google account in the account chooser that the sign-in button opens. */
    private void signInWithGoogle(LoginActivity login, String accountName) {
        View button = login.findViewById(R.id.google_sign_in_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The chooser is started for a result, and the first allowed account type must be
        // com.google.
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.google", picker.intent.getStringArrayExtra("allowableAccountTypes")[0]);
        // Answers as if the user picked this account by name.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName));
    }

    /** Logs in on the Facebook login screen that the login button opens, as the given Facebook user. */
    private void logInWithFacebook(LoginActivity login, String facebookUserId) throws Exception {
        View button = login.findViewById(R.id.facebook_login_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // Peeked, not taken, so follow can still start FacebookActivity; the intent is kept to
        // address the result.
        Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
        FacebookActivity facebook = (FacebookActivity) AppHost.follow(login);
        // The Facebook screen's form is the content view's first child: the user id field first,
        // then the button that logs in.
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) facebook.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(facebookUserId);
        form.getChildAt(1).performClick();
        // Hands back whatever result code and data the Facebook screen set when it finished.
        shadowOf(login).receiveResult(request, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
    }

    @Test
    public void googleLoginExchangesTheTokenAndOpensMain() throws Exception {
        LoginActivity login = AppHost.openLogin();
        signInWithGoogle(login, "alice.archer@gmail.example");
        AppHost.await(login::isFinishing);

        // The stored email is the Books user's, not the Google account name, so it comes from the
        // server's answer.
        assertEquals("alice@books.example", PreferenceManager.getDefaultSharedPreferences(app).getString("user_email", null));
        assertTrue(AppHost.follow(login) instanceof MainActivity);
    }

    @Test
    public void googleLoginWorksAfterTheLoginScreenIsRecreated() throws Exception {
        // The login screen is recreated before the chooser is answered, and the recreated instance
        // must still handle the result.
        LoginActivity login = (LoginActivity) AppHost.controller(AppHost.openLogin()).recreate().get();
        signInWithGoogle(login, "alice.archer@gmail.example");
        AppHost.await(login::isFinishing);
        assertTrue(AppHost.follow(login) instanceof MainActivity);
    }

    @Test
    public void anUnlinkedGoogleAccountShowsTheUnregisteredAlert() throws Exception {
        LoginActivity login = AppHost.openLogin();
        signInWithGoogle(login, "stranger@gmail.example");
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals(app.getString(R.string.google_login_unregistered_account), AppHost.alertMessage());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
    }

    @Test
    public void cancellingTheGooglePickerChangesNothing() throws Exception {
        LoginActivity login = AppHost.openLogin();
        login.findViewById(R.id.google_sign_in_button).performClick();
        // Cancelled with no data.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Runs the looper once so any reaction to the cancel has run before the checks.
        AppHost.await(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
    }

    @Test
    public void facebookLoginExchangesTheTokenAndLogsTheFacebookSessionOut() throws Exception {
        LoginActivity login = AppHost.openLogin();
        logInWithFacebook(login, "100001");
        // The Facebook session is already gone before the server exchange is awaited.
        assertNull(LoginManager.getInstance().getCurrentAccessToken());
        AppHost.await(login::isFinishing);

        assertEquals("alice@books.example", PreferenceManager.getDefaultSharedPreferences(app).getString("user_email", null));
        assertTrue(AppHost.follow(login) instanceof MainActivity);
    }

    @Test
    public void facebookFailuresShowTheirAlerts() throws Exception {
        LoginActivity login = AppHost.openLogin();
        // A Facebook user id the server links to nobody.
        logInWithFacebook(login, "999999");
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.facebook_login_unregistered_account), AppHost.alertMessage());

        login.findViewById(R.id.facebook_login_button).performClick();
        // A cancel carrying an error extra is treated as an SDK failure, not a plain cancel.
        // alertMessage runs the looper itself, so no await is needed.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED,
                new Intent().putExtra(FacebookActivity.EXTRA_ERROR, "network"));
        assertEquals(app.getString(R.string.facebook_login_error), AppHost.alertMessage());
    }
}
