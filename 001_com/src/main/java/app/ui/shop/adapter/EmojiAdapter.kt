/*
 * Shows SoulEmojiItemInfo entries in a RecyclerArrayAdapter, framed by one emoji header and one
 * emoji footer. The header and footer are added once, at construction. Each view holder is built
 * from the emoji item layout. Whenever setData binds an item, it loads that item's imageUrl into
 * the ivSoulEmoji image view using the adapter's context.
 */
package app.ui.shop.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.cynevel.android.business.R
import com.cynevel.android.entity.expression.SoulEmojiItemInfo
import app.holder.DelegatingViewHolder
import app.camera.dictionary.ImageLoadUtils

/**
 * 表情适配器
 *
 */
class EmojiAdapter(context: Context, dataList: MutableList<SoulEmojiItemInfo>)
    : RecyclerArrayAdapter<SoulEmojiItemInfo>(context, dataList) {
    init {
        addHeader(EmojiHeaderView(context))
        addFooter(EmojiFooterView(context))
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): com.jude.easyrecyclerview.adapter.BaseViewHolder<*> =
        object : DelegatingViewHolder<SoulEmojiItemInfo>(parent, R.layout.business_item_soul_emoji) {
            override fun setData(data: SoulEmojiItemInfo) {
                super.setData(data)
                ImageLoadUtils.loadImage(this@EmojiAdapter.context,
                    data.imageUrl,
                    itemView.findViewById<ImageView>(R.id.ivSoulEmoji))
            }
        }
}
