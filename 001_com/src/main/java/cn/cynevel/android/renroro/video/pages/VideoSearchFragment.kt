/*
 * Shows video search results in a list and runs a new search whenever the activity-shared view
 * model publishes a keyword. The current keyword is kept in a field. The first page is requested
 * with refresh true, and later pages with refresh false from the adapter's load-more listener.
 * Results come back through searchResultLiveData. Every search call gets the same three lambdas,
 * so the view model can report end of data, completion or failure back to the adapter. Tapping a
 * row hands that item to selectVideo.
 */
package cn.cynevel.android.renroro.video.pages

import androidx.fragment.app.activityViewModels
import cn.cynevel.android.renroro.adapter.VideoResultAdapter
import cn.cynevel.android.renroro.databinding.FragmentVideosSearchResultBinding
import cn.cynevel.android.renroro.video.pages.viewmodel.VideoSearchViewModel
import com.cynevel.android.middleware.base.BaseBindingFragment

class VideoSearchFragment : BaseBindingFragment<FragmentVideosSearchResultBinding>() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance, its
     * keyword and its selection.
     */
    private val viewModel by activityViewModels<VideoSearchViewModel>()
    private val adapter: VideoResultAdapter = VideoResultAdapter()

    private var keyword: String? = null

    private val onSearchLoadEnd: () -> Unit = {
        adapter.loadMoreModule.loadMoreEnd()
    }
    private val onSearchLoadComplete: () -> Unit = {
        adapter.loadMoreModule.loadMoreComplete()
    }
    private val onSearchLoadFailed: () -> Unit = {
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun observeViewModel() {
        viewModel.keywordLiveData.observe(viewLifecycleOwner, {
            // Stored so that later load-more requests search the same keyword.
            this.keyword = it
            viewModel.searchVideos(
                keyword,
                viewLifecycleOwner,
                true,
                onSearchLoadEnd,
                onSearchLoadComplete,
                onSearchLoadFailed
            )
        })
        // second == true replaces the list, otherwise the page is appended
        viewModel.searchResultLiveData.observe(viewLifecycleOwner, {
            if (it.second) {
                adapter.setList(it.first)
            } else {
                adapter.addData(it.first)
            }
        })
    }

    override fun initData() {
        // Observers are registered before the first search is issued.
        observeViewModel()
        adapter.setOnItemClickListener { _, _, position ->
            val video = adapter.getItem(position)
            viewModel.selectVideo(video)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.searchVideos(
                keyword,
                viewLifecycleOwner,
                false,
                onSearchLoadEnd,
                onSearchLoadComplete,
                onSearchLoadFailed
            )
        }
        // The argument keyword drives the initial search; a later keywordLiveData value replaces
        // it, and a missing argument passes null to searchVideos.
        this.keyword = arguments?.getString(KEYWORD_KEY)
        viewModel.searchVideos(
            keyword,
            viewLifecycleOwner,
            true,
            onSearchLoadEnd,
            onSearchLoadComplete,
            onSearchLoadFailed
        )
    }

    override fun initView() {
        requireBinding().rvSearchList.adapter = adapter
    }

    companion object {
        const val KEYWORD_KEY = "keyword"
    }
}
