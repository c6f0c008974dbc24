/*
 * STAND-IN for the Twitter sign-in SDK (not served). The SDK is never started here, so getInstance
 * throws IllegalStateException as the real one does before initialisation.
 */
package com.twitter.sdk.android.core;

public class TwitterCore {
    public static TwitterCore getInstance() {
        throw new IllegalStateException("Must initialize Twitter before using getInstance()");
    }
}
