/*
 * Declares a callback that receives a changed value, which may be null.
 */
package cn.cynevel.android.base.block_frame.frame

/**
 * 观察者
 */
interface IObserver<T> {
    fun onChanged(value: T?)
}
