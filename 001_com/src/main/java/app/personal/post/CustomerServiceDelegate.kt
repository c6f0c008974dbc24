/*
 * Binds feedback messages into RecyclerView rows through the lightadapter provider.
 * onCreateViewHolder inflates the row layout and caches its two text views, and onBindViewHolder
 * fills them for each item.
 */
package app.personal.post

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.TimeUtils
import com.lufficc.lightadapter.ViewHolderProvider
import com.cynevel.android.middleware.bean.FeedbackInfo
import com.cynevel.android.user.R

class CustomerServiceDelegate :
    ViewHolderProvider<FeedbackInfo,
            CustomerServiceDelegate.CustomerServiceViewHolder>() {
    override fun onBindViewHolder(
        context: Context, message: FeedbackInfo,
        holder: CustomerServiceViewHolder, position: Int
    ) {
        // Rows with empty content or a non-positive time are hidden rather than removed, so the
        // item still keeps its adapter position.
        if (message.content.isEmpty() || message.time <= 0) {
            holder.itemView.visibility = View.GONE
        } else {
            holder.itemView.visibility = View.VISIBLE
            holder.content.text = message.content
            holder.time.text =
                TimeUtils.formatShortDateTime(message.time, "yyyy-MM-dd HH:mm")
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): CustomerServiceViewHolder {
        return CustomerServiceViewHolder(
            inflater.inflate(R.layout.user_item_customer_service, parent, false)
        )
    }

    class CustomerServiceViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val content: TextView
        val time: TextView

        init {
            // The !! makes a layout that lacks either view fail when the holder is created, not
            // later at bind time.
            content = itemView.findViewById<TextView>(R.id.content)!!
            time = itemView.findViewById<TextView>(R.id.time)!!
        }
    }
}
