package com.cynevel.android.entity.renroro

import java.io.Serializable

/**
 * A party room's background: baseUrl is its thumbnail, backgroundUrl the full image. isSelected
 * marks the one chosen in the picker.
 */
data class BackgroundImageInfo(
    val id: Int,
    val baseUrl: String?,
    val backgroundUrl: String?,
    var isSelected: Boolean = false
) : Serializable
