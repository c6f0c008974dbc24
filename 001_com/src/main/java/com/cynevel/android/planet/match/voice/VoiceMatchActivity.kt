/*
 * Runs the voice match call screen, as the view that VoiceCallPresenter drives through its
 * callbacks for calling, chatting, failure and hang-up. Match data such as target user, coin
 * balance, add-time price and signature is read from the shared
 * VoiceMatchEngine.getInstance().matchParam, and payment events and add-time results write back to
 * that balance. Dice and finger interactions are sent to the peer through the chat service and
 * animated locally by emojiRunnable on the activity's handler, while sticker expressions load
 * through Glide and animate bigEmoji. init must set the layout and load the click sound before the
 * presenter is initialised, and short tips go through showTip, which dismisses itself.
 */
package com.cynevel.android.planet.match.voice

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.bumptech.glide.Priority
import com.bumptech.glide.request.transition.Transition
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.planet.R
import com.cynevel.android.planet.view.ShortSlideListener
import cn.talvafen.lib.sensetime.ui.page.pre_image.UltraPagerAdapter
import com.cynevel.android.planet.view.ultra.UltraViewPager
import com.tmall.ultraviewpager.UltraViewPager.Orientation
import cn.talvafen.android.lib.common.event.EventMessage
import app.annotation2.Register
import app.annotation2.StatusBarStyle
import app.click.SimpleAnimatorListener
import app.util.DensityUtils
import app.rx.consumer.RxUtils
import com.bumptech.glide.Glide
import app.util.activity.isActivityGone
import app.sdk.constants.H5Urls
import app.common.LocaleUtil
import app.avatar.AvatarLoader
import app.avatar.DataCenter
import app.match.voice.CallMatchRuleDialog
import app.match.voice.VoiceMatchModel
import app.service.business.BusinessServiceProvider
import app.service.chat.ChatServiceProvider
import app.service.h5.H5ServiceProvider
import app.service.main.MainServiceProvider
import app.service.user.UserServiceProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import io.reactivex.functions.Consumer
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.planet_act_voice_match.*
import org.greenrobot.eventbus.Subscribe

/**
 * Most view callbacks wrap their UI work in runOnUiThread, so the presenter or engine can call
 * them from a thread other than the UI thread.
 */
@Register
@StatusBarStyle(color = 0xE7E7D8, dark = false)
class VoiceMatchActivity : BaseActivity<VoiceCallPresenter>(), IVoiceCllView, ShortSlideListener {

    companion object {
        /**
         * How long a tip from showTip stays visible before dismissRunnable hides it. Showing a new
         * tip restarts this full period.
         */
        const val TIP_DURATION_MS = 3000L

        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, VoiceMatchActivity::class.java)
            activity.startActivity(intent)
        }
    }


    /**
     * Holds the latest onBadNetWork result: true after a quality above 30, false otherwise.
     */
    private var inBadNetwork = false
    /**
     * True while the bigEmoji overlay is on screen. onChatting and onBadNetWork skip their tips
     * while it is set, so tips do not appear on top of the expression.
     */
    private var bigEmojiShowing = false
    /**
     * Created in init and released in onDestroy, which checks isInitialized in case init never
     * ran.
     */
    private lateinit var soundPool: SoundPool
    /**
     * Stays -1 until init stores the id that SoundPool.load returns for the click sound.
     */
    private var soundId = -1
    /**
     * Six dice faces. The dice click picks an index from 0 to 5, and emojiRunnable shows
     * diceIds[index] as the final frame.
     */
    private val diceIds = intArrayOf(
            R.drawable.planet_dice_1,
            R.drawable.planet_dice_2,
            R.drawable.planet_dice_3,
            R.drawable.planet_dice_4,
            R.drawable.planet_dice_5,
            R.drawable.planet_dice_6)
    /**
     * Three finger shapes, indexed 0 to 2 by the finger click and by the final frame of
     * emojiRunnable.
     */
    private val fingerIds = intArrayOf(
            R.drawable.planet_finger_cloth,
            R.drawable.planet_finger_scissor,
            R.drawable.planet_finger_stone
    )
    /**
     * The interaction type from the last setInteractionExpression call, which is 1 for finger and
     * 2 for dice. emojiRunnable uses fingerIds only for 1 and treats any other value as dice.
     */
    private var expressionType = -1
    private var expressionIndex = -1

    override fun enterChannel() {

    }

    /**
     * @param delay    时间 s
     * @param breaking 话题
     */
    override fun showBreakingIce(delay: Long, breaking: String) {
        if (breakingIce.visibility != View.VISIBLE) {
            breakingIce.visibility = View.VISIBLE
            breakingIce.text = breaking
            val disposable = RxUtils.delayedTrue(delay, TimeUnit.SECONDS, Consumer<Boolean> {
                if (!isDestroyed && breakingIce != null) {
                    breakingIce.visibility = View.GONE
                }
            })

            disposables.add(disposable)
        }
    }

    override fun showReportTips() {
        val tip = getString(R.string.planet_report_sex)
        showTip(tip)
    }

    /**
     * Wires every control. A null matchParam asks the activity to finish, but the method still
     * sets up the views and listeners that follow.
     */
    override fun bindEvent() {
        if (VoiceMatchEngine.getInstance().matchParam == null) {
            finish()
        }

        // statusTv shows the status text that onChatting supplies, drawn in a font loaded from the
        // app assets.
        statusTv.typeface = Typeface.createFromAsset(assets, "DIN-Condensed-Bold-2.ttf")
        // The emoji panel cannot be dragged upward, and a short slide on it reaches onShortSlide,
        // which collapses the panel.
        emojiLayout.setCanMoveUp(false)
        emojiLayout.setShortSlideListener(this)
        setupEmojiPager()

        // Initial coin balance. handlePayEvent and addTimeSuccess update it later.
        if (VoiceMatchEngine.getInstance().matchParam != null) {
            soulCoin.text = VoiceMatchEngine.getInstance().matchParam.totalSoulCoin.toString()
        }

        // The selected state of each toggle is pushed straight into the RTC engine, and
        // updateAudioToggles reads it back when chatting starts.
        mute.setOnClickListener {
            mute.isSelected = !mute.isSelected
            VoiceRtcEngine.getInstance().muted = mute.isSelected
        }
        speaker.setOnClickListener {
            speaker.isSelected = !speaker.isSelected
            // Selected means the audio route is the speakerphone.
            VoiceRtcEngine.getInstance().rtcEngine.setEnableSpeakerphone(speaker.isSelected)
        }
        hangUp.setOnClickListener {
            // Hands the fixed act code 4 to the presenter. onLeaveChannel passes on whatever code
            // the channel reports.
            presenter?.endVoiceMatch(4)
        }
        report.setOnClickListener {
            // The report page gets two parameters: questionType "1" and the matched user's id as
            // targetId.
            val params = HashMap<String, String>(2)
            params["questionType"] = "1"
            params["targetId"] = VoiceMatchEngine.getInstance().matchParam.targetUserId
            val h5Service = H5ServiceProvider.getH5Service()
            h5Service?.launchH5Activity(H5Urls.reportUrl, params)
        }
        textRule.setOnClickListener {
            CallMatchRuleDialog(this@VoiceMatchActivity).show()
        }
        close.setOnClickListener { finish() }
        // 互动表情类型：2 骰子，1 猜拳
        dice.setOnClickListener {
            // nextInt(6) yields 0 to 5, used directly as the index into diceIds, so i = 3 ends on
            // planet_dice_4. The peer is messaged only when the chat service and matchParam exist,
            // but the local animation always runs.
            val rand = Random()
            val i = rand.nextInt(6)
            if (ChatServiceProvider.getChatService() != null && VoiceMatchEngine.getInstance().matchParam != null) {
                ChatServiceProvider.getChatService().sendCallInteractionExpressionMessageIm(VoiceMatchEngine.getInstance().matchParam.targetUserId, 2, i)
            }
            setInteractionExpression(2, i)
        }
        finger.setOnClickListener {
            // nextInt(3) yields 0 to 2, an index into fingerIds, sent as type 1.
            val rand = Random()
            val i = rand.nextInt(3)

            if (ChatServiceProvider.getChatService() != null && VoiceMatchEngine.getInstance().matchParam != null) {
                ChatServiceProvider.getChatService().sendCallInteractionExpressionMessageIm(VoiceMatchEngine.getInstance().matchParam.targetUserId, 1, i)
            }

            setInteractionExpression(1, i)
        }

        emoji.setOnClickListener {
            emojiLayout.toggle()
        }

        publicIdentity.setOnClickListener {
            presenter?.publicIdentity()
        }

        // The balance must be strictly greater than the price to open the add-time dialog. With a
        // balance of 10 and a price of 10 the click goes to recharge. The dialog text is formatted
        // with the price and consumeTime, and only confirming calls presenter.addTime.
        addTime.setOnClickListener {
            if (VoiceMatchEngine.getInstance().matchParam.totalSoulCoin > VoiceMatchEngine.getInstance().matchParam.consumeTimeCoin) {
                //加时
                DialogUtils.showDefaultTwoButtonDialog(this, getString(R.string.planet_add_time_title, VoiceMatchEngine.getInstance().matchParam.consumeTimeCoin, VoiceMatchEngine.getInstance().matchParam.consumeTime), object : DialogUtils.OnBtnClick {
                    override fun sure() {
                        presenter?.addTime()
                    }

                    override fun cancel() {

                    }
                })
            } else {
                //充值
                BusinessServiceProvider.getBusinessService().recharge(this, VoiceMatchEngine.getInstance().matchParam.totalSoulCoin)
            }
        }

        // Always opens recharge with the current balance, whatever its amount.
        payLayout.setOnClickListener {

            //充值
            BusinessServiceProvider.getBusinessService().recharge(this, VoiceMatchEngine.getInstance().matchParam.totalSoulCoin)

        }

        // Opens the matched user's profile page only when matchParam exists.
        avatarOther.setOnClickListener {
            if (VoiceMatchEngine.getInstance().matchParam != null) {
                UserServiceProvider.getUserService().launchUserHome(this, VoiceMatchEngine.getInstance().matchParam.targetUserId, "")
            }
        }

        avatarSelf.setOnClickListener {
            MainServiceProvider.getMainService().toMainActivity(3, false, true)
        }

    }

    /**
     * The layout must be set before the synthetic view properties are used. SoundPool allows one
     * stream at a time, so a new click sound takes over from one still playing. The presenter's
     * init and initStatus run only after the sound is queued for loading.
     */
    override fun init(savedInstanceState: Bundle?) {
        setTransparentStatusBar(false)
        setContentView(R.layout.planet_act_voice_match)
        soundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        soundId = soundPool.load(this, R.raw.call_emoji_click, 1)
        presenter?.init()
        presenter?.initStatus()


    }

    override fun initFailed() {

    }


    /**
     * The time argument is not used. This callback and onUserJoined only pass fixed status values
     * to the presenter on the UI thread.
     */
    override fun onCalling(time: Int) {
        runOnUiThread {
            presenter?.setVoiceMatchStatus(0)
        }

    }

    override fun onUserJoined() {
        runOnUiThread {
            presenter?.setVoiceMatchStatus(1)
        }
    }

    /**
     * Waits 1000 ms before finishing instead of closing at once.
     */
    override fun onCallFail() {
        val handler = Handler()
        handler.postDelayed({
            finish()
        }, 1000)
    }

    /**
     * A time of 60 or less shows the add-time panel if it is hidden. It also shows the limit tip
     * once per low-time stretch. If bigEmojiShowing blocks the tip, limitNoticeShown stays false
     * and the next call tries again. A time above 60 clears the flag, so a later drop to 60 shows
     * the tip again. It also restores the emoji panel and hides gameLayout while that panel is
     * extended.
     */
    override fun onChatting(time: Long, text: String) {
        runOnUiThread {
            statusTv.text = text


            if (time <= 60) {
                if (addTimeLayout.visibility != View.VISIBLE) {
                    showAddTimePanel()
                }
                if (!bigEmojiShowing && !limitNoticeShown) {
                    limitNoticeShown = true
                    val tip = getString(R.string.planet_public_not_limit)
                    showTip(tip)
                }
            } else {
                limitNoticeShown = false
                emojiLayout.visibility = View.VISIBLE
                if (emojiLayout.isExtended) {
                    gameLayout.visibility = View.GONE
                } else {
                    gameLayout.visibility = View.VISIBLE
                }
                addTimeLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Disables the follow button after a successful follow so it cannot be pressed again.
     */
    override fun followSuccess() {
        iconFollow.setTextColor(Color.parseColor("#4DFFFFFF"))
        iconFollow.isEnabled = false
        iconFollow.text = getString(R.string.planet_followed)

    }

    /**
     * Plays the loaded click sound at full volume on both channels, with priority 0, no loop and
     * normal rate.
     */
    private fun playSound() {
        soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f)
    }

    /**
     * Returns early if the activity is gone. Otherwise it swaps the anonymous placeholder for the
     * user's own avatar from DataCenter, and a null avatar passes a null url to the loader.
     */
    override fun selfPublicCommonUi() {
        if (isActivityGone(this)) {
            return
        }
        runOnUiThread {
            selfAnonymous.visibility = View.GONE
            avatarSelf.visibility = View.VISIBLE
            publicIdentity.visibility = View.GONE
            val avatar = DataCenter.getAvatar()
            AvatarLoader.loadUserAvatar(avatar?.url, avatarSelf)
        }
    }

    override fun otherPublicCommonUi() {

        if (isActivityGone(this)) {
            return
        }
        runOnUiThread {
            anonymousOther.visibility = View.GONE
            avatarOther.visibility = View.VISIBLE

            // A signature longer than 7 characters is cut to its first 7 plus "...", so a
            // 10-character signature shows 7 characters and the ellipsis. One of exactly 7
            // characters shows in full.
            val signature = if (VoiceMatchEngine.getInstance().matchParam.signature.length > 7) "${VoiceMatchEngine.getInstance().matchParam.signature.substring(0, 7)}..." else VoiceMatchEngine.getInstance().matchParam.signature
            signOther.text = signature
            AvatarLoader.loadUserAvatar(VoiceMatchEngine.getInstance().matchParam.avatarUrl, avatarOther)
            // Already followed: the button shows as disabled. Otherwise it is enabled and bound to
            // presenter.followOther, and followSuccess disables it later.
            if (VoiceMatchEngine.getInstance().matchParam.followed) {
                iconFollow.visibility = View.VISIBLE
                iconFollow.isEnabled = false
                iconFollow.setTextColor(Color.parseColor("#505467"))
                iconFollow.text = getString(R.string.planet_followed)
            } else {
                iconFollow.visibility = View.VISIBLE
                iconFollow.isEnabled = true

                //关注他
                iconFollow.text = getString(R.string.common_follow)
                iconFollow.setTextColor(Color.parseColor("#FFFFFF"))
                bindClick(R.id.iconFollow, Consumer<Any> {
                    presenter?.followOther()
                }

                )

            }

        }

    }

    /**
     * Once both sides are public, the countdown text is cleared and replaced by the infinite-time
     * background. The add-time panel is hidden, and the emoji and game controls are shown.
     */
    override fun setBothPublicIdentity() {
        runOnUiThread {
            statusTv.text = ""
            statusTv.setBackgroundResource(R.drawable.planet_icon_time_infinite)
            emojiLayout.visibility = View.VISIBLE
            gameLayout.visibility = View.VISIBLE
            addTimeLayout.visibility = View.GONE
        }
    }

    /**
     * A quality of 31 or more sets inBadNetwork and shows the network tip, unless bigEmojiShowing
     * is set. Each such call restarts the tip timer. A quality of 30 or less only clears the flag.
     */
    override fun onBadNetWork(quality: Int) {
        runOnUiThread {
            if (quality > 30) {
                inBadNetwork = true
                if (!bigEmojiShowing) {
                    val tip = getString(R.string.planet_voice_match_net_error)
                    showTip(tip)
                }
            } else {
                inBadNetwork = false
            }
        }
    }

    /**
     * Sends the leave code from the channel on to the presenter's endVoiceMatch on the UI thread.
     */
    override fun onLeaveChannel(act: Int) {
        runOnUiThread { presenter?.endVoiceMatch(act) }
    }

    /**
     * Calls finish first, which cancels emojiRunnable and destroys the presenter. It then opens
     * VoiceMatchEndActivity with five values: whether the other side went public, their avatar,
     * the act code, the engine's elapsed time and the target id.
     */
    override fun hangUp(act: Int) {
        finish()
        VoiceMatchEndActivity.start(VoiceMatchEngine.getInstance().matchParam.isOtherPublic,
                VoiceMatchEngine.getInstance().matchParam.avatarUrl, act, VoiceMatchEngine.getInstance().getElapsed(), VoiceMatchEngine.getInstance().matchParam.targetUserId)
    }

    /**
     * The publicIdentity button appears only while this user is still anonymous.
     * updateAudioToggles then shows the engine's current mute and speaker state.
     */
    override fun chattingUi(selfPublic: Boolean) {
        runOnUiThread {
            mute.visibility = View.VISIBLE
            speaker.visibility = View.VISIBLE
            calling.visibility = View.GONE
            publicIdentity.visibility = if (selfPublic) View.GONE else View.VISIBLE
            updateAudioToggles()
        }
    }

    /**
     * While calling, the identity and follow buttons stay hidden and the calling view is shown.
     */
    override fun callingUi() {
        runOnUiThread {
            mute.visibility = View.VISIBLE
            speaker.visibility = View.VISIBLE
            publicIdentity.visibility = View.GONE
            calling.visibility = View.VISIBLE
            iconFollow.visibility = View.GONE
        }
    }

    /**
     * Hides the audio toggles and shows the connection-failure text in the calling view.
     */
    override fun failedUi() {
        runOnUiThread {
            mute.visibility = View.GONE
            speaker.visibility = View.GONE
            publicIdentity.visibility = View.GONE
            calling.visibility = View.VISIBLE
            iconFollow.visibility = View.GONE
            calling.text = getString(R.string.net_connect_fail)
        }
    }


    /**
     * Only action 1001 is handled, and a null payload is ignored. The payload is cast to Int and
     * written into the shared matchParam, so later add-time checks and showAddTimePanel use the
     * new balance.
     */
    @Subscribe
    fun handlePayEvent(event: EventMessage) {
        when (event.action) {
            //支付结果，payload 为 Soul 币余额
            1001 -> {
                if (event.payload != null) {
                    VoiceMatchEngine.getInstance().matchParam.totalSoulCoin = event.payload as Int
                    soulCoin.text = event.payload.toString()
                }
            }
        }
    }

    /**
     * When LocaleUtil.isHuawei() is true, the result is also forwarded to the business service's
     * onHUAWEIPayActivityResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //华为支付回调
        if (LocaleUtil.isHuawei()) {
            BusinessServiceProvider.getBusinessService()?.onHUAWEIPayActivityResult(requestCode, resultCode, data)
        }

    }

    override fun createPresenter(): VoiceCallPresenter {
        // Each presenter gets a new VoiceMatchModel.
        return VoiceCallPresenter(this, VoiceMatchModel())
    }

    /**
     * Several paths lead here: close, hangUp, onCallFail and bindEvent with no match data.
     * Removing emojiRunnable stops a pending dice or finger frame from running after the screen
     * closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out)
        handler.removeCallbacks(emojiRunnable)
        presenter?.destroy()
    }

    /**
     * Checks isInitialized because soundPool is lateinit and is only assigned in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::soundPool.isInitialized) {
            soundPool.release()
        }
    }

    /**
     * Folded: the pager itself does not scroll, its children may scroll, and the indicator is
     * removed. The game controls come back and the tip image is hidden.
     */
    override fun onFold() {
        emojiPager.setNoScroll(true)
        emojiPager.setChildNoScroll(false)
        emojiPager.disableIndicator()

        gameLayout.visibility = View.VISIBLE
        ivTip.visibility = View.INVISIBLE
    }

    /**
     * The slide distance is ignored, and any short slide collapses the panel.
     */
    override fun onShortSlide(slideDistanceY: Float) {
        emojiLayout.collapse()
    }

    /**
     * The opposite of onFold. The pager scrolls horizontally, children do not, and a new indicator
     * is built each time. The indicator has a white focus colour and a translucent white normal
     * colour, a 3 dp radius converted to pixels and a 23 dp bottom margin, and sits at the top
     * centre.
     */
    override fun onExtend() {
        emojiPager.setNoScroll(false)
        emojiPager.setChildNoScroll(true)
        emojiPager.initIndicator()
        emojiPager
                .indicator
                .setOrientation(Orientation.HORIZONTAL)
                .setFocusColor(Color.WHITE)
                .setNormalColor(Color.parseColor("#99ffffff"))
                .setMargin(0, 0, 0, DensityUtils.dpToPx(23F))
                .setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3F, resources.displayMetrics).toInt())
        emojiPager.indicator.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        emojiPager.indicator.build()
        gameLayout.visibility = View.GONE
        ivTip.visibility = View.VISIBLE
    }

    private fun setupEmojiPager() {
        // A pick collapses the panel and shows the sticker locally before sending. The sent url
        // keeps only the text before the first "?", so "a.png?w=1" is sent as "a.png". Sending and
        // the click sound run inside try, so an exception there is printed and does not undo the
        // local display.
        val callEmojiPasterAdapter = UltraPagerAdapter(object : UltraPagerAdapter.IPasterClick {
            override fun itemClick(imgUrl: String, index: Int) {
                emojiLayout.collapse()
                setExpression(imgUrl)

                try {
                    if (ChatServiceProvider.getChatService() != null) {
                        ChatServiceProvider.getChatService().sendCallExpressionMessageIm(VoiceMatchEngine.getInstance().matchParam.targetUserId, imgUrl.split("?").toTypedArray()[0])
                    }

                    playSound()
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }


            }
        }, true)
        emojiPager.adapter = callEmojiPasterAdapter
    }

    /**
     * Frame counter for emojiRunnable, from 0 up to 12, reset by setInteractionExpression and
     * after the final frame.
     */
    private var emojiStep = 0

    /**
     * Each run shows a cycling frame chosen by emojiStep modulo a fixed count and reposts itself
     * after 100 ms. Steps 0 to 11 cycle, giving about 1.2 s. At step 12 the frame is replaced by
     * the chosen fingerIds or diceIds entry, and 500 ms later the overlay hides and
     * bigEmojiShowing clears.
     */
    private val emojiRunnable = object : Runnable {
        override fun run() {
            try {
                bigEmoji.setBackgroundResource(if (expressionType == 1) fingerIds[emojiStep % 3] else diceIds[emojiStep % 4])
                if (emojiStep == 12) {
                    handler.removeCallbacks(this)
                    bigEmoji.setBackgroundResource(if (expressionType == 1) fingerIds[expressionIndex] else diceIds[expressionIndex])
                    bigEmoji.postDelayed({
                        emojiStep = 0
                        bigEmoji.visibility = View.GONE
                        bigEmojiShowing = false
                    }, 500)
                } else {
                    emojiStep += 1
                    handler.postDelayed(this, 100)
                }

            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        }
    }

    /**
     * Built as the activity is constructed, so its posts run on that thread's looper.
     * emojiRunnable and finish share this handler.
     */
    private val handler = Handler()

    /**
     * Restarts the animation. Pending runs are removed before posting, so two quick taps do not
     * run two loops that advance the same emojiStep. Each dice or finger click also calls this for
     * the local display.
     */
    override fun setInteractionExpression(type: Int, index: Int) {
        bigEmoji.visibility = View.VISIBLE
        bigEmojiShowing = true
        expressionIndex = index
        expressionType = type
        emojiStep = 0
        handler.removeCallbacks(emojiRunnable)
        handler.post(emojiRunnable)
    }

    override fun setExpression(imgUrl: String) {

        // An empty url, or an activity that is already gone, does nothing.
        if (TextUtils.isEmpty(imgUrl) || isActivityGone(this)) {
            return
        }

        // A url ending in ".gif" loads as a GifDrawable, which is started once set. Any other url
        // loads as a plain Drawable.
        if (imgUrl.endsWith(".gif")) {
            Glide.with(this)
                    .asGif()
                    .load(imgUrl)
                    .priority(Priority.HIGH)
                    .into(object : SimpleTarget<GifDrawable>() {
                        override fun onResourceReady(resource: GifDrawable, p: Transition<in GifDrawable>?) {
                            // bigEmoji.post applies the result on the UI thread. The view pops
                            // from scale 0 to 1.2 over 300 ms, settles to 1.0 over 200 ms, and
                            // hides 1500 ms later.
                            bigEmoji.post {
                                bigEmoji.setBackgroundDrawable(resource)
                                resource.start()
                                bigEmoji.scaleX = 0f
                                bigEmoji.scaleY = 0f
                                bigEmoji.visibility = View.VISIBLE
                                bigEmojiShowing = true
                                bigEmoji.animate()
                                        .scaleY(1.2f)
                                        .scaleX(1.2f)
                                        .alpha(1f)
                                        .setDuration(300)
                                        .setListener(object : SimpleAnimatorListener() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                bigEmoji
                                                        .animate()
                                                        .scaleX(1f)
                                                        .scaleY(1f)
                                                        .setDuration(200)
                                                        .setListener(object : SimpleAnimatorListener() {
                                                            override fun onAnimationEnd(animation: Animator) {
                                                                Handler().postDelayed({
                                                                    bigEmoji.visibility = View.GONE
                                                                    bigEmojiShowing = false
                                                                }, 1500)
                                                            }
                                                        }).start()
                                            }
                                        }).start()
                            }

                        }

                    })
        } else {
            Glide.with(this)
                    .asDrawable()
                    .load(imgUrl)
                    .priority(Priority.HIGH)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, p: Transition<in Drawable>?) {
                            // Same pop and settle as the GIF branch, but the still image hides 500
                            // ms after settling.
                            bigEmoji.post {
                                bigEmoji.setBackgroundDrawable(resource)
                                bigEmoji.scaleX = 0f
                                bigEmoji.scaleY = 0f
                                bigEmoji.visibility = View.VISIBLE
                                bigEmojiShowing = true

                                bigEmoji.animate()
                                        .scaleY(1.2f)
                                        .scaleX(1.2f)
                                        .alpha(1f)
                                        .setDuration(300)
                                        .setListener(object : SimpleAnimatorListener() {
                                            override fun onAnimationEnd(animation: Animator) {

                                                bigEmoji
                                                        .animate()
                                                        .scaleX(1f)
                                                        .scaleY(1f)
                                                        .setDuration(200)
                                                        .setListener(object : SimpleAnimatorListener() {
                                                            override fun onAnimationEnd(animation: Animator) {
                                                                Handler().postDelayed({
                                                                    bigEmoji.visibility = View.GONE
                                                                    bigEmojiShowing = false
                                                                }, 500)
                                                            }
                                                        }).start()
                                            }
                                        }).start()
                            }

                        }

                    })
        }
    }

    /**
     * Ensures the low-time tip in onChatting appears once per stretch at or below 60. It is
     * cleared when time rises above 60.
     */
    private var limitNoticeShown = false

    /**
     * If a tip is already showing, its pending dismiss is cancelled so the new tip gets the full
     * TIP_DURATION_MS. A negative drawable means no icon. Otherwise the icon gets bounds at its
     * intrinsic size, because setCompoundDrawables draws using those bounds. Every caller here
     * uses the default of -1.
     */
    private fun showTip(tip: String, drawable: Int = -1) {
        runOnUiThread {
            if (tips.visibility == View.VISIBLE) {
                tips.removeCallbacks(dismissRunnable)
            }
            tips.text = tip
            tips.visibility = View.VISIBLE
            if (drawable < 0) {
                tips.setCompoundDrawables(null, null, null, null)
            } else {
                val topDrawable = getDrawable(drawable)
                topDrawable?.setBounds(0, 0, topDrawable.intrinsicWidth, topDrawable.intrinsicHeight)
                tips.setCompoundDrawables(null, topDrawable, null, null)
                tips.compoundDrawablePadding = DensityUtils.dpToPx(4f)
            }
            tips.postDelayed(dismissRunnable, TIP_DURATION_MS)
        }
    }

    private val dismissRunnable = Runnable { tips.visibility = View.GONE }

    /**
     * Sets both toggles from the engine's live state rather than from earlier clicks.
     */
    private fun updateAudioToggles() {
        speaker.isSelected = VoiceRtcEngine.getInstance().rtcEngine.isSpeakerphoneEnabled
        mute.isSelected = VoiceRtcEngine.getInstance().muted
    }

    /**
     * Shows the returned balance and leaves the low-time panel for the emoji and game controls.
     */
    override fun addTimeSuccess(totalSoulCoin: Int) {
        soulCoin.text = totalSoulCoin.toString()
        addTimeLayout.visibility = View.GONE
        emojiLayout.visibility = View.VISIBLE
        gameLayout.visibility = View.VISIBLE
    }

    /**
     * Both values come from integer division, so consumeTimeCoin must be non-zero. A balance of 25
     * at a price of 10 shows 2 possible purchases, and a consumeTime of 180 is shown as 3.
     */
    private fun showAddTimePanel() {
        addTimeLayout.visibility = View.VISIBLE
        gameLayout.visibility = View.GONE
        emojiLayout.visibility = View.GONE
        //计算可购买次数
        val canBuyTimes = VoiceMatchEngine.getInstance().matchParam.totalSoulCoin / VoiceMatchEngine.getInstance().matchParam.consumeTimeCoin
        this.canBuyTimes.text = getString(R.string.planet_can_buy_times, canBuyTimes)
        consumeTime.text = getString(R.string.planet_add_time, VoiceMatchEngine.getInstance().matchParam.consumeTime / 60)
        price.text = VoiceMatchEngine.getInstance().matchParam.consumeTimeCoin.toString()
    }

}
