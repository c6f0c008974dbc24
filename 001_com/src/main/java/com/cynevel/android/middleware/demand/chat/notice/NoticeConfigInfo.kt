/*
 * A queued notice: its kind, its parameters and the user it was queued for.
 */
package com.cynevel.android.middleware.demand.chat.notice

data class NoticeConfigInfo(val type: NoticeConfigType, val params: Map<String, String>, val userId: String)
