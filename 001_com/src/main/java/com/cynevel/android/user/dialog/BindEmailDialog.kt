/*
 * Prompts the user to bind an email in a fragment dialog that can't be cancelled. show displays it
 * only when the version check for its key returns true. initView wires the bind and close actions,
 * then colours the coin amount inside the subtitle. onResume widens the window to full width.
 * Views are looked up through a cache kept per instance, and onDestroyView empties it so cached
 * views never outlive the fragment's view hierarchy.
 */
package com.cynevel.android.user.dialog

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cynevel.android.middleware.base.BaseDialog
import com.cynevel.android.middleware.exts.withActivity
import com.cynevel.android.middleware.utils.VersionUpdateHelper
import com.cynevel.android.user.R
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import skin.support.content.res.SkinCompatResources
import app.util.ResourceUtils

class BindEmailDialog : BaseDialog() {
    companion object {
        fun show(activity: FragmentActivity?) {
            activity.withActivity { act ->
                if (VersionUpdateHelper.hasVersionChanged("user_show_bind_email")) {
                    BindEmailDialog().show(act.supportFragmentManager, "BindEmailDialog")
                }
            }
        }
    }

    /**
     * Maps ids to views and is filled by findViewById. It holds views of the current root only, so
     * it must be cleared when that root is destroyed.
     */
    private val views = mutableMapOf<Int, View>()

    override fun getLayoutId() = R.layout.user_settings_bind_mail

    override fun initView(root: View) {
        // The back key and outside touches can't close it; only the two buttons do.
        isCancelable = false
        /*去绑定邮箱*/
        (findViewById(R.id.goBindMail) as TextView).setOnClickListener { view ->
            onGoBindMailClick(view)
        }
        /*关闭*/
        (findViewById(R.id.close) as ImageView).setOnClickListener { view ->
            onCloseClick(view)
        }
        // If the coin text isn't found in the subtitle, indexOf gives -1 and setSpan throws. The
        // catch then prints the error and leaves the subtitle as the layout set it.
        try {
            val subTitle = ResourceUtils.getString(R.string.square_bind_mail_content)
            val coins = ResourceUtils.getString(R.string.square_200_soul_coin)
            // For example, subtitle "Bind to get 200 coins" with coins "200 coins" gives start 12
            // and a span from 12 to 21.
            val start = subTitle.indexOf(coins)
            SpannableString(subTitle).also {
                it.setSpan(
                    ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_s_14)),
                    start,
                    start + coins.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                root.findViewById<TextView>(R.id.subTitle)!!
                    .text = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, once the dialog window exists: it sets full width and a height
        // that wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    private fun onGoBindMailClick(v: View?) {
        // The dialog is dismissed before the H5 page is launched; with no H5 service, it just
        // closes.
        dismiss()
        H5ServiceProvider.getH5Service()?.let { service ->
            service.launchH5Activity(H5Urls.profileEmailUrl)
        }
    }

    override fun clearViews() {
        views.clear()
    }

    // Looks up a view in the fragment's root once and caches it by id.
    override fun findViewById(id: Int): View? {
        // A cache hit skips the tree search.
        val cached = views[id]
        if (cached != null) return cached
        // Only results that aren't null are cached, so a missing id is searched again on every
        // call. Before the view exists or after it is destroyed, view is null and null is
        // returned.
        view?.findViewById<View?>(id)?.run {
            views[id] = this
            return this
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
