/*
 * Renders the current user's profile page. The page has a collapsible header with avatar, bio,
 * labels, counters, a VIP banner and a voice card, and below it a paged list of the user's own
 * posts. MePresenter does the loading and reports back through the IMeView callbacks implemented
 * here, such as setUserInfo, loadPost, loadError, setSoulCoin and setVisitedRecordNum. The user
 * field holds the latest User, and most click actions check user.isValid before doing anything.
 * Lifecycle hooks and event-bus subscriptions trigger reloads. AppBarLayout state changes switch
 * between the full header and a compact toolbar.
 */
package com.cynevel.android.user

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import api.PostApiService
import app.util.event.EventBusUtils
import business.BusinessServiceHolder
import cn.talvafen.lib.basic.annotation.RegisterEventBus
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.mvp.MartianActivity
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayoutSpringBehavior
import com.google.android.material.appbar.f_2
import com.cynevel.android.entity.user.AttractLabelInfo
import com.cynevel.android.entity.user.User
import com.cynevel.android.entity.user.VisitedAndFollowRecordInfo
import com.cynevel.android.middleware.base.LazyFragment
import com.cynevel.android.middleware.bean.request.PostUpdateRequest
import com.cynevel.android.middleware.config.AsyncConfigHelper
import com.cynevel.android.middleware.constant.VipFrom
import com.cynevel.android.middleware.constant.VipSubBannerPos
import com.cynevel.android.middleware.constant.VipSubFrom
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.utils.HmsUtils
import com.cynevel.android.middleware.utils.ImageUrlUtils
import com.cynevel.android.middleware.utils.PostSyncUtils
import com.cynevel.android.middleware.utils.UnreadUtils
import com.cynevel.android.middleware.utils.VersionUpdateHelper
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.middleware.view.CommonLoadMoreView
import com.cynevel.android.middleware.view.NetErrorView
import com.cynevel.android.user.adapter.AttractLabelAdapter
import com.cynevel.android.user.adapter.UserHomePostAdapter
import com.cynevel.android.user.bean.UserAvatarExtra
import com.cynevel.android.user.bean.UserVoiceInfo
import com.cynevel.android.user.bean.request.BenefitInfo
import com.cynevel.android.user.dialog.AvatarGuideDialog
import app.settings.dialog.BenefitDialog
import com.cynevel.android.user.dialog.IIntroduceGuideDialogCallback
import com.cynevel.android.user.dialog.IntroduceGuideDialog
import com.cynevel.android.user.dialog.PinchFaceDialog
import com.cynevel.android.user.dialog.UserCertificationDialog
import com.cynevel.android.user.page.InterestLabelEditActivity
import com.cynevel.android.user.page.home.UserHomeBackgroundPickerActivity
import com.cynevel.android.user.page.setting.SettingActivity
import com.cynevel.android.user.page.setting.personal.ModifyIntroduceActivity
import com.cynevel.android.user.page.setting.personal.PersonalInfoActivity
import com.cynevel.android.user.page.voice.VoiceCardActivity
import com.cynevel.android.user.view.AppBarStateChangeListener
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.camera.message.CameraMessage
import h5.ServiceLocator
import io.ChatService2
import json.GsonUtils
import kotlinx.android.synthetic.main.frag_me.*
import menu.ActionItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import planet.PlanetServiceHolder
import room.RoomOwnerUtils
import rx.RxUtils
import sheet.ActionSheetDialog
import square.SquareServiceHolder
import track.Analytics
import app.util.ClipboardUtils
import app.util.DensityUtils
import util.MeasureUtils
import util.NumberUtils
import app.util.ResourceUtils
import app.util.PreferenceUtils
import app.util.ScreenUtils
import util.StatusBarUtil
import app.net.util.ToastUtils
import cn.cynevel.android.imageloader.ImageLoader
import vip.VipRouter
import web.UserH5EntranceProvider

/**
 * Acts as both the view for MePresenter and the single click listener for the header views
 * registered in bindClickListeners, so onClick dispatches on view id.
 */
@RegisterEventBus
class MeFragment : LazyFragment<MePresenter>(), IMeView, View.OnClickListener {
    /**
     * Created in initPostAdapter; removePost, loadPost, loadError and setUserInfo all use it, so
     * it must exist before presenter results arrive.
     */
    private lateinit var userHomePostAdapter: UserHomePostAdapter
    /**
     * Assigned in initToolbarAndBanner only when the app bar's CoordinatorLayout behavior is an
     * AppBarLayoutSpringBehavior; updateHeaderHeight reads it.
     */
    private lateinit var appBarLayoutSpringBehavior: AppBarLayoutSpringBehavior
    /**
     * Animates the VIP banner height from 0 to 33dp; the same instance is reused by every
     * setUserInfo call.
     */
    private var vipBannerAnimator: ValueAnimator? = null
    /**
     * Starts as an empty User until setUserInfo or onActivityResult replaces it; click handlers
     * check user.isValid, so taps before loading do nothing.
     */
    private var user = User()
    /**
     * Resting alpha of the header shadow, 0.4 when sp_night_mode is set and 0.2 otherwise;
     * onResume restores it and the spring offset callback scales down from it.
     */
    private var shadowAlpha = if (PreferenceUtils.getBooleanByKey("sp_night_mode")) {
        0.4f
    } else {
        0.2f
    }
    /**
     * Refreshed from the presenter in setUserInfo and switched off once the banner is tapped.
     */
    private var shouldShowVipBanner = true
    private var isIntroEditing = false
    /**
     * Keeps the result of the last voice card parse so setPersonalContentVisible can restore the
     * card state when the header reappears.
     */
    private var hasVoiceCard = false

    /**
     * Resolved lazily on first access and cached from then on.
     */
    private val appBarLayout: AppBarLayout by lazy { vh.getView<AppBarLayout>(R.id.appBarLayout) }
    private val clVoiceCard: ConstraintLayout by lazy { vh.getView<ConstraintLayout>(R.id.cl_voice_card) }
    private val ivPlay: ImageView by lazy { vh.getView<ImageView>(R.id.iv_play_voice_card_me) }
    private val lotPlay: LottieAnimationView by lazy { vh.getView<LottieAnimationView>(R.id.lot_wave_voice_card_me) }
    private val tvVoice: TextView by lazy { vh.getView<TextView>(R.id.tv_second_voice_card_me) }
    private val tvVoiceState: TextView by lazy { vh.getView<TextView>(R.id.tv_state_voice_card) }

    /**
     * The playing state shows the wave animation and puts s, such as 12'', in the duration text;
     * the idle state clears that text and shows the edit-entrance string instead.
     */
    private fun setVoiceCardState(isPlaying: Boolean, s: String = "") {
        if (isPlaying) {
            lotPlay.visibility = View.VISIBLE
            ivPlay.setImageResource(R.drawable.icon_settin_play)
            tvVoice.text = s
            tvVoiceState.text = ""
        } else {
            lotPlay.visibility = View.GONE
            ivPlay.setImageResource(R.drawable.ic_playing_voice_card)
            tvVoice.text = ""
            tvVoiceState.text = ResourceUtils.getString(R.string.mine_voice_card_edit_entrance)
        }
    }

    /**
     * Called with true when the app bar collapses, so the compact avatar and nickname replace the
     * coin count in the toolbar.
     */
    private fun setToolbarContentVisible(visible: Boolean) {
        if (visible) {
            coinCount.visibility = View.GONE
            toolbarUserAvatar.visibility = View.VISIBLE
            toolbarNickname.visibility = View.VISIBLE
        } else {
            coinCount.visibility = View.VISIBLE
            toolbarUserAvatar.visibility = View.GONE
            toolbarNickname.visibility = View.GONE
        }
    }

    /**
     * Shown only when AsyncConfigHelper enables it; rerun on every onResume and on bus event 2001.
     */
    fun refreshSpecialFace() {
        vh.getView<View>(R.id.cl_special_face_new).visibility = if (AsyncConfigHelper.isSpecialFaceEnable()) View.VISIBLE else View.GONE
    }

    fun updateRoomOwnerBorder() {
        // No room-owner frame while the header avatar is missing or hidden, as happens when the
        // app bar is collapsed.
        if (userInfoAvatar == null || userInfoAvatar?.visibility != View.VISIBLE) {
            clRoomOwner?.visibility = View.GONE
            return
        }
        val isRoomOwner = RoomOwnerUtils.isRoomOwner(user)
        // Room owners get the frame plus a 3dp outside border; others have the border reset to 0
        // so an earlier owner state does not stay on screen.
        if (isRoomOwner) {
            clRoomOwner?.visibility = View.VISIBLE
            userInfoAvatar?.setOutsideBorderWidth(DensityUtils.dp2px(3f))
        } else {
            clRoomOwner?.visibility = View.GONE
            userInfoAvatar?.setOutsideBorderWidth(0)
        }
    }

    /**
     * setUserInfo builds two of these over the same list, one for each label layout.
     */
    private fun buildAttractLabelAdapter(interestTagList: ArrayList<AttractLabelInfo>): AttractLabelAdapter {
        val adapter = AttractLabelAdapter()
        adapter.U1(interestTagList)
        adapter.N(R.id.tv_attract_label)
        adapter.Z1 { adapter1, view, position ->
            // the last item is the "my label" entry that opens the label editor
            if (position == adapter.s0().size - 1) {
                InterestLabelEditActivity.launch(activity as Activity, "1")
            }
        }
        return adapter
    }

    /**
     * Removes a post from the list and keeps the shown post count in step with it.
     */
    private fun removePost(post: Post) {
        userHomePostAdapter.k1(post)
        if (user.userId != null) {
            // The count never goes below zero: 1 becomes 0, while 0 would become -1 and is clamped
            // back to 0.
            user.postNum = user.postNum - 1
            if (user.postNum < 0) {
                user.postNum = 0
            }
            userHomePostAdapter.setPostNum(user.postNum)

            // Once the last post is gone, the empty-posts view is passed to F1.
            if (userHomePostAdapter.s0().isEmpty()) {
                userHomePostAdapter.F1(createEmptyPostView())
            }
            userHomePostAdapter.k()
        }
    }

    /**
     * Asks for confirmation, then deletes on the server; the local removal, the sync and event 102
     * all happen only in onNext, so a failed request leaves the list as it was.
     */
    private fun confirmDeletePost(post: Post, pos: Int) {
        DialogUtils.showConfirmDialog(context, ResourceUtils.getString(R.string.settings_confirm_delete), object : DialogUtils.DialogCallback() {
            override fun sure() {
                PostApiService.updatePost(PostUpdateRequest.mapPostToDeleteUpdateRequest(post), object : SimpleHttpCallback<Any?>() {
                    override fun onNext(o: Any?) {
                        removePost(post)
                        // handleEvent's 102 branch looks for the post whose id equals this obj and
                        // calls removePost on it.
                        val event = CameraMessage(102)
                        event.payload = post.id
                        PostSyncUtils.sync(post.convertToPostRequest(), false)
                        EventBus.getDefault().post(event)
                    }
                })
            }
        })
    }

    /**
     * Sends the post with topped set to the requested value; the local flag changes only after the
     * server accepts it. Event 205 is the type handleEvent answers by reloading the visited record
     * and the first page of posts.
     */
    fun updatePostTopped(topped: Boolean, post: Post, pos: Int) {
        val updateRequest = PostUpdateRequest.mapPostToUpdateRequest(post)
        updateRequest.topped = topped.toString()
        PostApiService.updatePost(updateRequest, object : SimpleHttpCallback<Any?>() {
            override fun onNext(o: Any?) {
                post.topped = topped
                val eventBus = CameraMessage(205)
                EventBusUtils.post(eventBus)
            }
        })
    }

    /**
     * Stores the state in the presenter, where updateAttractLabelVisibility reads it, so the label
     * layout follows the bio. Expanded shows the full scrolling bio; collapsed shows
     * tvIntroduction cut to three lines.
     */
    fun setIntroductionExpanded(expanded: Boolean) {
        presenter?.setIntroExpanded(expanded)
        tvShowAll.text = if (expanded) {
            ResourceUtils.getString(R.string.profile_page_fold_btn)
        } else {
            ResourceUtils.getString(R.string.common_more)
        }
        if (expanded) {
            tvIntroductionScroll.visibility = View.VISIBLE
            tvIntroduction.visibility = View.GONE
        } else {
            tvIntroduction.maxLines = 3
            tvIntroduction.visibility = View.VISIBLE
            tvIntroductionScroll.visibility = View.GONE
        }

        updateAttractLabelVisibility()
    }

    /**
     * Inflated against the post list without being attached, so it gets layout params that suit
     * that list.
     */
    private fun createEmptyPostView(): View {
        val emptyView = layoutInflater.inflate(R.layout.recyclerview_empty_view,
                recyclerViewPersonalPost, false)
        val text = emptyView.findViewById<View>(R.id.tv_empty_warning) as TextView
        text.text = ResourceUtils.getString(R.string.common_no_posts)
        val emptyImg = emptyView.findViewById<View>(R.id.img_empty_warning) as ImageView
        emptyImg.background = ResourceUtils.getDrawable(R.drawable.pic_self_post_empty)
        return emptyView
    }

    /**
     * Reload reruns the same loads that onResume and onUserVisible issue, with posts starting
     * again from the first page.
     */
    private fun createNetErrorView(): View {
        val netErrorView = NetErrorView(requireContext())
        netErrorView.setOnReloadListener(object : NetErrorView.OnReloadListener {
            override fun onReload() {
                presenter?.loadUserInfo()
                presenter?.loadVisitedRecord()
                presenter?.loadSoulCoin()
                presenter?.loadPosts(true)
            }
        })
        return netErrorView
    }

    /**
     * Counts how often the page has been left, capped at 2 (0 → 1 → 2, then it stays 2);
     * showLocationDialogIfNeeded reads this count when location is enabled.
     */
    override fun onUserInvisible() {
        var index = PreferenceUtils.getIntByKeyOrDefault("sp_show_update_location_dialog", 0)
        if (index < 2) {
            index++
            PreferenceUtils.putInt("sp_show_update_location_dialog", index)
        }
    }

    /**
     * Binds the own-posts adapter, item child clicks on the location row and the more button, and
     * paging.
     */
    fun initPostAdapter() {
        userHomePostAdapter = UserHomePostAdapter(true)
        recyclerViewPersonalPost.run {
            this.isVerticalScrollBarEnabled = false
            this.adapter = userHomePostAdapter
        }
        userHomePostAdapter.run {
            N(R.id.ll_position, R.id.iv_more)
            Z1(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // A row that is not a Post gives null, and both click branches then do
                    // nothing.
                    val post = adapter.s0()[position] as? Post
                    if (view.id == R.id.ll_position) {
                        val postPositionResModel =
                                if (post == null) {
                                    return
                                } else {
                                    post.postPositionResModel ?: return
                                }
                        // A zero latitude or longitude counts as no position, so no location
                        // square opens.
                        if (postPositionResModel.latitude == 0.0 || postPositionResModel.longitude == 0.0) {
                            return
                        }
                        SquareServiceHolder.get()?.toLocationSquare(
                                postPositionResModel.latitude,
                                postPositionResModel.longitude,
                                postPositionResModel.position)
                    } else if (view.id == R.id.iv_more) {
                        post?.run { showPostMenu(post, position) }
                    }
                }

            })

            // Reaching the end asks the presenter for the next page; loadPost or loadError then
            // reports the outcome.
            N0().setOnLoadMoreListener { presenter?.loadPosts(false) }
            N0().I(CommonLoadMoreView())
            N0().E(true)
            N0().H(false)
        }
    }

    /**
     * Runs after layout because clPersonalContainer.height is known only once measured; maxLimit
     * is 35% of the screen. On a 2000px screen maxLimit is 700, so a 900px container gives
     * userHomeBg weight 700/1600*10 + 2 = 6.375, userHomeBg2 3.625 and a height of 1600. A 500px
     * container gives weights 7 and 3 and a height of 1400.
     */
    fun updateHeaderHeight(isAnim: Boolean = false) {
        clPersonalContainer.post {
            val params = appBarLayout.layoutParams
            val maxLimit = (ScreenUtils.getScreenHeight() * 0.35).toInt()
            val destHeight: Int
            // Leaves the header unchanged if either background view is missing or its params are
            // not LinearLayout params.
            val bgParams = (userHomeBg?.layoutParams as? LinearLayout.LayoutParams)
                    ?: return@post
            val bgParams2 = (userHomeBg2?.layoutParams as? LinearLayout.LayoutParams)
                    ?: return@post
            if (clPersonalContainer.height > maxLimit) {
                var height = maxLimit.toFloat() / (clPersonalContainer.height + maxLimit) * 10
                height += 2
                bgParams.weight = height
                bgParams2.weight = 10 - height
                destHeight = maxLimit + clPersonalContainer.height
                params.height = destHeight
            } else {
                bgParams.weight = 7f
                bgParams2.weight = 3f
                destHeight = maxLimit * 2
                params.height = destHeight
            }
            userHomeBg.layoutParams = bgParams
            userHomeBg2.layoutParams = bgParams2
            appBarLayoutSpringBehavior.v = params.height
            // The presenter keeps the last header height so the next animation starts from it; the
            // new height is stored only after the animator has been built from the old one.
            presenter?.setHeaderAnimator(ValueAnimator.ofInt(presenter?.getHeaderHeight()!!, params.height))
            presenter?.setHeaderHeight(params.height)
            // Animated resizes take 700ms and go through updateAnimatedHeight on each frame;
            // otherwise the height is set at once.
            if (isAnim) {
                presenter?.getHeaderAnimator()?.let { valueAnimator: ValueAnimator ->
                    valueAnimator.addUpdateListener { animation: ValueAnimator ->
                        updateAnimatedHeight(this@MeFragment, animation)
                    }
                    valueAnimator.duration = 700
                    valueAnimator.start()
                }
            } else {
                appBarLayout.layoutParams.height = destHeight
            }
        }
    }

    /**
     * Applies one frame of the header animation; params is the fragment whose app bar is resized,
     * and requestLayout makes the new height take effect. A failure such as a non-Int value is
     * printed and that frame is skipped.
     */
    private fun updateAnimatedHeight(params: MeFragment, valueAnimator: ValueAnimator) {
        try {
            val animatedValue = valueAnimator.animatedValue as Int
            params.appBarLayout.layoutParams.height = animatedValue
            params.appBarLayout.requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun refreshPosts() {
        presenter?.loadPosts(true)
    }

    override fun id(): String = "HomePage_Main"

    override fun createPresenter(): MePresenter {
        return MePresenter(this, MeModel())
    }

    override fun getLayoutId(): Int = R.layout.frag_me

    /**
     * The three setup calls come before presenter.init() because presenter callbacks such as
     * setUserInfo and loadPost use the adapter and spring behavior those calls create.
     */
    override fun initData() {
        bindClickListeners()
        initToolbarAndBanner()
        initPostAdapter()

        presenter?.init()

        // When HmsUtils reports a match, the business service's launch check runs with the host
        // activity.
        if (HmsUtils.isHuawei()) {
            BusinessServiceHolder.get()?.run {
                this.appLaunch2CheckSupplementProd(activity)
            }
        }
    }

    /**
     * Any non-null event of this type reloads the first page of posts.
     */
    @Subscribe
    fun handRefresh(event: f_2?) {
        if (event == null) return
        refreshPosts()
    }

    /**
     * Runs on the main thread because every branch touches views or the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: CameraMessage?) {
        when (event?.action) {
            // 205 is the type updatePostTopped posts; both types reload the visited record and the
            // first page of posts.
            205, 1007 -> {
                presenter?.loadVisitedRecord()
                presenter?.loadPosts(true)
            }
            1001 -> {
                // Only Int payloads update the coin count.
                val coin = event?.payload
                if (coin is Int) {
                    setSoulCoin(coin)
                }
            }
            102 -> {
                // Matches on the post id carried as a Long in obj, as confirmDeletePost sends it,
                // and removes the first match.
                var removePost: Post? = null
                for (post in userHomePostAdapter.s0()) {
                    if (post.id == (event?.payload as? Long)) {
                        removePost = post
                        break
                    }
                }
                removePost?.let { removePost(it) }
            }
            // The red dot is shown only while there are unread messages, and the flag that
            // onUserVisible checks is stored at the same time.
            1401 ->
                if (UnreadUtils.getUnreadCount() > 0) {
                    UserSpUtils.putBoolean("sp_should_show_chat_me_feedback_point", true)
                    redPot.visibility = View.VISIBLE
                }
            // The settings click also posts 1402 after hiding the dot itself.
            1402 ->
                redPot.visibility = View.INVISIBLE
            2001 -> refreshSpecialFace()
            else -> {
            }
        }
    }

    /**
     * Sends all these taps to onClick; tvIntroductionScroll is added separately in
     * initToolbarAndBanner.
     */
    private fun bindClickListeners() {
        coinCount.setOnClickListener(this)
        tvPersonalSign.setOnClickListener(this)
        setting.setOnClickListener(this)
        ivHomeSignIn.setOnClickListener(this)
        userHomeBg.setOnClickListener(this)
        userVipBadgeLottie.setOnClickListener(this)
        tvVisitedNum.setOnClickListener(this)
        tvIncreaseSeenTimes.setOnClickListener(this)
        tvFansNum.setOnClickListener(this)
        tvFan.setOnClickListener(this)
        tvFollowNum.setOnClickListener(this)
        tvFollow.setOnClickListener(this)
        toolbarUserAvatar.setOnClickListener(this)
        userInfoAvatar.setOnClickListener(this)
        ivHomeGift.setOnClickListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initToolbarAndBanner() {
        // Toolbar height is the status bar height plus 48dp, so the toolbar content sits below the
        // status bar.
        toolbar.layoutParams?.apply {
            height = StatusBarUtil.getStatusBarHeight(activity) + DensityUtils.dp2px(48f)
        }
        vipBannerAnimator = ValueAnimator.ofInt(0, DensityUtils.dp2px(33f))
        // Tapping the banner opens the subscription page, hides the banner, its shadows and its
        // animation, and tells the presenter it was closed so that later setUserInfo calls keep it
        // off.
        RxUtils.throttleClick({
            VipRouter.launchVipSubscribe(VipSubBannerPos.VIP_BADGE_POS, VipSubFrom.PERSONAL_VIP_BANNER)
            if (clVipBannerContainer.visibility == View.VISIBLE) {
                clVipBannerContainer.visibility = View.GONE
                imgVipBannerLeftShadow.visibility = View.GONE
                imgVipBannerRightShadow.visibility = View.GONE
                lottieVipBanner.visibility = View.GONE
            }
            shouldShowVipBanner = false
            presenter?.closeVipBanner()
        }, clVipBannerContainer)
        tvIntroductionScroll.movementMethod = ScrollingMovementMethod.getInstance()
        // Stops parent views from intercepting touches so the bio can scroll inside the app bar;
        // returning false keeps the view's own scrolling and click handling.
        tvIntroductionScroll.setOnTouchListener { view, event ->
            view?.parent?.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener false
        }

        tvIntroductionScroll.setOnClickListener(this)

        shadow.alpha = shadowAlpha

        val layoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayoutSpringBehavior) {
            appBarLayoutSpringBehavior = behavior
            // Fades the header shadow as the app bar is stretched. With shadowAlpha 0.2, an offset
            // of 5dp gives 0.2 - 5*0.2/10 = 0.1 and 10dp gives 0. Past 100dp the alpha is 0, and
            // at 0dp or less it is back to full.
            appBarLayoutSpringBehavior.Q0 { offset ->
                val offsetDp = DensityUtils.pxToDp(offset)
                if (shadow != null) {
                    if (offsetDp in 1..100) {
                        shadow.alpha = (shadowAlpha - offsetDp * shadowAlpha / 10).coerceAtLeast(0f)
                    } else if (offsetDp > 100) {
                        shadow.alpha = 0f
                    } else if (offsetDp <= 0) {
                        shadow.alpha = shadowAlpha
                    }
                }
            }
        }

        // The collapsed bio opens the editor with request code 1201, and onActivityResult applies
        // the result.
        tvIntroduction.setOnClickListener { view: View? ->
            if (!isIntroEditing && user.isValid) {
                hostActivity?.let { ModifyIntroduceActivity.start(it, 1201, user) }
            }
        }

        // Swaps the header content for the compact toolbar when collapsed, and swaps back in every
        // other state.
        appBarLayout.b(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarStateChangeListener.State) {
                if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    setPersonalContentVisible(false)
                    setToolbarContentVisible(true)
                } else {
                    setPersonalContentVisible(true)
                    setToolbarContentVisible(false)
                }
            }
        })

        ivUserCertification.singleClick {
            UserCertificationDialog.show(requireActivity())
        }

        clVoiceCard.singleClick {
            Analytics.trackPageEvent("HomePage_ClickVoiceCard", "VoiceCard_RecordPage")
            VoiceCardActivity.launch(requireContext())
        }
    }

    /**
     * Ignored once destroyed. The retry view appears only for code 100010 when no posts are shown,
     * so posts already on screen stay visible after a failure.
     */
    override fun loadError(code: Int, isOnRefresh: Boolean) {
        if (isDestroyed) {
            return
        }
        if (code == 100010) {
            if (userHomePostAdapter.s0().isEmpty()) {
                userHomePostAdapter.F1(createNetErrorView())
            }
        }
        if (!isOnRefresh) {
            userHomePostAdapter.N0().F(true)
            userHomePostAdapter.N0().B()
        }
    }

    /**
     * Ignored once destroyed. A refresh clears the current s0() list before X1 gets the new page,
     * and an empty first page gets the empty-posts view; later pages go to S and k(). isEnd
     * decides which paging call ends the load.
     */
    override fun loadPost(isOnRefresh: Boolean, list: List<Post>, isEnd: Boolean) {
        if (isDestroyed) {
            return
        }
        if (isOnRefresh) {
            userHomePostAdapter.s0().clear()
            userHomePostAdapter.N0().F(!isEnd)
            if (isEnd) {
                userHomePostAdapter.N0().A()
            }
            userHomePostAdapter.X1(list as MutableList<Post>)

            if (list.isEmpty()) {
                userHomePostAdapter.F1(createEmptyPostView())
            }
        } else {
            userHomePostAdapter.S(list)
            userHomePostAdapter.k()
            if (isEnd) {
                userHomePostAdapter.N0().A()
            } else {
                userHomePostAdapter.N0().x()
            }
        }
    }

    /**
     * Request 1201 comes from both the bio editor and the background picker and returns the
     * updated User under KEY_USER. Only the bio is re-rendered here, with the hint string shown
     * when it is empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1201 == requestCode && null != data) {
            user = data.getSerializableExtra("KEY_USER") as User
            var introduce = user.introduce
            introduce = if (null == introduce || introduce.isEmpty()) {
                ResourceUtils.getString(R.string.mine_bio_hint)
            } else {
                user.introduce
            }
            setIntroduction(introduce)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.coinCount -> (ServiceLocator.get())?.run { this.launchH5Activity(UserH5EntranceProvider.getCoinUrl()) }

            // Opens the result page with request code 1202, and only when MeasureUtils allows it.
            R.id.tvPersonalSign -> if (MeasureUtils.canMeasure()) {
                PlanetServiceHolder.get()?.launchMeasureResultForResult(hostActivity, 1202, true)
            }

            else -> {
                when (v?.id) {
                    // Opening settings also hides the red dot, posts 1402 and clears the stored
                    // flag, so onUserVisible keeps the dot hidden.
                    R.id.setting -> if (user.isValid) {
                        SettingActivity.launch(activity, user)
                        redPot.visibility = View.GONE
                        EventBusUtils.post(CameraMessage(1402))
                        UserSpUtils.putBoolean("sp_should_show_chat_me_feedback_point", false)
                    }
                    R.id.ivHomeSignIn -> {
                        (ServiceLocator.get())?.run {
                            this.launchH5Activity(UserH5EntranceProvider.SIGN_IN_URL)
                        }
                        Analytics.trackEvent("PostSquare_CheckInAccess")
                    }
                    R.id.userHomeBg -> if (user.isValid) {
                        UserHomeBackgroundPickerActivity.launch(hostActivity, 1201, user)
                    }
                    R.id.userVipBadgeLottie -> {
                        Analytics.trackEvent("Profile_VIPTagClick")
                        if (user.isValid) {
                            // VIP users go to the VIP center; others go to the subscription page.
                            if (user.vip) {
                                VipRouter.launchVipCenter(VipFrom.STRAGER_HOMEPAGE)
                            } else {
                                VipRouter.launchVipSubscribe(VipSubBannerPos.VIP_BADGE_POS, VipSubFrom.PERSONAL_VIP_BANNER)
                            }
                        }
                    }
                    R.id.tvVisitedNum, R.id.tvIncreaseSeenTimes ->
                        (ServiceLocator.get())?.run {
                            this.launchH5Activity(UserH5EntranceProvider.VISITOR_URL)
                        }
                    R.id.tvFan, R.id.tvFansNum ->
                        (ChatService2.get())?.go2UsersFollowPage(2)
                    R.id.tvFollow, R.id.tvFollowNum ->
                        (ChatService2.get())?.go2UsersFollowPage(0)
                    R.id.toolbarUserAvatar, R.id.userInfoAvatar ->
                        if (user.isValid) {
                            presenter?.onAvatarClick()
                        }
                    R.id.ivHomeGift -> if (user.isValid) {
                        // Sends the user id and enter_from 1 as parameters to the gift page.
                        val params: MutableMap<String, String> = HashMap(2)
                        params["targetUserId"] = user.userId
                        params["enter_from"] = "1"
                        (ServiceLocator.get())?.run {
                            this.launchH5Activity(UserH5EntranceProvider.GIFT_URL, params)
                        }
                    }
                    R.id.tvIntroductionScroll -> if (user.isValid) {
                        hostActivity?.let { ModifyIntroduceActivity.start(it, 1201, user) }
                    }
                }
            }
        }
    }

    /**
     * Profile, visited counts and coins reload on every resume, while posts reload in
     * onUserVisible. The benefit check runs only until sp_click_hw_new_user_benefit is set.
     */
    override fun onResume() {
        super.onResume()
        shadow.alpha = shadowAlpha
        presenter?.loadUserInfo()
        presenter?.loadVisitedRecord()
        presenter?.loadSoulCoin()

        AvatarGuideDialog.show(hostActivity)

        if (HmsUtils.isHuawei() && !PreferenceUtils.getBooleanByKeyOrDefault("sp_click_hw_new_user_benefit", false)) {
            presenter?.checkBenefit("Huawei", Build.BRAND)
        }
        refreshSpecialFace()
    }

    /**
     * The red dot needs both unread messages and the flag that event 1401 sets and the settings
     * click clears.
     */
    override fun onUserVisible() {
        super.onUserVisible()

        presenter?.loadPosts(true)
        val unreadMessage = UnreadUtils.getUnreadCount()
        val isShowed = UserSpUtils.getBoolean("sp_should_show_chat_me_feedback_point")
        redPot.visibility = if ((unreadMessage > 0) && isShowed) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setSoulCoin(soul: Int) {
        coinCount.text = soul.toString()
    }

    /**
     * Applies a freshly loaded user. The click handlers are bound again on every call because they
     * capture this user's values.
     */
    override fun setUserInfo(user: User) {
        shouldShowVipBanner = presenter?.isShowVipBanner() == true
        this.user = user
        userHomePostAdapter.setPostNum(user.postNum)
        tvSoulId.text = ResourceUtils.getFormattedString(R.string.mine_soul_id, user.userIdMix)
        tvSoulId.setOnLongClickListener { v: View? ->
            presenter?.copyUserId(user.userIdMix)
            return@setOnLongClickListener true
        }
        RxUtils.throttleClick({
            presenter?.copyUserId(user.userIdMix)
        }, imgCopy)
        RxUtils.throttleClick({
            InterestLabelEditActivity.launch(activity as Activity, "1")
            Analytics.trackPageEvent("HomePage_ClickAddLabel", "HomePage_Main")
        }, tvPersonalAttractLabel)

        RxUtils.throttleClick({
            // Toggles from the current state: a hidden scroll view means the bio is collapsed, so
            // the tap expands it. The header is then resized with animation.
            setIntroductionExpanded(tvIntroductionScroll.visibility == View.GONE)
            tvShowAll.text = when (tvIntroductionScroll.visibility == View.GONE) {
                false -> ResourceUtils.getString(R.string.profile_page_fold_btn)
                true -> ResourceUtils.getString(R.string.common_more)
            }
            updateHeaderHeight(true)
        }, tvShowAll)

        val interestTagList = user.interestTagList
        // Adds the presenter's single my-label entry at the end, so the label adapters can treat
        // the last position as the editor entry. The contains check keeps repeated calls from
        // adding it twice.
        if (null != interestTagList && interestTagList.isNotEmpty()) {
            if (null == presenter?.getMyLabel()) {
                val label = ResourceUtils.getString(R.string.common_button_my_label)
                presenter?.setMyLabel(AttractLabelInfo(8191656, label, true, false))
            }
            if (!user.interestTagList.contains(presenter?.getMyLabel())) {
                presenter?.getMyLabel()?.run { user.interestTagList.add(this) }
            }

            recyclerAttractLabel.adapter = buildAttractLabelAdapter(user.interestTagList)
            recyclerAttractLabelHorizontal.adapter = buildAttractLabelAdapter(user.interestTagList)
        }

        updateAttractLabelVisibility()

        if (userHomePostAdapter.s0().size > 0) userHomePostAdapter.l(0)

        // The banner animates in only for non-VIP users the presenter allows, and only if it is
        // not already visible; otherwise the banner and its shadows are hidden.
        if (!user.vip && shouldShowVipBanner && clVipBannerContainer.visibility != View.VISIBLE) {
            vipBannerAnimator?.run {
                // Listeners are cleared first because the animator is reused, and callbacks would
                // otherwise pile up across calls.
                removeAllListeners()
                removeAllUpdateListeners()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        clVipBannerContainer.visibility = View.VISIBLE
                        imgVipBannerLeftShadow.visibility = View.VISIBLE
                        imgVipBannerRightShadow.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        lottieVipBanner?.run {
                            this.visibility = View.VISIBLE
                            this.z()
                        }
                    }
                })
                addUpdateListener { animator: ValueAnimator ->
                    try {
                        val value = animator.animatedValue as Int
                        if (value > 0) {
                            clVipBannerContainer.updateLayoutParams {
                                height = value
                            }
                            // Height and alpha grow together; at a height of 16dp the alpha is
                            // about 16/32 = 0.5.
                            val alpha = value.toFloat() / DensityUtils.dp2px(32f)
                            clVipBannerContainer.alpha = alpha
                            imgVipBannerLeftShadow.alpha = alpha
                            imgVipBannerRightShadow.alpha = alpha
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                duration = 350
                start()
            }
        } else {
            vipBannerAnimator?.run {
                removeAllListeners()
                removeAllUpdateListeners()
            }
            clVipBannerContainer.visibility = View.GONE
            imgVipBannerLeftShadow.visibility = View.GONE
            imgVipBannerRightShadow.visibility = View.GONE
        }
        finishUserInfo(user)
    }

    /**
     * Renders the rest of the profile. updateHeaderHeight(false) runs after the bio and info rows
     * are set, so the measured container already includes them.
     */
    private fun finishUserInfo(user: User) {
        AvatarLoader.loadAvatar(user.avatarUrl, user.garlandUrl, userInfoAvatar)
        AvatarLoader.loadAvatarWithColor(user.avatarUrl, user.garlandUrl, 1, R.color.color_s_01, toolbarUserAvatar, false)
        setBindInfoRow(user.planetDescJp, tvPersonalSign, llPersonalSignContainer)
        setBindInfoRow(user.customRegionDesc, tvPersonalLocation, llPersonalLocationContainer)
        setBindInfoRow(ResourceUtils.getQuantityString(R.plurals.plural_day, user.registerTime), tvPersonalBirthday, llPersonalBirthdayContainer)
        tvIntroduction.visibility = View.VISIBLE
        tvIntroductionScroll.visibility = View.GONE
        var introduce = user.introduce
        introduce = if (null == introduce || introduce.isEmpty()) {
            ResourceUtils.getString(R.string.mine_bio_hint)
        } else {
            user.introduce
        }
        setIntroduction(introduce)

        updateHeaderHeight(false)

        userNickName.text = user.signature
        toolbarNickname.text = user.signature
        ivUserCertification.visibility = if (user.officialCertification) View.VISIBLE else View.GONE
        userVipBadgeLottie.setAnimation(if (user.vip) R.raw.lottie_vip_valid else R.raw.lottie_vip_invalid)
        if (user.vip) {
            userVipBadgeLottie.setImageResource(R.drawable.user_vip_flag)
        }
        // voiceCardParams is parsed as JSON, and a card counts only when it has a positive length
        // and a non-empty url; 12 seconds shows as 12''. Any failure, including a parse error,
        // falls back to the idle state.
        try {
            val uploadedVoice = GsonUtils.fromJson(user.voiceCardParams, UserVoiceInfo::class.java)
            val url = uploadedVoice.component1()
            val second = uploadedVoice.component2()
            val secondText = "$second''"
            hasVoiceCard = (second > 0 && !(url.isNullOrEmpty()))
            setVoiceCardState(hasVoiceCard, secondText)
        } catch (e: Throwable) {
            setVoiceCardState(false)
            e.printStackTrace()
        }

        // URLs starting with http are resized to the screen width before loading, and other values
        // load as given. Both background views get the same image, and a missing URL uses the
        // default drawable.
        if (!TextUtils.isEmpty(user.backgroundUrl)) {
            if (user.backgroundUrl.startsWith("http")) {
                ImageLoader.loadUrl(ImageUrlUtils.resize(user.backgroundUrl, ScreenUtils.getScreenWidth()),
                        ColorDrawable(ResourceUtils.getColor(R.color.transparent)),
                        userHomeBg)
                ImageLoader.loadUrl(ImageUrlUtils.resize(user.backgroundUrl, ScreenUtils.getScreenWidth()),
                        ColorDrawable(ResourceUtils.getColor(R.color.transparent)),
                        userHomeBg2)
            } else {
                ImageLoader.loadUrl(user.backgroundUrl,
                        ColorDrawable(ResourceUtils.getColor(R.color.transparent)),
                        userHomeBg)
                ImageLoader.loadUrl(user.backgroundUrl,
                        ColorDrawable(ResourceUtils.getColor(R.color.transparent)),
                        userHomeBg2)
            }

        } else {
            ImageLoader.loadDrawable(ResourceUtils.getDrawable(R.drawable.user_pic_default_home_bg),
                    userHomeBg)
            ImageLoader.loadDrawable(ResourceUtils.getDrawable(R.drawable.user_pic_default_home_bg),
                    userHomeBg2)
        }

        showLocationDialogIfNeeded(user)
        updateRoomOwnerBorder()
    }

    /**
     * New visits show as +N with a cap: 0 gives an empty label, 42 gives +42 and 150 gives +99.
     */
    override fun setVisitedRecordNum(socialInfo: VisitedAndFollowRecordInfo) {
        tvFansNum.text = NumberUtils.format(socialInfo.followedCount)
        tvFollowNum.text = NumberUtils.format(socialInfo.followCount)
        tvVisitedNum.text = NumberUtils.format(socialInfo.seenTimes)
        tvIncreaseSeenTimes.text = when {
            socialInfo.increaseSeenTimes < 1 -> {
                ""
            }
            socialInfo.increaseSeenTimes in 1..99 -> {
                "+${socialInfo.increaseSeenTimes}"
            }
            else -> {
                "+99"
            }
        }

    }

    /**
     * A null result shows nothing.
     */
    override fun showBenefitDialog(data: BenefitInfo?) {
        data?.run {
            val dialog = BenefitDialog(this)
            dialog.show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun showHead(head: UserAvatarExtra?) {
        PinchFaceDialog.show(hostActivity as? FragmentActivity, head, user)
    }

    /**
     * Items carry type 0 for toggling the top flag, 1 for copy and 2 for delete. The copy item is
     * added only when post.type is 1, so the click handler dispatches on the item type rather than
     * on the position.
     */
    private fun showPostMenu(post: Post, pos: Int) {
        val list: ArrayList<ActionItem> = ArrayList(4)
        list.add(ActionItem(getString(if (post.topped) R.string.common_remove_top else R.string.common_sticky),
                if (post.topped) R.drawable.common_dialog_icon_remove_top else R.drawable.common_dialog_icon_top,
                0))
        if (post.type == 1) {
            list.add(ActionItem(getString(R.string.common_copy), R.drawable.common_dialog_icon_copy, 1))
        }
        list.add(ActionItem(getString(R.string.common_delete), R.drawable.common_dialog_icon_delete, 2))
        val dialog = ActionSheetDialog(
                context, list, null
        )
        dialog.setOnItemClickListener { parent, view, position, id ->
            dialog.dismiss()
            when (list[position].type) {
                0 -> {
                    updatePostTopped(!post.topped, post, pos)
                }
                1 -> {
                    ClipboardUtils.copy(MartianApp.getInstance(), "CopyPost", post.content)
                    ToastUtils.showText(ResourceUtils.getString(R.string.common_copied))
                }
                2 -> {
                    confirmDeletePost(post, pos)
                }
                else -> {
                }
            }
        }
        dialog.build(null).show()
    }

    /**
     * maxLines is set to 4 first so that lineCount can exceed 3 for long text. More than three
     * lines shows the toggle and starts collapsed; otherwise the full bio is shown without a
     * toggle.
     */
    private fun setIntroduction(introduce: String) {
        tvIntroduction.maxLines = 4
        tvIntroduction.text = introduce
        tvIntroductionScroll.text = introduce
        if (tvIntroduction.lineCount > 3) {
            tvShowAll.visibility = View.VISIBLE
            setIntroductionExpanded(false)
        } else {
            tvShowAll.visibility = View.GONE
            setIntroductionExpanded(true)
        }
    }

    /**
     * Hides the whole row when the text is null or empty.
     */
    private fun setBindInfoRow(text: String?, tv: TextView, ll: LinearLayout) {
        if (text == null || text.isEmpty()) {
            ll.visibility = View.GONE
        } else {
            ll.visibility = View.VISIBLE
            tv.text = text
        }
    }

    /**
     * Also rechecks the room-owner frame, since that frame depends on the avatar being visible.
     */
    private fun setPersonalContentVisible(visible: Boolean) {
        if (visible) {
            clPersonalContainer?.visibility = View.VISIBLE
            userInfoAvatar?.visibility = View.VISIBLE
            clVoiceCard.visibility = View.VISIBLE
            setVoiceCardState(hasVoiceCard, tvVoice.text.toString())
        } else {
            clPersonalContainer?.visibility = View.GONE
            userInfoAvatar?.visibility = View.GONE
            clVoiceCard.visibility = View.GONE
        }
        updateRoomOwnerBorder()
    }

    /**
     * The lambda passed to VersionUpdateHelper makes the decision. With location enabled it
     * requires the page to have been left at least once, using the counter from onUserInvisible;
     * otherwise it requires an empty region.
     */
    private fun showLocationDialogIfNeeded(b: User) {
        val isNewUser = VersionUpdateHelper.shouldShow("user_bind_location") {
            if (UserManager.isLocationEnabled()) {
                val count = PreferenceUtils.getIntByKeyOrDefault("sp_show_update_location_dialog", 0)
                count > 0
            } else {
                b.customRegionDesc.isNullOrEmpty()
            }
        }
        if (isNewUser) {
            IntroduceGuideDialog.show(activity as? MartianActivity, object : IIntroduceGuideDialogCallback {
                override fun go2PersonInfoActivity() {
                    PersonalInfoActivity.launch(activity as Activity, b, true)
                }
            })
        }
    }

    /**
     * recyclerAttractLabel is shown when the bio is expanded and recyclerAttractLabelHorizontal
     * when it is collapsed. The add-label text appears only when there are no labels to show.
     */
    private fun updateAttractLabelVisibility() {
        val useDefaultLabel = presenter?.isIntroExpanded() == true
        val showView = if (useDefaultLabel) recyclerAttractLabel else recyclerAttractLabelHorizontal
        val hideView = if (useDefaultLabel) recyclerAttractLabelHorizontal else recyclerAttractLabel

        hideView.visibility = View.GONE
        showView.visibility = if (user.interestTagList.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvPersonalAttractLabel.visibility = if (showView.visibility != View.GONE) View.GONE else View.VISIBLE
    }

}
