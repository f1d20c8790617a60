/*
 * Checks auth rules without a server: how OAuth2Request encodes the token call, which
 * RequestStatus each AuthManager submission returns, and how the token URL follows the provider
 * setting. The AuthManager is built from parts the test holds, so the test can later take the
 * network away through the shadow ConnectivityManager.
 */
package com.ixbenex.hamdroid.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.android.volley.toolbox.Volley;
import com.ixbenex.hamdroid.network.RequestStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final AuthManager authManager = new AuthManager(prefs, app.getResources(), connectivity, Volley.newRequestQueue(app));

    @Test
    public void theTokenRequestSendsAFormBodyAndBasicCredentials() throws Exception {
        // Insertion order is kept, so the body's pairs come out in this order.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("grant_type", "password");
        form.put("username", "a b@c");
        OAuth2Request request = new OAuth2Request("http://localhost/oauth2/token", form, "abc", "xyz", null, null);

        // Form encoding: the space becomes + and @ becomes %40.
        assertEquals("grant_type=password&username=a+b%40c", new String(request.getBody(), StandardCharsets.UTF_8));
        assertEquals("application/x-www-form-urlencoded", request.getBodyContentType());
        // The Basic value expected for the two credentials passed as "abc" and "xyz".
        assertEquals("Basic YWJjOnh5eg==", request.getHeaders().get("Authorization"));
    }

    @Test
    public void submissionsReportTheirStatus() {
        // With no tokens stored yet, a refresh is refused as NOT_LOGGED_IN, while a password login
        // needs none and is queued.
        assertEquals(RequestStatus.NOT_LOGGED_IN, authManager.submitRefreshLogin(null, null));
        assertEquals(RequestStatus.ADDED_TO_QUEUE, authManager.submitLogin("a@b.example", "pw", null, null));

        OAuth2AccessTokenInfo token = new OAuth2AccessTokenInfo();
        token.setAccessToken("access");
        token.setRefreshToken("refresh");
        authManager.storeAuthInfo(token, "a@b.example");
        assertEquals(RequestStatus.ADDED_TO_QUEUE, authManager.submitRefreshLogin(null, null));

        // With no active network, both refresh and OAuth2 login report NO_CONNECTION, even with
        // tokens stored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(RequestStatus.NO_CONNECTION, authManager.submitRefreshLogin(null, null));
        assertEquals(RequestStatus.NO_CONNECTION, authManager.submitOAuth2Login("a", "google", "t", null, null));
    }

    @Test
    public void theTokenUrlFollowsTheProviderSetting() {
        assertEquals("https://accounts.books.example/oauth2/token", authManager.buildOAuth2TokenUrl());
        // The setting replaces the default base, and oauth2/token is appended after its trailing
        // slash.
        prefs.edit().putString("oauth2_provider_base_url", "http://127.0.0.1:9/auth/").commit();
        assertEquals("http://127.0.0.1:9/auth/oauth2/token", authManager.buildOAuth2TokenUrl());
    }
}
