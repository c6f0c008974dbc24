package com.cynevel.android.entity.renroro

import java.io.Serializable

/**
 * A party room's label. isSelected marks the one chosen in the picker.
 */
data class RoomTagInfo(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
) : Serializable
