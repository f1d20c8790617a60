/*
 * Builds an OAuth2 POST whose body carries the given parameters as a URL-encoded form and whose
 * Authorization header carries HTTP Basic credentials made from the client ID and secret. Parsing
 * into OAuth2AccessTokenInfo and dispatch to the listeners come from BaseJsonRequest.
 */
package com.ixbenex.hamdroid.auth;

import android.util.Base64;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixbenex.hamdroid.network.BaseJsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

/**
 * A JSON request that is prepopulated with standard OAuth2 data and headers.
 */
public class OAuth2Request extends BaseJsonRequest<OAuth2AccessTokenInfo> {

    public OAuth2Request(String url,
                         Map<String, String> formParams,
                         String clientId,
                         String clientSecret,
                         Response.Listener<OAuth2AccessTokenInfo> successListener,
                         Response.ErrorListener errorListener) {
        super(OAuth2AccessTokenInfo.class, Request.Method.POST, url, formatFormBody(formParams),
                successListener, errorListener);

        // For client ID abc and secret xyz, the header value is "Basic " followed by the Base64 of
        // abc:xyz.
        String rawAuthString = String.format(Locale.ENGLISH, "%s:%s", clientId, clientSecret);
        String authString = Base64.encodeToString(rawAuthString.getBytes(), Base64.NO_WRAP);
        getHeaders().put("Authorization", "Basic " + authString);
    }

    /**
     * Sets the oauth2 content type.
     */
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded";
    }

    /**
     * Only the values are URL-encoded; keys are used as given, pairs follow the map's iteration
     * order, and an empty map gives an empty body. For example, grant_type=password and
     * username="a b" become grant_type=password&username=a+b.
     */
    private static String formatFormBody(Map<String, String> formParams) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : formParams.entrySet()) {
            if (result.length() > 0) {
                result.append('&');
            }
            try {
                result.append(String.format(Locale.ENGLISH, "%s=%s", entry.getKey(),
                        URLEncoder.encode(entry.getValue(), "UTF-8")));
            } catch (UnsupportedEncodingException ex) {
                // This shouldn't happen on Android, as UTF-8 is required by all Android compatible APIs
                throw new RuntimeException(
                        "Missing UTF-8 character set. Unable to format oauth2 request body.", ex);
            }
        }
        return result.toString();
    }
}
