/*
 * Adapts a PocketCommodity into a BaseGift for pocket gift display, copying shared fields into the
 * base class and pocket fields into its own properties.
 */
package com.cynevel.android.business.bean.gift

import com.cynevel.android.middleware.demand.business.PocketCommodity

class PocketGift(pocketCommodity: PocketCommodity?) : BaseGift() {
    var id: String = ""
    var remainTimeMs: Long = 0
    var use: Boolean = false
    var itemCount: Int = 0

    init {
        // With a null commodity, the defaults stay: empty id, zero time and count, and use false.
        if (pocketCommodity != null) {
            this.pocketCommodity = pocketCommodity
            id = pocketCommodity.id
            imageUrl = pocketCommodity.imageUrl
            itemName = pocketCommodity.itemName
            itemIdentity = pocketCommodity.itemIdentity
            // Integer division by 1000 drops the remainder, so a source of 90500 stores 90.
            remainTimeMs = pocketCommodity.remainTimeMs / 1000
            use = pocketCommodity.use
            cornerBackgroundUrl = pocketCommodity.cornerBackgroundUrl
            cornerContent = pocketCommodity.cornerContent
            itemCount = pocketCommodity.itemCount
        }
    }
}
