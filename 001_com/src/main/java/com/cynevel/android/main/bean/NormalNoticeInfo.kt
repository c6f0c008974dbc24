/*
 * Holds one notice's fields, all nullable, plus an optional tail described by its own type.
 */
package com.cynevel.android.main.bean

data class NormalNoticeInfo(
    val id:String?,
    val targetUserAvatarName:String?,
    val actorId:String?,
    val type:String?,
    val title:String?,
    val innerHtml:String?,
    val jumpScheme:String?,
    val tail:NormalNoticeTailInfo?
)
