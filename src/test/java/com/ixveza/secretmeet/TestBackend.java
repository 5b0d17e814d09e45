package com.ixveza.secretmeet;

import backend.Backend;

/** Starts the stand-in backend once and points the app's server setting at it. */
public final class TestBackend {
    private static Backend server;
    private static String base;

    private TestBackend() {
    }

    public static synchronized String start() throws Exception {
        if (server == null) {
            server = new Backend();
            base = server.start(0);
            System.setProperty("secretmeet.server", base);
        }
        return base;
    }

    public static synchronized Backend server() throws Exception {
        start();
        return server;
    }
}
