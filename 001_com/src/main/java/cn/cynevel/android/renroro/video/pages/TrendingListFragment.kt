/*
 * Shows the trending video list, using a VideoSearchViewModel shared with the activity so that
 * keyword and selection changes reach the other search pages. initEvent first attaches the
 * observers and then asks for the first page. Later pages are requested by the adapter's load-more
 * listener. Both requests pass the same three callbacks, and the view model uses them to update
 * the load-more state.
 */
package cn.cynevel.android.renroro.video.pages

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.adapter.VideoListAdapter
import cn.cynevel.android.renroro.databinding.FragmentTrendingListBinding
import cn.cynevel.android.renroro.video.pages.viewmodel.VideoSearchViewModel
import com.cynevel.android.middleware.base.BaseBindingFragment
import com.cynevel.android.middleware.exts.navigateTo

class TrendingListFragment : BaseBindingFragment<FragmentTrendingListBinding>() {

    private val viewModel: VideoSearchViewModel by activityViewModels()

    private val trendingAdapter = VideoListAdapter()

    private fun observeViewModel() {
        // Each keyword emitted by the shared view model moves this page to the search page,
        // passing the keyword as its argument.
        viewModel.searchKeyword.observe(viewLifecycleOwner) {
            // 跳转去Search页
            findNavController().navigateTo(
                R.id.action_trendingListFragment_to_videoSearchFragment,
                Bundle().apply {
                    putString("keyword", it)
                }
            )
        }
        viewModel.trendingList.observe(viewLifecycleOwner) {
            // The pair holds the items in first, and its Boolean second value chooses which of the
            // two adapter calls receives them.
            if (it.second) {
                trendingAdapter.setList(it.first)
            } else {
                trendingAdapter.addData(it.first)
            }
        }
    }

    override fun initEvent() {
        observeViewModel()
        // A click reads the item at the clicked position from the adapter and passes it on as the
        // selection.
        trendingAdapter.setOnItemClickListener { _, _, position ->
            val item = trendingAdapter.getItem(position)
            viewModel.selectVideo(item)
        }
        // 底部加载更多数据
        val onTrendingLoadEnd = {
            trendingAdapter.loadMoreModule.loadMoreEnd()
        }
        // Like the end and failure callbacks, this one is only handed to the view model, which
        // decides when to call it.
        val onTrendingLoadComplete = {
            trendingAdapter.loadMoreModule.loadMoreComplete()
        }
        val onTrendingLoadFailed = {
            trendingAdapter.loadMoreModule.loadMoreFail()
        }
        // Load-more requests pass false, while the first request below passes true.
        trendingAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadTrending(viewLifecycleOwner, false, onTrendingLoadEnd, onTrendingLoadComplete, onTrendingLoadFailed)
        }
        // Runs each time initEvent runs, once the observers are attached, so the first result is
        // received.
        viewModel.loadTrending(viewLifecycleOwner, true, onTrendingLoadEnd, onTrendingLoadComplete, onTrendingLoadFailed)
    }

    override fun initView() {
        binding.rvTrendingList.adapter = trendingAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
