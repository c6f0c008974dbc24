/*
 * Shows a floating music player over an Activity, built on BaseFloatWindow and driving an
 * OriMusicView taken from FloatManager. start() runs only when no voice call is active and
 * AudioController agrees to close other audio holders for floatMusicBox. It then registers
 * playerListener so the audio controller can close this window later. On activities other than the
 * main service's main class, it also attaches a layout listener that detects the soft keyboard.
 * The play, resume and restart methods clear userClosed, start the window when it is not running,
 * then drive the view. closeByUser and release unregister playerListener again.
 */
package app.base

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import app.audio.AudioController
import app.camera.message.CameraMessage
import app.floatwindow.BaseFloatWindow
import app.log.Logger
import i.x.a.k.i.audio.AudioServiceBase
import app.service.main.MainServiceProvider
import app.util.event.EventBusUtils
import cn.cynevel.android.service.audio_service.HolderType
import cn.cynevel.android.service.audio_service.Reason
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.demand.audio.AudioHolder
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine
import com.cynevel.android.middleware.player.Music
import com.cynevel.android.middleware.player.MusicPlayer
import com.cynevel.android.middleware.view.OriMusicView

/**
 * 悬浮播放器
 * @param act Activity
 */
class FloatMusicWindow(act: Activity) : BaseFloatWindow(act) {
    /**
     * The activity's content frame, used to measure the visible area; it stays null if the lookup
     * throws, and start then skips the keyboard listener.
     */
    private var contentView: View? = null

    init {
        try {
            val window = act.window
            contentView = window.decorView.findViewById(android.R.id.content)
        } catch (e: Exception) {
        }
    }

    /**
     * 原声播放view
     */
    private lateinit var oriMusicView: OriMusicView

    /**
     * 悬浮窗根布局View
     */
    private lateinit var floatView: View

    override fun onAttach() {

    }

    override fun onDetach() {

    }

    /**
     * Must run before any method that touches floatView or oriMusicView, since both are lateinit;
     * the !! throws if the layout has no oriMusicView.
     */
    override fun createFloatView(): View {
        floatView = FloatManager.getFloatView()
        oriMusicView = floatView.findViewById<OriMusicView>(R.id.oriMusicView)!!
        return floatView
    }

    /**
     * 关闭悬浮窗
     */
    public override fun closeByUser() {
        // A call closes the player from the IM thread: the close runs on the main thread, the only one where the
        // player's views, and the square's box that CameraMessage(907) turns back on, may be touched.
        if (Looper.myLooper() != Looper.getMainLooper()) return activity.runOnUiThread { closeByUser() }
        // Only resume, resumeMusic, restartMusic and an uncached playMusic set this back to false.
        userClosed = true
        EventBusUtils.post(CameraMessage(907))
        // The view stops following the player before pausing it; resumeMusic calls followPlayer
        // again.
        oriMusicView.unfollowPlayer()
        oriMusicView.pausePlayer()
        release()
        dismissFloatView()
    }

    override fun onDismiss() {

    }

    override fun onLogoChanged(logoView: View, animate: Boolean, reset: Boolean, scale: Float) {
    }

    /**
     * Resumes playback without calling start, so the window must already be running.
     */
    public override fun resume() {
        userClosed = false
        oriMusicView.resumePlayer()
    }

    override fun resetLogoView(position: Int, logoView: View) {
        logoView.clearAnimation()
        logoView.translationX = 0f
        logoView.scaleX = 1f
        logoView.scaleY = 1f
    }

    /**
     * Remembers the last measured state so onKeyboardVisibilityChanged(true) fires once per
     * keyboard opening; closing only clears the flag, with no callback.
     */
    private var keyboardShowing = false
    override fun start() {
        // If a call is active or closeOthers returns false, nothing is registered and the window
        // is not started.
        if (!VoiceRtcEngine.getInstance().isInCall && AudioController.closeOthers(AudioHolder.floatMusicBox.name)) {
            AudioController.register(playerListener)
            if (MainServiceProvider.getMainService() != null && activity.javaClass != MainServiceProvider.getMainService().mainClass && layoutListener != null && contentView != null) {
                val viewTreeObserver = contentView!!.viewTreeObserver
                viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            }
            // Runs after playerListener is registered, so the controller can close the window as
            // soon as it shows.
            super.start()
        }
    }

    // 根据可见区域与根布局的高度差判断软键盘是否弹出
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // With a root height of 1920 and a visible frame from 0 to 1100, the difference is 820,
        // which is above 100, so the keyboard counts as shown; a difference of 100 or less counts
        // as hidden.
        val r = Rect()
        contentView!!.getWindowVisibleDisplayFrame(r)
        val heightDiff = contentView!!.rootView.height - (r.bottom - r.top)
        Logger.d("heightDiff" + heightDiff)
        if (heightDiff > 100) {
            if (!keyboardShowing) {
                keyboardShowing = true
                onKeyboardVisibilityChanged(true)
            }
        } else {
            if (keyboardShowing) {
                keyboardShowing = false
            }
        }
    }

    /**
     * Uses the same activity check as start before removing the listener; it then calls release,
     * which also unregisters playerListener.
     */
    fun detachLayoutListener() {
        if (MainServiceProvider.getMainService() != null && activity.javaClass != MainServiceProvider.getMainService().mainClass && contentView!!.viewTreeObserver != null && layoutListener != null) {
            contentView!!.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        release()
    }

    fun refreshFloatView() {
        Logger.e("FloatDialog --- invalidate")
        // Defers setRes by 500 ms on floatView's queue, so floatView must already have been
        // created.
        floatView.postDelayed({ oriMusicView.setRes() }, 500)
    }

    fun updateMusicView() {
        oriMusicView.showCurrentMusic()
    }

    fun setPlayWaitState(isPlayWait: Boolean) {
        oriMusicView.setPlayWait(isPlayWait)
        oriMusicView.showPlayWait()
        // Calls the base release directly, skipping this class's release, so playerListener stays
        // registered.
        super.release()
    }

    /**
     * Restarts the window if needed and re-follows the player, undoing the unfollowPlayer done in
     * closeByUser, before resuming.
     */
    fun resumeMusic() {
        userClosed = false
        if (!isRunning) {
            start()
        }
        oriMusicView.followPlayer()
        oriMusicView.showProgress()
        oriMusicView.resumePlayer()
    }


    /**
     * Does nothing when there is no current music. A cached call leaves userClosed as it is, so a
     * window the user closed is not reopened on its behalf.
     */
    fun playMusic(isCache: Boolean) {
        val item: Music? = MusicPlayer.getInstance().getCurrentMusic()
        if (item != null) {
            if (!isCache) {
                userClosed = false
            }
            if (!isRunning && !VoiceRtcEngine.getInstance().isInCall) {
                start()
            }
            oriMusicView.showMusicPost(item.musicPost, isCache)
        }
    }

    /**
     * Like resumeMusic, but without followPlayer or showProgress.
     */
    fun restartMusic() {
        userClosed = false
        if (!isRunning) {
            start()
        }
        oriMusicView.resumePlayer()
    }

    /**
     * Unregisters first, so the audio controller no longer sees this window once the base release
     * runs.
     */
    override fun release() {
        AudioController.unregister(playerListener)
        super.release()
    }

    /**
     * Lets AudioController treat this window as the floatMusicBox holder. It reports the window's
     * running state and always agrees to close. Any close request, whatever its reason, goes
     * through closeByUser.
     */
    private val playerListener = object : AudioServiceBase() {
        override fun getHolderType(): HolderType {
            return AudioHolder.floatMusicBox
        }

        override fun isRunning(): Boolean {
            return this@FloatMusicWindow.isRunning
        }

        override fun canClose(): Boolean {
            return true
        }

        override fun close(reason: Reason): Boolean {
            closeByUser()
            return true
        }
    }
}
