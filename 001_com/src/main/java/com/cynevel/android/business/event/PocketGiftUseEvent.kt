package com.cynevel.android.business.event

import com.cynevel.android.business.bean.gift.PocketGift

/**
 * A pocket gift (a frame) put on or taken off, at its place in the pocket board's list.
 */
class PocketGiftUseEvent(val pocketGift: PocketGift?, val position: Int?, val isUse: Boolean)
