package com.cynevel.android.entity.h5

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * How an H5 page opens: opacity 1 is an opaque page, and invisibleLoad 1 loads the page before
 * it shows (the same values as the page's intent extras).
 */
@Parcelize
data class H5ThemeConfig(
    val opacity: Int = 1,
    val invisibleLoad: Int = 1
) : Parcelable
