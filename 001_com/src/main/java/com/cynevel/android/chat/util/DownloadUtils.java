/*
 * Downloads a URL into a local file on OkHttp's background threads, using one shared client.
 * downloadFileWithOverwrite checks the arguments and any existing file, then enqueues a GET. The
 * response body is wrapped by ProgressBodies together with the DownloadCallback and streamed into
 * the file. Each failure goes to the optional ErrorListener, and this class makes no listener call
 * on success.
 */
package com.cynevel.android.chat.util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import com.cynevel.android.middleware.utils.download.DownloadCallback;
import app.net.progress.ProgressBodies;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import app.log.Logger;



public class DownloadUtils {
    /**
     * Shared by every download: 60 s connect and read timeouts, a 10 s write timeout, and a pool
     * that keeps up to 3 idle connections for 3 minutes.
     */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectionPool(new ConnectionPool(3, 3, TimeUnit.MINUTES))
            .build();

    /**
     * Never overwrites an existing file, and passes no ErrorListener, so any failure is dropped
     * silently.
     */
    public static void downloadFile(String url, String filePath, final DownloadCallback callback) {
        downloadFileWithOverwrite(url, filePath, false, callback, null);
    }

    public static void downloadFileWithOverwrite(String url, String filePath, boolean overWrite, final DownloadCallback callback, final ErrorListener errorListener) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
            // A plain prefix test, so both "http" and "https" URLs pass.
            if (!url.startsWith("http")) {
                if (errorListener != null) {
                    errorListener.onError(new RuntimeException("url 不以 http 开头"));
                }

            } else {
                final File file = new File(filePath);
                if (file.exists()) {
                    if (overWrite) {
                        // The old file is removed before the request goes out, so no stale copy
                        // stays at filePath while the new one downloads.
                        file.delete();
                    } else {
                        // No request is made, and the callback must be non-null on this path.
                        callback.onFileExists();
                        return;
                    }
                }

                Request.Builder builder = new Request.Builder();
                try {
                    // A malformed URL throws here; it is reported at once on the caller's thread
                    // and nothing is enqueued.
                    builder.url(url).get();
                } catch (Exception e) {
                    if (errorListener != null) {
                        errorListener.onError(e);
                    }

                    return;
                }

                // Both callbacks below run on OkHttp dispatcher threads, not on the caller's
                // thread.
                client.newCall(builder.build()).enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {
                        Logger.error("onFailure" + e);
                        if (errorListener != null) {
                            errorListener.onError(e);
                        }

                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            // Closing the unsuccessful response releases its connection back to
                            // the pool before the error is reported.
                            response.close();
                            if (errorListener != null) {
                                errorListener.onError(new IOException("HTTP " + response.code()));
                            }
                            return;
                        }
                        // try-with-resources closes the source, and with it the response body, on
                        // both success and failure.
                        try (BufferedSource source = ProgressBodies.wrapResponseBody(response.body(), callback).source()) {
                            file.createNewFile();
                            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                                source.readAll(sink);
                                sink.flush();
                            }
                        } catch (IOException e) {
                            // The partial file is removed so a later call without overwrite does
                            // not mistake it for a finished download via onFileExists.
                            file.delete();
                            Logger.error("onResponse" + e);
                            if (errorListener != null) {
                                errorListener.onError(e);
                            }
                        }
                    }
                });
            }
        } else if (errorListener != null) {
            // An empty url and an empty filePath both report this same error.
            errorListener.onError(new RuntimeException("url 为空"));
        }

    }

    /**
     * Receives argument errors, request-building errors, network failures, error responses and
     * failed writes. It is never called
     * on success.
     */
    public interface ErrorListener {
        void onError(Exception e);
    }
}
