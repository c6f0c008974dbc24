/*
 * Callback that reports whether an effect finished loading.
 */
package com.faceunity;

public interface IEffectLoaded {
    void loaded(boolean isLoaded);
}
