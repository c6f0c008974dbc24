package com.cynevel.android.user.page.home

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.avatar.DataCenter
import app.camera.dictionary.JsonUtils
import app.personal.post.UserPostAdapter
import app.service.chat.ChatServiceProvider
import app.service.detail.DetailServiceProvider
import app.service.share.ShareServiceProvider
import app.user.home.UserHomeModel
import app.user.home.UserHomePresenter
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.entity.share.SoulShareChannel
import com.cynevel.android.entity.share.SoulShareType
import com.cynevel.android.entity.user.User
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo
import com.cynevel.android.middleware.api.net.LikePostNet
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.UserPost
import com.cynevel.android.user.databinding.ActUserHomeBinding
import java.text.DateFormat
import java.util.Date

/**
 * Another user's home page: the profile, the follow and chat buttons, the visit and follower
 * counts, and block from the more button. The user comes from KEY_USER_ID (or the router's
 * userId); UserHomePresenter loads it and toggles follow and block on the server.
 */
class UserHomeActivity : BaseActivity<UserHomePresenter>(), UserHomeView {
    private lateinit var binding: ActUserHomeBinding
    private var userId: String? = null
    private var user: User? = null
    private val postAdapter = UserPostAdapter(false)
    private var pageCursor = 0L

    override fun createPresenter(): UserHomePresenter = UserHomePresenter(this, UserHomeModel())

    override fun init(savedInstanceState: Bundle?) {
        binding = ActUserHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userId = intent.getStringExtra(KEY_USER_ID) ?: intent.getStringExtra("userId")
        val presenter = presenter ?: return
        presenter.setArguments(userId, intent.getStringExtra(KEY_LABEL) ?: presenter.label, intent.getStringExtra(KEY_SOURCE))
        // Your own page has no follow or chat buttons.
        val self = userId == DataCenter.getUserId()
        binding.llTopButtonContainer.visibility = if (self) View.GONE else View.VISIBLE
        binding.userBottomFrame.visibility = if (self) View.GONE else View.VISIBLE
        binding.tvSoulId.text = userId
        binding.recyclerViewUserPost.adapter = postAdapter
        postAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                presenter.loadPosts(false, pageCursor)
            }
        })
        presenter.loadUser()
    }

    override fun bindEvent() {
        binding.imgBack.setOnClickListener { finish() }
        binding.tvTopFollow.setOnClickListener { follow() }
        binding.tvBottomFollow.setOnClickListener { follow() }
        binding.tvTopChatSecret.setOnClickListener { ChatServiceProvider.getChatService()?.toConversation(userId) }
        binding.tvBottomChatSecret.setOnClickListener { ChatServiceProvider.getChatService()?.toConversation(userId) }
        binding.imgCopy.setOnClickListener {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("userId", userId))
            showSoulToast(BaseActivity.ToastType.success(), getString(R.string.user_home_copied))
        }
        binding.imgMore.setOnClickListener {
            val user = user ?: return@setOnClickListener
            AlertDialog.Builder(this)
                .setItems(arrayOf(getString(if (user.block) R.string.user_home_unblock else R.string.user_home_block))) { _, _ ->
                    presenter?.toggleBlock()
                }
                .show()
        }
        // A row's heart likes or unlikes its post, its comment count opens the post with the keyboard, Share shares it.
        postAdapter.addChildClickViewIds(R.id.lotLike, R.id.ll_comment, R.id.ll_share)
        postAdapter.setOnItemChildClickListener { _, view, position ->
            val post = postAdapter.getItem(position)
            if (post.id == 0L) return@setOnItemChildClickListener
            when (view.id) {
                R.id.lotLike -> LikePostNet().setLikeState(post.postInteractionInfoModel.liked, post.id, post.authorId.toLong()) { liked, change ->
                    post.postInteractionInfoModel.liked = liked
                    post.postInteractionInfoModel.likeCount += change
                    postAdapter.notifyItemChanged(position + postAdapter.headerLayoutCount)
                }
                R.id.ll_comment -> DetailServiceProvider.getDetailService()?.toPostDetail(JsonUtils.toJson(post), DataCenter.getUserId() == post.authorId, true)
                R.id.ll_share -> ShareServiceProvider.getShareService()?.sharePost(this, ShareRequest(SoulShareType.POST, SoulShareChannel.NeedToSelect,
                    mapOf("postId" to post.id, "authorId" to post.authorId.toLong())))
            }
        }
    }

    private fun follow() {
        if (user == null) {
            return
        }
        presenter?.toggleFollow(object : FollowCallback {
            override fun onCallback(errCode: Int, errMsg: String?) {
                showSoulToast(BaseActivity.ToastType.failure(), errMsg ?: getString(R.string.common_connect_exception))
            }

            override fun onSuccessCallBack(following: Boolean) {}
        })
    }

    override fun setUser(user: User?) {
        if (user == null) {
            showError()
            return
        }
        this.user = user
        binding.userNickName.text = user.signature
        binding.toolbarNickname.text = user.signature
        binding.tvPersonalSign.text = user.signature
        binding.tvIntroduction.text = user.introduce
        binding.tvPersonalLocation.text = user.customRegionDesc
        binding.tvPersonalBirthday.text = user.birthday?.let { DateFormat.getDateInstance().format(Date(it)) }
        updateFollow(user.hasFollow)
        presenter?.loadInteractiveArea()
        presenter?.loadPosts(true, 0)
    }

    override fun updateFollow(follow: Boolean) {
        val text = getString(if (follow) R.string.user_home_followed else R.string.user_home_follow)
        binding.tvTopFollow.text = text
        binding.tvBottomFollow.text = text
        binding.imgFollowed.visibility = if (follow) View.VISIBLE else View.GONE
    }

    /** last: the presenter tells whether this page is the last one (a pageCursor of -1). */
    override fun setData(first: Boolean, posts: UserPost, last: Boolean) {
        pageCursor = posts.pageCursor
        // The post list shows only when the user has posts.
        if (first) {
            binding.recyclerViewUserPost.visibility = if (posts.posts.isNullOrEmpty()) View.GONE else View.VISIBLE
            postAdapter.setList(posts.posts)
        } else {
            postAdapter.addData(posts.posts.orEmpty())
        }
        if (last) postAdapter.loadMoreModule.loadMoreEnd() else postAdapter.loadMoreModule.loadMoreComplete()
    }

    override fun showOperationRstMsg(follow: Boolean, success: Boolean) {
        showSoulToast(
            if (follow) BaseActivity.ToastType.success() else BaseActivity.ToastType.failure(),
            getString(if (follow) R.string.user_home_saved else R.string.common_connect_exception)
        )
    }

    override fun updateBlock(success: Boolean) {
        user?.block = success
        showSoulToast(BaseActivity.ToastType.success(), getString(if (success) R.string.user_home_blocked else R.string.user_home_unblocked))
    }

    override fun showError() {
        showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.common_connect_exception))
    }

    override fun updateInteractiveArea(visibleSelf: Boolean, userVisitedFollowRecord: VisitedAndFollowRecordInfo?) {
        binding.socialInfoContainer.visibility = if (visibleSelf) View.VISIBLE else View.GONE
        userVisitedFollowRecord ?: return
        binding.tvVisitedNum.text = userVisitedFollowRecord.seenTimes.toString()
        binding.tvFansNum.text = userVisitedFollowRecord.followedCount.toString()
        binding.tvFollowNum.text = userVisitedFollowRecord.followCount.toString()
    }

    companion object {
        const val KEY_USER_ID = "KEY_USER_ID"
        const val KEY_SOURCE = "KEY_SOURCE"
        const val KEY_LABEL = "KEY_LABEL"

        /** From the user service, with no activity at hand; arith names where the page was opened from. */
        @JvmStatic
        fun launch(userId: String?, arith: String?) {
            ActivityUtils.startActivityWithBuilder(UserHomeActivity::class.java) { intent ->
                intent.putExtra(KEY_USER_ID, userId).putExtra(KEY_SOURCE, arith)
            }
        }

        @JvmStatic
        fun launch(activity: Activity, userId: String?, arith: String?) {
            activity.startActivity(Intent(activity, UserHomeActivity::class.java).putExtra(KEY_USER_ID, userId).putExtra(KEY_SOURCE, arith))
        }

        /** boxId is the party room the page was opened from; the page is the same. */
        @JvmStatic
        fun launch(activity: Activity, userId: String?, arith: String?, boxId: String?) {
            launch(activity, userId, arith)
        }
    }
}
