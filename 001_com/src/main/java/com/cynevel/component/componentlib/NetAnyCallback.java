package com.cynevel.component.componentlib;

/**
 * Like NetCallBack, but carries the loaded value, or null when the request failed.
 */
public abstract class NetAnyCallback<T> {
    public abstract void onCallback(boolean success, T data);
}
