/*
 * Stand-in for Segment analytics (stubs/): the analytics service is not rebuilt. Each call builds
 * its payload and runs it on the one integration here, which logs it under the tag "Analytics".
 */
package com.segment.analytics;

import android.content.Context;
import android.util.Log;

public class Analytics {
    private static Analytics singleton;

    private final AnalyticsContext context = new AnalyticsContext();
    private final AbstractIntegration integration = new AbstractIntegration() {
        @Override
        String key() {
            return "Log";
        }

        @Override
        void identify(IdentifyPayload identify) {
            record(identify);
        }

        @Override
        void screen(ScreenPayload screen) {
            record(screen);
        }

        @Override
        void track(TrackPayload track) {
            record(track);
        }
    };

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public void identify(Traits traits) {
        identify(null, traits, null);
    }

    /**
     * Segment's library throws IllegalArgumentException when both the user id and the traits are
     * empty, but this stub accepts that call.
     */
    public synchronized void identify(String userId, Traits traits, Options options) {
        if (userId != null) {
            context.put("userId", userId);
        }
        Traits allTraits = context.containsKey("traits") ? (Traits) context.get("traits") : new Traits();
        allTraits.putAll(traits);
        context.put("traits", allTraits);
        run(new IdentifyPayload(context, options(options), traits));
    }

    public void screen(String category, String name) {
        run(new ScreenPayload(context, new Options(), category, name, new Properties()));
    }

    public void track(String event) {
        track(event, new Properties());
    }

    /**
     * Segment's library throws IllegalArgumentException on a null or empty event name, but this
     * stub accepts it and runs the payload.
     */
    public void track(String event, Properties properties) {
        run(new TrackPayload(context, new Options(), event, properties));
    }

    public synchronized void logout() {
        context.remove("userId");
        context.remove("traits");
    }

    private static Options options(Options options) {
        return options == null ? new Options() : options;
    }

    private synchronized void run(BasePayload payload) {
        payload.run(integration);
    }

    private static void record(BasePayload payload) {
        Log.i("Analytics", payload.toString());
    }
}
