/*
 * Provides the RenroRo party card as a list row. Creation inflates the card and sets its margins
 * once, and binding attaches a click handler. The click goes through the shared RenroRoRoomOpener
 * object to the virtual-party service.
 */
package app.square.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lufficc.lightadapter.ViewHolderProvider
import app.rx.consumer.RxUtils
import app.service.virtualparty.VirtualPartyServiceProvider
import app.square.gift.RenroRoItem
import app.util.DensityUtils
import com.cynevel.android.square.R
import io.reactivex.functions.Consumer

class RenroRoAdapter : ViewHolderProvider<RenroRoItem, RenroRoAdapter.RenroRoHolder>() {
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RenroRoHolder {
        val view = layoutInflater.inflate(R.layout.common_virtual_party_layout, parent, false)
        val holder = RenroRoHolder(view)

        // The width fills the parent and the height wraps the content, with 16dp turned into
        // pixels on every side. This is set at creation, so a recycled holder keeps these margins
        // without redoing them on bind.
        val layoutParams = (ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ))
        layoutParams.topMargin = DensityUtils.dpToPx(16f)
        layoutParams.bottomMargin = DensityUtils.dpToPx(16f)
        layoutParams.leftMargin = DensityUtils.dpToPx(16f)
        layoutParams.rightMargin = DensityUtils.dpToPx(16f)
        holder.container.layoutParams = layoutParams

        return holder
    }

    override fun onBindViewHolder(
        context: Context?,
        item: RenroRoItem?,
        holder: RenroRoHolder?,
        position: Int
    ) {
        // This runs on every bind. The holder is nullable, so a null container is passed when no
        // holder is given.
        RxUtils.bindClick(RenroRoRoomOpener, holder?.container)
    }

    class RenroRoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.cl_virtual_party_container)!!
    }

    /**
     * One stateless instance serves every row. If the service provider returns null, the click
     * does nothing.
     */
    object RenroRoRoomOpener : Consumer<Any> {
        override fun accept(t: Any) {
            VirtualPartyServiceProvider.getRenroRoService()
                ?.toRenroRoRoomList(3)
        }
    }
}
