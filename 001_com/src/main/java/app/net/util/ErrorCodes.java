/*
 * Turns a failed request's exception into an integer code. HTTP errors, parse errors, timeouts,
 * connection failures and unknown cases get fixed negative codes, while server result errors pass
 * their own code through. The branches are tried in order and the first matching type wins.
 */
package app.net.util;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.talnodor.rxretrofit.exception.ServerResultException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorCodes {
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_TIMEOUT = 408;
    public static final int HTTP_FORBIDDEN = 403;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_SERVER_ERROR = 500;
    public static final int HTTP_UNAVAILABLE = 503;
    public static final int HTTP_GATEWAY_TIMEOUT = 504;
    public static final int HTTP_BAD_GATEWAY = 502;

    /**
     * Maps a request exception to an error code; server result errors keep their own code.
     */
    public static int toErrorCode(Exception ex) {
        // A null exception counts as the generic failure, the same -100 that an unrecognized type
        // gets.
        if(ex == null){
            return -100;
        }

        if(ex instanceof HttpException){
            int resultCode;
            int httpStatusCode = ((HttpException)ex).code();
            // Only 401 and 403 map to -102; every other status, for example 500 or 404, maps to
            // -103.
            switch (httpStatusCode){
                case HTTP_UNAUTHORIZED:
                case HTTP_FORBIDDEN:
                    resultCode = -102;
                    break;
                default:
                    resultCode = -103;
                    break;
            }
            return resultCode;
        }else if(ex instanceof JsonParseException
                || ex instanceof JSONException
                || ex instanceof ParseException
                || ex instanceof MalformedJsonException){
            // Gson and org.json parse failures and Android's ParseException all collapse to -101.
            return -101;
        }else if(ex instanceof SocketTimeoutException){
            return -104;
        }else if(ex instanceof ServerResultException) {
            // The returned value is whatever the server result carried, not a fixed code chosen by
            // this method.
            return ((ServerResultException)ex).getCode();
        }else if (ex instanceof ConnectException
                || ex instanceof UnknownHostException){
            return -105;
        }
        else{
            return -100;
        }
    }
}
