/*
 * A singleton that binds one room activity at a time, together with its block container, and acts
 * as the shared service layer for that room. onCreate first tears down any activity already bound,
 * and inflateContainer then creates the container and attaches it. After that, pause, resume,
 * keyboard changes and block messages are all forwarded to the container. Keyboard callbacks also
 * fan out to listeners registered per tag class. Cleanup happens in two places: onDestroy runs the
 * destroy tasks and releases state only for the matching activity, while onExitRoom runs the exit
 * tasks, finishes the page and clears everything.
 */
package cn.cynevel.android.renroro.party.helper

import android.view.View
import androidx.annotation.MainThread
import app.net.util.ToastUtils
import app.observe.ObjectProvider
import app.party.room.containerMessage
import app.party.room.removeAll
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.base.block_frame.frame.IProvider
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.levitate.RenroRoFloatBall
import cn.talvafen.lib.basic.mvp.MartianActivity
import cn.talvafen.lib.basic.utils.KeyboardUtil
import com.cynevel.android.middleware.levitatewindow.LevitateWindow
import com.cynevel.android.middleware.utils.DialogUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object RenroRoHelper : ICommonFunction, KeyboardUtil.OnSoftKeyBoardChangeListener {
    /** The helper itself, under the name its Kotlin callers use. */
    val instance: RenroRoHelper get() = this

    /**
     * Set only by onCreate and cleared by onDestroy for the same activity or by onExitRoom, so it
     * is null whenever no room page is bound.
     */
    var activity: MartianActivity? = null
        private set
    private var container: Container? = null

    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    private val keyboardListeners by lazy {
        // Keyed by the tag's class, so registering a second tag of the same class replaces the
        // first, and removing with any instance of that class drops it.
        HashMap<Class<*>, KeyboardUtil.OnSoftKeyBoardChangeListener>()
    }

    private val exitTasks by lazy {
        ArrayList<() -> Unit>()
    }

    /**
     * onCreate does not clear this list directly, so tasks added while no activity is bound wait
     * for the next matching onDestroy.
     */
    private val destroyTasks by lazy {
        ArrayList<() -> Unit>()
    }

    val provider: IProvider by lazy { ObjectProvider() }

    @MainThread
    fun inflateContainer(container: Container) {
        // The field is assigned only after onCreate returns, so messages sent through this helper
        // during onCreate still go to the previous container, or nowhere.
        container.onCreate()
        this.container = container
    }

    @MainThread
    fun onCreate(activity: MartianActivity) {
        // Destroying the previous activity first runs its destroy tasks and the old container's
        // onDestroy before the new activity is bound.
        this.activity?.let(::onDestroy)
        this.activity = activity
        compositeDisposable.clear()
        keyboardListeners.clear()
        exitTasks.clear()
        container = null
    }

    @MainThread
    fun onDestroy(activity: MartianActivity) {
        // A late onDestroy from an older activity, arriving after onCreate has bound a new one,
        // fails this check and leaves the new state intact.
        if (this.activity == activity) {
            destroyTasks.forEach { it.invoke() }
            destroyTasks.clear()
            compositeDisposable.clear()
            keyboardListeners.clear()
            container?.onDestroy()
            container = null
            this.activity = null
        }
    }

    override fun keyBoardHide(height: Int) {
        sendMessage(BlockMessage.MSG_HIDE_KEYBOARD)
        keyboardListeners.values.forEach { it.keyBoardHide(height) }
    }

    override fun keyBoardShow(height: Int) {
        sendMessage(BlockMessage.MSG_SHOW_KEYBOARD)
        keyboardListeners.values.forEach { it.keyBoardShow(height) }
    }

    override fun onOtherHeightChange(height: Int) {
        keyboardListeners.values.forEach { it.onOtherHeightChange(height) }
    }

    override fun onViewChanged() {
        keyboardListeners.values.forEach { it.onViewChanged() }
    }

    override fun showSnackToast(msgResId: Int, view: View?, isPositive: Boolean) {
        view?.let {
            ToastUtils.showViewToastById(it, msgResId, isPositive)
        } ?: activity?.let {
            ToastUtils.showToastById(it, msgResId, isPositive)
        }
    }

    override fun showSnackToast(message: String?, view: View?, isPositive: Boolean) {
        view?.let {
            ToastUtils.showViewToast(it, message, isPositive)
        } ?: activity?.let {
            ToastUtils.showToast(it, message, isPositive)
        }
    }

    override fun showCommonDialog(
        title: String,
        content: String,
        leftText: String?,
        rightText: String?,
        cancel: (() -> Unit)?,
        confirm: () -> Unit
    ) {
        activity?.let {
            val onBtnClick = object : DialogUtils.OnBtnClick {
                override fun sure() {
                    confirm.invoke()
                }

                override fun cancel() {
                    cancel?.invoke()
                }
            }
            // Custom labels are used only when both are non-empty; for example, "No" with "" falls
            // back to the default dialog.
            if (leftText.isNullOrEmpty() || rightText.isNullOrEmpty()) {
                DialogUtils.showTwoButtonDialog(it, title, content, onBtnClick)
            } else {
                DialogUtils.showTwoButtonDialogWithTexts(it, title, leftText, rightText, content, onBtnClick)
            }
        }
    }

    override fun registerKeyboardLifecycle(tag: Any, listener: KeyboardUtil.OnSoftKeyBoardChangeListener) {
        keyboardListeners[tag.javaClass] = listener
    }

    override fun removeKeyboardLifecycle(tag: Any) {
        keyboardListeners.remove(tag.javaClass)
    }

    override fun sendMessage(msgType: BlockMessage) {
        // The enum ordinal is the message id, so reordering BlockMessage changes what the
        // container receives; before inflateContainer nothing is sent.
        container?.sendMessage(msgType.ordinal)
    }

    override fun sendMessage(msgType: BlockMessage, msg: Any?) {
        container?.sendMessage(msgType.ordinal, msg)
    }

    @MainThread
    fun onPause() {
        container?.onPause()
    }

    @MainThread
    fun onResume() {
        container?.onResume()
    }

    override fun registerLifecycle(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun registerExitTask(task: () -> Unit) {
        exitTasks.add(task)
    }

    override fun unRegisterExitTask(task: () -> Unit) {
        exitTasks.remove(task)
    }

    override fun registerDestroyTask(task: () -> Unit) {
        destroyTasks.add(task)
    }

    override fun unRegisterDestroyTask(task: () -> Unit) {
        destroyTasks.remove(task)
    }

    /** Finishes the page but keeps the registered tasks, listeners and container, unlike [onExitRoom]. */
    fun onShrinkRoom() {
        activity?.finish()
    }

    fun onExitRoom() {
        // Exit tasks run while the activity and container are still bound, before finish and
        // teardown.
        exitTasks.forEach { it.invoke() }
        exitTasks.clear()
        removeAll()
        activity?.finish()
        val ball = LevitateWindow.getInstance()
        // The floating window is dismissed only when it is currently showing the RenroRoFloatBall
        // provider.
        ball.takeIf { it.isProviderShowing(RenroRoFloatBall::class.java) }
            ?.dismissIfProvider(RenroRoFloatBall::class.java)
        // The assignments after this clear state even when no activity was bound, a case in which
        // onDestroy is not called.
        activity?.let(::onDestroy)
        activity = null
        container = null
        compositeDisposable.clear()
        keyboardListeners.clear()
    }

    override fun registerContainerMessage(tag: Any, message: (BlockMessage, Any?) -> Unit) {
        containerMessage?.registerContainerMessage(tag, message)
    }

    override fun unregisterContainerMessage(tag: Any) {
        containerMessage?.unregisterContainerMessage(tag)
    }
}
