package com.talnodor.rxretrofit;

import com.talnodor.rxretrofit.exception.ServerResultException;
import com.talnodor.rxretrofit.interfaces.ICodeVerify;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.IHttpResult;

import app.net.util.ErrorCodes;

import io.reactivex.observers.DisposableObserver;

/**
 * Unwraps a result stream into an IHttpCallback: a successful result hands on its data, a failed one
 * and any stream error hand on an error code (ErrorCodes) and message, checked by the code verifier.
 */
public class HttpSubscriber<T> extends DisposableObserver<IHttpResult<T>> {
    private final IHttpCallback<T> callback;
    private final ICodeVerify codeVerify;

    public HttpSubscriber(IHttpCallback<T> callback, ICodeVerify codeVerify) {
        this.callback = callback;
        this.codeVerify = codeVerify;
    }

    public static <T> HttpSubscriber<T> create(IHttpCallback<T> callback) {
        return new HttpSubscriber<>(callback, null);
    }

    @Override
    public void onNext(IHttpResult<T> result) {
        if (!result.success()) {
            onError(new ServerResultException(result.getCode(), result.getMsg()));
            return;
        }
        if (callback != null) {
            callback.onNext(result.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        int code = ErrorCodes.toErrorCode(e instanceof Exception ? (Exception) e : new Exception(e));
        String message = e.getMessage();
        if (codeVerify != null) {
            codeVerify.checkValid(code);
            message = codeVerify.formatCodeMessage(code, message);
        }
        if (callback != null) {
            callback.onError(code, message);
        }
        dispose();
    }

    @Override
    public void onComplete() {
    }
}
