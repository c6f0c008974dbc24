/*
 * Holds one profile action: its icon, a selected flag, and a title and click handler both derived
 * from a View.
 */
package cn.cynevel.android.renroro.bean

import android.graphics.drawable.Drawable
import android.view.View

data class RoomProfileOperate(
    val icon: Drawable,
    val title: (View) -> String,
    val onClick: (View) -> Unit,
    val isSelected: Boolean = false
)
