/*
 * Declares a file-level key constant and a lazily created text highlighter set to one fixed
 * highlight color.
 */
package cn.cynevel.android.renroro.party.provider

import cn.cynevel.android.renroro.R
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import app.util.ResourceUtils

const val roomMapIsPlayed = "room_map_is_played"

private val textHighLightUtil by lazy {
    TextHighLightUtil().apply {
        setForegroundColor(ResourceUtils.getColor(R.color.color_25d4d0))
    }
}
