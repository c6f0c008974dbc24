/*
 * Hosts a region search, whose screens run in a navigation graph, and returns the chosen country
 * to the caller. The "key_region_source" extra decides, through RegionInputCheck, four things:
 * whether the screen acts as a modal with slide animations and a hidden save button, whether the
 * result is delayed, whether an attribution event fires, and the reported enter_from value. The
 * view model reports selection changes, which enable the save button, and the final result, which
 * sets RESULT_OK with "key_selected_country" and finishes.
 */
package com.cynevel.android.user.page.setting.personal.region

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.demand.attribution.AttributionHelper
import com.cynevel.android.middleware.exts.getNavController
import com.cynevel.android.middleware.exts.lifecycleOwner
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.user.R
import com.cynevel.component.componentlib.ChooseRegionCallback
import kotlinx.android.synthetic.main.activity_custom_region.*
import app.util.ScreenUtils

@StatusBar(show = false)
class CustomRegionActivity : BaseViewModelActivity<CustomRegionViewModel>() {

    companion object {
        /**
         * Launching is handed entirely to RegionRouter.
         */
        fun start(activity: MartianActivity, currentCountry: String?, source: String, callback: ChooseRegionCallback) {
            RegionRouter.launch(activity, currentCountry, source, callback)
        }
    }

    /**
     * This is null when the extra is absent; every RegionInputCheck call receives it as is.
     */
    private val source: String? by lazy {
        intent.getStringExtra("key_region_source")
    }

    override fun getLayoutId() = R.layout.activity_custom_region
    override val viewModel: CustomRegionViewModel by viewModels()

    override fun initEvent() {
        commonTitle.setOnLeftClickListener { finish() }
        tvSaveChange.singleClick { viewModel.saveRegion() }
        // The view model reads its own inputs from the same intent.
        viewModel.loadRegionSource(intent)
    }

    override fun initView() {
        (commonTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // The title is pushed down by the status bar height so it sits below the status bar.
            topMargin = ScreenUtils.getStatusBarHeight(this@CustomRegionActivity)
            commonTitle.layoutParams = this
        }
        commonTitle.setCurrentBackgroundColor(R.color.transparent)
        commonTitle.setCloseMode(RegionInputCheck.isModal(source))
        // The save button stays disabled until selectionChanged reports a selected region.
        tvSaveChange.isEnabled = false
        tvSaveChange.visibility = if (RegionInputCheck.isModal(source)) View.GONE else View.VISIBLE
    }

    override fun initObservers() {
        // The default country id is passed into the graph unchanged, null included.
        getNavController(R.id.fcvRegion).setGraph(R.xml.nav_graph_region_search, Bundle().apply {
            putString("key_default_country_unique_id", intent.getStringExtra("key_default_country_unique_id"))
        })
        viewModel.getSelectionChanged().observe(lifecycleOwner()) {
            tvSaveChange?.isEnabled = viewModel.hasSelectedRegion()
        }

        viewModel.getSelectResult().observe(lifecycleOwner()) {
            // return the selected country to the caller, after a short delay for some sources
            val regionChanged = {
                val country = it.country()
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("key_selected_country", country)
                })
                finish()
            }

            // With the delay, the result is posted 1000 ms later on the save button; if that view
            // is null, postDelayed is never called.
            if (RegionInputCheck.shouldDelayResult(source)) tvSaveChange?.postDelayed(regionChanged, 1000) else regionChanged()
        }
    }

    /**
     * The slide-down animation is only overridden in modal mode, after the base finish.
     */
    override fun finish() {
        super.finish()
        if (RegionInputCheck.isModal(source))
            overridePendingTransition(R.anim.anim_none, R.anim.anim_translate_to_bottom)
    }

    /**
     * Both branches return the same page id. The only difference is the attribution event, which
     * fires every time id() is called while tracking is allowed.
     */
    override fun id() = if (RegionInputCheck.shouldTrackAttribution(source)) {
        AttributionHelper.trackEvent("ftsuy5")
        "Location_ChooseRegionPage"
    } else {
        "Location_ChooseRegionPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (RegionInputCheck.isModal(source))
            // Modal mode slides the screen up from the bottom, matching the exit animation in
            // finish.
            overridePendingTransition(R.anim.anim_translate_from_bottom, R.anim.anim_none)
    }

    /**
     * A missing source is reported as an empty string.
     */
    override fun params(): Map<String, Any> = mutableMapOf(
        "enter_from" to source.orEmpty()
    )
}
