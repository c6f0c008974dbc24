package cn.cynevel.android.renroro.party.dialog.gambledice

import android.graphics.Color
import app.util.DensityUtils
import cn.talvafen.android.lib.common.drawable.GradientDrawableBuilder

/** The dice dialogs' input fields: a faint white, round-cornered box. */
object InputBackgrounds {
    fun create() = GradientDrawableBuilder()
        .colors(intArrayOf(Color.argb(26, 255, 255, 255), Color.argb(26, 255, 255, 255)))
        .cornerRadius(DensityUtils.dp2px(8f))
        .build()
}
