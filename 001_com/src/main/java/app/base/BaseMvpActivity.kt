/*
 * Activity base that creates its presenter before the parent's onCreate runs and detaches the
 * presenter's view on destroy. Loading indicators go through the shared LoadingDialog singleton.
 * Error and success messages are shown as a TSnackbar on rootView, with a background chosen by the
 * message type.
 */
package app.base

import android.os.Bundle
import cn.talvafen.lib.basic.mvp.MartianActivity
import cn.talvafen.lib.basic.mvp.IPresenter
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.view.LoadingDialog
import com.cynevel.android.middleware.view.snackbar.TSnackbar

/**
 * 继承并可以带有Presenter的Activity
 */
abstract class BaseMvpActivity<TP : IPresenter?> : MartianActivity() {

    @JvmField
    protected var presenter: TP? = null

    abstract fun createPresenter(): TP

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is assigned before super.onCreate, so it already exists during the
        // parent's creation steps.
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
    }


    override fun dismissLoading() {
        LoadingDialog.instance.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching happens after the parent's teardown; the safe call covers a null presenter.
        presenter?.detachView()
    }

    fun isLoadingShowing(): Boolean = LoadingDialog.instance.isShowing

    /**
     * 加载Dialog关闭的时候回调
     */
    fun setLoadingDismissListener(onDismiss: LoadingDialog.OnDismiss?) {
        LoadingDialog.instance.onDismiss = onDismiss
    }


    fun showLoadingMessage(message: String?) {
        LoadingDialog.instance.showWithMessage(message)
    }

    /**
     * 提示网络错误
     */
    override fun showConnectError() {
        showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.common_connect_exception))
    }

    /**
     * 显示通用加载Dialog
     */
    override fun showLoading() {
        LoadingDialog.instance.showDefault()
    }

    /**
     * 提示其他错误
     */
    override fun showOtherError(message: String?) {
        showSoulToast(BaseActivity.ToastType.failure(), message)
    }

    override fun showSoulToast(type: Int, message: String?) {
        // A null or empty message shows nothing.
        if (message.isNullOrEmpty()) return
        TSnackbar.make(rootView, message, TSnackbar.LENGTH_SHORT).apply {
            // The success type gets the positive background, and every other type, including
            // failure, gets the negative one.
            this.view.setBackgroundResource(if (type == BaseActivity.ToastType.success()) R.drawable.common_top_toast_positive_bg else R.drawable.common_top_toast_negative_bg)
            show()
        }
    }
}
