package com.ixbenex.hamdroid;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import booksapi.BooksApiServer;

/**
 * The app's start under Robolectric: the launcher opens MainActivity, and each activity the app asks
 * for is started and printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        BooksApiServer server = AppHost.startServer();
        try {
            for (Activity activity = AppHost.launchMain(); activity != null; activity = AppHost.follow(activity)) {
                System.out.println(AppHost.screen(activity));
            }
        } finally {
            server.stop();
        }
    }
}
