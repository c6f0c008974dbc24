/*
 * Holds a voice file's URL, its integer duration and an optional ext field.
 */
package com.cynevel.android.user.bean

data class SaveVoiceReqInfo(
    val fileUrl: String,
    val fileDuration: Int,
    val ext: String = ""
)
