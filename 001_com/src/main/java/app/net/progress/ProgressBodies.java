package app.net.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps a response body so that reading it reports progress to a ProgressListener.
 */
public class ProgressBodies {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static ResponseBody wrapResponseBody(final ResponseBody body, final ProgressListener listener) {
        final long start = SystemClock.elapsedRealtime();
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            long bytesRead;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                long total = body.contentLength();
                if (read == -1) {
                    MAIN.post(listener::onFinish);
                    return read;
                }
                bytesRead += read;
                final long done = bytesRead;
                final float percent = total > 0 ? (float) done / total : 0f;
                final float speed = done * 1000f / Math.max(1, SystemClock.elapsedRealtime() - start);
                MAIN.post(() -> listener.onProgress(done, total, percent, speed));
                return read;
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }
}
