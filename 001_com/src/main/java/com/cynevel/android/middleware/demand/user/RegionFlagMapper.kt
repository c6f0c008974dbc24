/*
 * Maps a region code to its flag drawable, falling back to a solid color_10 drawable when any step
 * fails. The asset region_flag.json is read and parsed on first use only, into pairs of region and
 * drawable name. Each lookup then resolves that name against the app's drawable resources at
 * runtime.
 */
package com.cynevel.android.middleware.demand.user

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.R
import app.camera.dictionary.JsonUtils
import app.util.ResourceUtils

object RegionFlagMapper {

    private val flagMap: Map<String, String>? by lazy {
        val json = MartianApp.getInstance().assets.open("region_flag.json").bufferedReader().use { it.readText() }
        JsonUtils.parseMap(json) as? Map<String, String>
    }

    @JvmStatic
    fun getFlagDrawable(region: String?): Drawable {
        val defaultDrawable = ColorDrawable(ResourceUtils.getColor(R.color.color_10))
        if (region.isNullOrEmpty()) return defaultDrawable
        val flagName = flagMap?.get(region)
        if (flagName.isNullOrEmpty()) return defaultDrawable
        // Any exception while the name is resolved or the drawable is loaded, or a null result,
        // gives the fallback drawable.
        return runCatching {
            val flagId = MartianApp.getInstance().resources
                .getIdentifier(flagName, "drawable", MartianApp.getInstance().packageName)
            ResourceUtils.getDrawable(flagId)
        }.getOrNull() ?: defaultDrawable
    }
}
