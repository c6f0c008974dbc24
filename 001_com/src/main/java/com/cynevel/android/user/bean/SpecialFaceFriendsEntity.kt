/*
 * Pairs an item identity with an image URL; @Parcelize generates the Parcelable code.
 */
package com.cynevel.android.user.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SpecialFaceFriendsEntity(
    val itemIdentity: String,
    val imageUrl: String
) : Parcelable
