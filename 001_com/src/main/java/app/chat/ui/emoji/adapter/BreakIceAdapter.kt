/*
 * Binds ContentItem rows to a RecyclerView, with one layout per item type. Only content rows get
 * data bound; refresh rows show their layout as it was inflated.
 */
package app.chat.ui.emoji.adapter

import app.chat.item.ContentItem
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.chat.R

internal class BreakIceAdapter : BaseMultiItemQuickAdapter<ContentItem, BaseViewHolder>(null) {

    companion object {
        const val TYPE_CONTENT = 1
        const val TYPE_REFRESH = 2
    }

    init {
        addItemType(TYPE_CONTENT, R.layout.chat_item_break_ice_content)
        addItemType(TYPE_REFRESH, R.layout.chat_item_break_ice_refresh)
    }

    /**
     * Item types other than TYPE_CONTENT fall through the when, so nothing is set on them.
     */
    override fun convert(helper: BaseViewHolder, item: ContentItem) {
        when (helper.itemViewType) {
            TYPE_CONTENT -> helper.setText(R.id.tvContent, item.content)
        }
    }
}
