/*
 * Has the same four fields as ContactUser, but all are nullable and read-only, and @Parcelize
 * supplies the Parcelable code.
 */
package com.cynevel.android.entity.middleware

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserBasicInfo(
    val userId: String?,
    val signature: String?,
    val avatarUrl: String?,
    val garlandUrl: String?
) : Parcelable
