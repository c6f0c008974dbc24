package com.cynevel.android.entity.share

/**
 * The screen a share starts from; source is the event that tracks it. None tracks nothing.
 */
enum class ShareFrom(val source: String) {
    None(""),
    AVATAR_RESULT_SHARE("AvatarResult_Share"),
    FOLLOW_SQUARE_SHARE("FollowSquare_Share"),
    RECENT_SQUARE_SHARE("RecentSquare_Share"),
    POST_DETAIL_SHARE("PostDetail_Share"),
    POST_DETAIL_MORE_SHARE("PostDetail_MoreShare"),
    TAG_SQUARE_SHARE("TagSquare_Share"),
    VIRTUAL_PARTY_INVITE_FROM_CLICK_MORE("RoomSpace_MoreShare")
}
