/*
 * Shows a floating music player whose content comes from an inflated layout with an exit button
 * and a menu button that opens the music library for the current room. showMusicList and expand
 * reveal the player's board, and showMusicList first hands the dialog to dismissDialog. collapse
 * and release tear playback down: the player view is stopped, the player flag and the room's
 * music URL are cleared, and the float view is removed. The isCollapsed flag and
 * RenroRoHelper.isShowingPlayer are the shared state these calls change.
 */
package cn.cynevel.android.renroro.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.activity.MusicLibActivity
import cn.cynevel.android.renroro.bean.MusicStationInfo
import app.party.room.RoomConfig
import app.party.room.audioAssistManager
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.isShowingPlayer
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine
import com.cynevel.android.middleware.exts.setOnSingleClickListener
import app.analytics.EventTracker

/**
 * 悬浮窗播放器
 */
class MusicFloatDialog(act: AppCompatActivity)  : FloatDialog(act) {

    /**
     * Set in createContentView; until then every playerView?. call does nothing.
     */
    private var playerView: FloatPlayerView? = null
    private val activity = act

    /**
     * Clears any running animation, translation and scale so the view is back at its resting
     * state; onSlide deliberately ignores slide progress.
     */
    override fun resetView(index: Int, view: View?) {
        view?.run {
            clearAnimation()
            translationX = 0f
            scaleX = 1f
            scaleY = 1f
        }
    }

    override fun onSlide(view: View?, isOpen: Boolean, isFinished: Boolean, offset: Float) {}


    /**
     * While the voice engine is in a call, this returns before touching anything. Otherwise
     * isShowingPlayer is set to true before the isDismissed check, so the flag changes even when
     * the dialog was already dismissed.
     */
    override fun dismissDialog() {
        if (VoiceRtcEngine.getInstance().isInCall) {
            return
        }
        RenroRoHelper.isShowingPlayer = true
        if (isDismissed) return
        super.dismissDialog()
    }

    /**
     * Same teardown as collapse, plus playMusic(null) on the assist manager when one exists.
     */
    private fun release() {
        collapse()
        RenroRoHelper.audioAssistManager?.playMusic(null)
    }

    fun leaveParty() {
        release()
    }

    /**
     * isCollapsed is cleared before dismissDialog runs, and the list reaches the player even if
     * dismissal was skipped.
     */
    fun showMusicList(musicList: List<MusicStationInfo>) {
        isCollapsed = false
        if (!isDismissed) {
            dismissDialog()
        }
        playerView?.apply {
            setMusicList(musicList)
            showBoard()
        }
    }

    override fun createContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.vp_player_menu_logo, null)

        playerView = contentView.findViewById(R.id.playerview_player_vp)

        EventTracker.trackClickPageDefaults(
            "RenroRo_MusicPlayerDisplay", "RenroRo_RoomSpace",
            mapOf(
                "room_id" to RoomConfig.roomId
            )
        )

        contentView.findViewById<ImageView>(R.id.iv_exit_player_float_ball)!!
            .setOnClickListener {
                release()
            }

        contentView.findViewById<View>(R.id.iv_menu_player_float_ball)
            .setOnSingleClickListener {
                // An empty URL is passed when nothing is playing.
                MusicLibActivity.start(
                    activity, RoomConfig.roomId,
                    RoomConfig.musicUrl
                )
            }
        return contentView
    }

    /**
     * The float view is removed before notifyCollapsed fires, and the player flag and the room's
     * music URL are reset before either.
     */
    override fun collapse() {
        isCollapsed = true
        playerView?.stopAll()
        RenroRoHelper.run {
            isShowingPlayer = false
            RoomConfig.musicUrl = ""
        }
        removeFloatView()
        notifyCollapsed()
    }

    override fun expand() {
        isCollapsed = false
        playerView?.showBoard()
    }

}
