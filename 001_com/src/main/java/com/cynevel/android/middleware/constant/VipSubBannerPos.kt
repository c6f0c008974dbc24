package com.cynevel.android.middleware.constant

/**
 * The banner a VIP subscription page opens on.
 */
enum class VipSubBannerPos {
    VIP_BADGE_POS,
    VIP_FRAME_POS,
    PERSONAL_MESSAGE_THEME
}
