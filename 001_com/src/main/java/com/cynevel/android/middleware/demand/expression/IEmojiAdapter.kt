/*
 * Contract for emoji adapters: replace their items and toggle a limit flag.
 */
package com.cynevel.android.middleware.demand.expression

import com.cynevel.android.entity.chat.EaseEmojicon

interface IEmojiAdapter {
    fun setData(data: List<EaseEmojicon>)
    fun updateLimit(isLimit: Boolean)
    fun setEnable(enable: Boolean) {}
    fun setMutualFollow(mutualFollow: Boolean) {}
}
