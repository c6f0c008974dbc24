/*
 * Declares two argument-free lifecycle hooks for a module to implement.
 */
package com.cynevel.component.componentlib.applicationlike;

public interface IApplicationLike {
    void onCreate();
    void onStop();
}
