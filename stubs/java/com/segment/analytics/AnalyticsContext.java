/*
 * Stand-in for Segment analytics (stubs/): the context sent with every payload.
 */
package com.segment.analytics;

public class AnalyticsContext extends ValueMap {
}
