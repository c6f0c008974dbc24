/*
 * Acts as a Block that builds its own child blocks from children() in onCreateView and places
 * their views in getGroupView(), or in the given root when that is null. Every lifecycle call runs
 * its own super step first and then the same call on each child. Toward the Container it acts as a
 * single receiver: it accepts a message type if any child does, and it passes each message only to
 * the children that accept it. The children are never in the Container's block list, so this block
 * alone reaches them.
 */
package cn.cynevel.android.base.block_frame.block

import android.view.ViewGroup

/**
 * 　　群体模块，会持有子模块但不会监听它的生命周期。
 *
 *    1.持有子模块，本身会加在到外部布局中，然后子模块视图会通过[onCreateView]创建并加载附在[getGroupView]上；
 *    2.仅仅用于指挥子模块的生命周期，但自身并不监听实际生命周期；
 *    3.作用于消息发送，把消息转发给能处理它的子模块；
 *
 */
abstract class GroupBlock(container: Container) : Block(container) {

    /**
     * This list is filled only in onCreateView, so lifecycle calls made before that reach no
     * children.
     */
    private val children = mutableListOf<Block>()

    /**
     * 在[onCreateView]方法中，[View]的初始化时机，设为null即子模块的[View]与此模块共用一个[View]
     */
    open fun getGroupView(): ViewGroup? = null

    /**
     * 生命周期同时分发给子模块
     */
    override fun onCreate() {
        super.onCreate()
        children.forEach {
            it.onCreate()
        }
    }

    /**
     * 生命周期同时分发给子模块
     */
    override fun onStart() {
        super.onStart()
        children.forEach {
            it.onStart()
        }
    }

    /**
     * 生命周期同时分发给子模块
     */
    override fun onResume() {
        super.onResume()
        children.forEach {
            it.onResume()
        }
    }

    /**
     * 生命周期同时分发给子模块
     */
    override fun onPause() {
        super.onPause()
        children.forEach {
            it.onPause()
        }
    }

    /**
     * 生命周期同时分发给子模块
     */
    override fun onStop() {
        super.onStop()
        children.forEach {
            it.onStop()
        }
    }

    /**
     * 生命周期同时分发给子模块
     */
    override fun onDestroy() {
        super.onDestroy()
        children.forEach {
            it.onDestroy()
        }
    }

    /**
     * 创建子模块，并把它们的视图加载到[getGroupView]或根布局上
     */
    override fun onCreateView(root: ViewGroup) {
        super.onCreateView(root)
        val groupView = getGroupView() ?: root
        if (children().isNotEmpty()) {
            children().forEach {
                try {
                    // Children use the same reflective Container constructor. A failing child is
                    // printed and skipped.
                    val block = it.getConstructor(Container::class.java).newInstance(getContainer())
                    block.onCreateView(groupView)
                    children.add(block)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 把消息转发给能处理该消息的子模块
     */
    override fun onReceiveMessage(msgType: Int, msg: Any?) {
        // Each child is checked again here. For example, if child A accepts type 5 and child B
        // does not, the group accepts 5 and only A gets the message.
        children.forEach {
            if (it.canReceiveMessage(msgType)) {
                it.onReceiveMessage(msgType, msg)
            }
        }
    }

    /**
     * 这个模块能否收到某个消息类型的消息决定于它的子模块是否有对此消息的处理方式
     */
    override fun canReceiveMessage(msgType: Int): Boolean {
        // Container caches this answer per type on the first message, so the children must already
        // be created by then.
        children.forEach {
            if (it.canReceiveMessage(msgType)) {
                return true
            }
        }
        return false
    }

    /**
     * 子模块集
     */
    abstract fun children(): List<Class<out Block>>
}
