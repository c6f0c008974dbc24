/*
 * String constants naming where a detail preview was opened from, compared as plain values.
 */
package com.cynevel.android.entity.detail

object PreviewFrom {
    const val FROM_SQUARE = "FROM_SQUARE"

    const val FROM_TAG_SQUARE = "FROM_TAG_SQUARE"

    const val FROM_CHAT_CARD_LIFE = "FROM_CHAT_CARD_LIFE"

    const val FROM_USER_HOME = "FROM_USER_HOME"
}
