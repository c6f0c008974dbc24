package com.cynevel.android.middleware.constant

/**
 * The entry a VIP page opens from; source goes with the page as its "from" value.
 */
enum class VipFrom(val source: String) {
    FOLLOW_SQUARE("FollowSquare"),
    HOT_SQUARE("HotSquare"),
    PLANET_SQUARE("PlanetSquare"),
    RECENT_SQUARE("RecentSquare"),
    SEARCH_SQUARE("SearchSquare"),
    TAG_SQUARE("TagSquare"),
    OTHER_MOMENTS("OtherMoments"),
    POSTDETAIL_PAGE_COMMENT("PostDetail_Comment"),
    POSTDETAIL_PAGE_TOP_BAR("PostDetail_TopBar"),
    PERSONAL_HOMEPAGE_PREMIUM_BADGE("PersonalHomepage_PremiumBadge"),
    STRAGER_HOMEPAGE("StrangerHomepage")
}
