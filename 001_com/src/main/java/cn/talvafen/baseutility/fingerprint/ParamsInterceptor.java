/*
 * Rewrites every request to gzip its body and adds version, platform, token and signature headers.
 * The signature is built from the app key and the current time, encrypted with a key returned by
 * native code. The static block loads that native library, which must happen before the native
 * method is first called.
 */
package cn.talvafen.baseutility.fingerprint;

import app.crypto2.CipherUtil;

import java.io.IOException;

import okhttp3.Interceptor;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.GzipSink;
import okio.Okio;

public class ParamsInterceptor implements Interceptor {
    public String appKey;
    public String token;
    public String apVersion;

    public ParamsInterceptor(String appKey, String token, String apVersion) {
        this.appKey = appKey;
        this.token = token;
        this.apVersion = apVersion;
    }

    /**
     * The length is unknown until compression ends, so -1 makes the body stream without a fixed
     * length.
     */
    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink flushes the last deflated bytes and writes the gzip
                // trailer; without it the server gets a truncated stream.
                gzipSink.close();
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String sdkv = "1.2.7";
        Request.Builder builder = chain.request().newBuilder();
        // Requests without a body keep their original method, yet still carry the Content-Encoding
        // header below.
        if (chain.request().body() != null) {
            builder.method(chain.request().method(), gzipBody(chain.request().body()));
        }
        builder.addHeader("Content-Encoding", "gzip");
        builder.addHeader("Connection", "Keep-Alive");
        builder.addHeader("sdkv", sdkv);
        builder.addHeader("apv", apVersion);
        builder.addHeader("os", "android");
        builder.addHeader("tk", token);
        long timestamp = System.currentTimeMillis();
        // The signed text is the app key, a hyphen and the epoch milliseconds, for example
        // "abc-123" for key "abc" at 123 ms.
        String str = appKey + "-" + timestamp;
        builder.addHeader("sign", CipherUtil.encrypt(str, cGetMeituanId()).trim());
        return chain.proceed(builder.build());
    }

    /**
     * Supplies the encryption key for the sign header from the native library.
     */
    public native static String cGetMeituanId();

    static{
        System.loadLibrary("utility");
    }
}
