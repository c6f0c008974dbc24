/*
 * Shows a full-window dialog that downloads a gift's video effect and plays it, and closes itself
 * when playback ends or the download fails. show() packs the effect and send result into the
 * fragment arguments. initView reads the effect back, dismisses at once if there is no effect or
 * URL, sizes the player for the effect type and starts the download. The download subscription is
 * kept until onDestroy. The player follows pause and resume, and is stopped and released on
 * dismiss.
 */
package gift.effect.dialog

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
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.entity.business.GiftEffect
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.android.synthetic.main.business_dialog_movie_effect.*

class MovieEffectDialog : BaseDialogFragment() {

    companion object {
        const val GIFT_EFFECT_KEY = "KEY_GIFT_EFFECT"
        const val SEND_GIFT_RESULT_KEY = "KEY_SEND_GIFT_RESULT"

        const val TYPE_SQUARE = 201

        const val TYPE_PORTRAIT = 202

        /**
         * Both values go into the arguments Bundle, so they are restored if the fragment is
         * re-created; a null sendGiftResult is stored as null.
         */
        fun show(
            giftEffect: GiftEffect,
            sendGiftResult: SendGiftResult?,
            fragmentManager: FragmentManager
        ): MovieEffectDialog {
            val dialog = MovieEffectDialog()
            val bundle = Bundle()
            bundle.putSerializable(GIFT_EFFECT_KEY, giftEffect)
            bundle.putSerializable(SEND_GIFT_RESULT_KEY, sendGiftResult)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "MovieEffectDialog")
            return dialog
        }
    }

    private lateinit var giftEffect: GiftEffect
    private var sendGiftResult: SendGiftResult? = null

    private var downloadDisposable: Disposable? = null

    override val layoutRes: Int
        get() = R.layout.business_dialog_movie_effect

    override fun initView(view: View) {
        // The safe cast turns a missing or mistyped argument into null, which leads to the dismiss
        // below instead of a crash.
        val giftEffect = arguments?.getSerializable(GIFT_EFFECT_KEY) as? GiftEffect
        val commodityDynamicUrl = giftEffect?.commodityDynamicUrl
        if (giftEffect == null || commodityDynamicUrl.isNullOrEmpty()) {
            dismiss()
            // Returning here leaves the lateinit giftEffect unassigned, and adjustMovieLayout and
            // startDownload both read it, so neither may run on this path.
            return
        }
        this.giftEffect = giftEffect
        adjustMovieLayout()
        movieEffect.setOnVideoEndedListener { dismiss() }
        startDownload()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // runCatching absorbs any failure in the dialog setup, so a styling problem cannot crash
        // the fragment; the window is stretched to fill the screen.
        dialog?.let { dialog ->
            runCatching {
                DialogUtils2.initDialog(dialog)
                dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps a pending download from calling back into views that no longer exist.
        downloadDisposable?.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The ?. guards cover a dismiss that arrives after the view, and with it movieEffect, is
        // already gone.
        movieEffect?.stop()
        movieEffect?.release()
    }

    override fun onPause() {
        super.onPause()
        movieEffect.pause()
    }

    override fun onResume() {
        super.onResume()
        movieEffect.resume()
    }

    private fun adjustMovieLayout() {
        val params = movieEffect.layoutParams
        // On a 1080x1920 screen, TYPE_SQUARE gives 1080x1080 and TYPE_PORTRAIT gives height 1920
        // and width 9*1920/16 = 1080; any other type sets both to -1, which is MATCH_PARENT.
        when (giftEffect.commodityDynamicType) {
            TYPE_SQUARE -> {
                params.height = ScreenUtils.getScreenWidth()
                params.width = ScreenUtils.getScreenWidth()
            }
            TYPE_PORTRAIT -> {
                val available = ScreenUtils.getScreenHeight()
                params.height = available
                // Multiplying before dividing keeps integer precision; the result is a 9:16 frame
                // at full screen height.
                params.width = 9 * available / 16
            }
            else -> {
                params.height = -1
                params.width = -1
            }
        }
        movieEffect.layoutParams = params
    }

    private fun startDownload() {
        showLoading()
        downloadDisposable = EffectDownloader.loadEffect(giftEffect.commodityDynamicUrl)
            .doFinally { hideLoading() }
            .subscribeWith(object : ErrorToastObserver<File>(false) {
                override fun onSuccess(result: File) {
                    hideLoading()
                    movieEffect.setVideoByFile(result.absolutePath)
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

    private fun hideLoading() {
        flLoading.stopLoading()
        flLoading.visibility = View.GONE
    }
}
