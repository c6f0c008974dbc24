/*
 * Top-anchored, full-width guide dialog with a close icon and a location button that hands off to
 * the callback. setUiBeforeShow binds the click listeners with findViewById, so the layout from
 * onCreateView must already be in place when setUiBeforeShow runs.
 */
package com.cynevel.android.user.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import cn.talvafen.lib.basic.mvp.MartianActivity

import com.cynevel.android.middleware.exts.runWithActivity
import com.cynevel.android.user.R

import app.ui.dialog.checkbox.base.BaseDialog2 as BaseDialog

/**
 * 更新地址弹窗
 *
 */
class IntroduceGuideDialog(
    activity: MartianActivity,
    private val callback: IIntroduceGuideDialogCallback
) : BaseDialog(activity) {

    /**
     * 绑定弹窗点击事件
     */
    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.imgUpdateClose).setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, so it fires while the dialog is still showing.
        findViewById<TextView>(R.id.tvUpdateLocation).setOnClickListener {
            callback.go2PersonInfoActivity()
            dismiss()
        }
    }

    companion object {

        /**
         * 展示更新地址栏弹窗
         * @param activity MartianActivity
         * @param callback IIntroduceGuideDialogCallback
         */
        fun show(activity: MartianActivity?, callback: IIntroduceGuideDialogCallback){
            activity.runWithActivity {
                IntroduceGuideDialog(it, callback).show()
            }
        }
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
            R.layout.introduce_guide_dialog,
            parent,
            false
        )
    }

    override fun setUiBeforeShow() {
        window?.apply {
            // Not-touch-modal lets touches outside the window reach the views behind it, and
            // watch-outside-touch also reports those touches to the dialog.
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            // 背景变暗程度，0到1，0表示不变暗
            setDimAmount(0f)
        }
        setWidthRatio(1f)
        setCancelable(true)
        // Back closes the dialog, but an outside touch does not, which matches the flags above
        // that let outside touches pass through.
        setCanceledOnTouchOutside(false)

        bindClickListeners()
    }

    override fun onStart() {
        super.onStart()
        // Applied each time the dialog starts, pinning the window to the top of the screen.
        window?.setGravity(Gravity.TOP)
    }


}
