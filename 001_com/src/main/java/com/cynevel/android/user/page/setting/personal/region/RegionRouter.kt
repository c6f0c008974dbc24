package com.cynevel.android.user.page.setting.personal.region

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.cynevel.android.entity.user.CountryData
import com.cynevel.component.componentlib.ChooseRegionCallback

/**
 * Opens CustomRegionActivity for the page named by source, the current choice (a country's unique
 * id, region_phoneCode) marked, and hands the chosen country to callback; a page left without a
 * choice hands nothing.
 */
object RegionRouter {
    private var requests = 0

    fun launch(activity: MartianActivity, currentCountry: String?, source: String, callback: ChooseRegionCallback) {
        val intent = Intent(activity, CustomRegionActivity::class.java)
            .putExtra("key_region_source", source)
            .putExtra("key_default_country_unique_id", currentCountry)
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register("region_${requests++}", ActivityResultContracts.StartActivityForResult()) { result ->
            launcher.unregister()
            result.data?.getParcelableExtra<CountryData>("key_selected_country")?.let { callback.onResult(it) }
        }
        launcher.launch(intent)
    }
}
