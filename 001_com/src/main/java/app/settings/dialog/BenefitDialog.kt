/*
 * Shows a dialog that cannot be cancelled and describes the benefit in the given BenefitInfo. Both
 * buttons set the same preference flag to true and close the dialog. The details button also opens
 * the VIP page in an H5 screen when an H5 service is available. onResume stretches the window to
 * full width and sets the top image's opacity.
 */
package app.settings.dialog

import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialogFragment
import app.service.h5.H5ServiceProvider
import app.sdk.constants.H5Urls
import app.util.PreferenceUtils
import app.util.ResourceUtils
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.request.BenefitInfo

/**
 * 新用户福利弹窗
 *
 */
class BenefitDialog(@JvmField val info: BenefitInfo) : BaseDialogFragment() {

    override val layoutRes: Int
        get() = R.layout.user_register_benefit

    override fun initView(view: View) {
        isCancelable = false
        val tvVipPeriod = view.findViewById<TextView>(R.id.tvVipPeriod)!!
        // Only a day value of exactly 14 selects the two-week text; any other value, such as 7 or
        // 30, gets the one-month text.
        tvVipPeriod.text = ResourceUtils.getString(if (info.day == 14L) R.string.user_hw_benefit_two_week else R.string.user_hw_benefit_one_month)
        view.findViewById<TextView>(R.id.tvViewVipDetails)!!.setOnClickListener {
            dismiss()
            // The close button writes this same flag, so it ends up true whichever exit is used.
            PreferenceUtils.putBoolean("sp_click_hw_new_user_benefit", true)
            if (H5ServiceProvider.getH5Service() != null) {
                H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.vipUrl)
            }
        }
        view.findViewById<ImageView>(R.id.close)!!.setOnClickListener {
            PreferenceUtils.putBoolean("sp_click_hw_new_user_benefit", true)
            dismiss()
        }

        try {
            val tvView = view.findViewById<TextView>(R.id.tvVipPeriod)!!
            // 51 of 255 makes the period background about 20% opaque; if the view has no
            // background drawable, the access throws and is caught below.
            tvView.background.alpha = 51
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set here because the dialog window exists by resume; it is reapplied on every resume.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Night mode uses 230 of 255 (about 90% opaque); otherwise 255 (fully opaque). Re-checked
        // on each resume, so a mode change takes effect when the dialog comes back.
        if (PreferenceUtils.getBooleanByKey("sp_night_mode")) {
            requireView().findViewById<ImageView>(R.id.imgBgTop)!!.background.alpha = 230
        } else {
            requireView().findViewById<ImageView>(R.id.imgBgTop)!!.background.alpha = 255
        }
    }
}
