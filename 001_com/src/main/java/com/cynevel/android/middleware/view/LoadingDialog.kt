/*
 * Shows one loading dialog at a time over an activity, through a single shared LoadingDialog
 * instance. Each show dismisses any previous Loading dialog and builds a new one. The new dialog
 * reads the cancelable, touch-outside and isCamera settings at that moment, so these must be set
 * before show is called. If the activity is an RxAppCompatActivity, its DESTROY event dismisses
 * the dialog. All the other show and dismiss variants pass through to these two methods.
 */
package com.cynevel.android.middleware.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.util.ScreenUtils
import cn.talvafen.lib.basic.app.MartianApp
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import org.apache.commons.lang3.StringUtils
import java.lang.ref.WeakReference

class LoadingDialog private constructor() {

    /**
     * The dialog from the latest show. It is null before any show, and after a dismiss made
     * through this class.
     */
    var dialog: LoadingDialog.Loading? = null
        private set
    var onDismiss: OnDismiss? = null
    /**
     * Read when the dialog is built. It removes the background dim and fits the window to the
     * screen.
     */
    var isCamera = false
    /**
     * 设置是否可触摸 默认 可触摸 true
     */
    private var canTouchOutSideDismiss = true

    private var cancelable = true

    val isShowing: Boolean
        get() = dialog != null && dialog!!.isShowing

    /**
     * The reference is cleared only when the dialog is showing, so a dialog that was built but is
     * hidden stays referenced.
     */
    fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setTouchOutSideDismiss(isDismiss: Boolean) {
        canTouchOutSideDismiss = isDismiss
    }

    /**
     * Does nothing if no dialog has been built. Otherwise it shows the hidden dialog again, as
     * long as its activity is still alive.
     */
    fun setMessage(msg: String?) {
        dialog?.let {
                if (it.activity != null && !it.activity!!.isFinishing) {
                    if (!it.isShowing) {
                        it.show()
                    }
                    it.setMessage(msg)
                }

        }
    }

    @JvmOverloads
    fun show(activity: Activity?, msg: String? = "") {
        if (activity == null || activity.isFinishing  || activity.isDestroyed)
            return
        // Returns without showing anything when the activity is not the one the app reports as
        // top.
        if (!MartianApp.getInstance().isTopActivityClass(activity.javaClass))
            return
        dialog?.dismiss()
        dialog = Loading(activity)
        dialog!!.setCanceledOnTouchOutside(canTouchOutSideDismiss)
        dialog!!.setCancelable(cancelable)
        if (isCamera) {
            dialog!!.window?.setDimAmount(0f)
        }

        if (activity is RxAppCompatActivity) {
            val observable = activity.lifecycle()
            // Captured so that a DESTROY for an old activity clears the field only if it still
            // holds this same dialog, not one from a later show.
            val loading = dialog
            observable.subscribe { activityEvent ->
                if (activityEvent == ActivityEvent.DESTROY) {
                    loading?.dismiss()
                    if (dialog === loading) {
                        dialog = null
                    }
                }
            }
        }

        // A BadTokenException, thrown when the activity's window can no longer host a dialog, is
        // caught and only logged.
        activity.runOnUiThread {
            dialog!!.setMessage(msg)
            try {
                dialog!!.show()
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            }

        }
        dialog!!.setOnDismissListener { dialog -> onDismiss?.onDismiss(dialog) }
    }

    @JvmOverloads
    fun show(msg: String? = "") {
        // Uses whatever activity the app currently reports. The show call returns silently if that
        // activity is null or finishing.
        show(MartianApp.getInstance().currentActivity, msg)
    }

    /** The plain loading dialog over the top activity. */
    fun showDefault() = show()

    @JvmOverloads
    fun showWithMessage(msg: String? = "") = show(msg)

    fun showLoading(msg: String?) = show(msg)

    fun showLoading(activity: Activity?) = show(activity)

    fun showIn(activity: Activity?) = show(activity)

    fun dismissLoading() = dismiss()

    /**
     * The activity is ignored, and the shared dialog is dismissed.
     */
    fun dismissLoading(@Suppress("UNUSED_PARAMETER") activity: Activity?) = dismiss()

    fun cancel() = dismiss()

    object SingletonHolder {
        var instance: LoadingDialog = LoadingDialog()
    }

    /**
     * It is an inner class so that it reads the outer isCamera setting.
     */
    inner class Loading(context: Context) : Dialog(context) {
        private var loadingView: LoadingView? = null
        var activityRef: WeakReference<Activity>

        val activity: Activity?
            get() = activityRef.get()

        init {
            // Throws if the context is not an Activity. The weak reference keeps the dialog from
            // holding the activity alive.
            this.activityRef = WeakReference(context as Activity)
            this.initLoadingView()

        }

        private fun initLoadingView() {
            this.loadingView = LoadingView(this.context, isCamera)

        }

        private fun configureWindow() {
            // Called from onCreate before setContentView, because Android requires window features
            // to be requested before content is set.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            if (isCamera) {
                val window = dialog!!.window
                val lp = window?.attributes
                if (lp != null) {
                    lp.alpha = 1.0f
                    lp.height = ScreenUtils.getScreenHeight(activity)
                    lp.width = ScreenUtils.getScreenWidth()
                }
            }
            this.window?.setBackgroundDrawable(ColorDrawable(0))
        }

        fun setMessage(str: String?) {
            // A null or empty message leaves the current text unchanged.
            if (StringUtils.isEmpty(str)) {
                return
            }

            this.loadingView!!.setMsg(str)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            configureWindow()
            // The loadingView is built in init, so it is non-null here.
            this.setContentView(this.loadingView!!)
        }
    }

    interface OnDismiss {
        fun onDismiss(dialog: DialogInterface?)
    }

    companion object {
        /**
         * getInstance and getDialog return this same object.
         */
        val instance: LoadingDialog
            @JvmName("instance") get() = LoadingDialog.SingletonHolder.instance

        /** The shared instance, in the forms its callers name it. */
        fun getInstance(): LoadingDialog = instance

        fun getDialog(): LoadingDialog = instance
    }
}
