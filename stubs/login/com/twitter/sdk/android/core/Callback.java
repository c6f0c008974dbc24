/*
 * STAND-IN for the Twitter sign-in SDK (not served): a sign-in service that can't be had here.
 * The answer of an authorization: success with its result, or failure.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
