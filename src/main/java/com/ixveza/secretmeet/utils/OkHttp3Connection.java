package com.ixveza.secretmeet.utils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A download connection over OkHttp for the update library: its Creator opens one per URL.
 */
public class OkHttp3Connection {
    private final OkHttpClient client;
    private final String url;
    private Response response;

    /**
     * Only built through Creator, so every connection shares its client.
     */
    private OkHttp3Connection(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    /** Sends the GET on first use and returns the response body. */
    public InputStream getInputStream() throws IOException {
        // The GET goes out once; later calls reuse the same response.
        if (response == null) {
            response = client.newCall(new Request.Builder().url(url).build()).execute();
        }
        return response.body().byteStream();
    }

    public static class Creator {
        private final OkHttpClient.Builder builder;
        private OkHttpClient client;

        public Creator(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /**
         * Builder changes made after the first create are not seen, as the built client is kept.
         */
        public OkHttp3Connection create(String url) {
            // One client, built from the app's settings (timeouts, retries) on first use.
            if (client == null) {
                client = builder.build();
            }
            return new OkHttp3Connection(client, url);
        }
    }
}
