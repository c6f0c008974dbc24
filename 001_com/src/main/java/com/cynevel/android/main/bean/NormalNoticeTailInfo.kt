/*
 * Describes a notice's trailing element: its kind, content and optional jump scheme.
 */
package com.cynevel.android.main.bean

data class NormalNoticeTailInfo(
    val type: NormalNoticeTailType?,
    val content:String?,
    val jumpScheme:String?
)
