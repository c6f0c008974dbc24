package cn.cynevel.android.renroro.bean

import android.view.View

/**
 * One entry of the room settings dialog: its icon, its title and what a tap on it does. The
 * dialog builds it with drawableRes and name; RoomSettingAdapter shows icon and title.
 */
data class RoomSettingItem(
    val drawableRes: Int,
    val name: String,
    val onClick: ((View) -> Unit)? = null
) {
    val icon: Int get() = drawableRes
    val title: String get() = name
}
