/*
 * Declares a store of objects looked up by class, with removal, clearing and observation of
 * changes.
 */
package cn.cynevel.android.base.block_frame.frame

/**
 * 服务提供者
 * 1.存储、提供 服务
 * 2.监听 服务数据的改变
 */
interface IProvider {
    fun provide(obj: Any?)
    operator fun <T> get(clz: Class<T>?): T?
    fun <T> remove(clz: Class<T>?)
    fun <T> observe(clz: Class<T>?): Observable<T>?
    fun clear()
}
