/*
 * Lets the user pick a region and bind it once, then sends them back to the user-info screen.
 * Tapping the selector opens the user service's region list. Its callback stores the region code
 * in `region` and posts the description to the view model, whose observer updates the label and
 * enables Next. Next asks for confirmation and calls `bindRegion`. A successful `bindResult` sets
 * `regionLocked`, shows a toast and returns to `UserInfoActivity` after a short delay.
 */
package com.cynevel.android.login.page.region

import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.ActivityUtils
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.entity.user.CountryData
import com.cynevel.android.login.R
import com.cynevel.android.login.page.userinfo.UserInfoActivity
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.rtl.LtrCheckedTextView
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.view.CommonTitleView
import com.cynevel.component.componentlib.ChooseRegionCallback
import app.service.user.UserServiceProvider
import app.util.NetworkUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StatusBar(show = false)
class SetRegionActivity : BaseViewModelActivity<RegionViewModel>() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(SetRegionActivity::class.java)
        }
    }

    /**
     * The title's top margin is set to the status bar height in initView so the status bar does
     * not cover the title.
     */
    override fun getLayoutId() = R.layout.login_activity_set_region

    // Set once the region has been bound; it can no longer be changed afterwards.
    private var regionLocked = false

    /**
     * Read from the app when the activity is built and may be null. While it is null, Next only
     * logs an error until a region is picked.
     */
    private var region: String? = MartianApp.getInstance().getRegion()

    private val regionViewModel: RegionViewModel by viewModels()

    override fun initView() {
        findViewById<CommonTitleView>(R.id.common_title_set_region).apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                ScreenUtils.getStatusBarHeight(this@SetRegionActivity)
            setCurrentBackgroundColor(R.color.transparent)
            setOnLeftClickListener {
                onBackPressed()
            }
        }

        findViewById<LtrCheckedTextView>(R.id.tv_select_set_region).singleClick {
            // Once the region is bound, the picker does not open again and only shows the
            // cannot-change toast.
            if (regionLocked) {
                showOtherError(ResourceUtils.getString(R.string.register_page_choose_region_notchange_toast))
            } else {
                UserServiceProvider.getUserService()?.launchRegionList(
                    this@SetRegionActivity,
                    region,
                    "region_binding",
                    object : ChooseRegionCallback {
                        // The code and the description come from the same result. A null `data`
                        // sets both to null, and the observer then disables Next and shows the
                        // placeholder.
                        override fun onResult(data: CountryData?) {
                            region = data?.region
                            viewModel.regionDesc().postValue(data?.regionDesc)
                        }
                    }
                )
            }
        }

        findViewById<TextView>(R.id.tv_next_set_region).singleClick {
            // Copied into a local so the dialog binds the region chosen at tap time, even if
            // `region` changes before the user confirms.
            val currentRegion = region
            if (currentRegion == null) {
                SOLogUtil.error("Region Null")
                return@singleClick
            }
            // After a successful bind, Next skips the dialog and goes straight back.
            if (regionLocked) {
                returnToUserInfo()
            } else {
                DialogUtils.showConfirmDialog(
                    this@SetRegionActivity,
                    ResourceUtils.getString(R.string.register_page_choose_region_notchange_popup_title),
                    ResourceUtils.getString(R.string.common_cancel),
                    ResourceUtils.getString(R.string.common_confirm),
                    ResourceUtils.getString(R.string.register_page_choose_region_notchange_popup_subtitle),
                    object : DialogUtils.DialogCallback() {
                        override fun sure() {
                            // When offline, nothing is sent and the state stays the same, so the
                            // user can confirm again later.
                            if (NetworkUtils.isNetworkConnected()) {
                                viewModel.bindRegion(currentRegion)
                            } else {
                                showSoulToast(
                                    BaseActivity.ToastType.failure(),
                                    ResourceUtils.getString(R.string.chat_message_check_network)
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    override fun initObservers() {
        viewModel.regionDesc().observe(this) {
            // Next is enabled only for a non-empty description. With null, Next is disabled and
            // the placeholder is shown. With "", Next is disabled and the label is blank.
            findViewById<TextView>(R.id.tv_next_set_region).isEnabled = !(it == null || it.isEmpty())
            val displayedText = it ?: ResourceUtils.getString(R.string.register_page_choose_region_placeholder)
            findViewById<LtrCheckedTextView>(R.id.tv_select_set_region).text = displayedText
        }
        viewModel.bindResult().observe(this) {
            // In the pair, `first` marks success and `second` is the message shown in the toast
            // either way.
            if (it.first) {
                regionLocked = true
                showSoulToast(BaseActivity.ToastType.success(), it.second)
                lifecycleScope.launch {
                    // The 500 ms wait lets the success toast show first. It runs in
                    // `lifecycleScope`, so it is cancelled if the activity is destroyed before it
                    // ends.
                    delay(500)
                    returnToUserInfo()
                }
            } else {
                showSoulToast(BaseActivity.ToastType.failure(), it.second)
            }
        }
    }

    private fun returnToUserInfo() {
        UserInfoActivity.start(true)
    }

    /**
     * Returns the `viewModels()` instance, so every `viewModel` read shares one view model
     * that outlives configuration changes.
     */
    override val viewModel get() = regionViewModel

    override fun id() = "RegisterLogin_ChooseRegion"

}
