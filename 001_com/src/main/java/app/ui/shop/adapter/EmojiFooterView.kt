/*
 * Supplies the footer row of the emoji list. onCreateView inflates the footer layout with the
 * parent's layout params but without attaching it, and onBindView does nothing because the footer
 * shows no data.
 */
package app.ui.shop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.cynevel.android.business.R

/**
 * 表情底部
 *
 */

class EmojiFooterView(private val context: Context) : RecyclerArrayAdapter.ItemView {
    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.business_item_soul_emoji_footer, parent, false)
    }

    override fun onBindView(headerView: View?) {
    }

}
