package com.talnodor.rxretrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.talnodor.rxretrofit.exception.ServerResultException;
import com.talnodor.rxretrofit.obserable.DataCheckFunction;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.net.util.ErrorCodes;
import cn.talvafen.android.net.HttpResult;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ResultRulesTest {

    private static HttpException http(int status) {
        return new HttpException(Response.error(status, ResponseBody.create("", MediaType.get("text/plain"))));
    }

    @Test
    public void exceptionsMapToTheClientErrorCodes() {
        assertEquals(-102, ErrorCodes.toErrorCode(http(401)));
        assertEquals(-102, ErrorCodes.toErrorCode(http(403)));
        assertEquals(-103, ErrorCodes.toErrorCode(http(500)));
        assertEquals(-101, ErrorCodes.toErrorCode(new JsonParseException("bad")));
        assertEquals(-101, ErrorCodes.toErrorCode(new MalformedJsonException("bad")));
        assertEquals(-104, ErrorCodes.toErrorCode(new SocketTimeoutException()));
        assertEquals(-105, ErrorCodes.toErrorCode(new ConnectException()));
        assertEquals(-105, ErrorCodes.toErrorCode(new UnknownHostException()));
        assertEquals(20001, ErrorCodes.toErrorCode(new ServerResultException(20001, "login")));
        assertEquals(-100, ErrorCodes.toErrorCode(new IllegalStateException()));
        assertEquals(-100, ErrorCodes.toErrorCode(null));
    }

    @Test
    public void dataCheckPassesSuccessAndThrowsTheServerCodeOtherwise() throws Exception {
        DataCheckFunction<String, HttpResult<String>> check = RxSchedulers.dataCheckFunction();
        HttpResult<String> result = new HttpResult<>();
        for (int code : new int[]{10001, 30001}) {
            result.setCode(code);
            assertSame(result, check.apply(result));
        }
        result.setCode(19000);
        result.setMsg("too often");
        try {
            check.apply(result);
            fail();
        } catch (ServerResultException e) {
            assertEquals(19000, e.getCode());
            assertEquals("too often", e.getMessage());
        }
        try {
            check.apply(null);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
