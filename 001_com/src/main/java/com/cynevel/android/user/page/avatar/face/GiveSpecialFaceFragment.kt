/*
 * Shows a list of users to whom a special face can be given. Index 0 loads one unpaged friend
 * list; every later index loads a cursor-paged follow list that is filtered by a search keyword.
 * newInstance stores the index and the entity in the arguments, and initListeners wires item
 * clicks and load-more, then starts the first request. The two observers pass results through a
 * shared handleData lambda, store the returned cursor on the fragment and set the adapter's
 * load-more state.
 */
package com.cynevel.android.user.page.avatar.face

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.net.UserRequests
import com.cynevel.android.entity.middleware.FollowContactListInfo
import com.cynevel.android.entity.middleware.UserBasicInfo
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import com.cynevel.android.middleware.base.BaseBindingFragment
import com.cynevel.android.user.R
import com.cynevel.android.user.adapter.SpecialFaceFriendListAdapter
import com.cynevel.android.user.bean.SpecialFaceFriendsEntity
import com.cynevel.android.user.databinding.FragmentGiveSpecialFaceBinding
import com.cynevel.android.user.dialog.GiveSpecialFaceDialog

/**
 * <pre>
 *     view     : 赠送特殊脸子Fragment
 * </pre>
 */
class GiveSpecialFaceFragment : BaseBindingFragment<FragmentGiveSpecialFaceBinding>() {

    companion object {
        const val FRAGMENT_INDEX_KEY = "fragmentIndex"
        const val ENTITY_KEY = "specialFaceFriendsEntity"

        fun newInstance(position: Int, entity: SpecialFaceFriendsEntity): GiveSpecialFaceFragment {
            val fragment = GiveSpecialFaceFragment()
            val bundle = Bundle()
            bundle.putInt(FRAGMENT_INDEX_KEY, position)
            bundle.putParcelable(ENTITY_KEY, entity)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val fragmentIndex: Int by lazy {
        // getInt gives 0 when the key is missing from existing arguments, so -1 appears only when
        // there are no arguments at all.
        arguments?.getInt(FRAGMENT_INDEX_KEY) ?: -1
    }

    private val entity: SpecialFaceFriendsEntity? by lazy {
        arguments?.getParcelable(ENTITY_KEY)
    }

    private val adapter = SpecialFaceFriendListAdapter()
    private var cursor: Long? = null
    private var keyword: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a valid index and entity, the base class's onViewCreated is never called.
        if (fragmentIndex < 0 || entity == null) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        binding.rvFriendsFace.adapter = adapter
        // Registering the id lets the item child click listener receive taps on the give button.
        adapter.addChildClickViewIds(R.id.tv_face_give)
    }

    override fun initEvent() {
        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
        // The first load is a refresh, so it starts with a null cursor.
        requestData()
    }

    private fun onItemChildClick(view: View, position: Int) {
        when (view.id) {
            R.id.tv_face_give -> {
                val info: UserBasicInfo = adapter.getItem(position)
                GiveSpecialFaceDialog.show(activity, info, entity)
            }
        }
    }

    private fun onLoadMore() {
        requestData(false)
    }

    fun requestData(isRefresh: Boolean = true) {
        // Clearing the cursor makes the follow list restart from its first page.
        if (isRefresh) cursor = null //刷新先清除游标
        //首页不加载更多
        if (!isRefresh && isFirstPage()) {
            return
        }
        val handleData: (List<UserBasicInfo>?) -> Unit = {
            if (isFirstPage() || isRefresh) {
                adapter.setList(it)
            } else {
                it?.let { data -> adapter.addData(data) }
            }
        }
        if (isFirstPage()) {
            UserRequests.getFriendList(SpecialFaceListObserver(handleData, this))
        } else {
            //关注的人
            UserRequests.getFollowList(keyword, cursor, FollowListObserver(handleData, this))
        }
    }

    class SpecialFaceListObserver(private val handleData: (List<UserBasicInfo>?) -> Unit, private val fragment: GiveSpecialFaceFragment) : SimpleHttpCallback<List<UserBasicInfo>>() {
        override fun onNext(t: List<UserBasicInfo>?) {
            handleData.invoke(t)
            // The whole friend list comes in one response, so load-more is ended at once.
            fragment.adapter.loadMoreModule.loadMoreEnd(true)
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            fragment.adapter.loadMoreModule.loadMoreFail()
        }
    }

    class FollowListObserver(private val handleData: (List<UserBasicInfo>?) -> Unit, private val fragment: GiveSpecialFaceFragment) : SimpleHttpCallback<FollowContactListInfo>() {
        override fun onNext(t: FollowContactListInfo?) {
            handleData.invoke(t?.list)
            fragment.cursor = t?.cursor
            // A null or negative cursor means there are no more pages. For example, a cursor of -1
            // ends load-more, while 20 completes it and the next load-more sends 20.
            if ((fragment.cursor ?: -1) < 0) {
                fragment.adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                fragment.adapter.loadMoreModule.loadMoreComplete()
            }
        }

        override fun onError(code: Int, msg: String?) {
            super.onError(code, msg)
            fragment.adapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * 除了第一个页面，搜索只作用于关注列表
     */
    fun search(content: String) {
        if (isFirstPage()) return
        // A new keyword triggers a refresh, which resets the cursor so results are not mixed with
        // the previous search.
        keyword = content
        requestData()
    }

    /**
     * 除了第一个页面，其余都是关注列表
     */
    private fun isFirstPage() = fragmentIndex < 1

    fun clearViewCache() {
        viewCache.clear()
    }

    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Only non-null lookups are cached, so an id that is not found is searched again on the next
     * call.
     */
    fun findCachedView(viewId: Int) : View? {
        val result = viewCache[viewId]
        if (result != null) {
            return result
        } else {
            val findViewById = view?.findViewById<View>(viewId)
            if( findViewById != null) {
                viewCache[viewId] = findViewById
            }
            return findViewById
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here stops views from a destroyed hierarchy from being returned after
        // the view is recreated.
        viewCache.clear()
    }
}
