/*
 * A policy record with three nullable properties, and @Parcelize generates its Parcelable code
 * from them.
 */
package com.cynevel.android.entity.middleware

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PolicyInfo(
    val version: Long?,
    val content: String?,
    val urlList: ArrayList<String>?
) : Parcelable
