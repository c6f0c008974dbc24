/*
 * Runs a first-time walkthrough as a non-cancelable dialog whose root view stacks guide layers as
 * children, revealed one at a time by switching their alpha. The index field tracks the visible
 * child, and nextGuideStep is the single way forward: the gift animation's end, the sign-in
 * callback and two OK buttons all call it, and it dismisses after the last child. Reaching child 1
 * requests sign-in status, and that step is skipped when there is none. Dismissal may then open
 * the bind-mail dialog.
 */
package com.cynevel.android.square.page.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.square.R
import com.cynevel.android.square.bean.SignIn
import com.cynevel.android.square.view.SignInDateView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.avatar.DataCenter
import app.base.BaseDialogFragment
import app.square.api.SquareApiRequests
import square.bindmail.BindMailDialog
import app.util.DensityUtils
import app.util.PreferenceUtils
import app.util.ScreenUtils

/**
 * 新用户引导弹窗
 */
class UserGuideDialog: BaseDialogFragment(){

    companion object{

        private fun newInstance( location: IntArray): UserGuideDialog {
            val dialog = UserGuideDialog()
            val bundle = Bundle()
            bundle.putIntArray("location", location)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * The caller passes an anchor point as [x, y]. It is kept in the fragment arguments and
         * read back when the sign-in guide icon is placed.
         */
        fun show(context: AppCompatActivity, location: IntArray) {
            val dialog = newInstance( location)
            dialog.show(context.supportFragmentManager, "UserGuideDialog")
        }
    }

    /**
     * Position of the currently visible child in the root view; nextGuideStep is the only code
     * that changes it.
     */
    private var index: Int = 0

    override val layoutRes: Int
        get() = R.layout.square_frag_user_guide

    override fun initView(view: View) {
        // Back presses and outside taps cannot close the dialog, so the guide runs through to
        // nextGuideStep's dismiss.
        setCancelable(false)
        // 计算新人礼物引导图大小位置
        calculateGiftGuideSize()
        // 判断是否要显示新人礼物
        val sp = PreferenceUtils.getBooleanByKeyOrDefault("is_new_" + DataCenter.getUserId(), false)
        // The flag is cleared at once, so the gift layer shows only once per user id, and the next
        // step waits for the Lottie animation to end. Without the flag, the step advances
        // immediately.
        if (sp) {
            PreferenceUtils.putBoolean("is_new_" + DataCenter.getUserId(), false)
            requireView().findViewById<View>(R.id.userGuideGift)!!.visibility = View.VISIBLE
            val lotGiftCoin = requireView().findViewById<LottieAnimationView>(R.id.lotGiftCoin)
            lotGiftCoin!!.addAnimatorListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    nextGuideStep()
                }
            })
        } else {
            nextGuideStep()
        }
        // Each later step sets the window gravity before revealing its layer: TOP for the sign-in
        // layer and BOTTOM for the publish layer.
        requireView().findViewById<SignInDateView>(R.id.userSignIn)!!.setSignInDateCallback {
            customShowGravity(Gravity.TOP)
            nextGuideStep()
            calculateSignInGuideLocation()
        }
        requireView().findViewById<TextView>(R.id.guideSignInOk)!!.setOnClickListener {
            customShowGravity(Gravity.BOTTOM)
            nextGuideStep()
            calculatePublishGuideLocation()
        }
        requireView().findViewById<TextView>(R.id.guidePublishOk)!!.setOnClickListener {
            nextGuideStep()
        }
    }

    /**
     * 计算签到引导图位置
     */
    private fun calculateSignInGuideLocation() {
        val userGuideMaskSignIn = requireView().findViewById<View>(R.id.userGuideSignIn)
        val layoutParams: ConstraintLayout.LayoutParams = userGuideMaskSignIn!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ScreenUtils.screenHeight()
        layoutParams.width = ScreenUtils.screenWidth()

        val intArray: IntArray? = arguments?.getIntArray("location")
        if (intArray != null) {
            val guideSignInIcon = requireView().findViewById<ImageView>(R.id.guideSignInIcon)
            val layoutParams2: ConstraintLayout.LayoutParams = guideSignInIcon!!.layoutParams as ConstraintLayout.LayoutParams
            // Example: with y = 200, a status bar of 60 and 2dp = 6px, the top margin is 200 - 60
            // - 6 = 134. The status bar is subtracted because the margin is measured inside the
            // window, not from the screen top.
            val topMargin = intArray[1] - ScreenUtils.statusBarHeight() - DensityUtils.dp2px(2f)
            layoutParams2.topMargin = topMargin
            // Aligns the icon's right edge with x. For example, with a width of 1080 and x = 1000
            // the right margin is 80.
            layoutParams2.rightMargin = ScreenUtils.screenWidth() - intArray[0]
            requireView().findViewById<ImageView>(R.id.guideSignInIcon)!!.layoutParams = layoutParams2
        }
    }

    /**
     * 计算新人礼物引导图大小
     */
    private fun calculateGiftGuideSize() {
        val userGuideGift = requireView().findViewById<View>(R.id.userGuideGift)
        val layoutParams = userGuideGift!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ScreenUtils.screenWidth()
        layoutParams.height = ScreenUtils.screenHeight()
    }

    /**
     * 计算发布内容引导图位置
     */
    private fun calculatePublishGuideLocation() {
        val userGuidePublish = requireView().findViewById<View>(R.id.userGuidePublish)
        val layoutParams = userGuidePublish!!.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ScreenUtils.screenWidth()
        // The navigation bar height is subtracted so the layer, shown with BOTTOM gravity, fits
        // above it.
        layoutParams.height = ScreenUtils.screenHeight() - ScreenUtils.navigationBarHeight(context)
    }

    /**
     * 自定义弹窗显示位置
     */
    private fun customShowGravity(gravity: Int) {
        dialog?.window?.setGravity(gravity)
    }

    /**
     * 显示下一个引导
     */
    private fun nextGuideStep() {
        val viewGroup: ViewGroup = rootView as ViewGroup
        // With 4 children, calls made at index 0, 1 and 2 advance, and the call at index 3
        // dismisses.
        if (index < viewGroup.childCount - 1) {
            val preview: View = viewGroup.getChildAt(index++)
            preview.alpha = 0F
            val current: View = viewGroup.getChildAt(index)
            current.alpha = 1F
            // Entering child 1 starts the sign-in request, and its answer decides whether that
            // layer stays.
            if (index == 1) {
                initSignInView()
            }
        } else dismiss()
    }

    private fun initSignInView() {
        SquareApiRequests.isAlreadySigned(object : SimpleHttpCallback<SignIn?>() {
            override fun onNext(signList: SignIn?) {
                // A null response, null list or empty list all skip the sign-in layer.
                if (signList?.signList == null || signList.signList?.isEmpty() == true) {
                    nextGuideStep()
                } else {
                    // If the view is already gone when the response arrives, nothing is bound.
                    val userSignIn = view?.findViewById<SignInDateView>(R.id.userSignIn)
                    userSignIn?.bindSignIn(signList)
                }
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // 引导之后弹出绑定邮箱
        val activity = activity ?: return
        val mine = DataCenter.mine
        // The bind-mail prompt appears only when the user has no email and has not clicked bind
        // mail before.
        if ((mine?.email == null || mine.email.isEmpty())
            && !PreferenceUtils.getBooleanByKey("click_bind_mail")) {
            val bindMailDialog = BindMailDialog()
            bindMailDialog.show(activity.supportFragmentManager, "")
            // Records that the bind-mail guide was shown.
            PreferenceUtils.putBooleanByResId(R.string.sp_bind_mail_guide_show, true)
        }
    }
}
