package app.gift.event

import com.cynevel.android.business.bean.gift.BaseGift

/**
 * Event carrying the gift that was selected, or null when the selection is cleared.
 */
data class GiftSelectedEvent(
        val gift: BaseGift?
)
