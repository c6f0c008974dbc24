/*
 * Reports an operation's outcome as a success flag plus a message string.
 */
package com.cynevel.component.componentlib;

public interface NetCallBack {
    void onCallback(boolean success, String message);
}
