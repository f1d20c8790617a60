/*
 * Obtains and stores OAuth2 tokens for the app: the three submit methods first check connectivity
 * (and, for refresh, an existing login), then build the form fields for their grant type and pass
 * them to enqueueRequest. That method adds an OAuth2Request to the Volley queue and, on success,
 * writes the email, access token and refresh token to shared preferences before notifying the
 * caller. loggedIn, getAccessToken and getUserEmail read those same preference keys and logout
 * removes them, so the preferences are the only state shared between calls. The token URL is
 * resolved against a base URL that a preference can override.
 */
package com.ixbenex.hamdroid.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.network.RequestStatus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Performs common authentication tasks (login, logout, token storage, etc)
 */
public class AuthManager {
    private final SharedPreferences sharedPrefs;
    private final Resources resources;
    private final ConnectivityManager connectivityManager;
    private final RequestQueue requestQ;

    public AuthManager(Context context) {
        this(
                PreferenceManager.getDefaultSharedPreferences(context),
                context.getResources(),
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
                Volley.newRequestQueue(context));
    }

    // visible for testing
    AuthManager(SharedPreferences sharedPrefs, Resources resources, ConnectivityManager connectivityManager, RequestQueue requestQ) {
        this.sharedPrefs = sharedPrefs;
        this.resources = resources;
        this.connectivityManager = connectivityManager;
        this.requestQ = requestQ;
    }

    public String getUserEmail() {
        // Returns an empty string, not null, when no one has logged in.
        return sharedPrefs.getString("user_email", "");
    }

    public RequestStatus submitLogin(
            final String email, String password,
            Response.Listener<OAuth2AccessTokenInfo> successListener,
            Response.ErrorListener errorListener) {
        RequestStatus status;
        // With no connection nothing is queued and neither listener is ever called, so the caller
        // must act on NO_CONNECTION itself.
        if (!networkConnectionAvailable()) {
            status = RequestStatus.NO_CONNECTION;
        } else {
            Map<String, String> formParams = new HashMap<String, String>();
            // Password grant: the email is sent as the username together with the password.
            formParams.put("grant_type", "password");
            formParams.put("username", email);
            formParams.put("password", password);
            // The email is passed along so it can be stored if the token response omits one.
            status = enqueueRequest(email, formParams, successListener, errorListener);
        }
        return status;
    }

    public RequestStatus submitOAuth2Login(
            String providerUserEmail, String providerName, String providerToken,
            Response.Listener<OAuth2AccessTokenInfo> successListener,
            Response.ErrorListener errorListener) {
        RequestStatus status;
        if (!networkConnectionAvailable()) {
            status = RequestStatus.NO_CONNECTION;
        } else {
            Map<String, String> formParams = new HashMap<String, String>();
            // The provider's own token is exchanged here; providerUserEmail is used only as the
            // fallback email to store.
            formParams.put("grant_type", "https://www.accounts.example/oauth2/external-provider-grant");
            formParams.put("provider_name", providerName);
            formParams.put("provider_access_token", providerToken);
            status = enqueueRequest(providerUserEmail, formParams, successListener, errorListener);
        }
        return status;
    }

    public RequestStatus submitRefreshLogin(Response.Listener<OAuth2AccessTokenInfo> successListener, Response.ErrorListener errorListener) {
        RequestStatus status;
        if (!networkConnectionAvailable()) {
            status = RequestStatus.NO_CONNECTION;
        } else if (!loggedIn()) {
            status = RequestStatus.NOT_LOGGED_IN;
        } else {
            Map<String, String> formParams = new HashMap<String, String>();
            formParams.put("grant_type", "refresh_token");
            // Uses the stored refresh token and passes the stored email as the fallback, so a
            // response without an email keeps the current one.
            formParams.put("refresh_token", sharedPrefs.getString("oauth2_refresh_token", ""));
            status = enqueueRequest(sharedPrefs.getString("user_email", ""), formParams, successListener, errorListener);
        }
        return status;
    }

    private RequestStatus enqueueRequest(final String email, Map<String, String> formParams, final Response.Listener<OAuth2AccessTokenInfo> successListener, Response.ErrorListener errorListener) {
        OAuth2Request request = new OAuth2Request(
                buildOAuth2TokenUrl(),
                formParams,
                resources.getString(R.string.oauth2_client_id),
                resources.getString(R.string.oauth2_client_secret),
                new Response.Listener<OAuth2AccessTokenInfo>() {
                    @Override
                    public void onResponse(OAuth2AccessTokenInfo accessTokenInfo) {
                        // A non-blank email in the token response wins; otherwise the email the
                        // caller supplied is stored.
                        String userEmail = StringUtils.isNotBlank(accessTokenInfo.getUserEmail()) ? accessTokenInfo.getUserEmail() : email;
                        // Tokens are stored before the caller's listener runs, so the caller
                        // already sees loggedIn return true.
                        storeAuthInfo(accessTokenInfo, userEmail);
                        successListener.onResponse(accessTokenInfo);
                    }
                },
                errorListener
        );
        // Returns ADDED_TO_QUEUE at once; the outcome arrives later through the listeners.
        requestQ.add(request);
        return RequestStatus.ADDED_TO_QUEUE;
    }

    void storeAuthInfo(OAuth2AccessTokenInfo accessTokenInfo, String email) {
        // apply updates the in-memory values immediately for later reads and writes them to disk
        // in the background.
        sharedPrefs.edit().putString("user_email", email)
                .putString("oauth2_access_token", accessTokenInfo.getAccessToken())
                .putString("oauth2_refresh_token", accessTokenInfo.getRefreshToken())
                .apply();
    }

    public void logout() {
        // Clears only the three login keys; the base URL override is kept.
        sharedPrefs.edit().remove("user_email")
                .remove("oauth2_access_token")
                .remove("oauth2_refresh_token")
                .apply();
    }

    private boolean networkConnectionAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so both checks are
        // needed.
        return (networkInfo != null && networkInfo.isConnected());
    }

    public boolean loggedIn() {
        // All three keys must be present; only presence is checked, not content, so empty stored
        // values still count as logged in.
        return (sharedPrefs.contains("oauth2_access_token") && sharedPrefs.contains("oauth2_refresh_token") && sharedPrefs.contains("user_email"));
    }

    public String getAccessToken() {
        return sharedPrefs.getString("oauth2_access_token", "");
    }

    String buildOAuth2TokenUrl() {
        // A stored oauth2_provider_base_url overrides the resource default.
        String baseUrl = sharedPrefs.getString("oauth2_provider_base_url", resources.getString(R.string.default_oauth2_base_url));
        try {
            return new URL(new URL(baseUrl), "oauth2/token").toString();
        } catch (MalformedURLException ex) {
            // A malformed base URL becomes an unchecked exception, so it surfaces when the request
            // is built rather than as a returned status.
            throw new RuntimeException("Invalid oauth2 provider base URL: " + baseUrl, ex);
        }
    }
}
