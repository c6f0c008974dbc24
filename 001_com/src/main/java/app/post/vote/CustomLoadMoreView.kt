/*
 * Supplies the load-more footer layout and its four state views to the adapter library. convert
 * shows the loading view only in Loading and the fail view only in Fail, and hides all four views
 * in End and Complete. Any other status leaves the visibility as it is.
 */
package app.post.vote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cynevel.android.middleware.R
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView

class CustomLoadMoreView : BaseLoadMoreView() {
    /**
     * The view is inflated against parent for its layout params but not attached, so the adapter
     * can add it itself.
     */
    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.common_custom_load_more_view, parent, false)
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    /**
     * Every handled status sets all four views explicitly, so a recycled footer never keeps a view
     * left visible by an earlier status.
     */
    override fun convert(
        holder: BaseViewHolder,
        position: Int,
        loadMoreStatus: LoadMoreStatus
    ) {
        when (loadMoreStatus) {
            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadComplete(holder), false)
                setViewVisible(getLoadFailView(holder), true)
                setViewVisible(getLoadEndView(holder), false)
            }
            // End and Complete both hide every state view, so the footer shows no content for
            // either status.
            LoadMoreStatus.End -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadComplete(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadComplete(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getLoadComplete(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            else -> {
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden state views take no space in the footer.
     */
    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
