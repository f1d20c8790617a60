/*
 * Stand-in for Segment analytics (stubs/): the analytics service is not rebuilt. A map of values
 * that the payloads, traits and properties build on.
 */
package com.segment.analytics;

import java.util.LinkedHashMap;

public class ValueMap extends LinkedHashMap<String, Object> {
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    <T extends ValueMap> T getValueMap(String key, Class<T> type) {
        return type.cast(get(key));
    }
}
