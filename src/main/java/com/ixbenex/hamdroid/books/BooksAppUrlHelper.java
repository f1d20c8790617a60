package com.ixbenex.hamdroid.books;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixbenex.hamdroid.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Helper class for building Books web app URLs using the configured base URL and a specified path.
 */
public class BooksAppUrlHelper {

    /**
     * Builds a Books URL from the specified path, using the Books app base URL setting.
     *
     * @param context the context used to access the default shared preferences and resources
     * @param path the desired URL path
     *
     * @return the full URL
     */
    public static String getBooksAppUrl(Context context, String path) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // A base URL in shared preferences overrides the resource default; path resolves relative
        // to it as in java.net.URL, so a leading "/" replaces the base path.
        String baseUrl = sharedPreferences.getString("books_app_base_url", context.getString(R.string.default_books_app_base_url));

        try {
            return new URL(new URL(baseUrl), path).toString();
        } catch (MalformedURLException ex) {
            throw new RuntimeException("Invalid Books app base URL: " + baseUrl, ex);
        }
    }
}
