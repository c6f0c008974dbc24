/*
 * Block is an abstract unit of combined UI and data logic that hands messaging, UI-thread
 * scheduling, shared-object storage, observation and finishing to its Container. Subclasses supply
 * initView, canReceiveMessage and onReceiveMessage, and override whichever lifecycle hooks they
 * need. Each delegating call goes through getContainer(), so it does nothing or returns null
 * whenever that yields null.
 */
package cn.cynevel.android.base.block_frame.block

import android.content.Context
import android.view.ViewGroup
import cn.cynevel.android.base.block_frame.frame.IProvider
import cn.cynevel.android.base.block_frame.frame.Observable
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * block表示独立UI逻辑及数据逻辑的单元（两者合并）
 *
 */
@Suppress("PropertyName", "unused", "MemberVisibilityCanBePrivate")
abstract class Block(private val container: Container) : Serializable, IProvider, IBlockLifecycle {

    //容器的弱引用，每次访问时新建
    private val containerWeakRef: WeakReference<Container>
        get() = WeakReference(container)

    //通过弱引用获取容器
    fun getContainer(): Container? = containerWeakRef.get()

    //获取容器上下文
    fun getContext(): Context = container.context

    //在view创建的时候执行
    open fun onCreateView(root: ViewGroup) {
        // onCreate runs before initView, so a subclass can set up its data before its views are
        // built into root.
        onCreate()
        initView(root)
    }

    //初始化数据
    override fun onCreate() {

    }

    /**
     * Lifecycle hooks default to empty bodies, so overriding one needs no super call.
     */
    override fun onStart() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {

    }

    //判断是否能接收该消息
    abstract fun canReceiveMessage(msgType: Int): Boolean

    //处理消息
    abstract fun onReceiveMessage(msgType: Int, msg: Any?)

    //初始化view
    abstract fun initView(root: ViewGroup)

    //发送消息接口
    fun sendMessage(msgType: Int) {
        // The payload is null, so the receiving onReceiveMessage gets msg == null.
        sendMessage(msgType, null)
    }

    //发送消息接口
    fun sendMessage(msgType: Int, message: Any?) {
        // The container does the delivery, and nothing is sent if getContainer() returns null.
        getContainer()?.sendMessage(msgType, message)
    }

    //在ui线程执行
    fun runOnUIThread(runnable: Runnable) {
        getContainer()?.runOnUiThread(runnable)
    }

    //在ui线程延迟执行
    fun runOnUIThread(runnable: Runnable, delay: Long) {
        // The delay is passed unchanged to the container's runOnUiThreadDelay.
        getContainer()?.runOnUiThreadDelay(runnable, delay)
    }

    //获取一个对应clz的对象
    override fun <T> get(clz: Class<T>?): T? = getContainer()?.getProvider()?.get(clz)

    //放置一个对象
    override fun provide(obj: Any?) {getContainer()?.getProvider()?.provide(obj)}

    //移除对应clz的对象
    override fun <T> remove(clz: Class<T>?) {getContainer()?.getProvider()?.remove(clz)}

    //清空所有数据
    override fun clear() {getContainer()?.getProvider()?.clear()}

    //获取某个类对应的可观察对象
    override fun <T> observe(clz: Class<T>?): Observable<T>? = getContainer()?.observe(clz)

    //关闭block
    fun finish() {getContainer()?.finish()}
}
