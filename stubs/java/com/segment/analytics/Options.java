/*
 * Stand-in for Segment analytics (stubs/): which integrations a call goes to (all, unless one is
 * turned off).
 */
package com.segment.analytics;

import java.util.HashMap;
import java.util.Map;

public class Options {
    final Map<String, Boolean> integrations = new HashMap<>();
}
