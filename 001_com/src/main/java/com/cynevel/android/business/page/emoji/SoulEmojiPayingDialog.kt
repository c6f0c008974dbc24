/*
 * A modal dialog that buys the emoji item as soon as it is set up and shows the outcome as
 * processing, success or failure. The route is show2, then setUiBeforeShow, then
 * purchaseSoulEmoji, with the purchase callback calling applyFlag. currentFlag is shared between
 * applyFlag and the close-button listener, so it decides what a close does. Both the success and
 * failure paths end by calling the close button's click handler from code. onDetachedFromWindow
 * then cancels the pending handler task and the progress timer.
 */
package com.cynevel.android.business.page.emoji

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.business.R
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import app.log.Logger
import i.x.a.business.pay.PayRepository
import ui.emojipay.EmojiPayDialog
import app.ui.dialog.checkbox.base.BaseDialog2
import app.service.expression.ExpressionServiceProvider
import app.rx.consumer.ConsumerObserver
import app.mvp.RxSchedulers2
import app.util.event.EventBusUtils
import app.camera.message.CameraMessage
import app.click.SimpleAnimatorListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class SoulEmojiPayingDialog(activity: FragmentActivity, private val sourceCode: String) : BaseDialog2(activity) {
	/**
	 * Used only for the delayed auto-close on failure; it is cleared in onDetachedFromWindow.
	 */
	private val dismissHandler by lazy { Handler(Looper.getMainLooper()) }
	/**
	 * Set only after the success animation ends; it is disposed when the dialog detaches.
	 */
	private var progressDisposable: Disposable? = null

	/**
	 * 当前状态
	 */
	private var currentFlag: PayingFlag = PayingFlag.PROCESSING

	/**
	 * Stores the flag first, so a click on the close button during or after this call acts on the
	 * new state.
	 */
	private fun applyFlag(flag: PayingFlag) {
		currentFlag = flag

		when (flag) {
			PayingFlag.PROCESSING -> {
				/*loading*/
				findViewById<LottieAnimationView>(R.id.ivFlagImage).apply {
					cancelAnimation()
					// Drops listeners left from an earlier state, such as the success callback, so
					// they cannot fire on the new animation.
					removeAllAnimatorListeners()
					this.setAnimation(R.raw.business_lottie_soul_emoji_loading)
					loop(true)
					playAnimation()
				}
				/*文案*/
				findViewById<TextView>(R.id.tvFlagMessage).setText(R.string.business_soul_emoji_paying_processing)
				/*进度条*/
				findViewById<ProgressBar>(R.id.pbDownloadProgress).visibility = View.GONE
				findViewById<TextView>(R.id.tvDownloadTips).visibility = View.GONE
				/*按钮*/
				findViewById<ImageView>(R.id.ivPayingCancel).visibility = View.GONE
			}
			PayingFlag.SUCCESS -> {
				/*成功动画*/
				findViewById<LottieAnimationView>(R.id.ivFlagImage).apply {
					cancelAnimation()
					removeAllAnimatorListeners()
					this.setAnimation(R.raw.business_lottie_soul_emoji_success)
					loop(false)
					// Everything after the purchase runs only once the one-shot success animation
					// finishes.
					addAnimatorListener(object : SimpleAnimatorListener() {
						override fun onAnimationEnd(animation: Animator) {
							/*发送消息*/
							EventBusUtils.post(CameraMessage(1005))
							/*显示进度条*/
							this@SoulEmojiPayingDialog.findViewById<ProgressBar>(R.id.pbDownloadProgress).visibility = View.VISIBLE
							this@SoulEmojiPayingDialog.findViewById<TextView>(R.id.tvDownloadTips).visibility = View.VISIBLE
							/*显示关闭按钮*/
							this@SoulEmojiPayingDialog.findViewById<ImageView>(R.id.ivPayingCancel).visibility = View.VISIBLE
							/*进度计时器*/
							progressDisposable = Observable.intervalRange(
								1L,
								100L,
								0L,
								15L,
								TimeUnit.MILLISECONDS
							)
								.observeOn(RxSchedulers2.ui)
								.doOnComplete {
									/*模拟用户点击dismiss*/
									this@SoulEmojiPayingDialog.findViewById<ImageView>(R.id.ivPayingCancel).callOnClick()
								}
								.subscribeWith(object : ConsumerObserver<Long>() {
									// The timer emits 1 at once, then one value every 15 ms up to
									// 100. The last value arrives after 99 × 15 = 1485 ms, and
									// completion then triggers the close click.
									override fun onNext(t: Long) {
										this@SoulEmojiPayingDialog.findViewById<ProgressBar>(R.id.pbDownloadProgress).apply {
											this.progress = t.toInt()
										}
									}
								})
						}
					})
					playAnimation()
				}
				findViewById<TextView>(R.id.tvFlagMessage).setText(R.string.business_soul_emoji_paying_success)
			}
			PayingFlag.FAILED -> {
				/*失败图标*/
				findViewById<LottieAnimationView>(R.id.ivFlagImage).apply {
					cancelAnimation()
					removeAllAnimatorListeners()
					// Replaces the Lottie animation with a static image, so nothing here needs a
					// listener.
					setImageResource(R.drawable.business_soul_emoji_icon_failed)
				}
				/*文案*/
				findViewById<TextView>(R.id.tvFlagMessage).setText(R.string.business_soul_emoji_paying_failed)
				/*进度条*/
				findViewById<ProgressBar>(R.id.pbDownloadProgress).visibility = View.GONE
				findViewById<TextView>(R.id.tvDownloadTips).visibility = View.GONE
				/*显示关闭按钮*/
				findViewById<ImageView>(R.id.ivPayingCancel).visibility = View.VISIBLE
				/*一段时间后自动关闭*/
				dismissHandler.postDelayed({
					/*模拟用户点击dismiss*/
					findViewById<ImageView>(R.id.ivPayingCancel).callOnClick()
				}, 2000L)
			}
		}
	}

	/**
	 * If the expression service is null or its itemIdentity is empty, no request is sent and the
	 * dialog stays in the PROCESSING state.
	 */
	private fun purchaseSoulEmoji() {
		applyFlag(PayingFlag.PROCESSING)
		//进行购买
		val expressionService = ExpressionServiceProvider.getExpressionService()
		if (expressionService != null && expressionService.getSoulEmojiConfig().itemIdentity.isNotEmpty()) {
			PayRepository.purchaseCoinCommodity2(
				expressionService.getSoulEmojiConfig().itemIdentity,
				object : IHttpCallback<Void> {
					override fun onNext(t: Void?) {
						Logger.info("购买成功(SoulEmojiPayingDialog)")
						// The callback can arrive after the dialog has been dismissed; in that
						// case the views are left untouched.
						if (isShowing) {
							applyFlag(PayingFlag.SUCCESS)
						}
					}
					override fun onError(statusCode: Int, tipMsg: String?) {
						Logger.e("购买失败(SoulEmojiPayingDialog): $statusCode --- $tipMsg")
						if (isShowing) {
							applyFlag(PayingFlag.FAILED)
						}
					}
				}, sourceCode
			)
		}
	}

	override fun onCreateView(parent: ViewGroup): View? =
		LayoutInflater.from(mContext).inflate(R.layout.business_dialog_soul_emoji_paying, null)

	override fun setUiBeforeShow() {
		// The dialog cannot be closed by back or an outside touch, so it closes only through the
		// close button, including the clicks made by code.
		setCancelable(false)
		setCanceledOnTouchOutside(false)
		setWindowRatio(1F)
		/*关闭事件*/
		findViewById<ImageView>(R.id.ivPayingCancel).setOnClickListener {
			// On failure, closing also reopens EmojiPayDialog with the same sourceCode, but only
			// when mContext is a FragmentActivity.
			when (currentFlag) {
				PayingFlag.PROCESSING, PayingFlag.SUCCESS -> {
					dismiss()
				}
				PayingFlag.FAILED -> {
					dismiss()
					(mContext as? FragmentActivity)?.supportFragmentManager?.apply {
						EmojiPayDialog.show(
							this,
							sourceCode
						)
					}
				}
			}
		}
		/*进行购买*/
		purchaseSoulEmoji()
	}

	/**
	 * Stops the failure auto-close and the progress timer, so neither can click the close button
	 * after the window is gone.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		/*cancel all handler*/
		dismissHandler.removeCallbacksAndMessages(null)
		/*cancel all disposable*/
		progressDisposable?.dispose()
	}

	private enum class PayingFlag {
		/*processing*/
		PROCESSING,
		/*success*/
		SUCCESS,
		/*failed*/
		FAILED
	}

	companion object {
		/**
		 * Does nothing when the activity is null or destroyed; any exception thrown by show() is
		 * swallowed by runCatching.
		 */
		fun show2(activity: FragmentActivity?, sourceCode: String) {
			activity ?: return
			/*忽略显示弹窗时抛出的异常*/
			runCatching {
				if (!activity.isDestroyed) {
					SoulEmojiPayingDialog(
						activity,
						sourceCode
					).show()
				}
			}
		}
	}
}
