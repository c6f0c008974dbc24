/*
 * Callback that receives either a result through onNext or an integer error code and message.
 */
package com.talnodor.rxretrofit.interfaces;

public interface IHttpCallback<T> {
    void onNext(T t);
    void onError(int errorCode, String msg);

}
