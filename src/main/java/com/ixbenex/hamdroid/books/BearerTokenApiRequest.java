package com.ixbenex.hamdroid.books;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixbenex.hamdroid.network.BaseJsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Locale;

import org.apache.commons.collections4.MultiMap;

/**
 * Class for defining a new API request for using an OAuth 2.0 Bearer Token in the HTTP Authorization header.
 * <p/>
 * NOTE that this class builds the request body as a JSON-formatted string, as built with the Jackson library.
 *
 * @param <T> The type of response expected from the API
 */
public class BearerTokenApiRequest<T> extends BaseJsonRequest<T> {

    /**
     * Constructs a new API request object.
     *
     * @param expectedResponseType   the type of the response expected from the API server, as the generic parameter T
     *                               type.
     * @param method                 the HTTP method to be used for this API request
     * @param url                    the target URL to be used for this API request
     * @param getQueryParams         optional query parameters appended to the URL; may be null
     * @param requestBody            optional JSON request body; may be null
     * @param accessToken            the bearer access token (that was returned after a login) to be used with this
     *                               request
     * @param successListener        the success listener for the API response
     * @param booksApiErrorListener  the error listener for the API response (typically an ErrorListenerWrapper
     *                               instance)
     */
    public BearerTokenApiRequest(Class<T> expectedResponseType, int method, String url,
                                 MultiMap<String, String> getQueryParams, JsonNode requestBody,
                                 String accessToken, Listener<T> successListener, ErrorListener booksApiErrorListener)
    {
        // The URL and body are computed by static helpers because nothing may run before super();
        // the same query params and body are handed to the retry wrapper so a retried request gets
        // an identical URL and body.
        super(expectedResponseType, method, buildRequestUrl(url, getQueryParams),
            formatRequestBody(requestBody), successListener, booksApiErrorListener);

        // set the HTTP Authorization header with the bearer token
        getHeaders().put("Authorization", "Bearer " + accessToken);
    }

    /**
     * Builds the request URL from the base URL, including any HTTP GET query parameters.
     *
     * @param baseUrl the base URL for the request
     * @param queryParams the query parameters to append, with URL-encoded values; may be null or empty
     *
     * @return the URL
     */
    private static String buildRequestUrl(String baseUrl, MultiMap<String, String> queryParams) {
        // A null or empty map leaves the base URL unchanged, with no trailing "?".
        if (queryParams != null && !queryParams.isEmpty()) {
            StringBuilder result = new StringBuilder();

            // Every value of a multi-valued key becomes its own pair, e.g. key "id" with values 1
            // and 2 gives "id=1&id=2". Keys are not encoded, only values.
            for (String key : queryParams.keySet()) {
                Collection<String> values = (Collection<String>) queryParams.get(key);

                for (String value : values) {
                    // The separator goes before every pair except the first, so the query never
                    // starts or ends with "&".
                    if (result.length() > 0) {
                        result.append("&");
                    }

                    try {
                        result.append(
                                String.format(Locale.ENGLISH, "%s=%s", key, URLEncoder.encode(value, "UTF-8"))
                        );
                    } catch (UnsupportedEncodingException ex) {
                        // UTF-8 is a required charset on every Java platform, so this is treated
                        // as unrecoverable rather than declared to callers.
                        throw new RuntimeException(
                                "Missing UTF-8 character set. Unable to format API request query params.",
                                ex
                        );
                    }
                }
            }

            // The query is appended with "?" regardless of what baseUrl holds, so a base URL that
            // already has a query string would end up with two.
            baseUrl += "?" + result.toString();
        }

        return baseUrl;
    }

    /**
     * Formats the request body as a JSON string. If any problems occur during the formatting process, the Jackson
     * ObjectMapper exception is wrapped in a RuntimeException.
     *
     * @param jsonNode the JSON node to be formatted as a JSON string
     *
     * @return string representation of the request body, or null if jsonNode is null
     */
    private static String formatRequestBody(JsonNode jsonNode) {
        String result = null;

        // A null node yields a null body, which is passed straight to the parent request.
        if (jsonNode != null) {
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                result = objectMapper.writeValueAsString(jsonNode);
            } catch (JsonProcessingException ex) {
                throw new RuntimeException("Unable to format request body as JSON string: " + jsonNode, ex);
            }
        }

        return result;
    }
}
