/*
 * Base for JSON requests that decode the response body into a given class. The constructor
 * attaches a retry policy chosen by the request method. When a response arrives,
 * parseNetworkResponse picks the charset from Content-Type, decodes the bytes to text and maps the
 * text onto expectedResponseType. A success also carries cache metadata taken from the response
 * headers.
 */
package com.ixbenex.hamdroid.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseJsonRequest<T> extends JsonRequest<T> {
	/**
	 * Matches one parameter of Content-Type, with optional quotes; for example ' charset="utf-8"'
	 * captures utf-8.
	 */
	private static final Pattern CHARSET_PATTERN = Pattern.compile("^\\s*charset\\s*=\\s*\"?([^\\s\"]+)\"?\\s*$");

	private final Class<T> expectedResponseType;
	private final Response.Listener<T> successListener;
	/**
	 * Starts empty and is returned directly by getHeaders, so entries added through the returned
	 * map become the request's headers.
	 */
	private final Map<String, String> headers = new HashMap<>();

	protected BaseJsonRequest(Class<T> expectedResponseType, int method, String url, String requestBody, Response.Listener<T> successListener, Response.ErrorListener errorListener) {
		super(method, url, requestBody, successListener, errorListener);
		this.expectedResponseType = expectedResponseType;
		this.successListener = successListener;
		// Set after the superclass constructor, so it replaces whatever policy was there before.
		this.setRetryPolicy(new ApiRetryPolicy(method));
	}

	public Class<T> getExpectedResponseType() {

		return expectedResponseType;
	}

	public Response.Listener<T> getSuccessListener() {
		return successListener;
	}

	@Override
	public Map<String, String> getHeaders() {

		return headers;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		T parsedData;
		Response<T> result;

		try {
			ObjectMapper jsonMapper = new ObjectMapper();
			// An unknown charset name throws UnsupportedEncodingException, which is an
			// IOException, so it ends as a ParseError.
			String jsonString = new String(response.data, determineCharset(response.headers));
			parsedData = jsonMapper.readValue(jsonString, expectedResponseType);
			result = Response.success(parsedData, HttpHeaderParser.parseCacheHeaders(response));

		} catch (IOException je) {
			// Jackson's mapping errors are IOExceptions too, so malformed JSON also becomes a
			// ParseError rather than a crash.
			result = Response.error(new ParseError(response));
		}

		return result;
	}

	/**
	 * Falls back to UTF-8 when there are no headers, Content-Type is blank or no parameter
	 * matches. For "application/json; charset=ISO-8859-1" the second piece matches and the first
	 * match wins.
	 */
	private static String determineCharset(Map<String, String> networkHeaders) {
		String charset = "UTF-8";

		if (networkHeaders != null && !StringUtils.isBlank(networkHeaders.get("Content-Type"))) {
			String[] headerValue = networkHeaders.get("Content-Type").split(";");
			for (String headerParam : headerValue) {
				Matcher charsetMatcher = CHARSET_PATTERN.matcher(headerParam);
				if (charsetMatcher.matches()) {
					charset = charsetMatcher.group(1);
					break;
				}
			}
		}

		return charset;
	}
}
