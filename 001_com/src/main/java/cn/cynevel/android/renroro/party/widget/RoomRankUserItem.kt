/*
 * Single ranking entry view, inflated from a layout and filled once from the
 * PartyRoomRankingUserInfo passed in. bindViews sets the rank text and avatar and gives ranks 1 to
 * 3 their own badge background. All view lookups go through a per-instance cache that maps ids to
 * views.
 */
package cn.cynevel.android.renroro.party.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.PartyRoomRankingUserInfo
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.view.SoulAvatarView
import app.util.ResourceUtils

@SuppressLint("ViewConstructor")
class RoomRankUserItem(
    context: Context,
    private val userInfo: PartyRoomRankingUserInfo
) : FrameLayout(
    context, null, 0
) {
    private val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(id: Int): View? {
        // A missing id returns null from findCachedView without caching anything, so later calls
        // search again; found views stay cached until clearViewCache is called.
        return viewCache.getOrPut(id) { findViewById<View?>(id) ?: return null }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rank_user_item, this, true)
        // bindViews must run after inflation because its lookups need the inflated children.
        bindViews()
    }


    private fun bindViews() {
        (findCachedView(R.id.tv_rank_num) as TextView?)?.text = userInfo.num.toString()
        val avatar = findCachedView(R.id.img_avatar) as SoulAvatarView?
        AvatarLoader.load(userInfo.avatarUrl, avatar)
        // Any other rank number keeps the layout's default background.
        when (userInfo.num) {
            1 -> (findCachedView(R.id.tv_rank_num) as TextView).background =
                ResourceUtils.getDrawable(R.drawable.img_rank_1_bg)
            2 -> (findCachedView(R.id.tv_rank_num) as TextView).background =
                ResourceUtils.getDrawable(R.drawable.img_rank_2_bg)
            3 -> (findCachedView(R.id.tv_rank_num) as TextView).background =
                ResourceUtils.getDrawable(R.drawable.img_rank_3_bg)
        }
    }

}
