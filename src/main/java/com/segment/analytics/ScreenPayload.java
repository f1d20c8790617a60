/*
 * Stores category, name and properties under their keys. The payload is passed to an integration's
 * screen method only when that integration is enabled for it.
 */
package com.segment.analytics;

/**
 * Payload type used for screen messages.
 */
class ScreenPayload extends BasePayload {

  private String event;

  ScreenPayload(AnalyticsContext context, Options options, String category, String name, Properties properties) {
    super(Type.screen, context, options);
    put("category", category);
    put("name", name);
    put("properties", properties);
  }

  String category() {
    return getString("category");
  }

  String name() {
    return getString("name");
  }

  /**
   * Computed on first use and cached in a plain field that is kept outside the payload map. The
   * name is preferred and the category is the fallback: with an empty name and category "Settings"
   * this gives "Settings". If both are empty, it is recomputed on every call.
   */
  String event() {
    if (Utils.isNullOrEmpty(event)) {
      event = Utils.isNullOrEmpty(name()) ? category() : name();
    }
    return event;
  }

  Properties properties() {
    return (Properties) get("properties");
  }

  @Override
  public void run(AbstractIntegration integration) {
    if (this.isIntegrationEnabledInPayload(integration)) {
      integration.screen(this);
    }
  }

  @Override
  public String toString() {
    return "ScreenPayload{\"" + event() + "\"," + properties() + "}";
  }
}
