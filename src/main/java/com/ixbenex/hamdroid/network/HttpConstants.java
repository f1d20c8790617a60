/*
 * Holder with no members; its private constructor prevents any instances.
 */
package com.ixbenex.hamdroid.network;

public class HttpConstants {

	private HttpConstants() {}
}
