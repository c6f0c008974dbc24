package app.chat.ui.emoji.adapter

import android.content.Context
import app.base.ItemViewHolder
import app.base.SingleTypeAdapter
import app.camera.dictionary.ImageLoadUtils
import i.x.a.k.i.expression.ExpressionMappingItem
import com.cynevel.android.chat.R

class MappingExpressionAdapter constructor(context: Context) :
  SingleTypeAdapter<ExpressionMappingItem>(
    context,
    R.layout.chat_item_mapping_expression
  ) {
  override fun bindItem(
    holder: ItemViewHolder,
    item: ExpressionMappingItem,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    // Each bind loads imageUrl into the row's image view. A recycled row gets its image
    // replaced.
    ImageLoadUtils.loadImage(
      context,
      item.imageUrl,
      holder.itemView.findViewById(R.id.ivMappingExpression)
    )
  }
}
