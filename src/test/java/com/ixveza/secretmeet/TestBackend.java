package com.ixveza.secretmeet;

import backend.Backend;

import com.ixveza.secretmeet.model.https.RetrofitFactory;

import java.net.URI;

import okhttp3.OkHttpClient;

/** Starts the stand-in backend once and points the app's server setting at it. */
public final class TestBackend {
    private static Backend server;
    private static String base;

    private TestBackend() {
    }

    public static synchronized String start() throws Exception {
        if (server == null) {
            server = new Backend();
            // Port 0 lets the server choose a free port; the resulting address is kept so later
            // calls and reset reuse it.
            base = server.start(0);
            System.setProperty("secretmeet.server", base);
        }
        return base;
    }

    /** A new backend on the same address, with only its catalogue's state: what one test did is gone. */
    public static synchronized void reset() throws Exception {
        // Before the first start there is nothing to reset.
        if (server != null) {
            server.stop();
            server = new Backend();
            // Reusing the old port keeps base and the server property valid for the app.
            server.start(URI.create(base).getPort());
            // the app's pooled connections went to the old server
            ((OkHttpClient) RetrofitFactory.getRetrofit().callFactory()).connectionPool().evictAll();
        }
    }

    public static synchronized Backend server() throws Exception {
        // Starts the server first if no test has yet.
        start();
        return server;
    }
}
