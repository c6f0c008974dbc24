/*
 * Lists the kinds of video error: an unknown case and an exhausted quota.
 */
package cn.cynevel.android.renroro.bean

enum class VideoErrorType {

    /**
     * 未知错误
     */
    UNKNOWN,
    /**
     * 配额过用尽错误
     */
    EXCEEDED_QUOTA,



}
