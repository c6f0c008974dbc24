/*
 * Shows a prompt that can be left only through its two controls. The action button records a
 * preference flag and opens a web page, and the close icon only dismisses. The subtitle highlights
 * the coin amount in a skin color, and the window is widened each time the dialog resumes.
 */
package square.bindmail

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseDialogFragment
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.util.PreferenceUtils
import app.util.ResourceUtils
import com.cynevel.android.square.R
import skin.support.content.res.SkinCompatResources

class BindMailDialog : BaseDialogFragment() {
    override val layoutRes: Int = R.layout.square_frag_bind_mail
    override fun initView(view: View) {
        // Back presses and outside taps do not close the dialog, so the two listeners below are
        // the only ways out.
        isCancelable = false
        requireView().findViewById<TextView>(R.id.goBindMail)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                // The flag is written before the page opens, so it is set even when no H5 service
                // is available.
                PreferenceUtils.putBoolean("click_bind_mail", true)
                if (H5ServiceProvider.getH5Service() != null) {
                    H5ServiceProvider.getH5Service()
                        .launchH5Activity(H5Urls.vipBubbleUrl)
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        try {
            val content = ResourceUtils.getString(R.string.square_bind_mail_content)
            val coin = ResourceUtils.getString(R.string.square_200_soul_coin)
            // If the coin text is missing from the content, i is -1 and setSpan throws. The catch
            // then leaves the subtitle as it was inflated.
            val i = content.indexOf(coin)

            val ssb = SpannableString(content)
            ssb.setSpan(
                ForegroundColorSpan(
                    SkinCompatResources.getColor(
                        context,
                        R.color.color_s_14
                    )
                ), i, i + coin.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.findViewById<TextView>(R.id.subTitle)!!.setText(ssb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The size is set in onResume, once the dialog window exists: full width and content
        // height.
        val dialog = dialog
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
