package com.cynevel.android.entity.share

import com.cynevel.android.entity.renroro.RenroRoShareInfo

/**
 * One share: its type, its channel (null: the user picks one on the share board), the data the
 * type needs in param, and where it started from.
 */
class ShareRequest @JvmOverloads constructor(
    val shareType: SoulShareType,
    shareMedia: SoulShareChannel? = null,
    params: Map<String, Any?>,
    val requestCode: Int = -1,
    val shareFrom: ShareFrom = ShareFrom.None
) {
    var shareMedia: SoulShareChannel = shareMedia ?: SoulShareChannel.NeedToSelect

    val param: Map<String, Any?> = params

    var shareClickId: Int = -1

    var shareRenroRoShareInfo: RenroRoShareInfo? = null
}
