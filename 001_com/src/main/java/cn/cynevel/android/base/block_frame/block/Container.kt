/*
 * Builds each Block from blockClasses() by reflection, attaches its view to rootView and relays
 * the lifecycle calls to the blocks in list order. Integer-typed messages go to a Handler on its
 * own "MessageThread". On the first message of each type, that handler asks every block whether it
 * accepts the type and caches the answer in msgBlocks. Provider calls are passed to a lazily built
 * ObjectProvider. reset destroys and drops all blocks and then rebuilds them, while createBlocks
 * also runs inside this constructor, before any subclass constructor body.
 */
package cn.cynevel.android.base.block_frame.block

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.ViewGroup

import cn.cynevel.android.base.block_frame.frame.IProvider
import app.observe.ObjectProvider
import cn.cynevel.android.base.block_frame.frame.Observable
import app.observe.ProviderObservable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 　　容器模块，是一个容器。
 *
 *    1.作为模块的容器，装载所有子模块；
 *    2.可以发送消息给子模块；
 *
 *
 */
abstract class Container(val context: Context, val rootView: ViewGroup) : IProvider {

    private val provider by lazy { ObjectProvider() }

    private val blockList = CopyOnWriteArrayList<Block>()

    /**
     * 按消息类型缓存能接收该消息的模块
     */
    private val msgBlocks = ConcurrentHashMap<Int, MutableList<Block>>()

    /**
     * Messages run on the background looper, so onReceiveMessage is called off the main thread and
     * blocks must use runOnUiThread for view work.
     */
    private val msgHandler: Handler

    /**
     * The getter creates a main-looper Handler on first read, so the safe calls below always find
     * a handler, even in onDestroy.
     */
    private var uiHandler: Handler? = null
        get() {
            if (field == null) {
                field = Handler(Looper.getMainLooper())
            }
            return field
        }

    init {
        val handlerThread = HandlerThread("MessageThread")
        handlerThread.start()
        msgHandler = Handler(handlerThread.looper) {
            val what = it.what
            // For example, the first sendMessage(3) scans blockList and stores the result for type
            // 3, even an empty list, so later type-3 messages skip the scan.
            var receivers = msgBlocks[what]
            if (receivers == null) {
                receivers = mutableListOf()
                blockList.forEach { block ->
                    if (block.canReceiveMessage(what)) {
                        receivers.add(block)
                    }
                }
                // The cache is cleared only by reset, so a block whose canReceiveMessage answer
                // changes later is not asked again.
                msgBlocks[what] = receivers
            }
            receivers.forEach { block ->
                block.onReceiveMessage(what, it.obj)
            }
            true
        }
        createBlocks()
    }

    /**
     * 需要创建的模块集
     */
    abstract fun blockClasses(): List<Class<out Block>>

    private fun createBlocks() {
        // blockClasses() is called twice here, so it must return the same classes on both calls.
        if (blockClasses().isNullOrEmpty()) return
        blockClasses().forEach {
            // Each class needs a public constructor taking a Container. A failure is printed and
            // that block is skipped, so the other blocks are still created.
            try {
                val block = it
                        .getConstructor(Container::class.java)
                        .newInstance(this@Container)
                block.onCreateView(rootView)
                blockList.add(block)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private val lazyProvider: ObjectProvider
        get() = provider

    /**
     * 重置并重新创建模块之后调用
     */
    open fun onCreate() {

    }

    //以下是生命周期方法

    open fun onStart() {
        blockList.forEach {
            it.onStart()
        }
    }

    open fun onResume() {
        blockList.forEach {
            it.onResume()
        }
    }

    open fun onPause() {
        blockList.forEach {
            it.onPause()
        }
    }

    open fun onStop() {
        blockList.forEach {
            it.onStop()
        }
    }

    open fun onDestroy() {
        blockList.forEach {
            it.onDestroy()
        }
        uiHandler?.removeCallbacksAndMessages(null)
        // quitSafely lets messages that are already due finish and then stops the thread, so
        // sendMessage after destroy delivers nothing.
        msgHandler.looper?.quitSafely()
        getProvider()?.clear()
    }

    /**
     * 重置
     * 重置后可像新建一样重新正常使用
     */
    open fun reset() {
        // 先销毁
        blockList.forEach {
            it.onDestroy()
        }
        // 清空信息
        msgHandler.removeCallbacksAndMessages(null)
        uiHandler?.removeCallbacksAndMessages(null)
        blockList.clear()
        // The clear is posted to the message thread, so it runs after any routing pass already in
        // progress there instead of during it.
        msgHandler.post { msgBlocks.clear() }
        rootView.removeAllViews()
        // 重新创建
        createBlocks()
        onCreate()
    }

    //以下是消息方法

    /**
     * 在UI线程执行，如果是的话，直接执行，否则交到Handler
     */
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            uiHandler?.post(runnable)
        }
    }

    /**
     * 在UI线程延迟执行
     */
    fun runOnUiThreadDelay(runnable: Runnable, delay: Long) {
        // This always posts, even when called on the main thread.
        uiHandler?.postDelayed(runnable, delay)
    }

    /**
     * 发送没有体内容的消息
     */
    fun sendMessage(msgType: Int) {
        sendMessage(msgType, null)
    }

    /**
     * 发送带内容的消息
     */
    fun sendMessage(msgType: Int, msg: Any?) {
        // The message is sent to msgHandler, so delivery happens later and on the message thread.
        val message = Message.obtain(msgHandler, msgType, msg)
        message.sendToTarget()
    }

    /**
     * 仅当context是Activity时结束它
     */
    open fun finish() {
        if (context is Activity) {
            context.finish()
        }
    }

    /////////////////////////委托方法

    open fun getProvider(): IProvider? {
        return lazyProvider
    }

    override fun <T : Any?> observe(clz: Class<T>?): Observable<T>? {
        // A null class gives null. Otherwise the provider's observable is used, and a
        // ProviderObservable bound to this container serves when the provider or its result is
        // null.
        return clz?.run { getProvider()?.observe(this) ?: ProviderObservable(clz, this@Container) }
    }

    override fun provide(obj: Any?) {
        lazyProvider.provide(obj)
    }

    override fun <T : Any?> get(clz: Class<T>?): T? {
        return lazyProvider.get(clz)
    }

    override fun <T : Any?> remove(clz: Class<T>?) {
        return lazyProvider.remove(clz)
    }

    override fun clear() {
        return lazyProvider.clear()
    }
}
