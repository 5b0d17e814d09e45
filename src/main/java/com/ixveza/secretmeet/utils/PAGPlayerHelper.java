/*
 * Fetches a PAG animation's bytes with a shared OkHttp client and delivers them, or an error text,
 * on the main thread. The caller then passes the bytes to playPAG, which loads and plays them once
 * in a PAGView. setupPAGListener forwards only the end of the animation back to the UI thread.
 * Register it before playing so the end is not missed.
 */
package com.ixveza.secretmeet.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Downloads a PAG animation and plays it once in a PAGView.
 */
public class PAGPlayerHelper {
    /**
     * One client for all downloads, so OkHttp can reuse its connection pool and threads.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    public interface PAGLoadCallback {
        void onSuccess(byte[] bytes);

        void onFailure(String error);
    }

    public interface PAGAnimationListener {
        void onAnimationEnd();
    }

    /** Fetches the file in the background; the callback runs on the main thread. */
    public static void loadPAGFile(Context context, String url, PAGLoadCallback callback) {
        // OkHttp runs enqueue callbacks on its own worker threads, so every result is posted back
        // through this main-looper handler.
        Handler main = new Handler(Looper.getMainLooper());
        HTTP_CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> callback.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A non-2xx reply is closed unread and reported as its status, for example "HTTP
                // 404".
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    main.post(() -> callback.onFailure("HTTP " + code));
                    return;
                }
                // The whole body is read into memory on the worker thread, so only the finished
                // byte array crosses to the main thread.
                byte[] bytes = response.body().bytes();
                main.post(() -> callback.onSuccess(bytes));
            }
        });
    }

    public static void playPAG(PAGView pagView, byte[] bytes) {
        pagView.setComposition(PAGFile.Load(bytes));
        // A repeat count of 1 plays the composition once; onAnimationEnd then fires after that
        // single run.
        pagView.setRepeatCount(1);
        pagView.play();
    }

    /** Reports the end of the animation on the activity's main thread. */
    public static void setupPAGListener(Activity activity, PAGView pagView, PAGAnimationListener listener) {
        pagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView view) {
            }

            @Override
            public void onAnimationEnd(PAGView view) {
                // Hops to the activity's UI thread, so the listener runs there whichever thread
                // the view reports from.
                activity.runOnUiThread(listener::onAnimationEnd);
            }

            @Override
            public void onAnimationCancel(PAGView view) {
            }

            @Override
            public void onAnimationRepeat(PAGView view) {
            }

            @Override
            public void onAnimationUpdate(PAGView view) {
            }
        });
    }
}
