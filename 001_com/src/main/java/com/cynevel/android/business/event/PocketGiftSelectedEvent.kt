package com.cynevel.android.business.event

import com.cynevel.android.business.bean.gift.PocketGift

/**
 * A gift picked on a pocket board, with its place in the board's list.
 */
class PocketGiftSelectedEvent(val pocketGift: PocketGift, val position: Int)
