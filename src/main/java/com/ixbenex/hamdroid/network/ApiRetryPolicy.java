/*
 * Retry policy for network requests. It uses a 5000 ms timeout and a backoff multiplier of 1, and
 * picks the retry count from the HTTP method. The values are also kept in local fields, which the
 * getters return.
 */
package com.ixbenex.hamdroid.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class ApiRetryPolicy extends DefaultRetryPolicy {
	private static final int INITIAL_TIMEOUT_MS = 5000;
	public static final int DEFAULT_MAX_RETRIES = 1;
	private static final float DEFAULT_BACKOFF_MULT = 1f;

	/**
	 * These copies back this class's getters rather than the superclass's state.
	 */
	private final int initialTimeoutMs;
	private final int maxNumRetries;
	private final float backoffMultiplier;

	public ApiRetryPolicy(int method) {
		this(INITIAL_TIMEOUT_MS, getDefaultMaxRetries(method), DEFAULT_BACKOFF_MULT);
	}

	public ApiRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
		this.initialTimeoutMs = initialTimeoutMs;
		this.maxNumRetries = maxNumRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	public int getInitialTimeoutMs() {
		return initialTimeoutMs;
	}

	public int getMaxNumRetries() {
		return maxNumRetries;
	}

	@Override
	public float getBackoffMultiplier() {
		return backoffMultiplier;
	}

	private static int getDefaultMaxRetries(int method) {
		// POST and PATCH are not idempotent, so they are not retried by default
		switch (method) {
			case Request.Method.POST:
			case Request.Method.PATCH:
				return 0;
			default:
				// Every other method, GET included, gets one retry.
				return DEFAULT_MAX_RETRIES;
		}
	}
}
