/*
 * Contract for the gift panel's bottom bar, which toggles its buy-frame button.
 */
package com.cynevel.android.business.page.present.gift

interface IGiftBottomLayout {

    fun updateBuyFrameBtn(isVisible: Boolean)
}
