package com.cynevel.android.entity.business

/**
 * The screen a gift dialog opens from; source is the value that tracking reports.
 */
enum class GiftSource(val source: String) {
    UNKNOWN("unknown"),
    CHAT("chat"),
    GROUP("group_chat"),
    H5("h5"),
    MY_FRAME("my_frame"),
    SELF_HOME("self_homepage"),
    OTHER_HOME("other_homepage")
}
