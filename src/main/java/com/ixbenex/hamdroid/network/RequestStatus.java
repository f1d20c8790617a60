/*
 * Lists three request outcomes: queued, no connection, or not logged in.
 */
package com.ixbenex.hamdroid.network;

public enum RequestStatus {
	ADDED_TO_QUEUE,
	NO_CONNECTION,
	NOT_LOGGED_IN
}
