/*
 * Gives GameFrameView six dice face drawables as its possible results and a dice frame drawable,
 * and adds nothing beyond these two resource lookups.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet

import com.cynevel.android.middleware.R

import kotlin.jvm.JvmOverloads

class GameDiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GameFrameView(context, attrs) {

    /**
     * List order puts dice_1 at index 0 through dice_6 at index 5.
     */
    override fun getAllResultResIds(): List<Int> {
        return listOf(
            R.drawable.dice_1,
            R.drawable.dice_2,
            R.drawable.dice_3,
            R.drawable.dice_4,
            R.drawable.dice_5,
            R.drawable.dice_6
        )
    }

    override fun getFrameResId(): Int {
        return R.drawable.middle_frame_game_dice
    }
}
