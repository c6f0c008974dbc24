/*
 * Provides the footer row for a light adapter by inflating common_layout_foot.
 */
package app.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.middleware.R
import com.lufficc.lightadapter.ViewHolderProvider

class FooterAdapter () : ViewHolderProvider<String?, FooterAdapter.FooterViewHolder>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup
    ): FooterViewHolder {
        return FooterViewHolder(layoutInflater.inflate(R.layout.common_layout_foot, viewGroup, false))
    }

    /**
     * Binding does nothing, so the footer always shows the layout exactly as inflated, whatever
     * the string item holds.
     */
    override fun onBindViewHolder(
        context: Context,
        data: String?,
        viewHolder: FooterViewHolder,
        position: Int
    ) {

    }

    /**
     * The holder only wraps the view and has no fields of its own.
     */
    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
