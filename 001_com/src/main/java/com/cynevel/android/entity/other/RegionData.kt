package com.cynevel.android.entity.other

/**
 * A region in the region picker, under the letter of its group; isSelected marks the chosen one.
 */
data class RegionData(
    val group: String?,
    val regionDesc: String?,
    var isSelected: Boolean = false
)
