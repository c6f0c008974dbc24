/*
 * Gives IHttpCallback an empty onError, so subclasses only have to implement onNext.
 */
package com.talnodor.rxretrofit.interfaces;

public abstract class SimpleHttpCallback<T> implements IHttpCallback<T> {

    @Override
    public void onError(int errorCode, String msg) {

    }
}
