/*
 * Stores the event name and properties under their keys. The payload is passed to an integration's
 * track method only when that integration is enabled for it.
 */
package com.segment.analytics;

/**
 * Payload type used for track messages.
 */
class TrackPayload extends BasePayload {
  TrackPayload(AnalyticsContext context, Options options, String event, Properties properties) {
    super(Type.track, context, options);
    put("event", event);
    put("properties", properties);
  }

  String event() {
    return getString("event");
  }

  Properties properties() {
    // Unlike ScreenPayload's plain cast, this reads properties through getValueMap with the
    // Properties class.
    return getValueMap("properties", Properties.class);
  }

  @Override
  public void run(AbstractIntegration integration) {
    if (this.isIntegrationEnabledInPayload(integration)) {
      integration.track(this);
    }
  }

  @Override
  public String toString() {
    return "TrackPayload{\"" + event() + "\"," + properties() + "}";
  }
}
