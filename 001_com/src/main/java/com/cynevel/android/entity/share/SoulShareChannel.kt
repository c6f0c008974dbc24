package com.cynevel.android.entity.share

/**
 * Where a share goes. NeedToSelect lets the user pick a channel on the share board first.
 * channelName is the name that tracking reports.
 */
enum class SoulShareChannel(val channelName: String) {
    Facebook("Facebook"),
    Twitter("Twitter"),
    LINE("Line"),
    WHATSAPP("WhatsApp"),
    More("More"),
    Souler("Souler"),
    Explore("Explore"),
    SAVE("Save"),
    NeedToSelect("NeedToSelect")
}
