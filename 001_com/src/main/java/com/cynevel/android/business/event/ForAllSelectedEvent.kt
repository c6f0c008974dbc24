package com.cynevel.android.business.event

import com.cynevel.android.middleware.demand.business.Commodity

/**
 * The commodity picked on the room gift panel's for-all page and its index there (VpForAllFragment
 * posts it; RenroRoGiftDialog keeps it for sending and editing).
 */
data class ForAllSelectedEvent(val commodity: Commodity?, val count: Int)
