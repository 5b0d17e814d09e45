/*
 * Builds a storage URL from the directory and an extension, streams the file as the body of an
 * asynchronous PUT, and turns the outcome into one success or fail callback posted to the main
 * thread. Progress is reported while the body is written. Listeners are plain fields read at
 * delivery time, so a screen that sets a listener later also receives the results of uploads that
 * are already running.
 */
package com.ixveza.secretmeet.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ixveza.secretmeet.application.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a file to the storage server (PUT of the raw file to Constants.UPLOAD_URL + name) and
 * reports the file's URL. One shared instance with one listener of each kind: the last one set
 * gets the results, which are delivered on the main thread.
 */
public class UpyunUtil {
    private static UpyunUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Setting a listener replaces the previous one; setting null silences the results.
     */
    private UploadSuccessful uploadSuccessful;
    private UploadProgress uploadProgress;

    public interface UploadSuccessful {
        void onUploadSuccessful(String url);

        void onUploadFail(String message);
    }

    public interface UploadProgress {
        void onUploadProgress(long currentSize, long totalSize);
    }

    public static synchronized UpyunUtil getInstance() {
        if (instance == null) {
            instance = new UpyunUtil();
        }
        return instance;
    }

    public void setUploadSuccessfulListener(UploadSuccessful uploadSuccessful) {
        this.uploadSuccessful = uploadSuccessful;
    }

    public void setUploadProgress(UploadProgress uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    /**
     * Uploads a recording; the stored name keeps the file's own extension.
     */
    public void formUpload(String dir, String filePath) {
        // The extension counts only if the last dot comes after the last slash. "/a/rec.aac" gives
        // ".aac", while "/a.b/rec" gives "" because its dot belongs to a folder name.
        int dot = filePath.lastIndexOf('.');
        upload(dir, filePath, dot > filePath.lastIndexOf('/') ? filePath.substring(dot) : "");
    }

    public void formUpload(String dir, String filePath, boolean isVideo) {
        // The extension is fixed by the flag, whatever the file's real suffix is.
        upload(dir, filePath, isVideo ? ".mp4" : ".jpg");
    }

    private void upload(String dir, String filePath, String extension) {
        final File file = new File(filePath);
        // e.g. files/user/files/avatar/2024/05/01/42/1714531200000.jpg
        final String url = Constants.UPLOAD_URL + CommonUtil.getAliOssFileName(dir) + extension;
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // The body length is known up front, so the request is sent with a Content-Length
                // instead of chunked encoding.
                return file.length();
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                // Progress is reported once per 8192-byte chunk as (bytes sent so far, file size).
                // It runs on OkHttp's network thread, not the main thread, so listeners must post
                // UI work themselves.
                long total = file.length();
                long written = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, read);
                        written += read;
                        // Read into a local once, so a listener swapped or cleared from another
                        // thread cannot become null between the check and the call.
                        UploadProgress progress = uploadProgress;
                        if (progress != null) {
                            progress.onUploadProgress(written, total);
                        }
                    }
                }
            }
        };
        client.newCall(new Request.Builder().url(url).put(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Connection, timeout and I/O errors, including a failure to read the file, end up
                // here.
                reportFail("上传失败，请检查网络");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean ok = response.isSuccessful();
                // The body is never read, so the response is closed at once to release the
                // connection; only the status decides success.
                response.close();
                if (ok) {
                    mainHandler.post(() -> {
                        if (uploadSuccessful != null) {
                            // Reports the same URL the file was PUT to, which is also its address
                            // on the server.
                            uploadSuccessful.onUploadSuccessful(url);
                        }
                    });
                } else {
                    reportFail("上传失败，请重试");
                }
            }
        });
    }

    /**
     * Failure messages reach the main thread the same way as success, and are dropped when no
     * listener is set.
     */
    private void reportFail(String message) {
        mainHandler.post(() -> {
            if (uploadSuccessful != null) {
                uploadSuccessful.onUploadFail(message);
            }
        });
    }
}
