/*
 * Supplies GameFrameView with the finger-game frame animation and the three result images it picks
 * from.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet
import com.cynevel.android.middleware.R

class GameFingerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GameFrameView(context, attrs) {

    override fun getFrameResId(): Int {
        return R.drawable.middle_frame_game_finger
    }

    /**
     * Order matters: result 1 maps to cloth, 2 to scissor and 3 to stone, and any other result
     * falls back to cloth.
     */
    override fun getAllResultResIds(): List<Int> {
        return listOf(
            R.drawable.finger_cloth,
            R.drawable.finger_scissor,
            R.drawable.finger_stone
        )
    }

}
