/*
 * Stand-in for Segment analytics (stubs/): a destination that payloads are run on.
 */
package com.segment.analytics;

abstract class AbstractIntegration {
    abstract String key();

    void identify(IdentifyPayload identify) {
    }

    void screen(ScreenPayload screen) {
    }

    void track(TrackPayload track) {
    }
}
