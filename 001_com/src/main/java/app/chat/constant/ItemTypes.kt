/*
 * Integer view-type constants for a multi-layout list: text, image and voice.
 */
package app.chat.constant

/**
 * @Description 多布局item类型定义
 */
object ItemTypes {
    const val TYPE_TEXT = 1
    const val TYPE_IMAGE = 2
    const val TYPE_VOICE = 3
}
