/*
 * Retrofit converter factory that wraps the next converter able to read the body: an empty body
 * becomes null and every other body is delegated.
 */
package app.api;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 空响应体时返回null的转换器
 */
public class NullableBodyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Asks only the factories registered after this one, so it must be added ahead of the real
        // converter.
        final Converter<ResponseBody, ?> converter = retrofit.nextResponseBodyConverter(this, type, annotations);

        return new Converter<ResponseBody, Object>() {

            @Override
            public Object convert(ResponseBody body) throws IOException {

                // Only an exact length of 0 counts. OkHttp reports an unknown length as -1, which
                // still reaches the delegate.
                if (body.contentLength() == 0) {
                    return null;
                }

                return converter.convert(body);
            }

        };


    }
}
