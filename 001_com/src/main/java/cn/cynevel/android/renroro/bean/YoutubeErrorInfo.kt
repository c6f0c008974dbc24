/*
 * Error code and message are both nullable, so parsed data may leave out either one.
 */
package cn.cynevel.android.renroro.bean

data class YoutubeErrorInfo(
    val code: Int?,
    val message: String?
)
