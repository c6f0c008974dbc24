/*
 * Holds one backpack item with its count, images, discount, timing fields and use flag.
 * exchangeSoulCoin and the corner and source fields may be null. Serializable, so it can be put
 * into a Bundle or Intent extra.
 */
package com.cynevel.android.middleware.demand.business

import java.io.Serializable

class PocketCommodity(
    val id: String,
    val itemIdentity: String,
    val itemName: String,
    val itemCount: Int,
    val imageUrl: String,
    val backpackBannerUrl: String,
    val exchangeSoulCoin: Double?,
    val itemShowType: Int,
    val discount: Double,
    val receivedTime: Long,
    val expiredTime: Long,
    val remainTimeMs: Long,
    val use: Boolean,
    val cornerBackgroundUrl: String?,
    val cornerContent: String?,
    val sourceRemake: String?,
    val firstCategory: Int
) : Serializable
