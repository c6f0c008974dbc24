/*
 * List entry for a multi-item adapter that holds a view type and text, which defaults to empty.
 */
package app.chat.item

import com.chad.library.adapter.base.entity.MultiItemEntity

class ContentItem(override val itemType: Int, val content: String = "") : MultiItemEntity {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_CONTENT = 2
    }
}
