package cn.cynevel.android.base.block_frame.frame

/**
 * 可观察对象: the value of one class held by a provider, with the observers told of each update.
 */
interface Observable<T> {
    fun addObserver(observer: IObserver<T>?)

    fun removeObserver(observer: IObserver<T>?)

    /** Changes the provided value through update, then tells every observer the result. */
    fun update(update: IUpdate<T>?)
}
