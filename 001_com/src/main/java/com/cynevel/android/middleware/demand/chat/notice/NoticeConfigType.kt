/*
 * The kinds of notice that NoticeHelper holds until they can be shown.
 */
package com.cynevel.android.middleware.demand.chat.notice

enum class NoticeConfigType {
    /** The planet exposure has run out (params: exposureTimes). */
    PLANET_EXPOSURE
}
