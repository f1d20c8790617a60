/*
 * Tests the books API request layer under Robolectric. It checks how one request encodes its URL
 * and sets the bearer header, then the checks the manager makes before a request reaches the
 * queue, then which responses count as an invalid access token. The manager test changes shared
 * preferences and the shadow connectivity service in sequence, so later assertions depend on state
 * left by earlier lines. A RequestQueue subclass records the added request instead of sending it,
 * so its headers can be read without a network.
 */
package com.ixbenex.hamdroid.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.ixbenex.hamdroid.auth.AuthManager;
import com.ixbenex.hamdroid.network.RequestStatus;

import org.apache.commons.collections4.map.MultiValueMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BooksApiRulesTest {
    /**
     * Each test instance reads the Robolectric application's default preferences and connectivity
     * service, and the manager test changes both.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void queryParamsAreAppendedWithEncodedValues() {
        MultiValueMap<String, String> params = new MultiValueMap<>();
        // Two values under one key become two repeated type parameters, and the space in the
        // second value is form-encoded as a plus.
        params.putAll("type", Arrays.asList("Bank", "Credit Card"));
        BearerTokenApiRequest<String> request = new BearerTokenApiRequest<>(String.class, Request.Method.GET,
                "http://localhost/api/accounts.json", params, null, "tok", null, null);
        assertEquals("http://localhost/api/accounts.json?type=Bank&type=Credit+Card", request.getUrl());
        assertEquals("Bearer tok", request.getHeaders().get("Authorization"));
        // An empty parameter map leaves the URL unchanged, with no trailing question mark.
        assertEquals("http://localhost/a.json", new BearerTokenApiRequest<>(String.class, Request.Method.GET,
                "http://localhost/a.json", new MultiValueMap<String, String>(), null, "tok", null, null).getUrl());
    }

    @Test
    public void requestsNeedAConnectionFirstThenALogin() throws Exception {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.versionName = "1.2";
        packageInfo.versionCode = 15;
        // A one-slot array lets the anonymous queue record the request it was given, and add is
        // overridden so nothing is dispatched through HurlStack.
        final Request<?>[] added = new Request<?>[1];
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())) {
            @Override
            public <T> Request<T> add(Request<T> request) {
                added[0] = request;
                return request;
            }
        };
        BooksApiManager manager = new BooksApiManager(packageInfo, prefs, app.getResources(), connectivity, new AuthManager(app), queue);

        // With the default network present and no tokens stored, the login check fails, giving
        // NOT_LOGGED_IN.
        assertEquals(RequestStatus.NOT_LOGGED_IN, manager.submitGetRequest(String.class, "api/users/me.json", null, null, null));
        // Access token, refresh token and email together are enough for the next request to be
        // queued, and commit writes synchronously so the next call sees them.
        prefs.edit().putString("oauth2_access_token", "a").putString("oauth2_refresh_token", "r").putString("user_email", "e").commit();
        assertEquals(RequestStatus.ADDED_TO_QUEUE, manager.submitRequest(String.class, Request.Method.POST, "api/x.json", null, null, null));
        // The version header joins versionName and versionCode with a hyphen, so 1.2 and 15 give
        // 1.2-15.
        assertEquals("1.2-15", added[0].getHeaders().get("vnd.ixbenex-client.version"));
        assertEquals("Bearer a", added[0].getHeaders().get("Authorization"));
        // The network and the stored login are both removed and the result is NO_CONNECTION, so
        // connectivity is checked before login.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        prefs.edit().clear().commit();
        assertEquals(RequestStatus.NO_CONNECTION, manager.submitGetRequest(String.class, "api/users/me.json", null, null, null));

        // A base URL set after the manager was built is still used, so the preference is read per
        // call and the path is appended to it as given.
        prefs.edit().putString("books_api_base_url", "http://127.0.0.1:9/v2/").commit();
        assertEquals("http://127.0.0.1:9/v2/api/users/me.json", manager.buildBooksApiUrl("api/users/me.json"));
    }

    @Test
    public void onlyA401WithAChallengeIsAnInvalidToken() {
        Map<String, String> challenge = Map.of("WWW-Authenticate", "Bearer");
        // Only a 401 that carries a WWW-Authenticate header counts. A 401 without it, a 403 with
        // it, and a null response all give false.
        assertTrue(BooksApiManager.invalidAccessTokenResponse(new NetworkResponse(401, new byte[0], challenge, false)));
        assertFalse(BooksApiManager.invalidAccessTokenResponse(new NetworkResponse(401, new byte[0], Map.of(), false)));
        assertFalse(BooksApiManager.invalidAccessTokenResponse(new NetworkResponse(403, new byte[0], challenge, false)));
        assertFalse(BooksApiManager.invalidAccessTokenResponse(null));
    }
}
