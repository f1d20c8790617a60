/*
 * Stand-in for Segment analytics (stubs/): helpers the payloads call.
 */
package com.segment.analytics;

final class Utils {
    private Utils() {
    }

    static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
