/*
 * Search landing screen that shows search history and hot tags from a SearchViewModel shared with
 * the host activity, and moves to the result screen when a search event fires. bindView connects
 * the layout to the view model, sets an item animator on the history list, and asks for
 * confirmation before clearing all history. bindViewModel starts both loads, sets the history
 * callback, and observes the LiveData that feed the adapters through viewLifecycleOwner, so those
 * observers end with the view. Every history change goes to SearchHistoryStore first and is
 * followed by loadHistory.
 */
package com.cynevel.android.square.page.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.cynevel.android.middleware.post.Tag
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.square.R
import com.cynevel.android.square.databinding.SquareFragPostSearchBinding
import jp.wasabeef.recyclerview.animators.b_2
import navigation.NavExt
import app.util.ResourceUtils

/**
 * Search page with search history and hot tags.
 *
 */
class SearchInfoFragment : BaseFragment2() {

    /**
     * Scoped to the activity, so every fragment in that activity shares this instance along with
     * its searchEvent and searchKey.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.square_frag_post_search
    }

    override fun bindView(view: View, savedInstanceState: Bundle?): SquareFragPostSearchBinding {
        return SquareFragPostSearchBinding.bind(view).also {
            it.vm = viewModel
            val animator = b_2()
            animator.y(300)
            animator.C(300)
            it.rvHistoryPostSearch.itemAnimator = animator
            it.ivClearHistorySearch.onSingleClick {
                DialogUtils.showConfirmDialog(
                    requireContext(),
                    ResourceUtils.getString(R.string.square_search_clear_history_popup_content),
                    ResourceUtils.getString(R.string.common_cancel),
                    ResourceUtils.getString(R.string.common_confirm),
                    null,
                    object : DialogUtils.DialogCallback() {
                        override fun sure() {
                            // The store is changed before loadHistory runs, so the reload sees the
                            // cleared state.
                            SearchHistoryStore.clearAll()
                            viewModel.loadHistory()
                        }
                    }
                )
            }
        }
    }

    override fun bindViewModel() {
        viewModel.apply {
            loadHistory()
            loadHotTags()
            searchEvent().observe(viewLifecycleOwner, Observer {
                // Expects a Pair of the search key and a Boolean flag; any other shape throws
                // ClassCastException here. A history tap, for example, posts ("cats", false).
                val pair = it as Pair<*, *>
                NavExt.findNavController(this@SearchInfoFragment)
                    .navigate(
                        SearchInfoFragmentDirections.actionSearchInfoFragmentToSearchResult(
                            pair.first as String,
                            pair.second as Boolean
                        )
                    )
            })
            historyAdapter().setClickCallback(object : HistoryAdapter.IHistoryClickCallback {
                override fun onClickSearch(key: String) {
                    // Sends false as the flag, which the searchEvent observer passes on as a
                    // navigation argument; searchKey receives the same key.
                    searchEvent().postValue(key to false)
                    searchKey().postValue(key)
                }

                override fun onClickDelete(key: String) {
                    // Removes the entry from the store, then reloads, so the historyList observer
                    // rebuilds the adapter's rows.
                    SearchHistoryStore.remove(key)
                    loadHistory()
                }
            })
            historyList().observe(viewLifecycleOwner, Observer {
                // An unchecked cast that relies on historyList holding only strings.
                historyAdapter().setItems(it as List<String>)
            })
            hotTagList().observe(viewLifecycleOwner, Observer {
                hotTagsAdapter().setTags(it as List<Tag>)
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
