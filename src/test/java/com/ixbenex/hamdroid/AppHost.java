package com.ixbenex.hamdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import booksapi.BooksApiServer;

/**
 * Does the host's part, as Android does on a phone: brings up the Books API stand-in, points the
 * developer base-URL settings at it, launches activities and starts the ones the app asks for.
 */
public class AppHost {

    public static BooksApiServer startServer() throws Exception {
        BooksApiServer server = new BooksApiServer(0, new File("stubs/books-seed.json"), 3600);
        server.start();
        // As a user sets them on the Settings screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("books_api_base_url", server.baseUrl())
                .putString("books_app_base_url", server.baseUrl())
                .putString("oauth2_provider_base_url", server.baseUrl())
                .commit();
        return server;
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<Activity> activityClass = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    public static Activity launchMain() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        return launch(intent);
    }

    /** Starts the activity that the given one asked for last, or returns null when it asked for none. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : launch(next);
    }

    /** Runs the main looper until the condition holds, while the answers of the server come in. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }

    public static String screen(Activity activity) {
        StringBuilder text = new StringBuilder("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + "\n");
        appendTexts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void appendTexts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (shown != null && shown.length() > 0) {
                text.append("  ").append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), text);
            }
        }
    }
}
