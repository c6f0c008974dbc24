/*
 * Supplies the follow-reminder header as a row in a LightAdapter list. It inflates the header
 * layout, binds nothing per item, and exposes the header's LinearLayout through its view holder.
 */
package app.square.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lufficc.lightadapter.ViewHolderProvider
import app.square.gift.FollowRemindItem
import com.cynevel.android.square.R

open class FollowRemindAdapter : ViewHolderProvider<FollowRemindItem, FollowRemindAdapter.FollowRemindHolder>() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FollowRemindHolder {
        val view = layoutInflater.inflate(R.layout.square_following_remind_header, parent, false)
        return FollowRemindHolder(view)
    }

    /**
     * This is left empty, so the row shows only what the layout inflates. Because the class is
     * open, a subclass can override this method to fill the container.
     */
    override fun onBindViewHolder(
        context: Context?,
        item: FollowRemindItem?,
        holder: FollowRemindHolder?,
        position: Int
    ) {
    }

    class FollowRemindHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the layout lacks this id, the !! throws while the holder is being created.
         */
        val container: LinearLayout = itemView.findViewById(R.id.ll_focus_header_container)!!
    }
}
