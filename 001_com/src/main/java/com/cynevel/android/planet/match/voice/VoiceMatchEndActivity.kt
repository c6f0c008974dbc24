/*
 * Shows the screen after a voice match chat ends, offering to keep matching or to leave. The
 * caller's values go in through start, whose IntentBuilder writes them as intent extras. init
 * reads them back to choose the button label, the button action and the avatar, and onResume sends
 * an exposure event with the target id and chat time. Continuing closes this screen and starts a
 * new match with a gender taken from a saved preference, or else from the user's own profile.
 */
package com.cynevel.android.planet.match.voice

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.EventTracker
import app.avatar.AvatarLoader
import app.avatar.DataCenter
import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2
import app.mvp.BasePresenter
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.user.Gender
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.android.planet.R
import com.cynevel.android.planet.match.RobotActivity
import app.annotation2.StatusBarStyle
import app.util.PreferenceUtils

@StatusBarStyle(show = true, color = 0x0C0F20)
class VoiceMatchEndActivity : BaseActivity<BasePresenter<*, *>>() {

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.planet_act_voice_match_end)
        // Missing status reads as -1. Only 1 gives the continue label and action; every other
        // value shows the stop label and just finishes.
        val status: Int = intent.getIntExtra("status", -1)
        findViewById<TextView>(R.id.continueOrFinish).setText(getString(if (status == 1) R.string.planet_continue_match else R.string.planet_stop_match))
        // The passed avatar is loaded only when isPublic is true; otherwise a fixed anonymous head
        // image is shown and the avatar extra is ignored.
        if (intent.getBooleanExtra("isPublic", false)) {
            AvatarLoader.loadUserAvatar(intent.getStringExtra("avatar"), findViewById<SoulAvatarView>(R.id.avatar))
        } else {
            findViewById<SoulAvatarView>(R.id.avatar).setImageResource(R.drawable.planet_icon_anonymity_head)
        }
        findViewById<ImageView>(R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        findViewById<TextView>(R.id.continueOrFinish).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Uses the same status captured in init, so the action always matches the label
                // set above.
                if (status == 1) {
                    SoulAnalyticsV2.getInstance().onEvent("clk", "PlantMain_VoiceMatchContinue", emptyMap<String, Any>())
                    // finish only asks for this screen to close, so startMatch still runs in this
                    // click.
                    finish()
                    RobotActivity.startMatch(resolveGender(), true, 0)
                } else {
                    finish()
                }
            }

        })
        findViewById<TextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
    }

    /**
     * A non-empty saved string must equal a Gender constant name, or valueOf throws
     * IllegalArgumentException. When it is empty, the profile's gender maps 1 to FEMALE and 0 to
     * MALE, and anything else to UNKNOWN; e.g. no preference and mine.gender 0 gives MALE.
     * DataCenter.mine must be non-null on that path because of the !!.
     */
    private fun resolveGender(): Gender {
        val gender: Gender
        val mine = DataCenter.mine
        val gengderStr: String? = PreferenceUtils.getStringByKey("sp_normal_match_gender")
        gender = if (TextUtils.isEmpty(gengderStr)) {
            if (mine!!.gender == 1) Gender.FEMALE else if (mine.gender == 0) Gender.MALE else Gender.UNKNOWN
        } else {
            Gender.valueOf(gengderStr!!)
        }
        return gender
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports the exposure again; a
        // missing targetUserId is sent as "" and a missing chatTime as 0.
        EventTracker.trackExposurePairs(
                "PlantMain_VoiceMatchChatEnd", Pair("tUid", intent.getStringExtra("targetUserId").orEmpty()), Pair("start_ts", intent.getLongExtra("chatTime", 0)))
    }

    override fun bindEvent() {}
    override fun id(): String {
        return "Plant_Main"
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    companion object {
        fun start(isPublic: Boolean, avatar: String?, status: Int, chatTime: Long, userId: String) {
            val builder = IntentBuilder(isPublic, avatar, status, chatTime, userId)
            ActivityUtils.startActivityWithBuilder(VoiceMatchEndActivity::class.java, builder)
        }

        class IntentBuilder
        /**
         * The extra keys written here must stay identical to those read in init and onResume, or
         * those reads fall back to their defaults.
         */
        internal constructor(private val isPublic: Boolean, private val avatar: String?, private val status: Int, private val chatTime: Long, private val targetUserId: String?) : ActivityUtils.IBuilder {
            override fun with(intent: Intent) {
                intent.putExtra("isPublic", isPublic)
                intent.putExtra("avatar", avatar)
                intent.putExtra("status", status)
                intent.putExtra("chatTime", chatTime)
                intent.putExtra("targetUserId", targetUserId)
            }

        }
    }
}
