package com.cynevel.android.share.bean

import android.app.Activity

/**
 * A link share: the text with the link, the quote's string resource, and the text for the system
 * share sheet.
 */
class SoulShareLinkContentInfo(activity: Activity) : SoulShareContentInfo(activity) {
    var soulShareLink: String? = null
    var soulContentQuoteRes: Int = 0
    var share2SystemStr: String? = null
}
