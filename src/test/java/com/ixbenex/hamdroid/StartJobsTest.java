/*
 * Runs the app's first screens under Robolectric against the Books API server that WithServer
 * starts for each test. It checks where the launcher sends logged-out and logged-in users, what
 * Welcome's buttons open and what logging out leaves behind. It also checks the Settings screen
 * and the crash, update and analytics registrations. Analytics payloads are read back as log
 * messages under the Analytics tag, oldest first, so the last entry is the latest payload.
 */
package com.ixbenex.hamdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.ixbenex.hamdroid.auth.AuthManager;
import com.ixbenex.hamdroid.auth.LoginActivity;
import com.ixbenex.hamdroid.books.BooksAppUrlHelper;
import com.ixbenex.hamdroid.businesses.BusinessListActivity;
import com.ixbenex.hamdroid.settings.LicenseActivity;
import com.ixbenex.hamdroid.settings.SettingsActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class StartJobsTest extends WithServer {

    /**
     * Reread on each call, so a size taken earlier marks where later payloads begin.
     */
    private List<String> analytics() {
        return AppHost.logged("Analytics");
    }

    @Test
    public void theLauncherRoutesALoggedOutUserToWelcome() throws Exception {
        Activity main = AppHost.launchMain();
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // Compared with equals, so any extra flag on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theLauncherRoutesALoggedInUserToTheBusinessList() throws Exception {
        AppHost.logIn("alice@books.example", "alice-password");
        // Only payloads after this count are checked, so a payload sent during the login itself
        // cannot satisfy the assertion below.
        int sent = analytics().size();
        Activity main = AppHost.launchMain();
        assertTrue(analytics().subList(sent, analytics().size()).contains("TrackPayload{\"Logged In\",{}}"));
        assertTrue(AppHost.follow(main) instanceof BusinessListActivity);
    }

    @Test
    public void welcomeOpensLoginAndSignUp() throws Exception {
        Activity welcome = AppHost.follow(AppHost.launchMain());
        welcome.findViewById(R.id.log_in_button).performClick();
        assertTrue(AppHost.follow(welcome) instanceof LoginActivity);

        // The log-in intent was already taken off by follow above, so the next started intent is
        // the one this tap asks for.
        welcome.findViewById(R.id.sign_up_button).performClick();
        Intent browser = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(app.getString(R.string.sign_up_url)), browser.getData());
        // The newest analytics payload must be the sign-up track.
        assertEquals("TrackPayload{\"Tapped Sign Up\",{}}", analytics().get(analytics().size() - 1));
    }

    @Test
    public void logOutClearsTheLoginAndOpensWelcomeWithLoginOnTop() throws Exception {
        BusinessListActivity list = AppHost.logIn("alice@books.example", "alice-password");
        shadowOf(list).clickMenuItem(R.id.logout_action);

        // Logout starts two activities; follow takes the login screen off first, and the next
        // intent read is Welcome.
        Activity login = AppHost.follow(list);
        assertTrue(login instanceof LoginActivity);
        Intent welcome = shadowOf(list).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Checked as a bit, so other flags may be set too.
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A fresh AuthManager, not one the app holds, still finds no login.
        assertFalse(new AuthManager(app).loggedIn());
        assertTrue(list.isFinishing());
    }

    @Test
    public void settingsShowTheVersionKeepBaseUrlsAndOpenLicenses() throws Exception {
        Activity welcome = AppHost.follow(AppHost.launchMain());
        shadowOf(welcome).clickMenuItem(R.id.settings_action);
        SettingsActivity settings = (SettingsActivity) AppHost.follow(welcome);

        // Summaries come from the package info that SettingsActivity reads in onCreate.
        assertEquals("1.0", settings.findPreference("version").getSummary());
        assertEquals("1", settings.findPreference("build_number").getSummary());
        ((EditTextPreference) settings.findPreference("books_app_base_url")).setText("http://books.test/");
        assertEquals("http://books.test/",
                PreferenceManager.getDefaultSharedPreferences(app).getString("books_app_base_url", null));
        assertEquals("http://books.test/app/login", BooksAppUrlHelper.getBooksAppUrl(app, "app/login"));

        Preference licenses = settings.findPreference("licenses");
        // Clicking the licenses entry asks for LicenseActivity, which follow then starts.
        licenses.performClick(settings.getPreferenceScreen());
        LicenseActivity licenseActivity = (LicenseActivity) AppHost.follow(settings);
        WebView webView = licenseActivity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/licenses.html", shadowOf(webView).getLastLoadedUrl());
        // The shadow WebView reports only the loaded URL, so the page's text is read from the
        // asset directly.
        String page = new String(app.getAssets().open("licenses.html").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("Apache License"));
    }

    @Test
    public void crashAndUpdateChecksRegisterAndAnalyticsRunThePayloads() throws Exception {
        AppHost.follow(AppHost.launchMain());
        String appId = app.getString(R.string.hockey_app_id);
        // Exactly two registrations happen on reaching Welcome; the crash contact is empty while
        // nobody is logged in.
        assertEquals(List.of("Update checks for " + appId, "Crash reports of " + appId + " go with contact "),
                AppHost.logged("HockeyApp"));
        assertEquals("ScreenPayload{\"Welcome\",{}}", analytics().get(analytics().size() - 1));

        AppHost.logIn("alice@books.example", "alice-password");
        assertTrue(AppHost.logged("HockeyApp").contains("Crash reports of " + appId + " go with contact alice@books.example"));
        // Only the start and the end of the identify payload are fixed here; the part between is
        // not checked.
        assertTrue(analytics().stream().anyMatch(payload ->
                payload.startsWith("IdentifyPayload{") && payload.endsWith(",{email=alice@books.example}}")));
    }
}
