package app.renroro.adapter

import android.view.View
import android.view.ViewGroup
import app.avatar.AvatarLoader
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomVisitorItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import i.c.a.b.a.l.b_2
import kotlinx.android.synthetic.main.virtual_party_item_room_visitor.view.*

class RoomVisitorAdapter : BaseQuickAdapter<RoomVisitorItem, BaseViewHolder>(
    R.layout.virtual_party_item_room_visitor
), LoadMoreModule {

    // Supplies RoomVisitorLoadMoreModule in place of the library's default load-more module.
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) =
        RoomVisitorLoadMoreModule(baseQuickAdapter)

    override fun d0(holder: BaseViewHolder, item: RoomVisitorItem) {
        val itemView = holder.itemView
        // The garland is set on the same avatar view after the avatar load.
        AvatarLoader.loadUserAvatar(item.avatarUrl, itemView.ivVisitorAvatar)
        AvatarLoader.setAvatar(item.garlandUrl, itemView.ivVisitorAvatar)
        itemView.tvVisitorSignature.text = item.signature
    }

    class RoomVisitorLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>) :
        i.c.a.b.a.m.b_2(baseQuickAdapter) {

        init {
            K(LoadMoreEmptyView())
        }

        class LoadMoreEmptyView : b_2() {

            /**
             * b, c, d and e all return the same view_empty, so one view serves every case.
             */
            override fun b(holder: BaseViewHolder): View {
                return holder.getView(R.id.view_empty)
            }

            override fun c(holder: BaseViewHolder): View {
                return holder.getView(R.id.view_empty)
            }

            override fun d(holder: BaseViewHolder): View {
                return holder.getView(R.id.view_empty)
            }

            override fun e(holder: BaseViewHolder): View {
                return holder.getView(R.id.view_empty)
            }

            /**
             * This layout must contain a view with id view_empty, since getView does not return
             * null.
             */
            override fun f(parent: ViewGroup): View {
                return i.c.a.b.a.o.a.a(parent, R.layout.common_empty_load_more_view)
            }
        }
    }

}
