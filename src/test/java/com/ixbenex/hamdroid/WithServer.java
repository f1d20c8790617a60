package com.ixbenex.hamdroid;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import booksapi.BooksApiServer;

/**
 * Job tests run the app against the Books API stand-in, started in-process for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {
    protected BooksApiServer server;
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
