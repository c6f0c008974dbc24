/*
 * Binds a grid of user avatars, three per row, where at most one cell is selected at a time,
 * tracked by selectPosition. onBindViewHolder loads the image, calls bindView to size the cell by
 * whether its position is the selected one, and sets click, long-press and change-button
 * listeners. Those listeners update selectPosition and report through avatarChangeCallback, the
 * only way a caller hears of selection changes or change requests.
 */
package com.cynevel.android.user.page.avatar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.glide.ext.Glide2
import app.util.DensityUtils
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.UserAvatar
import com.lufficc.lightadapter.ViewHolderProvider
import app.util.ScreenUtils
import i.x.a.k.transform.RoundedCornersTransformation

class AvatarProvider : ViewHolderProvider<UserAvatar, AvatarProvider.ViewHolder>() {
    /**
     * Adapter position of the selected cell; -1 means none, which no bound position matches, so
     * every cell renders collapsed.
     */
    var selectPosition = -1

    // screen width minus 2 x 14dp and 2 x 6dp, split into three columns
    private val LAYOUT_WIDTH = ((ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(14.0f) * 2) - (DensityUtils.dpToPx(6.0f) * 2)) / 3).toInt()
    /**
     * Same column size plus DensityUtils.dpToPx(46.0f), used only for the selected cell, where changeAvatar is
     * visible.
     */
    private val LAYOUT_EXPEND_HEIGHT = ((ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(14.0f) * 2) - (DensityUtils.dpToPx(6.0f) * 2)) / 3).toInt() + DensityUtils.dpToPx(46.0f).toInt()
    /**
     * Equal to LAYOUT_WIDTH so the image stays square; e.g. a 1080px screen at 3x density gives
     * (1080 - 84 - 36) / 3 = 320px, and the expanded height is 320 + 138 = 458px.
     */
    private val LAYOUT_HEIGHT = ((ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(14.0f) * 2) - (DensityUtils.dpToPx(6.0f) * 2)) / 3).toInt()

    var avatarChangeCallback: AvatarChangeCallback? = null

    private fun bindView(holder: ViewHolder?, position: Int) {
        // Selected cell: shows the change button and the selection overlay and grows the outer
        // layout by 46dp, while the image keeps its square size.
        if (position == selectPosition) {
            holder!!.itemView.apply {
                findViewById<TextView>(R.id.changeAvatar)!!.visibility = View.VISIBLE
                findViewById<View>(R.id.selectView)!!.visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.avatarLayout)!!.layoutParams = LinearLayout.LayoutParams(LAYOUT_WIDTH, LAYOUT_EXPEND_HEIGHT).apply {
                    bottomMargin = DensityUtils.dpToPx(6.0f).toInt()
                }

                findViewById<ImageView>(R.id.avatar)!!.layoutParams = FrameLayout.LayoutParams(LAYOUT_WIDTH, LAYOUT_HEIGHT)
            }
        } else {
            // Collapsed cell: computes the same square size inline and hides both extras, so a
            // recycled holder that was once expanded is shrunk back.
            holder!!.itemView.apply {
                findViewById<TextView>(R.id.changeAvatar)!!.visibility = View.GONE
                findViewById<View>(R.id.selectView)!!.visibility = View.GONE

                findViewById<LinearLayout>(R.id.avatarLayout)!!.layoutParams = LinearLayout.LayoutParams((ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(14.0f) * 2) - (DensityUtils.dpToPx(6.0f) * 2)).toInt() / 3, (ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(14.0f) * 2) - (DensityUtils.dpToPx(6.0f) * 2)).toInt() / 3).apply {
                    bottomMargin = DensityUtils.dpToPx(6.0f).toInt()
                }

                findViewById<ImageView>(R.id.avatar)!!.layoutParams = FrameLayout.LayoutParams((ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(14.0f) * 2) - (DensityUtils.dpToPx(6.0f) * 2)).toInt() / 3, (ScreenUtils.getScreenWidth() - (DensityUtils.dpToPx(14.0f) * 2) - (DensityUtils.dpToPx(6.0f) * 2)).toInt() / 3)
            }
        }
    }

    /**
     * 重置选中
     */
    fun resetSelectedPosition() {
        selectPosition = -1
    }

    override fun onBindViewHolder(context: Context?, item: UserAvatar?, holder: ViewHolder?, position: Int) {
        // The image is loaded before sizing; context and holder must not be null or the !! throws.
        Glide2.with(context!!).asDrawable().load(item?.avatarUrl).transform(RoundedCornersTransformation(8)).into(holder!!.itemView.findViewById<ImageView>(R.id.avatar)!!)
        bindView(holder, position)
        // position is captured at bind time, so this listener compares against the position this
        // holder was last bound to.
        holder.itemView.findViewById<ImageView>(R.id.avatar)!!.setOnClickListener {
            // Tapping the selected cell again hides its extras directly, clears the selection,
            // then notifies the callback.
            if (selectPosition == position) {
                holder.itemView.findViewById<View>(R.id.selectView)!!.visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.changeAvatar)!!.visibility = View.GONE
                resetSelectedPosition()
                avatarChangeCallback?.onSelectPositionReset()
            } else {
                // The callback gets the old position (-1 if none) before selectPosition moves; no
                // view changes here, so the new layouts appear only when bindView runs again for
                // those cells.
                avatarChangeCallback?.onSelectPositionChange(selectPosition, position)
                selectPosition = position
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.avatar)!!.setOnLongClickListener {
            // The long press is consumed only on the selected cell with a non-null item; elsewhere
            // it returns false and is not consumed.
            if (selectPosition == position && item != null) {
                avatarChangeCallback?.onSelectedLongPress(position, item.id)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
        holder.itemView.findViewById<TextView>(R.id.changeAvatar)!!.setOnClickListener {
            // Needs a non-null item; forwards the original URL, the displayed URL and its params.
            avatarChangeCallback?.onAvatarChange(item!!.oriAvatarUrl, item.avatarUrl, item.avatarParams)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, root: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = layoutInflater.inflate(R.layout.user_item_avatar, root, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    interface AvatarChangeCallback {
        fun onAvatarChange(oriUrl: String, ossUrl: String, ossParams: String)
        /**
         * lastPosition is -1 when nothing was selected before.
         */
        fun onSelectPositionChange(lastPosition: Int, selectPositon: Int)
        fun onSelectPositionReset()

        /**
         * Sent only when the pressed cell is already selected, with that item's id.
         */
        fun onSelectedLongPress(position: Int, id: Long)
    }
}
