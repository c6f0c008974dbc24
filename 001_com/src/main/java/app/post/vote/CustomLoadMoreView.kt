package app.post.vote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.R
import i.c.a.b.a.l.b_2

class CustomLoadMoreView : b_2() {
    /**
     * attachToRoot is false, so the view is returned unattached and parent only supplies the
     * layout params.
     */
    override fun f(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.common_custom_load_more_view, parent, false)
    }

    override fun b(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun e(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun d(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun c(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun a(
        holder: BaseViewHolder,
        position: Int,
        loadMoreStatus: LoadMoreStatus
    ) {
        // Every branch sets all four views, so nothing visible from the previous status survives.
        // End and Complete both hide everything. Only Fail and Loading show a view.
        when (loadMoreStatus) {
            LoadMoreStatus.Fail -> {
                setViewVisible(e(holder), false)
                setViewVisible(b(holder), false)
                setViewVisible(d(holder), true)
                setViewVisible(c(holder), false)
            }
            LoadMoreStatus.End -> {
                setViewVisible(e(holder), false)
                setViewVisible(b(holder), false)
                setViewVisible(d(holder), false)
                setViewVisible(c(holder), false)
            }
            LoadMoreStatus.Complete -> {
                setViewVisible(e(holder), false)
                setViewVisible(b(holder), false)
                setViewVisible(d(holder), false)
                setViewVisible(c(holder), false)
            }
            LoadMoreStatus.Loading -> {
                setViewVisible(e(holder), true)
                setViewVisible(b(holder), false)
                setViewVisible(d(holder), false)
                setViewVisible(c(holder), false)
            }
            else -> {
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden views take no space in the footer.
     */
    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
