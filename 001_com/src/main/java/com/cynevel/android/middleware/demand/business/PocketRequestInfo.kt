/*
 * One page of pocket items, paired with the cursor returned for it.
 */
package com.cynevel.android.middleware.demand.business

data class PocketRequestInfo(
    val cursor: Long,
    val list: List<PocketCommodity>
)
