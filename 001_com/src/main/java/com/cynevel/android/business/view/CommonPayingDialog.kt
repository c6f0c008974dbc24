/*
 * Shows a modal progress dialog for a payment and then its outcome. During setup the dialog enters
 * PROCESSING, which blocks dismissal and loops a loading animation, and then starts the payment
 * through the paying function, whose callback moves the dialog to SUCCESS or FAILED. SUCCESS plays
 * a one-shot animation and, when it ends, clicks the close button to dismiss itself, while FAILED
 * shows a static icon and leaves closing to the user. show3 is the guarded entry point for
 * creating and showing it.
 */
package com.cynevel.android.business.view

import android.animation.Animator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.click.SimpleAnimatorListener
import app.ui.dialog.checkbox.base.BaseDialog2
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.business.R

class CommonPayingDialog(
    activity: Activity,
    // Starts the payment; the callback it receives reports whether the payment succeeded.
    private val paying: ((success: Boolean) -> Unit) -> Unit
) : BaseDialog2(activity) {


    override fun onCreateView(parent: ViewGroup): View? =
        LayoutInflater.from(context).inflate(R.layout.business_dialog_common_paying, parent, false)

    override fun setUiBeforeShow() {
        setDim(1f)
        findViewById<ImageView>(R.id.ivPayingCancel).setOnClickListener {
            dismiss()
        }
        initView(PayingState.PROCESSING)
        paying {
            // The result can arrive while show() is still running, before the dialog counts as
            // showing; it is then applied once the view is shown. A result that arrives after the
            // user or code has dismissed the dialog is skipped.
            val state = if (it) PayingState.SUCCESS else PayingState.FAILED
            if (isShowing) initView(state)
            else findViewById<View>(R.id.ivPayingImage).post { if (isShowing) initView(state) }
        }
    }

    private fun initView(state: PayingState) {
        when (state) {
            PayingState.PROCESSING -> {
                // While processing, back presses and outside taps cannot close the dialog and the
                // close button is hidden, so only a payment result ends this state.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                findViewById<LottieAnimationView>(R.id.ivPayingImage).apply {
                    // Clearing the running animation and its listeners first stops a listener
                    // added by an earlier state from firing, so a stale success listener cannot
                    // close the dialog later.
                    cancelAnimation()
                    removeAllAnimatorListeners()
                    setAnimation(R.raw.business_lottie_soul_emoji_loading)
                    loop(true)
                    playAnimation()
                }
                findViewById<TextView>(R.id.tvPayingMessage).setText(R.string.business_soul_emoji_paying_processing)

                findViewById<ImageView>(R.id.ivPayingCancel).visibility = View.GONE

            }
            PayingState.SUCCESS -> {
                findViewById<LottieAnimationView>(R.id.ivPayingImage).apply {
                    cancelAnimation()
                    removeAllAnimatorListeners()
                    setAnimation(R.raw.business_lottie_soul_emoji_success)
                    // A non-looping run is what lets onAnimationEnd fire; with looping on, the
                    // animation would not end by itself and the dialog would stay open.
                    loop(false)
                    addAnimatorListener(object : SimpleAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)
                            // The qualifier is needed because inside apply an unqualified
                            // findViewById resolves to the animation view's own method, which
                            // searches only that view's children.
                            this@CommonPayingDialog.findViewById<ImageView>(R.id.ivPayingCancel).visibility = View.VISIBLE
                            // Clicking the close button reuses its listener from setUiBeforeShow,
                            // which dismisses the dialog once the success animation finishes.
                            this@CommonPayingDialog.findViewById<ImageView>(R.id.ivPayingCancel).callOnClick()
                        }
                    })
                    playAnimation()
                }
                findViewById<TextView>(R.id.tvPayingMessage).setText(R.string.business_soul_emoji_paying_success)
            }
            PayingState.FAILED -> {
                setCancelable(true)
                setCanceledOnTouchOutside(true)

                findViewById<LottieAnimationView>(R.id.ivPayingImage).apply {
                    cancelAnimation()
                    removeAllAnimatorListeners()
                    // A static drawable replaces the Lottie animation, so nothing plays in the
                    // failed state.
                    setImageResource(
                        R.drawable.business_soul_emoji_icon_failed
                    )
                }
                findViewById<TextView>(R.id.tvPayingMessage).setText(R.string.business_soul_emoji_paying_failed)
                findViewById<ImageView>(R.id.ivPayingCancel).visibility = View.VISIBLE
            }
        }
    }

    enum class PayingState {
        PROCESSING,
        SUCCESS,
        FAILED,
    }

    companion object {
        /**
         * Nothing is shown for a null or destroyed activity, and any Throwable from creating or
         * showing the dialog is swallowed, so the payment may never start and the caller gets no
         * signal.
         */
        fun show3(activity: Activity?, paying: ((success: Boolean) -> Unit) -> Unit) {
            try {
                if (activity != null && !activity.isDestroyed) {
                    CommonPayingDialog(activity, paying).show()
                }
            } catch (ignore: Throwable) {

            }
        }

    }
}
