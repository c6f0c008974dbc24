package cn.cynevel.android.renroro.party.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cynevel.android.renroro.databinding.RenroRoRoomTextMenuBinding

/**
 * The menu over a room message (RoomTextProvider): one label a row in a line; a tap runs the
 * label's action.
 */
class MessageMenuPopup {

    private var popup: PopupWindow? = null

    fun show(anchor: View, menuList: List<Pair<String, () -> Unit>>) {
        dismiss()
        val binding = RenroRoRoomTextMenuBinding.inflate(LayoutInflater.from(anchor.context))
        binding.rvRoomTextMenu.layoutManager = LinearLayoutManager(anchor.context, RecyclerView.HORIZONTAL, false)
        binding.rvRoomTextMenu.adapter = MenuAdapter(menuList)
        popup = PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            .also { it.showAsDropDown(anchor) }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    private class MenuAdapter(private val menuList: List<Pair<String, () -> Unit>>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val label = TextView(parent.context).apply { setPadding(32, 16, 32, 16) }
            return object : RecyclerView.ViewHolder(label) {}
        }

        override fun getItemCount(): Int = menuList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = menuList[position].first
            holder.itemView.setOnClickListener { menuList[position].second() }
        }
    }
}
