/*
 * Downloads a gift's video effect, plays it full screen in movieEffect, and closes the dialog when
 * the video ends or the download fails. show() puts the GiftEffect into the arguments, and
 * initView reads it back. initView then sizes the player for the effect type, registers the end
 * listener and starts the download. The download subscription is kept until onDestroy. The player
 * is paused and resumed with the fragment, and is stopped and released when the dialog is
 * dismissed.
 */
package gift.effect.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.common.effect.EffectDownloader
import app.rx.ErrorToastObserver
import app.util.DialogUtils2
import app.util.ScreenUtils
import com.cynevel.android.business.R
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.middleware.demand.business.AlphaMovieView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import kotlinx.android.synthetic.main.business_dialog_movie_effect.*
import java.io.File

/**
 * 说明：动态礼物播放界面（播放后自动关闭）
 */
class MovieEffectDialog : BaseDialogFragment() {

    /**
     * show() stores the GiftEffect as a Serializable argument under ARG_GIFT_EFFECT, where
     * initView looks for it, and shows the dialog under a fixed tag; TYPE_SQUARE and TYPE_VERTICAL
     * are the commodityDynamicType values that applyVideoSize matches.
     */
    companion object {
        const val ARG_GIFT_EFFECT = "KEY_GIFT_EFFECT"
        const val TYPE_SQUARE = 201
        const val TYPE_VERTICAL = 202
        fun show(
            giftEffect: GiftEffect,
            fragmentManager: FragmentManager
        ): MovieEffectDialog {
            val dialog = MovieEffectDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARG_GIFT_EFFECT, giftEffect)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "MovieEffectDialog")
            return dialog
        }
    }

    private lateinit var giftEffect: GiftEffect
    /**
     * Holds the subscription from loadVideo so that onDestroy can dispose it; it stays null when
     * initView dismisses before loading starts.
     */
    private var disposable: Disposable? = null

    private fun hideLoading() {
        flLoading.stopLoading()
        flLoading.visibility = View.GONE
    }

    /**
     * 根据礼物类型设置视频显示尺寸
     */
    private fun applyVideoSize() {
        val layoutParams = movieEffect.layoutParams
        // On a 1080x1920 screen, a square effect gets 1080x1080, and a vertical one gets 1920 high
        // and 1920*9/16 = 1080 wide (integer division); any other type fills the parent.
        when (giftEffect.commodityDynamicType) {
            TYPE_SQUARE -> {
                layoutParams.height = ScreenUtils.getScreenWidth()
                layoutParams.width = ScreenUtils.getScreenWidth()
            }
            TYPE_VERTICAL -> {
                layoutParams.height = ScreenUtils.getScreenHeight()
                layoutParams.width = layoutParams.height * 9 / 16
            }
            else -> {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Assigning the params back makes the view request a new layout with the changed size.
        movieEffect.layoutParams = layoutParams
    }

    private fun loadVideo() {
        showLoading()
        // The spinner is shown before the request; both the action passed to L and onSuccess call
        // hideLoading, so the spinner is cleared on success, and onError closes the whole dialog.
        disposable = EffectDownloader.loadEffect(giftEffect.commodityDynamicUrl)
            .L(Action { hideLoading() })//清除加载动画
            .Z0(object : ErrorToastObserver<File>(false) {
                override fun onSuccess(t: File) {
                    hideLoading()
                    movieEffect.setVideoByFile(t.absolutePath)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Nothing will play, so the dialog closes as it does at the end of a video.
                    dismiss()
                }
            })
    }

    private fun showLoading() {
        flLoading.visibility = View.VISIBLE
        flLoading.startLoading()
    }

    override fun getLayoutRes() = R.layout.business_dialog_movie_effect

    override fun initView(view: View) {
        val ge = arguments?.getSerializable(ARG_GIFT_EFFECT) as? GiftEffect
        // A missing argument or an empty URL closes the dialog before giftEffect is assigned;
        // applyVideoSize and loadVideo read giftEffect, so they must stay below this check.
        if (ge == null || ge.commodityDynamicUrl.isNullOrEmpty()) {
            dismiss()
            return
        }
        giftEffect = ge
        applyVideoSize()
        movieEffect.setOnVideoEndedListener(object : AlphaMovieView.OnVideoEndedListener {
            override fun onVideoEnded() {
                dismiss()
            }
        })
        loadVideo()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // runCatching keeps an exception from setupDialog or setLayout from propagating; any
        // failure is dropped and the dialog keeps its default setup.
        dialog?.runCatching {
            DialogUtils2.setupDialog(this)
            // 设置宽高
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending download from calling back into the views after the fragment
        // is destroyed.
        disposable?.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // These safe calls skip stop and release when movieEffect is null instead of throwing;
        // stop runs before release.
        movieEffect?.stop()
        movieEffect?.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the fragment lifecycle, and onResume resumes the same player.
        movieEffect.pause()
    }

    override fun onResume() {
        super.onResume()
        movieEffect.resume()
    }

}
