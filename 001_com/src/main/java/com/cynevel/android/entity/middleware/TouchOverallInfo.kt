/*
 * Bundles nullable BannerConfigInfo values, made up of three single banners and one
 * postBannerList.
 */
package com.cynevel.android.entity.middleware

data class TouchOverallInfo(
    val planetHomeBanner: BannerConfigInfo?,
    val postBannerList: List<BannerConfigInfo>?,
    val partyRoomBanner: BannerConfigInfo?,
    val exposureBanner: BannerConfigInfo?
)
