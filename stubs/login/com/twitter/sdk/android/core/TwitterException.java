/*
 * STAND-IN for the Twitter sign-in SDK (not served): a failed authorization.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
