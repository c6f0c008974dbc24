/*
 * Gives disband-screen presenters a shared life cycle: a caller inflates the layout from
 * getLayoutResId, then calls bindView, which runs initViews before onViewReady, and release ends
 * the Rx subscriptions that subclasses added through addDisposable.
 */
package app.party.disband

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.net.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import cn.cynevel.android.renroro.party.RoomOwnerConfig
import cn.cynevel.android.renroro.party.disband.DisbandRoomActivity
import io.reactivex.disposables.Disposable

/**
 * 解散页面的基类，负责资源与生命周期管理。
 */
abstract class BaseDisbandPresenter(
    protected val activity: DisbandRoomActivity,
    protected val roomOwner: RoomOwnerConfig
) {
    /**
     * clear disposes the tracked subscriptions but leaves the container usable, so bindView and
     * release may run more than once.
     */
    private val disposables = CompositeDisposable()

    /** 返回需要绑定的布局。 */
    abstract fun getLayoutResId(): Int

    /** 初始化具体的视图组件。 */
    protected abstract fun initViews(root: View)

    protected open fun onViewReady(root: View) = Unit

    open fun release() {
        disposables.clear()
    }

    fun bindView(root: View) {
        // Drops subscriptions from an earlier bind so that rebinding does not leave old streams
        // running.
        disposables.clear()
        initViews(root)
        onViewReady(root)
    }

    fun inflateLayout(container: ViewGroup): View {
        return LayoutInflater.from(activity).inflate(getLayoutResId(), container, false)
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun showStatus(message: Int, longStatus: Boolean) {
        ToastUtils.showToastById(activity, message, longStatus)
    }

    protected fun finishActivity() {
        activity.finish()
    }
}
