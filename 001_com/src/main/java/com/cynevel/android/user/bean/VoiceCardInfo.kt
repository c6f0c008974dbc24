/*
 * Pairs a voice file path with its integer duration.
 */
package com.cynevel.android.user.bean

data class VoiceCardInfo(val path: String, val duration: Int)
