/*
 * Stand-in for Segment analytics (stubs/): the kinds of payload.
 */
package com.segment.analytics;

enum Type {
    identify, screen, track
}
