/*
 * Shows a fixed list of roomer records as RecyclerView rows, each with a name and an avatar.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the record at that position to
 * RoomerVH.bind. getItemCount reports the list size, and the adapter never changes the list.
 */
package com.cynevel.android.share.party

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynevel.android.entity.renroro.RenroRoShareInfo
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.android.share.R

class RoomerAdapter(val roomerList: List<RenroRoShareInfo.RecordRoomerInfo>) :
    RecyclerView.Adapter<RoomerAdapter.RoomerVH>() {
    override fun onBindViewHolder(holder: RoomerVH, position: Int) {
        // The index is always in range because getItemCount returns the list size.
        holder.bind(roomerList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomerVH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.share_item_room_disband, parent, false)
        return RoomerVH(view)
    }

    override fun getItemCount(): Int {
        return roomerList.size
    }

    class RoomerVH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lookup runs once, on first access, and the holder reuses the view across later
         * binds.
         */
        val tvName by lazy {
            view.findViewById<TextView>(R.id.tv_name_item_disband_share)
        }
        val soulAvatar by lazy {
            view.findViewById<SoulAvatarView>(R.id.sav_item_disband_share)
        }

        fun bind(info: RenroRoShareInfo.RecordRoomerInfo, position: Int) {
            // Fall back to the position when the roomer has no signature
            tvName?.text = info.signature ?: position.toString()
            AvatarLoader.loadAvatar(info.avatarUrl,soulAvatar)
        }
    }
}
