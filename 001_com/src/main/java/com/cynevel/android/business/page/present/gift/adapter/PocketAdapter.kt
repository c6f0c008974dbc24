package com.cynevel.android.business.page.present.gift.adapter

import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.PocketGift
import com.cynevel.android.business.page.present.vpgift.adapter.PocketGiftAdapter

/**
 * The pocket's gifts (or the frames to wear) in the user gift panel: the room panel's pocket list
 * in this panel's row layout, under the names its boards call.
 */
class PocketAdapter : PocketGiftAdapter(R.layout.business_item_pocket, R.id.deadline) {

    fun setOnSelectListener(listener: (PocketGift?, Int) -> Unit) = setOnGiftSelected(listener)

    fun setSelectedPosition(position: Int) = selectItem(position)
}
