/*
 * Drives the email login screen against the in-process Books API server and checks what each
 * answer leaves behind. Success must store the tokens and route on to the business list. Refused
 * passwords, a lost network and a mismatched client secret must show their messages. It also
 * checks the reset link, the password cleared on pause, and how an expired access token is
 * refreshed, refused, or left unrefreshed when the provider cannot be reached. Token lifetimes are
 * shortened on the server so tokens expire right after login.
 */
package com.ixbenex.hamdroid.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbenex.hamdroid.AppHost;
import com.ixbenex.hamdroid.MainActivity;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.WithServer;
import com.ixbenex.hamdroid.businesses.BusinessListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


public class LoginJobsTest extends WithServer {

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void emailLoginStoresTokensAndOpensTheBusinessList() throws Exception {
        LoginActivity login = AppHost.submitLogin("alice@books.example", "alice-password");
        // The screen finishes after a successful answer, which the looper delivers while await
        // idles it.
        AppHost.await(login::isFinishing);

        assertEquals("Logged in as alice@books.example", ShadowToast.getTextOfLatestToast());
        assertEquals("alice@books.example", prefs().getString("user_email", null));
        assertTrue(prefs().contains("oauth2_access_token") && prefs().contains("oauth2_refresh_token"));
        // Login hands over to MainActivity, which routes the now logged-in user to the business
        // list.
        Activity main = AppHost.follow(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(AppHost.follow(main) instanceof BusinessListActivity);
    }

    @Test
    public void loginFailuresShowTheirMessages() throws Exception {
        LoginActivity login = AppHost.submitLogin("alice@books.example", "wrong-password");
        // The form shows again once the refused answer has been handled.
        AppHost.await(() -> login.findViewById(R.id.login_form).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.login_activity_bad_credentials_message), ShadowToast.getTextOfLatestToast());
        assertFalse(new AuthManager(app).loggedIn());

        // With the network removed, a second attempt shows an alert rather than a toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        login.performLogin(login.findViewById(R.id.login_password));
        assertEquals(app.getString(R.string.network_unavailable_message), AppHost.alertMessage());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_form).getVisibility());
    }

    @Test
    public void aWrongClientSecretShowsTheClientCredentialsAlert() throws Exception {
        server.stop();
        // Restarts the server from a copy of the seed whose client secret text is replaced, so the
        // app's client credentials no longer match.
        java.io.File seed = java.io.File.createTempFile("seed", ".json");
        java.nio.file.Files.writeString(seed.toPath(), java.nio.file.Files.readString(
                java.nio.file.Path.of("stubs/books-seed.json")).replace("hamdroid-android-secret", "another-secret"));
        server = AppHost.startServer(seed);

        LoginActivity login = AppHost.submitLogin("alice@books.example", "alice-password");
        // The alert appears only after the server's answer, so the looper is run until it exists.
        AppHost.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.login_activity_invalid_client_credentials), AppHost.alertMessage());
    }

    @Test
    public void resetLinkUsesTheBooksAppUrlAndLeavingClearsThePassword() throws Exception {
        LoginActivity login = AppHost.openLogin();
        TextView reset = login.findViewById(R.id.login_reset_password);
        // The link target is read from the URLSpan, since the visible text is only the label.
        URLSpan[] links = ((Spanned) reset.getText()).getSpans(0, reset.length(), URLSpan.class);
        // AppHost set the books app base URL to the server's, so the link is that base followed by
        // app/reset-password.
        assertEquals(server.baseUrl() + "app/reset-password", links[0].getURL());
        assertEquals(app.getString(R.string.login_activity_forgot_password_label), reset.getText().toString());

        EditText password = login.findViewById(R.id.login_password);
        password.setText("secret");
        // Pausing through the controller, as the system would on leaving the screen, empties the
        // password field.
        AppHost.controller(login).pause();
        assertEquals("", password.getText().toString());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheRequestRetried() throws Exception {
        // A 1 ms lifetime makes the token issued at login expire at once.
        server.setAccessTokenLifetimeMillis(1);
        LoginActivity login = AppHost.submitLogin("alice@books.example", "alice-password");
        AppHost.await(login::isFinishing);
        String expiredToken = prefs().getString("oauth2_access_token", null);
        // Restored to one hour, 3600000 ms, so the refreshed token stays valid for the list
        // request.
        server.setAccessTokenLifetimeMillis(3600000);

        BusinessListActivity list = (BusinessListActivity) AppHost.follow(AppHost.follow(login));
        AppHost.await(() -> list.findViewById(R.id.business_list_list).getVisibility() == View.VISIBLE);
        // A different stored token shows that the refresh happened before the list loaded.
        assertFalse(expiredToken.equals(prefs().getString("oauth2_access_token", null)));
    }

    @Test
    public void aRefusedRefreshSendsTheUserToLogin() throws Exception {
        server.setAccessTokenLifetimeMillis(1);
        LoginActivity login = AppHost.submitLogin("alice@books.example", "alice-password");
        AppHost.await(login::isFinishing);
        // A refresh token the server does not know, so the refresh is refused.
        prefs().edit().putString("oauth2_refresh_token", "revoked").commit();

        BusinessListActivity list = (BusinessListActivity) AppHost.follow(AppHost.follow(login));
        // The list finishes, shows the expired-login toast and asks for the login screen.
        AppHost.await(list::isFinishing);
        assertEquals(app.getString(R.string.login_activity_login_expired_message), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.follow(list) instanceof LoginActivity);
    }

    @Test
    public void aRefreshThatCannotReachTheServerShowsTheScreensFailure() throws Exception {
        server.setAccessTokenLifetimeMillis(1);
        LoginActivity login = AppHost.submitLogin("alice@books.example", "alice-password");
        AppHost.await(login::isFinishing);
        // Only the provider URL moves; the API URL still points at the live server, so just the
        // refresh fails to connect.
        prefs().edit().putString("oauth2_provider_base_url", AppHost.unreachableUrl()).commit();

        BusinessListActivity list = (BusinessListActivity) AppHost.follow(AppHost.follow(login));
        TextView message = list.findViewById(R.id.business_list_no_business_text);
        AppHost.await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.business_list_activity_business_request_failed_message), message.getText().toString());
        // The refresh token is kept when the refresh could not reach the server.
        assertNotNull(prefs().getString("oauth2_refresh_token", null));
    }
}
