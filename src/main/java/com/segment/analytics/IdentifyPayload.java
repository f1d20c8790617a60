/*
 * Stores traits under the "traits" key. The payload is passed to an integration's identify method
 * only when that integration is enabled for it.
 */
package com.segment.analytics;

/**
 * Payload type used for identify messages.
 */
class IdentifyPayload extends BasePayload {

  IdentifyPayload(AnalyticsContext context, Options options, Traits traits) {
    super(Type.identify, context, options);
    put("traits", traits);
  }

  Traits traits() {
    return getValueMap("traits", Traits.class);
  }

  @Override
  public void run(AbstractIntegration integration) {
    if (this.isIntegrationEnabledInPayload(integration)) {
      integration.identify(this);
    }
  }

  @Override
  public String toString() {
    // The user id comes from the base payload, and the traits print through their own toString.
    return "IdentifyPayload{\"userId=\"" + userId() + "\"," + traits() + "}";
  }
}
