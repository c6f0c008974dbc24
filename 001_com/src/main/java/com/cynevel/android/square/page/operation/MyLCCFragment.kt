/*
 * Shows a paged list of posts the user has liked, commented on or saved, chosen by the integer
 * "type" read from the host activity's intent. initViews wires the recycler view, adapter and post
 * provider, then requests the first page. loadPosts picks one of three OperatePostApi calls by
 * type, and its callback fills the adapter or adds to it. The extValue cursor from each response
 * is kept in the fragment and sent with the next non-refresh request, while a refresh always
 * starts without it. EventBus handlers either reload the list or copy a post's interaction data
 * into the matching row.
 */
package com.cynevel.android.square.page.operation

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.talvafen.lib.basic.app.MartianApp

import com.lufficc.lightadapter.LightAdapter
import com.lufficc.lightadapter.view.SuperRecyclerView
import com.cynevel.android.middleware.api.net.FollowUserNet
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.constant.VipFrom
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.middleware.utils.PostListUtils
import com.cynevel.android.square.R
import com.cynevel.android.square.adapter.SquarePostProvider
import com.cynevel.android.square.bean.OperatePost
import com.cynevel.android.square.page.tagpost.TagSquareActivity
import com.vanniktech.emoji.TextViewFixTouchConsume
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

import java.util.HashMap
import java.util.LinkedHashMap

import api.OperatePostApi

import org.greenrobot.eventbus.Subscribe

import app.camera.message.CameraMessage

import callback.PostOperateCallback

import event.PostChangeEvent

import cn.cynevel.android.imageloader.ImageLoader

import util.CollectionUtil
import app.util.ResourceUtils

class MyLCCFragment : BaseFragment2() {
    private var listView: SuperRecyclerView? = null
    private var postProvider: SquarePostProvider? = null
    private var adapter: LightAdapter<Post>? = null
    private var emptyLayout: LinearLayout? = null

    /**
     * 赞，评论，收藏(0,1,2)
     */
    private var type = 0
    /**
     * Paging cursor from the last successful non-empty response; while it is empty no "extValue"
     * key is sent.
     */
    private var extValue: String = ""

    override fun getLayoutId(): Int {
        return R.layout.square_fragment_lcc
    }

    override fun initViews() {
        // Read from the activity's intent, not fragment arguments; a missing extra gives 0, and
        // values outside 0..2 match no branch in loadPosts, so nothing is requested.
        type = requireActivity().intent.getIntExtra("type", 0)
        emptyLayout = rootView.findViewById(R.id.notice_empty)
        listView = rootView.findViewById(R.id.list_common)
        listView?.run {
            // Pull-to-refresh restarts from the first page, while retry continues from the stored
            // cursor.
            setRefreshListener {
                loadPosts(true)
            }
            setOnRetryClickListener {
                loadPosts(false)
            }
        }
        adapter = LightAdapter(requireContext(), true)
        adapter?.run {
            // The lambda requests the next page, without a reset, whenever its Boolean argument is
            // false.
            this.A0 { item, requestCode ->
                if (!requestCode) {
                    loadPosts(false)
                }
            }
        }
        postProvider = SquarePostProvider(requireContext(), true)
        adapter?.run { q0(Post::class.java, postProvider!!) }
        postProvider?.setPageType("NOTICE_LIST")
        postProvider?.setVipFrom(VipFrom.OTHER_MOMENTS.source)
        postProvider?.setNoticeMode(true)
        // Provider settings are applied before the first loadPosts call, so rows are bound in
        // notice mode with the current type.
        postProvider?.setOperateType(type)
        listView?.adapter = adapter
        loadPosts(true)
        // Requires both the recycler view and the adapter to be non-null when initViews runs,
        // because of the !! operators.
        postProvider?.setPostOperateCallback(object :
            PostOperateCallback(requireContext(), listView?.recyclerView!!, adapter!!) {
            override fun onError(message: String?) {
                showOtherError(message)
            }
        })
        // On a successful follow only that post's flag and its row are refreshed; on failure the
        // returned bean is shown as the error.
        postProvider?.setOnFollowListener { position: Int, post: Post ->
            FollowUserNet.followUser(false, post.authorId) { code, _, bean ->
                if (code) {
                    post.followedAuthor = true
                    adapter?.notifyItemChanged(position)
                } else {
                    showOtherError(bean)
                }
            }
        }
    }

    @Subscribe
    fun handleEvent(event: PostChangeEvent) {
        // Changes are merged into the list only while MartianApp reports a TagSquareActivity
        // instance.
        if (MartianApp.getInstance().hasActivity(TagSquareActivity::class.java)) {
            PostListUtils.update(adapter?.X(), event.getData())
        }
    }

    @Subscribe
    fun handleEvent(data: CameraMessage) {
        // 102: reload the list, 701: sync a post's interaction info
        when (data.code) {
            102 -> loadPosts(true)
            // The event object is cast directly, so a 701 event must carry a Post.
            701 -> updatePostInteraction(data.obj as Post)
        }
    }

    fun updatePostInteraction(post: Post) {
        // Posts with negative ids are ignored. The first post with the same id takes the new
        // interaction model, and the whole list is redrawn because the position is not tracked.
        if (post.id < 0) return
        for (post1 in adapter!!.X()) {
            if (post1.id == post.id) {

                post1.postInteractionInfoModel = post.postInteractionInfoModel
                break
            }
        }
        adapter?.notifyDataSetChanged()
    }


    fun loadPosts(resh: Boolean) { // 0 我点过赞的广场 1 我评论过的广场 2 我收藏过的广场
        val callBack: SimpleHttpCallback<OperatePost> = object : SimpleHttpCallback<OperatePost>() {
            override fun onError(i: Int, s: String) {
                super.onError(i, s)
                // With nothing listed and isLoaded false, the failure is shown by the host
                // activity's network error view, and only when the host is a
                // MyLikeCommentCollectActivity. With rows present, the refresh spinner stops and a
                // toast shows the message.
                if (adapter!!.X().isEmpty()) {
                    if (!isLoaded) {
                        val activity = requireActivity()
                        if (activity is MyLikeCommentCollectActivity) {
                            activity.showNetError()
                        }
                    }
                } else {
                    listView?.setRefreshing(false)
                    showSoulToast(BaseActivity.ToastType.normal(), s)
                }
            }

            override fun onNext(post: OperatePost?) {
                // A null response or null post list ends the callback without changing anything.
                val posts = post?.posts ?: return
                if (isLoaded) {
                    return
                }
                // An empty first page shows the empty layout and returns before the cursor is
                // stored. An empty later page falls through to the adapter calls below.
                if (CollectionUtil.isEmpty(posts) && resh) {
                    emptyLayout!!.visibility = View.VISIBLE
                    holder.setText(
                        R.id.tv_empty,
                        ResourceUtils.getString(R.string.square_notice_empty)
                    )
                    (holder.getView<View>(R.id.tv_empty) as TextView).movementMethod =
                        TextViewFixTouchConsume.a_2.a()
                    ImageLoader.load(
                        R.drawable.pic_notice_empty,
                        holder.getView<View>(R.id.iv_empty) as ImageView
                    )
                    return
                }
                // A null cursor becomes "", so later load-more requests omit the key.
                extValue = post.extValue ?: ""
                emptyLayout?.visibility = View.GONE
                // Refresh and load-more go through different adapter calls, z0 and O.
                if (resh) {
                    adapter?.z0(posts)
                } else {
                    adapter?.O(posts)
                }
                adapter?.run {
                    if (this.X().isEmpty()) {
                        this.T()
                        listView?.r()
                    } else {
                        if (posts.isEmpty()) {
                            this.A0(null)
                        }
                        this.n0(posts.isNotEmpty())
                    }
                }
            }
        }
        val map: MutableMap<String, Any> = HashMap()
        // Page size is fixed at 10. For example, after a response with extValue "abc",
        // loadPosts(false) sends {pageSize=10, extValue=abc}, while loadPosts(true) sends only
        // {pageSize=10}.
        map["pageSize"] = 10
        if (extValue.isNotEmpty()) {
            map["extValue"] = extValue
        }
        if (resh) {
            // The key is removed rather than the field cleared, so the old cursor stays until the
            // refreshed response replaces it.
            map.remove("extValue")
        }
        when (type) {
            0 -> OperatePostApi.getLikedPosts(map, callBack)
            1 -> OperatePostApi.getCommentedPosts(map, callBack)
            2 -> OperatePostApi.getSavedPosts(map, callBack)
        }
    }


    /**
     * Insertion-ordered cache from resource id to view; lookups that find nothing are not stored
     * and are retried on the next call.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun findCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            // Searches the fragment's current view, which is null before it is created and after
            // it is destroyed.
            view = this.view?.findViewById<View>(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    override fun clearCachedViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed stops views from the old hierarchy being returned
        // once the fragment creates its view again.
        clearCachedViews()
    }
}
