/*
 * Shows a payment progress dialog and reports the result of a payment routine that the caller
 * supplies. setUiBeforeShow puts the dialog into PROCESSING and then runs paying, passing it a
 * callback. The boolean that the routine later reports chooses SUCCESS or FAILED, and updateState
 * applies that state. Each state also decides whether the dialog can be dismissed and whether the
 * cancel button is visible, so the user cannot close the dialog while the payment is processing.
 */
package com.cynevel.android.business.page.exposure

import android.animation.Animator
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.animation.AnimatorListenerAdapter
import com.cynevel.android.business.R
import com.cynevel.android.middleware.base.BaseDialog
import kotlinx.android.synthetic.main.business_dialog_common_paying.*

class CommonPayingDialog(activity: Activity, val paying: ((isSuccess: Boolean) -> Unit) -> Unit) :
        BaseDialog(activity) {

    enum class PayingState {
        PROCESSING, //由外部控制
        SUCCESS,
        FAILED
    }

    override fun createView(parent: ViewGroup): View? {
        return LayoutInflater.from(context).inflate(R.layout.business_dialog_common_paying, parent, false)
    }

    override fun setUiBeforeShow() {
        setDimAmount(1f)

        ivPayingCancel.setOnClickListener(this::onCancelClick)

        updateState(PayingState.PROCESSING)

        // The state is set to PROCESSING before paying runs, so a routine that reports its result
        // at once still ends in the result state. A result that arrives after the dialog stops
        // showing is ignored.
        paying.invoke { success ->
            if (!isShowing) return@invoke
            updateState(if (success) PayingState.SUCCESS else PayingState.FAILED)
        }

    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    // Each branch sets the image, the message and the cancel button together. PROCESSING turns off
    // dismissal by back press and by touching outside, and only FAILED, or SUCCESS once its
    // animation ends, turns it back on.
    fun updateState(state: PayingState) {
        when (state) {
            PayingState.PROCESSING -> {
                setCancelable(false)
                setCanceledOnTouchOutside(false)

                ivPayingImage.apply {
                    k()
                    A()
                    setAnimation(R.raw.business_lottie_soul_emoji_loading)
                    x(true)
                    z()
                }
                tvPayingMessage.setText(R.string.common_downloading)

                ivPayingCancel.visibility = View.GONE
            }

            PayingState.SUCCESS -> {
                ivPayingImage.apply {
                    k()
                    A()
                    setAnimation(R.raw.business_lottie_soul_emoji_success)
                    x(false)
                    e(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)

                            ivPayingCancel.visibility = View.VISIBLE
                            // Clicking the cancel button from code runs onCancelClick, so after a
                            // successful payment the dialog closes itself as soon as the success
                            // animation ends.
                            ivPayingCancel.callOnClick()
                        }
                    })
                    z()
                }
                tvPayingMessage.setText(R.string.business_paying_succeed)
            }

            PayingState.FAILED -> {
                setCancelable(true)
                setCanceledOnTouchOutside(true)

                ivPayingImage.apply {
                    k()
                    A()
                    setImageResource(R.drawable.business_soul_emoji_icon_failed)
                }
                tvPayingMessage.setText(R.string.business_paying_failed)

                ivPayingCancel.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        /**
         * Does nothing if the activity is null or destroyed, and runCatching discards any
         * exception thrown while building or showing the dialog.
         */
        fun show2(activity: Activity?, paying: ((isSuccess: Boolean) -> Unit) -> Unit) {
            if (activity == null) return
            runCatching {
                if (!activity.isDestroyed)
                    CommonPayingDialog(activity, paying).show()
            }
        }

    }

}
