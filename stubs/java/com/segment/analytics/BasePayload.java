/*
 * Stand-in for Segment analytics (stubs/): what every payload holds (type, user, context,
 * options), and its run on an integration.
 */
package com.segment.analytics;

abstract class BasePayload extends ValueMap {
    private final Options options;

    BasePayload(Type type, AnalyticsContext context, Options options) {
        this.options = options;
        put("type", type.name());
        put("context", context);
        put("userId", context.getString("userId"));
    }

    String userId() {
        return getString("userId");
    }

    boolean isIntegrationEnabledInPayload(AbstractIntegration integration) {
        return !Boolean.FALSE.equals(options.integrations.get(integration.key()));
    }

    public abstract void run(AbstractIntegration integration);
}
