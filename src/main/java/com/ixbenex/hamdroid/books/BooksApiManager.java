package com.ixbenex.hamdroid.books;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.fasterxml.jackson.databind.JsonNode;
import com.ixbenex.hamdroid.R;
import com.ixbenex.hamdroid.auth.AuthManager;
import com.ixbenex.hamdroid.auth.OAuth2AccessTokenInfo;
import com.ixbenex.hamdroid.network.RequestStatus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.apache.commons.collections4.MultiMap;

/**
 * Helper class for handling all Ixbenex API requests for a desired user.
 */
public class BooksApiManager {
    /**
     * Custom headers identifying the client app and build, added to every request that reaches the
     * queue, retries included.
     */
    private static final String API_CLIENT_NAME_HEADER = "vnd.ixbenex-client.name";
    private static final String API_CLIENT_VERSION_HEADER = "vnd.ixbenex-client.version";

    private final ConnectivityManager connectivityManager;
    private final SharedPreferences sharedPrefs;
    private final Resources resources;
    private final AuthManager authManager;
    private final RequestQueue requestQ;
    private final String clientAppName;
    private final String clientAppVersion;

    /**
     * Convenience constructor, which requires an Android context when it is created. Clients are recommended to use this
     * constructor unless Unit test mocks need to be passed to the
     * {@link #BooksApiManager(android.content.pm.PackageInfo, android.content.SharedPreferences, android.content.res.Resources, android.net.ConnectivityManager, com.ixbenex.hamdroid.auth.AuthManager, com.android.volley.RequestQueue)}
     * constructor.
     * <p/>
     * @param context the Android context of the application/activity that is using this manager.
     */
    public BooksApiManager(Context context) {
        // Delegates so that every dependency goes through the same constructor tests use with
        // mocks.
        this(
            getAppPackageInfo(context),
            PreferenceManager.getDefaultSharedPreferences(context),
            context.getResources(),
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
            new AuthManager(context),
            Volley.newRequestQueue(context)
        );
    }

    /**
     * Constructor that requires all of the external dependencies of this class to be passed in. There is a lighter
     * weight constructor option available to clients, in the
     * {@link #BooksApiManager(android.content.Context)} constructor.
     *
     * @param appPackageInfo the Android PackageInfo object used to obtain the client's app version
     * @param sharedPrefs the shared preferences used to access the Books API base url.
     * @param resources the app resources used to obtain the client app name and a default value for the base url.
     * @param connectivityManager the Android connectivity manager used to determine the connectivity status when an API
     *                            request is submitted.
     * @param authManager the auth manager providing the login state, access token and refresh login
     * @param requestQ the Volley RequestQueue that the request will be added to.
     */
     BooksApiManager(PackageInfo appPackageInfo, SharedPreferences sharedPrefs, Resources resources,
                    ConnectivityManager connectivityManager, AuthManager authManager, RequestQueue requestQ)
    {
        this.connectivityManager = connectivityManager;
        this.sharedPrefs = sharedPrefs;
        this.resources = resources;
        this.authManager = authManager;
        this.requestQ = requestQ;

        clientAppName = resources.getString(R.string.books_api_client_name);
        // Version header value is "versionName-versionCode", e.g. "1.2-15".
        clientAppVersion = appPackageInfo.versionName + "-" + appPackageInfo.versionCode;
    }

    /**
     * Returns the current user's email, as provided by the auth manager.
     *
     * @return the user's email
     */
    public String getUserEmail() {
        return authManager.getUserEmail();
    }

    /**
     * Submits and processes a GET request for acquiring an object from the Ixbenex API.
     *
     * @param expectedResponseType   the type of the response expected from the API server, as the generic parameter T
     *                               type.
     * @param endpointPath           the path of the API endpoint being called (e.g. /money/1234/transfers)
     * @param getQueryParams         optional query parameters for the request; may be null
     * @param successListener        the success listener for the API request
     * @param booksApiErrorListener  the error listener for the API request; it is notified of any API error that is not
     *                               resolved by a refresh login.
     *
     * @return the status of the submission attempt
     */
    public <T> RequestStatus submitGetRequest(Class<T> expectedResponseType, String endpointPath,
               MultiMap<String, String> getQueryParams, Listener<T> successListener, ErrorListener booksApiErrorListener)
    {
        String url = buildBooksApiUrl(endpointPath);

        // The wrapper keeps the original arguments, not the built request, so a retry can be
        // rebuilt with a fresh token; the request itself gets the wrapper as its error listener.
        ErrorListenerWrapper<T> checkInvalidToken =
                new ErrorListenerWrapper<>(
                        expectedResponseType,
                        Request.Method.GET,
                        url,
                        getQueryParams,
                        null,
                        successListener,
                        booksApiErrorListener
                );

        BearerTokenApiRequest<T> request =
                new BearerTokenApiRequest<>(
                        expectedResponseType,
                        Request.Method.GET,
                        url,
                        getQueryParams,
                        null,
                        authManager.getAccessToken(),
                        successListener,
                        checkInvalidToken
                );

        return processRequest(request);
    }

    /**
     * Submits and processes a request for the Ixbenex API, with the specified request data.
     *
     * @param expectedResponseType   the type of the response expected from the API server, as the generic parameter T
     *                               type.
     * @param method                 the HTTP method to be used for the request
     * @param endpointPath           the path of the API endpoint being called (e.g. /money/1234/transfers)
     * @param requestBody            the body of data to be transmitted to the API server (as a JSON string). This
     *                               should match whatever type of body is expected by the desired API endpoint; may be
     *                               null.
     * @param successListener        the success listener for the API request
     * @param booksApiErrorListener  the error listener for the API request; it is notified of any API error that is not
     *                               resolved by a refresh login.
     *
     * @return the status of the submission attempt
     */
    public <T> RequestStatus submitRequest(Class<T> expectedResponseType, int method, String endpointPath,
               JsonNode requestBody, Listener<T> successListener, ErrorListener booksApiErrorListener)
    {
        String url = buildBooksApiUrl(endpointPath);

        ErrorListenerWrapper<T> checkInvalidToken =
                new ErrorListenerWrapper<>(
                        expectedResponseType,
                        method,
                        url,
                        null,
                        requestBody,
                        successListener,
                        booksApiErrorListener
                );

        BearerTokenApiRequest<T> request =
                new BearerTokenApiRequest<>(
                        expectedResponseType,
                        method,
                        url,
                        null,
                        requestBody,
                        authManager.getAccessToken(),
                        successListener,
                        checkInvalidToken
                );

        return processRequest(request);
    }

    /**
     * Determines whether a user is logged in for using the Books API.
     *
     * @return true if logged in; false if not
     */
    public boolean loggedIn() {
        return authManager.loggedIn();
    }

    /**
     * Processes an API request for the desired user by checking the pre-requisites for submitting the request and then
     * adding it to the RequestQueue.
     *
     * @param <T>          The type of response expected from the API
     * @param request      The API request to be processed.
     *
     * @return Status of attempt
     */
    private <T> RequestStatus processRequest(BearerTokenApiRequest<T> request) {
        RequestStatus actionStatus;

        // Connectivity is checked before login state, so with both missing the caller sees
        // NO_CONNECTION. Neither case touches the queue or calls any listener; the caller must act
        // on the returned status.
        if (! networkConnectionAvailable()) {
            actionStatus = RequestStatus.NO_CONNECTION;
        } else if (! authManager.loggedIn()) {
            actionStatus = RequestStatus.NOT_LOGGED_IN;
        } else {
            // Client headers are added only once the request will actually be queued.
            addClientAppInfoHeaders(request.getHeaders());

            requestQ.add(request);

            actionStatus = RequestStatus.ADDED_TO_QUEUE;
        }

        return actionStatus;
    }

    /**
     * Attempts to determine whether there is currently some Internet connectivity.
     *
     * @return true if connected; false if not (or unable to determine)
     */
    private boolean networkConnectionAvailable() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, which counts as disconnected.
        return ((networkInfo != null) && networkInfo.isConnected());
    }

    /**
     * Builds a Books API URL from the specified path, using the Books API base URL setting (from shared prefs or
     * resources).
     *
     * @param path the desired API URL path
     *
     * @return the full URL
     */
     String buildBooksApiUrl(String path) {
        // A base URL in shared preferences overrides the resource default.
        String baseUrl = sharedPrefs.getString("books_api_base_url", resources.getString(R.string.default_books_api_base_url));

        try {
            // Path is resolved against the base as a relative URL: a path starting with "/"
            // replaces the base's whole path, and one without it replaces only the last segment of
            // the base path unless the base ends in "/".
            return new URL(new URL(baseUrl), path).toString();
        } catch (MalformedURLException ex) {
            throw new RuntimeException("Invalid Books API base URL: " + baseUrl, ex);
        }
    }

    /**
     * Adds the client app name and version headers to the given request headers.
     *
     * @param requestHeaders the request headers to add to
     */
    private void addClientAppInfoHeaders(Map<String, String> requestHeaders) {
        requestHeaders.put(API_CLIENT_NAME_HEADER, clientAppName);
        requestHeaders.put(API_CLIENT_VERSION_HEADER, clientAppVersion);
    }

    /**
     * Obtains the app's Android package info information from the specified context.
     *
     * @param context the Android context of the activity/application using the API, typically the current activity
     *
     * @return the PackageInfo instance representing the app
     */
    public static PackageInfo getAppPackageInfo(Context context) {
        try {
            // The running app's own package should always be found, so failure is treated as
            // unrecoverable.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ex) {
            throw new RuntimeException("Couldn't find the app's package info!", ex);
        }
    }

    /**
     * Determines whether an API error response indicates an invalid or expired access token (HTTP 401 with a
     * WWW-Authenticate header).
     *
     * @param networkResponse the API response to check; may be null.
     *
     * @return true if the access token was rejected; false if not
     */
    public static boolean invalidAccessTokenResponse(NetworkResponse networkResponse) {
        // Both conditions are required: a 401 without WWW-Authenticate is passed on as an ordinary
        // error and triggers no refresh.
        return (networkResponse != null && networkResponse.headers != null && networkResponse.statusCode == 401 &&
                networkResponse.headers.containsKey("WWW-Authenticate"));
    }

    /**
     * Wrapper for the caller's error listener. When the access token is rejected, a refresh login is attempted and the
     * original request is retried; otherwise the error is passed on to the original error listener.
     */
    private class ErrorListenerWrapper<T> implements ErrorListener {
        private Class<T> expectedResponseType;
        private int method;
        private String url;
        private MultiMap<String,String> formParams;
        private JsonNode requestBody;
        private Listener<T> originalSuccessListener;
        private ErrorListener originalErrorListener;

        /**
         * Creates a wrapper holding everything needed to retry the original request.
         *
         * @param expectedResponseType the type of the response expected from the API server
         * @param method the HTTP method to be used for the request
         * @param url the target URL to be used for this API request
         * @param formParams the query parameters of the original request; may be null
         * @param requestBody the request body to be JSON-formatted; may be null
         * @param successListener the success listener that will be notified to the caller when a response is available
         * @param booksApiErrorListener the Books API error listener that will be notified that the request or the
         *                              refresh token login attempt failed
         */
        public ErrorListenerWrapper(Class<T> expectedResponseType, int method, String url,
                                    MultiMap<String,String> formParams, JsonNode requestBody,
                                    Listener<T> successListener, ErrorListener booksApiErrorListener)
        {
            this.expectedResponseType = expectedResponseType;
            this.method = method;
            this.url = url;
            this.formParams = formParams;
            this.requestBody = requestBody;
            originalSuccessListener = successListener;
            originalErrorListener = booksApiErrorListener;
        }

        /**
         * The Volley API calls this method back to let us know that
         * a request/response has encountered an error. Most typically
         * this would indicate the server has returned an error code.
         *
         * @param booksApiVolleyError the original API response/request error.
         */
        @Override
        public void onErrorResponse(final VolleyError booksApiVolleyError) {
            // Only a rejected token leads to a refresh; every other error goes straight to the
            // caller's listener.
            if (invalidAccessTokenResponse(booksApiVolleyError.networkResponse)) {
                RequestStatus requestStatus = authManager.submitRefreshLogin(new Listener<OAuth2AccessTokenInfo>() {
                        // successful refresh login; retry the original
                        @Override
                        public void onResponse(OAuth2AccessTokenInfo accessTokenInfo) {
                            // The retry uses the caller's original error listener, not this
                            // wrapper, so a second token rejection is reported instead of
                            // refreshing again in a loop.
                            BearerTokenApiRequest<T> newRequest = new BearerTokenApiRequest<>(
                                expectedResponseType,
                                method,
                                url,
                                formParams,
                                requestBody,
                                accessTokenInfo.getAccessToken(),
                                originalSuccessListener,
                                originalErrorListener
                            );

                            // Rebuilt request bypasses processRequest, so the client headers must
                            // be added here.
                            addClientAppInfoHeaders(newRequest.getHeaders());

                            requestQ.add(newRequest);
                        }
                    },
                    new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError oauth2VolleyError) {
                            Log.w(BooksApiManager.class.getName(), "Refresh token request failed", oauth2VolleyError);

                            // A status of 400 or above means the refresh was refused; the caller
                            // gets the original API error, not the refresh error.
                            if (oauth2VolleyError.networkResponse != null && oauth2VolleyError.networkResponse.statusCode >= 400) {
                                // the oauth2 server answered with an HTTP error, so pass on the original API error
                                originalErrorListener.onErrorResponse(booksApiVolleyError);
                            } else {
                                // no HTTP error response, so it's likely a network failure
                                handleRefreshTokenNetworkFailure(booksApiVolleyError);
                            }
                        }
                    }
                );

                // The refresh submission status is handled here because NOT_LOGGED_IN and
                // NO_CONNECTION are returned without calling either refresh listener; without this
                // the caller would never hear back.
                switch (requestStatus) {
                    case NOT_LOGGED_IN:
                        // no refresh login possible, pass on the original API error
                        originalErrorListener.onErrorResponse(booksApiVolleyError);
                        break;
                    case NO_CONNECTION:
                        handleRefreshTokenNetworkFailure(booksApiVolleyError);
                        break;
                    case ADDED_TO_QUEUE:
                        break;  // already handled by this wrapper's refresh listeners
                    default:
                        break;
                }
            } else {
                // !invalidAccessTokenResponse
                originalErrorListener.onErrorResponse(booksApiVolleyError);
            }
        }

        /**
         * Wraps the original API error as the cause so callers can still reach its response.
         */
        private void handleRefreshTokenNetworkFailure(VolleyError booksApiVolleyError) {
            originalErrorListener.onErrorResponse(new VolleyError(
                    "Unable to connect to oauth2 server to refresh expired access token.",
                    booksApiVolleyError
            ));
        }
    }
}
