/*
 * Shows the signed-in user's own profile page: header details, visit and follower counts, coin
 * balance and a paged list of the user's posts. The presenter fetches the data and calls back
 * through the IMeView overrides, which fill the views and the post adapter. EventBus messages and
 * activity results refresh parts of the page after edits made elsewhere. Post actions (pin, copy,
 * delete) send update requests, then patch the adapter and broadcast CameraMessage values that
 * this fragment also handles. The adapter is created in initView, which must run before any
 * callback or event that touches the list.
 */
package app.me

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayoutSpringBehavior
import com.cynevel.android.entity.user.User
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.bean.request.PostUpdateRequest
import com.cynevel.android.middleware.constant.VipFrom
import com.cynevel.android.middleware.dialog.dialog.listener.OnOperItemClickL
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.view.NetErrorView
import com.cynevel.android.user.IMeView
import com.cynevel.android.user.MePresenter
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.UserAvatarExtra
import com.cynevel.android.user.bean.request.BenefitInfo
import com.cynevel.android.user.page.home.UserHomeBackgroundPickerActivity
import com.cynevel.android.user.page.setting.SettingActivity
import com.cynevel.android.user.page.setting.personal.ModifyIntroduceActivity
import com.cynevel.android.user.page.setting.personal.PersonalInfoActivity
import com.cynevel.android.user.view.AppBarStateChangeListener
import com.cynevel.android.user.dialog.IIntroduceGuideDialogCallback
import com.cynevel.android.user.dialog.IntroduceGuideDialog
import com.cynevel.component.componentlib.service.business.BusinessService
import com.cynevel.component.componentlib.service.chat.ChatService
import com.cynevel.component.componentlib.service.h5.H5Service
import com.cynevel.component.componentlib.service.planet.PlanetService
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.frag_me.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.annotation2.Register
import app.util.DeviceUtils
import app.util.NetworkUtils
import app.util.NumberUtils
import app.util.PreferenceUtils
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.net.util.ToastUtils
import app.util.event.EventBusUtils
import app.common.LocaleUtil
import app.common.H5Launcher
import app.common.OssImageUrls
import app.common.PostDraftStore
import app.common.UnreadFeedbackCounter
import app.sdk.constants.H5Urls
import app.avatar.AvatarLoader
import app.post.vote.CustomLoadMoreView
import app.ui.lib.kit.dialog.common.model.DialogItem
import app.ui.dialog.ios.IosBottomDialog
import app.personal.post.UserPostAdapter
import app.net.UserRequests
import app.user.dialog.AvatarDialog
import app.user.dialog.AvatarDialogFragment
import app.settings.dialog.BenefitDialog
import app.camera.message.CameraMessage
import app.image.ImageLoader
import app.event.RefreshEvent
import app.service.business.BusinessServiceProvider
import app.service.chat.ChatServiceProvider
import app.service.h5.H5ServiceProvider
import app.service.planet.PlanetServiceProvider
import app.service.square.SquareServiceProvider

@Register
class MeFragment : LazyFragment<MePresenter>(), View.OnClickListener, IMeView {

    /**
     * Starts as an empty User until setUserInfo or an activity result replaces it; the settings
     * and background taps check userId so they do nothing before a real user is loaded.
     */
    private var user = User()
    private lateinit var userHomePostAdapter: UserPostAdapter


    override fun createPresenter(): MePresenter = MePresenter(this, UserPostRepository())

    override fun getLayoutId(): Int = R.layout.frag_me

    /**
     * Wires every clickable header view to onClick, switches header content as the app bar
     * collapses, builds the post list, asks the presenter whether user info can be updated, and on
     * Huawei devices asks the business service to run its supplement check.
     */
    override fun initView() {
        coinCount.setOnClickListener(this)
        tvPersonalSign.setOnClickListener(this)
        setting.setOnClickListener(this)
        userHomeBg.setOnClickListener(this)
        this.userVipBadgeLottie.setOnClickListener(this)
        tvVisitedNum.setOnClickListener(this)
        tvVisitedNum.setOnClickListener(this)
        tvIncreaseSeenTimes.setOnClickListener(this)
        tvFansNum.setOnClickListener(this)
        tvFan.setOnClickListener(this)
        tvFollowNum.setOnClickListener(this)
        tvFollow.setOnClickListener(this)
        toolbarUserAvatar.setOnClickListener(this)
        userInfoAvatar.setOnClickListener(this)
        imgAvatarEdit.setOnClickListener(this)
        ivHomeGift.setOnClickListener(this)
        tvIntroduction.setOnClickListener(this)
        introduceContainer.setOnClickListener(this)
        // Collapsed shows the compact toolbar avatar and nickname and hides the full info block
        // and coin count; every other state (expanded or mid-scroll) shows the full block instead.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                if (state == State.COLLAPSED) {
                    setPersonalInfoVisible(false)
                    setCoinAndToolbarVisible(true)
                } else {
                    setPersonalInfoVisible(true)
                    setCoinAndToolbarVisible(false)
                }
            }
        })
        initPostList()
        presenter?.canUpdateUserInfo()
        if (LocaleUtil.isHuawei()) {
            val service: BusinessService? = BusinessServiceProvider.getBusinessService()
            service?.appLaunch2CheckSupplementProd(activity)
        }
    }

    private fun setPersonalInfoVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        clPersonalContainer.visibility = visibility
        userInfoAvatar.visibility = visibility
        imgAvatarEdit.visibility = visibility
    }

    /**
     * The coin count is the inverse of the toolbar views, so passing true hides the coin and shows
     * the toolbar avatar and nickname.
     */
    private fun setCoinAndToolbarVisible(visible: Boolean) {
        coinCount.visibility = if (visible) View.GONE else View.VISIBLE
        val toolbarVisibility = if (visible) View.VISIBLE else View.GONE
        toolbarUserAvatar.visibility = toolbarVisibility
        toolbarNickname.visibility = toolbarVisibility
    }

    /**
     * A null event is ignored; any other RefreshEvent reloads the first page of posts.
     */
    @Subscribe
    fun handRefresh(event: RefreshEvent?) {
        if (null == event) {
            return
        }
        reloadPostList()
    }

    /**
     * Handled on the main thread because every branch touches views or the adapter; an action
     * value not listed here, or a null message, does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(message: CameraMessage?) {
        when (message?.action) {
            // Both values reload the user info and the first page of posts; 205 is also the value
            // ToppedUpdateCallback posts after a pin change.
            205,
            1007 -> {
                presenter?.loadUserInfoNew()
                presenter?.loadPostData(true)
            }
            1401 -> {
                this.redPot.visibility = View.VISIBLE
            }
            // Only an Int payload updates the coin text; any other payload type is ignored.
            1001 -> {
                val coin = message.payload as? Int
                if (coin != null) {
                    setSoulCoin(coin)
                }
            }
            // Matches only when the payload is a Long equal to a post id. This fragment posts the
            // same value after its own delete has already removed the post, so if it receives that
            // message no match is found and postNum is not lowered twice.
            102 -> {
                val postId = message.payload
                val targetPost = userHomePostAdapter.data.firstOrNull { item -> postId is Long && item.id == postId }
                if (targetPost != null) {
                    removePostFromAdapter(targetPost)
                }
            }
        }
    }

    /**
     * Removes the post from the list and, only when the user has an id, lowers postNum without
     * letting it go below zero and shows the empty view once the list is empty.
     */
    private fun removePostFromAdapter(post: Post) {
        userHomePostAdapter.remove(post)
        val userId = user.userId
        if (userId != null) {
            user.postNum -= 1
            if (user.postNum < 0) {
                user.postNum = 0
            }
            if (userHomePostAdapter.data.isEmpty()) {
                userHomePostAdapter.setEmptyView(buildEmptyPostView())
            }
            userHomePostAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Confirm handler for the delete dialog: confirming sends a delete update for the post, and
     * cancelling does nothing.
     */
    inner class PostDeleteClick(private val post: Post) : DialogUtils.OnBtnClick {
        override fun sure() {
            UserRequests.updatePost(PostUpdateRequest.mapPostToDeleteUpdateRequest(post), DeletePostCallback())
        }

        override fun cancel() {
        }

        /**
         * Runs only on a successful response: removes the post locally, drops any matching draft
         * request from PostDraftStore, then broadcasts 102 with the post id so other screens can
         * drop it too.
         */
        inner class DeletePostCallback : SimpleHttpCallback<Any>() {
            override fun onNext(t: Any?) {
                removePostFromAdapter(post)
                val cameraMessage = CameraMessage(102)
                cameraMessage.payload = post.id
                PostDraftStore.removeRequest(post.convertToPostRequest(), false)
                EventBus.getDefault().post(cameraMessage)
            }
        }
    }

    private fun showDeleteConfirm(post: Post, position: Int) {
        DialogUtils.showDefaultTwoButtonDialog(context,
                ResourceUtils.getString(R.string.user_delete_post_confirm),
                PostDeleteClick(post))
    }

    /**
     * Copies the post into an update request, sets topped as the string "true" or "false", and
     * sends it; the local post changes only after the server accepts.
     */
    private fun requestPostTopUpdate(topped: Boolean, post: Post, position: Int) {
        val request = PostUpdateRequest.mapPostToUpdateRequest(post)
        request.topped = topped.toString()
        UserRequests.updatePost(request, ToppedUpdateCallback(post, topped))
    }

    /**
     * Nested rather than inner, so it has no access to the fragment; it updates the Post object
     * itself, which is the same instance the adapter holds, then posts 205 so the page reloads.
     */
    class ToppedUpdateCallback(private val post: Post, private val topped: Boolean) : SimpleHttpCallback<Any>() {
        override fun onNext(t: Any?) {
            post.topped = topped
            EventBusUtils.post(CameraMessage(205))
        }
    }

    /**
     * Ignored entirely while the loading indicator is shown. Code 100010 on an empty list swaps in
     * the network error view; a failed load-more re-enables loading and marks the failure so the
     * footer offers a retry.
     */
    override fun loadError(code: Int, refresh: Boolean) {
        if (isLoadingShowing()) {
            return
        }
        if (code == 100010) {
            if (userHomePostAdapter.data.isEmpty()) {
                userHomePostAdapter.setEmptyView(buildNetErrorView())
            }
        }
        if (!refresh) {
            userHomePostAdapter.loadMoreModule.isEnableLoadMore = true
            userHomePostAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * Inflated against the RecyclerView with attachToRoot false so the adapter can attach it; it
     * shows the no-posts text and image.
     */
    private fun buildEmptyPostView(): View {
        val inflate = layoutInflater.inflate(R.layout.recyclerview_empty_view, recyclerViewPersonalPost, false)
        inflate.findViewById<TextView>(R.id.tv_empty_warning)!!.text = ResourceUtils.getString(R.string.other_post_empty)
        val imageView = inflate.findViewById<ImageView>(R.id.img_empty_warning)!!
        imageView.background = ResourceUtils.getDrawable(R.drawable.pic_self_post_empty)
        return inflate
    }

    /**
     * Reload repeats the same presenter calls onResume and onVisible make, so one tap refreshes
     * coins, user info, visit counts and the first post page.
     */
    private fun buildNetErrorView(): View {
        val reloadView = NetErrorView(context!!)
        reloadView.setOnReloadListener(object : NetErrorView.OnReloadListener {
            override fun onReload() {
                presenter?.getSoulCoin()
                presenter?.loadUserInfoNew()
                presenter?.getVisitedFollowRecordInfo()
                presenter?.loadPostData(true)
            }
        })
        return reloadView
    }

    /**
     * Only the location row and the more button of each item produce child clicks; paging is
     * automatic when the user scrolls near the end but never fires on a list that does not fill
     * the screen.
     */
    private fun initPostList() {
        userHomePostAdapter = UserPostAdapter(true)
        recyclerViewPersonalPost.isVerticalScrollBarEnabled = false
        recyclerViewPersonalPost.adapter = userHomePostAdapter
        userHomePostAdapter.addChildClickViewIds(R.id.ll_position, R.id.iv_more)
        userHomePostAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = baseQuickAdapter?.data?.get(position) as? Post

                if (view.id == R.id.ll_position) {
                    if (item != null) {
                        val postPositionResModel = item.postPositionResModel
                        if (postPositionResModel != null) {
                            // A position with latitude or longitude exactly 0.0 is treated as
                            // missing, so the tap does nothing.
                            if (postPositionResModel.latitude == 0.0 || postPositionResModel.longitude == 0.0) {
                                return
                            }
                            val squareService = SquareServiceProvider.getSquareService()
                            squareService?.toLocationSquare(postPositionResModel.latitude, postPositionResModel.longitude, postPositionResModel.position)
                        }
                    }
                    return
                }
                if (view.id == R.id.iv_more) {
                    if (item != null) {
                        showPostOperationDialog(item, position)
                    }
                }
            }
        })
        userHomePostAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                presenter?.loadPostData(false)
            }
        })
        userHomePostAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        userHomePostAdapter.loadMoreModule.isAutoLoadMore = true
        userHomePostAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    private fun reloadPostList() {
        presenter?.loadPostData(true)
    }

    /**
     * Dropped while the loading indicator is shown. A refresh replaces the whole list and sets
     * load-more from hasMore, showing the empty view when the new list is empty; a page load
     * appends and then either completes or ends paging, so the footer stops asking once hasMore is
     * false.
     */
    override fun loadPost(isRefresh: Boolean, dataList: List<Post>, hasMore: Boolean) {
        if (isLoadingShowing()) {
            return
        }
        if (isRefresh) {
            userHomePostAdapter.data.clear()
            userHomePostAdapter.loadMoreModule.isEnableLoadMore = hasMore
            if (hasMore) {
                userHomePostAdapter.loadMoreModule.loadMoreComplete()
            }
            userHomePostAdapter.setNewInstance(dataList as MutableList<Post>)
            if (dataList.isEmpty()) {
                userHomePostAdapter.setEmptyView(buildEmptyPostView())
            }
        } else {
            userHomePostAdapter.addData(dataList)
            userHomePostAdapter.notifyDataSetChanged()
            if (hasMore) {
                userHomePostAdapter.loadMoreModule.loadMoreComplete()
            } else {
                userHomePostAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    /**
     * Builds the bottom menu with item ids 0 (pin or unpin), 1 (copy, only for posts of type 1)
     * and 2 (delete).
     */
    private fun showPostOperationDialog(post: Post, position: Int) {
        val data = ArrayList<DialogItem>(4)
        data.add(DialogItem(
                getString(if (post.topped) R.string.common_remove_from_top else R.string.common_sticky),
                if (post.topped) R.drawable.common_dialog_icon_remove_top else R.drawable.common_dialog_icon_top,
                0))
        if (post.type == 1) {
            data.add(DialogItem(getString(R.string.common_copy), R.drawable.common_dialog_icon_copy, 1))
        }
        data.add(DialogItem(getString(R.string.common_delete), R.drawable.common_dialog_icon_delete, 2))
        val dialog = IosBottomDialog(context, data, null)
        dialog.setItemClickListener(object : OnOperItemClickL {
            override fun onOperItemClick(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                dialog.dismiss()
                // Dispatches on itemId rather than the row index because the copy row may be
                // absent: for a post not of type 1 the list is [pin, delete], so tapping row 1
                // yields itemId 2 and opens the delete confirmation.
                when (data[index].itemId) {
                    0 -> {
                        // Sends the opposite of the current pinned state, so the same row pins an
                        // unpinned post and unpins a pinned one.
                        requestPostTopUpdate(!post.topped, post, position)
                    }
                    1 -> {
                        DeviceUtils.copyText(MartianApp.getInstance(), "CopyPost", post.content)
                        ToastUtils.showText(ResourceUtils.getString(R.string.user_copy_suc))
                    }
                    2 -> {
                        showDeleteConfirm(post, position)
                    }
                }
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1201 (background picker, introduction) with data present updates the page. The
        // whole user is replaced by the KEY_USER extra, and the intro text is refreshed from it.
        if (requestCode == 1201) {
            if (data != null) {
                user = data.getSerializableExtra("KEY_USER") as User
                this.tvIntroduction.text =
                        if (TextUtils.isEmpty(user.introduce)) ResourceUtils.getString(R.string.user_personal_bio_hint) else user.introduce
            }
        }
    }

    /**
     * Taps on the settings and background views open their screens only after a user with an id
     * has loaded; the signature tap opens its screen only while the network is connected.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.coinCount -> {
                val service: H5Service? = H5ServiceProvider.getH5Service()
                service?.launchH5Activity(H5Urls.avatarCreateUrl)
            }
            R.id.tvPersonalSign -> {
                if (NetworkUtils.isNetworkConnected()) {
                    val service: PlanetService? = PlanetServiceProvider.getPlanetService()
                    service?.launchMeasureResultForResult(hostActivity, 1202, true)
                }
            }
            R.id.setting -> {

                // Opening settings also hides the red dot; onVisible shows it again if unread
                // feedback remains.
                if (!user.userId.isNullOrEmpty()) {
                    SettingActivity.start(activity, user)
                    this.redPot.visibility = View.GONE
                }
            }
            // Uses request code 1201, the same code onActivityResult reads to take back the edited
            // user.
            R.id.userHomeBg -> {
                if (!user.userId.isNullOrEmpty()) {
                    UserHomeBackgroundPickerActivity.start(hostActivity, 1201, user)
                }

            }
            R.id.userVipBadgeLottie -> {
                H5Launcher.launchH5(H5Urls.vipUrl, VipFrom.PERSONAL_HOMEPAGE_PREMIUM_BADGE.source)
            }
            R.id.tvVisitedNum -> {
                launchMeeting()
            }
            R.id.tvIncreaseSeenTimes -> {
                launchMeeting()
            }
            // The count and its label open the same page; fans pass 2 and follows pass 0 to
            // go2UsersFollowPage.
            R.id.tvFansNum -> {
                onFansClick()
            }
            R.id.tvFan -> {
                onFansClick()
            }
            R.id.tvFollowNum -> {
                onFollowClick()
            }
            R.id.tvFollow -> {
                onFollowClick()
            }
            R.id.userInfoAvatar, R.id.toolbarUserAvatar, R.id.imgAvatarEdit -> {
                PersonalInfoActivity.start(activity as Activity, user)
            }
            R.id.ivHomeGift -> {
                BusinessServiceProvider.getBusinessService()?.showGiftHistory(user.userId)
            }
            // Skipped when the fragment is detached; the result comes back through request code
            // 1201 like the background picker.
            R.id.introduceContainer, R.id.tvIntroduction -> {
                activity?.let {
                    ModifyIntroduceActivity.launch(it, 1201, user)
                }
            }
        }
    }

    private fun launchMeeting() {
        val service: H5Service? = H5ServiceProvider.getH5Service()
        service?.launchH5Activity(H5Urls.meetingUrl)
    }

    private fun onFansClick() {
        val service: ChatService? = ChatServiceProvider.getChatService()
        service?.go2UsersFollowPage(2)
    }

    private fun onFollowClick() {
        val service: ChatService? = ChatServiceProvider.getChatService()
        service?.go2UsersFollowPage(0)
    }

    /**
     * The avatar dialog appears once: the stored flag starts at 0 and is set to 1 before showing,
     * so later resumes skip it. Every resume then reloads coins, user info and visit counts, and
     * Huawei devices check the benefit dialog until its stored click flag is true.
     */
    override fun onResume() {
        super.onResume()
        if (PreferenceUtils.getIntByResIdOrDefault(R.string.sp_switch_to_user_info, 0) == 0) {
            PreferenceUtils.putIntByResId(R.string.sp_switch_to_user_info, 1)
            val avatarDialog = AvatarDialog(context)
            avatarDialog.setCanceledOnTouchOutside(false)
            avatarDialog.show()
        }
        presenter?.getSoulCoin()
        presenter?.loadUserInfoNew()
        presenter?.getVisitedFollowRecordInfo()
        if (LocaleUtil.isHuawei() && !PreferenceUtils.getBooleanByKeyOrDefault("sp_click_hw_new_user_benefit", false)) {
            presenter?.whetherShowBenefitDialog("Huawei", Build.BRAND)
        }
    }

    /**
     * Posts are refreshed each time the page becomes visible, and the red dot follows the unread
     * feedback count, shown only when it is above zero.
     */
    override fun onVisible() {
        super.onVisible()
        presenter?.loadPostData(true)
        val unReadCount = UnreadFeedbackCounter.countUnreadFeedback()
        this.redPot.visibility = if (unReadCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Loading is driven from onResume and onVisible instead, so lazy loading has nothing to do.
     */
    override fun lazyLoad() {}

    override fun loadGiftTopList(userList: List<User>) {}

    override fun setSoulCoin(coin: Int) {
        coinCount.text = coin.toString()
    }

    /**
     * Keeps the loaded user for later clicks and results, then fills both avatars, the optional
     * detail rows, intro, nicknames, VIP badge animation and both background images.
     */
    override fun setUserInfo(user: User) {
        this.user = user
        AvatarLoader.setBorderedAvatarDefault(user.avatarUrl, user.garlandUrl, userInfoAvatar)
        AvatarLoader.setBorderedAvatar(user.avatarUrl, user.garlandUrl, 1, R.color.color_s_01, toolbarUserAvatar)

        bindOptionalText(user.planetDescJp, tvPersonalSign, llPersonalSignContainer)
        bindOptionalText(user.customRegionDesc, tvPersonalLocation, llPersonalLocationContainer)
        // registerTime serves both as the plural quantity and as the format argument, so a value
        // of 3 picks the plural form and inserts 3.
        val registerDate = MartianApp.getInstance().resources.getQuantityString(R.plurals.common_day, user.registerTime, user.registerTime)
        bindOptionalText(registerDate, tvPersonalBirthday, llPersonalBirthdayContainer)

        // An empty intro shows the hint text instead of a blank line.
        this.tvIntroduction.text =
                if (TextUtils.isEmpty(user.introduce)) ResourceUtils.getString(R.string.user_personal_bio_hint) else user.introduce
        userNickName.text = user.signature
        toolbarNickname.text = user.signature
        userVipBadgeLottie.setAnimation(if (user.vip) R.raw.lottie_vip_valid else R.raw.lottie_vip_invalid)
        // Only URLs starting with "http" are resized to the screen width through OssImageUrls; any
        // other non-empty value is loaded unchanged, and an empty one falls back to the default
        // drawable. Both background views always receive the same source.
        if (!TextUtils.isEmpty(user.backgroundUrl) && user.backgroundUrl.startsWith("http")) {
            ImageLoader.with(this).asGif().skipMemoryCache(true).load(OssImageUrls.resizeWidth(user.backgroundUrl, ScreenUtils.getScreenWidth())).into(userHomeBg)
            ImageLoader.with(this).asGif().skipMemoryCache(true).load(OssImageUrls.resizeWidth(user.backgroundUrl, ScreenUtils.getScreenWidth())).into(userHomeBg2)
        } else if (!TextUtils.isEmpty(user.backgroundUrl)) {
            ImageLoader.with(this).asGif().skipMemoryCache(true).load(user.backgroundUrl).into(userHomeBg)
            ImageLoader.with(this).asGif().skipMemoryCache(true).load(user.backgroundUrl).into(userHomeBg2)
        } else {
            ImageLoader.with(this).asGif().skipMemoryCache(true).load(R.drawable.user_pic_default_home_bg).into(userHomeBg)
            ImageLoader.with(this).asGif().skipMemoryCache(true).load(R.drawable.user_pic_default_home_bg).into(userHomeBg2)
        }

        showIntroduceGuide(user)

        // Size the app bar to a quarter of the screen height plus the personal info block once it is laid out
        tvIntroduction.post {
            val layoutParams: ViewGroup.LayoutParams = appBarLayout.layoutParams
            // Posted so clPersonalContainer has its measured height; for example a 2400 px screen
            // and a 600 px block give 2400 / 4 + 600 = 1200 px.
            layoutParams.height = ScreenUtils.getScreenHeight() / 4 + clPersonalContainer.height
            AppBarLayoutSpringBehavior.F = layoutParams.height
            appBarLayout.layoutParams = layoutParams
        }
    }

    /**
     * A null or empty value hides the whole row container, not just the text, so no label is left
     * without a value.
     */
    private fun bindOptionalText(value: String?, textView: TextView, container: View) {
        if (value.isNullOrEmpty()) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            textView.text = value
        }
    }

    /**
     * Shows the guide only when the user has no region text and the stored flag under
     * "sp_show_update_location_dialog" reads 0; this method never changes that flag.
     */
    private fun showIntroduceGuide(user: User) {
        val customRegionDesc = user.customRegionDesc
        if (customRegionDesc.isNullOrEmpty() && PreferenceUtils.getIntByKey("sp_show_update_location_dialog") == 0) {
            IntroduceGuideDialog.show(activity as MartianActivity, object : IIntroduceGuideDialogCallback {
                override fun go2PersonInfoActivity() {
                    PersonalInfoActivity.startEdit(activity as Activity, user, true)
                }
            })
        }
    }

    /**
     * The increase label is empty below 1, shown as "+n" from 1 to 99, and capped at "+99" above:
     * 0 gives "", 42 gives "+42" and 150 gives "+99".
     */
    override fun setVisitedRecordNum(socialInfo: VisitedAndFollowRecordInfo) {
        tvFansNum.text = NumberUtils.formatCount(socialInfo.followedCount)
        tvFollowNum.text = NumberUtils.formatCount(socialInfo.followCount)
        tvVisitedNum.text = NumberUtils.formatCount(socialInfo.seenTimes)
        tvIncreaseSeenTimes.text = if (socialInfo.increaseSeenTimes < 1) {
            ""
        } else if (socialInfo.increaseSeenTimes in 1..99) {
            ("+" + socialInfo.increaseSeenTimes.toString())
        } else {
            "+99"
        }
    }

    /**
     * A null info shows nothing; otherwise the dialog is shown on the host activity's fragment
     * manager, which assumes the fragment is still attached because activity is force-unwrapped.
     */
    override fun showBenefitDialog(info: BenefitInfo?) {
        if (null != info) {
            val dialog = BenefitDialog(info)
            val activity = activity!!
            dialog.show(activity.supportFragmentManager, "")
        }
    }

    /**
     * Skipped when the fragment has no fragment manager, so a detached fragment shows no avatar
     * dialog.
     */
    override fun showHead(extra: UserAvatarExtra) {
        fragmentManager?.let {
            AvatarDialogFragment.show(it, extra)
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun id(): String? {
        return "HomePage_Main"
    }

}
