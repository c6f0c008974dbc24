package com.cynevel.android.square.bean

import cn.talvafen.android.lib.common.xbanner.entity.SimpleBannerInfo

import com.cynevel.android.entity.middleware.BannerConfigInfo

/**
 * Adapts a BannerConfigInfo to the banner library's SimpleBannerInfo by exposing its homeUrl as
 * the banner URL.
 */
class WrapBannerInfo(val config: BannerConfigInfo) : SimpleBannerInfo() {
    override fun getXBannerUrl(): String {
        // A null homeUrl becomes an empty string because the override returns a non-null String.
        return config.homeUrl ?: ""
    }
}
