/*
 * Creates and binds the list rows of OfficialGiftDialog, each showing a gift image and a formatted
 * count. Each bound row view carries its gift and position as view tags under key_data and
 * item_view_position. On narrow screens the image is shrunk to fit the dialog, whose width is also
 * the screen width minus 80 dp.
 */
package app.gift.wreath

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.business.R
import com.cynevel.android.business.bean.gift.OfficialGift
import app.glide.ext.Glide2
import com.lufficc.lightadapter.ViewHolderProvider
import app.util.DensityUtils
import app.util.ScreenUtils

class OfficialGiftBinder : ViewHolderProvider<OfficialGift, OfficialGiftBinder.GiftViewHolder>() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): GiftViewHolder = GiftViewHolder(
            layoutInflater.inflate(R.layout.business_item_extra, parent, false))

    override fun onBindViewHolder(context: Context?, gift: OfficialGift?, holder: GiftViewHolder?, position: Int) {
        if (holder == null || context == null || gift == null) return
        holder.itemView.setTag(R.id.key_data, gift)
        holder.itemView.setTag(R.id.item_view_position, position)
        with(holder) {
            Glide2.with(context).load(gift.imageUrl).into(image)
            countView.text = context.getString(R.string.pay_extra_count, gift.count)
            // Example at 3 px per dp on a 1080 px screen: the available width is 1080 - 240 = 840
            // px, which is below 295 dp = 885 px, so the image becomes 630 px wide. On wider
            // screens the width is left as the layout sets it.
            val availableWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(80f)
            if (availableWidth < DensityUtils.dp2px(295f)) {
                val layoutParams = image.layoutParams
                layoutParams.width = (availableWidth * 0.75).toInt()
                image.layoutParams = layoutParams
            }
        }
    }

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.itemImage)!!
        val countView: TextView = itemView.findViewById(R.id.count)!!
    }
}
