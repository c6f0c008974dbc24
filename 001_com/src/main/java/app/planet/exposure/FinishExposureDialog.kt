/*
 * Shows an exposure count in a non-modal sheet anchored to the top of the screen and offers to buy
 * another boost. Callers use the static show, which builds and displays the dialog. onCreate sets
 * up the window before inflating the layout. setupViews then sizes the container to match the
 * window height and wires the close and boost-again buttons. Boost-again resets the host
 * activity's decor view, dismisses the dialog and opens the business pay dialog.
 */
package app.planet.exposure

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.sheet.TopSheetDialog
import app.rx.consumer.RxUtils
import app.service.business.BusinessServiceProvider
import app.util.DecorViewUtils
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import cn.talvafen.android.lib.common.sheet.TopSheetBehavior
import com.cynevel.android.planet.R
import io.reactivex.functions.Consumer

/**
 * The private constructor makes ExposureDialogLauncher.show the only way to create the dialog.
 */
class FinishExposureDialog private constructor(private val activity: Activity,
                           private val exposureCount: Int)
    : TopSheetDialog(activity, R.style.DialogTransparent) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These flags pass outside touches to the activity underneath and leave focus with it,
        // while outside-touch events still reach the dialog.
        window?.let { window ->
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)

            // The height is the status bar plus 99dp. This matches setupViews' 2dp margin plus the
            // 97dp container, so the content sits just below the status bar.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(window.context) + DensityUtils.dp2px(99f))
            window.setGravity(Gravity.TOP)

            // From API 28 the window may extend into a short-edge display cutout, so the sheet can
            // cover the notch area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = window.attributes
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = layoutParams
            }
        }
        setContentView(R.layout.planet_dialog_finish_exposure)

        // Outside taps do not dismiss the dialog; the close and boost-again buttons do.
        setCanceledOnTouchOutside(false)

        setupViews()
    }

    companion object ExposureDialogLauncher {

        @JvmStatic
        fun show(activity: Activity, exposureCount: Int) {
            FinishExposureDialog(activity, exposureCount).show()
        }
    }

    private fun setupViews() {
        val clContainer = findViewById<ConstraintLayout>(R.id.clContainer)!!
        // runCatching swallows a cast failure if the params or parent have another type, which
        // leaves the layout defaults and the peek height unchanged.
        runCatching {
            val lp = clContainer.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = ScreenUtils.getStatusBarHeight(clContainer.context) + DensityUtils.dp2px(2f)
            lp.height = DensityUtils.dp2px(97f)

            val decorLayout = clContainer.parent as View
            val behavior = TopSheetBehavior.from(decorLayout)
            // The peek height is the container height plus its margin; for example, a 24px status
            // bar at density 1 gives 97 + 24 + 2 = 123px.
            behavior.setPeekHeight(lp.height + lp.topMargin)
            // The params are reassigned after they are changed, so the view lays itself out again.
            clContainer.layoutParams = lp
        }

        val tvSubTitle = findViewById<TextView>(R.id.tvSubTitle)!!
        val subTitleRes = ResourceUtils.getString(R.string.planet_finish_exposure_sub_title)
        // exposureCount fills the placeholder in the format string; for example, 3 is inserted as
        // "3".
        val subTitle = String.format(subTitleRes, exposureCount)
        tvSubTitle.text = subTitle

        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }

        val btnBoostAgain = findViewById<TextView>(R.id.btnBoostAgain)
        RxUtils.bindClick(Consumer<Any> {
            // The host activity's decor view is reset through DecorViewUtils with false before the
            // dialog closes and the pay dialog opens.
            activity.window?.decorView?.let {
                DecorViewUtils.setupDecorView(context, it, false)
            }
            dismiss()
            BusinessServiceProvider.getBusinessService()?.showPlanetExposurePayDialog()
        }, btnBoostAgain)
    }
}
