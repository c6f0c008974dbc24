/*
 * STAND-IN for the Twitter sign-in SDK (not served): the data an authorization yields.
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
