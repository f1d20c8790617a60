/*
 * Stand-in for Segment analytics (stubs/): the properties of an event.
 */
package com.segment.analytics;

public class Properties extends ValueMap {
    public Properties putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
