package cn.cynevel.android.renroro.party.helper

import android.view.View
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.talvafen.lib.basic.utils.KeyboardUtil
import io.reactivex.disposables.Disposable

/**
 * What the room's pages, managers and blocks share: toasts and dialogs on the room page, the room's
 * container messages, keyboard listeners, and the disposables and tasks that end with the room.
 */
interface ICommonFunction {
    fun showSnackToast(msgResId: Int, view: View? = null, isPositive: Boolean = false)

    fun showSnackToast(message: String?, view: View? = null, isPositive: Boolean = false)

    fun showCommonDialog(
        title: String,
        content: String = "",
        leftText: String? = null,
        rightText: String? = null,
        cancel: (() -> Unit)? = null,
        confirm: () -> Unit
    )

    fun registerKeyboardLifecycle(tag: Any, listener: KeyboardUtil.OnSoftKeyBoardChangeListener)

    fun removeKeyboardLifecycle(tag: Any)

    fun sendMessage(msgType: BlockMessage)

    fun sendMessage(msgType: BlockMessage, msg: Any?)

    fun registerLifecycle(disposable: Disposable)

    fun registerExitTask(task: () -> Unit)

    /** Takes back a task given to registerExitTask; the room's helper keeps them all. */
    fun unRegisterExitTask(task: () -> Unit) = RenroRoHelper.unRegisterExitTask(task)

    /** A task that runs when the room page is destroyed. */
    fun registerDestroyTask(task: () -> Unit) = RenroRoHelper.registerDestroyTask(task)

    fun unRegisterDestroyTask(task: () -> Unit) = RenroRoHelper.unRegisterDestroyTask(task)

    fun registerContainerMessage(tag: Any, message: (BlockMessage, Any?) -> Unit)

    fun unregisterContainerMessage(tag: Any)
}
