/*
 * Gives room blocks their shared base, where each Int message code is the ordinal of a
 * BlockMessage entry and codes at or past the entry count are refused. Setup runs once through
 * initView: it stores the root view, then calls initBlock, then initEvent. The get, put, observe
 * and remove calls reach the RenroRoHelper store, so every block built on this class works against
 * that same store.
 */
package cn.cynevel.android.renroro.party.block

import android.view.View
import android.view.ViewGroup
import app.party.room.get
import app.party.room.observe
import app.party.room.put
import app.party.room.remove
import app.party.room.removeAll
import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.frame.Observable
import cn.cynevel.android.renroro.party.RenroRoActivity
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.utils.KeyboardUtil
import io.reactivex.disposables.Disposable

/**
 * Maps Block's Int message API onto BlockMessage and forwards the ICommonFunction calls to
 * RenroRoHelper.
 */
abstract class BaseRoomBlock(blockContainer: Container) :
    Block(blockContainer), ICommonFunction {

    /**
     * Renames the getter on the JVM so it does not clash with the explicit getRootView() function
     * below.
     */
    @get:JvmName("rootViewValue")
    protected lateinit var rootView: View

    protected fun getRootView(): View = rootView
    /**
     * Null whenever the context is not a RenroRoActivity, so callers must handle a missing
     * activity.
     */
    protected val activity: RenroRoActivity? get() = getContext() as? RenroRoActivity
    /**
     * Points at the same RenroRoHelper that the store methods call directly, so both routes reach
     * one target.
     */
    private val delegate = RenroRoHelper

    abstract fun canReceiveMessage(msgType: BlockMessage): Boolean

    abstract fun onReceiveMessage(msgType: BlockMessage, msg: Any?)

    abstract fun initBlock()

    /**
     * Does nothing by default and runs after initBlock, once the blocks are set up.
     */
    open fun initEvent() {

    }

    override fun canReceiveMessage(msgType: Int): Boolean {
        val msgTypeArr = BlockMessage.values()
        // Uses the code as an ordinal, so reordering BlockMessage entries changes every code's
        // meaning. With five entries, code 2 gives the third entry and code 5 returns false.
        return if (msgType < msgTypeArr.size) canReceiveMessage(msgTypeArr[msgType]) else false
    }

    /**
     * Empties the whole RenroRoHelper store through removeAll, not only the entries this block
     * provided.
     */
    override fun clear() {
        RenroRoHelper.removeAll()
    }

    override fun <T : Any?> get(clz: Class<T>?): T? {
        return RenroRoHelper.get(clz)
    }

    /**
     * rootView is assigned first so initBlock and initEvent can read it. Reading it before
     * initView throws UninitializedPropertyAccessException.
     */
    override fun initView(root: ViewGroup) {
        rootView = root
        initBlock()
        initEvent()
    }

    override fun <T : Any?> observe(clz: Class<T>?): Observable<T>? {
        return RenroRoHelper.observe(clz)
    }

    /**
     * Out-of-range codes are dropped silently. Valid ones are posted through runOnUIThread, so the
     * subclass handler runs on the UI thread rather than inline.
     */
    override fun onReceiveMessage(msgType: Int, msg: Any?) {
        val msgTypeArr = BlockMessage.values()

        if (msgType < msgTypeArr.size) {
            runOnUIThread(Runnable {
                onReceiveMessage(msgTypeArr[msgType], msg)
            })
        }
    }

    override fun provide(obj: Any?) {
        RenroRoHelper.put(obj)
    }

    override fun <T : Any?> remove(clz: Class<T>?) {
        RenroRoHelper.remove(clz)
    }

    override fun registerContainerMessage(tag: Any, message: (BlockMessage, Any?) -> Unit) {
        delegate.registerContainerMessage(tag, message)
    }

    override fun registerExitTask(task: () -> Unit) {
        delegate.registerExitTask(task)
    }

    override fun registerKeyboardLifecycle(
        tag: Any,
        listener: KeyboardUtil.OnSoftKeyBoardChangeListener
    ) {
        delegate.registerKeyboardLifecycle(tag, listener)
    }

    override fun registerLifecycle(disposable: Disposable) {
        delegate.registerLifecycle(disposable)
    }

    override fun removeKeyboardLifecycle(tag: Any) {
        delegate.removeKeyboardLifecycle(tag)
    }

    override fun sendMessage(msgType: BlockMessage) {
        delegate.sendMessage(msgType)
    }

    override fun sendMessage(msgType: BlockMessage, msg: Any?) {
        delegate.sendMessage(msgType, msg)
    }

    /**
     * Only confirm is required. A null cancel or button text is passed through unchanged.
     */
    override fun showCommonDialog(
        title: String,
        content: String,
        leftText: String?,
        rightText: String?,
        cancel: (() -> Unit)?,
        confirm: (() -> Unit)
    ) {
        delegate.showCommonDialog(title, content, leftText,
            rightText, cancel, confirm)
    }

    override fun showSnackToast(msgResId: Int, view: View?, isPositive: Boolean) {
        delegate.showSnackToast(msgResId, view, isPositive)
    }

    override fun showSnackToast(message: String?, view: View?, isPositive: Boolean) {
        delegate.showSnackToast(message, view, isPositive)
    }

    override fun unregisterContainerMessage(tag: Any) {
        delegate.unregisterContainerMessage(tag)
    }
}
