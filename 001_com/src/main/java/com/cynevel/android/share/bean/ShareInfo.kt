package com.cynevel.android.share.bean

/**
 * The server's answer to a share request: the link to share.
 */
class ShareInfo {
    var shareUrl: String? = null
}
