/*
 * Single-method callback that hands a successful result of type T back to the caller.
 */
package com.cynevel.android.middleware.callback

/**
 * callback
 */
interface ModelCallBack<T> {
    fun callSuc(t: T)
}
