/*
 * Visitor list adapter that binds avatar, garland and signature through synthetic view lookups. It
 * swaps in a load-more module whose footer shows the same empty view in every load state.
 */
package app.renroro.adapter

import android.view.View
import android.view.ViewGroup
import app.avatar.AvatarLoader
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomUserInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.util.getItemView
import kotlinx.android.synthetic.main.virtual_party_item_room_visitor.view.*

class RoomVisitorAdapter : BaseQuickAdapter<RoomUserInfo, BaseViewHolder>(
    R.layout.virtual_party_item_room_visitor
), LoadMoreModule {

    // Overriding this factory makes the adapter build RoomVisitorLoadMoreModule instead of the
    // default module, so the custom footer is used.
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) =
        RoomVisitorLoadMoreModule(baseQuickAdapter)

    // ivVisitorAvatar and tvVisitorSignature come from the synthetic import for
    // virtual_party_item_room_visitor, so those ids must exist in that layout.
    override fun convert(holder: BaseViewHolder, item: RoomUserInfo) {
        val itemView = holder.itemView
        AvatarLoader.loadUserAvatar(item.avatarUrl, itemView.ivVisitorAvatar)
        AvatarLoader.setAvatar(item.garlandUrl, itemView.ivVisitorAvatar)
        itemView.tvVisitorSignature.text = item.signature
    }

    class RoomVisitorLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) :
        BaseLoadMoreModule(baseQuickAdapter) {

        init {
            // Set in init so the module renders LoadMoreEmptyView from the start.
            loadMoreView = LoadMoreEmptyView()
        }

        /**
         * Footer inflated by getRootView from common_empty_load_more_view; every state getter
         * looks up view_empty inside it.
         */
        class LoadMoreEmptyView : BaseLoadMoreView() {

            /**
             * Loading, complete, end and fail all return the same view_empty, so one view serves every case.
             */
            override fun getLoadingView(holder: BaseViewHolder): View {
                return holder.getView(R.id.view_empty)
            }

            override fun getLoadComplete(holder: BaseViewHolder): View {
                return holder.getView(R.id.view_empty)
            }

            override fun getLoadEndView(holder: BaseViewHolder): View {
                return holder.getView(R.id.view_empty)
            }

            override fun getLoadFailView(holder: BaseViewHolder): View {
                return holder.getView(R.id.view_empty)
            }

            override fun getRootView(parent: ViewGroup): View {
                return parent.getItemView(R.layout.common_empty_load_more_view)
            }
        }
    }

}
