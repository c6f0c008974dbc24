/*
 * Binds MoreGenderInfo items into list rows, each showing the gender text and a selected state
 * taken from the item's select flag. A click on a row only reports the row's position to the
 * OnSelectChange callback. The provider keeps no selection state, so the callback owner must
 * update the select flags and rebind for the highlight to change.
 */
package com.cynevel.android.login.page.userinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.MoreGenderInfo
import com.lufficc.lightadapter.ViewHolderProvider

class MoreGenderProvider(var onSelectChange: OnSelectChange?) : ViewHolderProvider<MoreGenderInfo, MoreGenderProvider.GenderViewHolder>() {


    inner class GenderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val genderName : TextView = itemView.findViewById(R.id.genderName)!!
    }


    override fun onBindViewHolder(context: Context?, info: MoreGenderInfo?, holder: GenderViewHolder, position: Int) {
        // A null info leaves the holder's previous text, selected state and click listener in
        // place.
        info?.run {
            holder.genderName.text = info.gender
            holder.genderName.isSelected = info.select
            holder.itemView.setOnClickListener {
                onSelectChange?.onSelectChange(position = position)
            }
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GenderViewHolder {

        return GenderViewHolder(inflater.inflate(R.layout.login_item_more_gender,parent,false))
    }


    interface OnSelectChange{
        fun onSelectChange(position: Int)
    }
}
