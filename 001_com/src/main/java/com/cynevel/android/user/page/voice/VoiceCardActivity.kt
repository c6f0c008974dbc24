/*
 * Runs a one-minute voice recording page with three states (idle, recording, stopped), all driven
 * by taps on the central Lottie button. Each state change goes through updateUiForState, and
 * resetState always returns the page to idle. A single AudioRecorderUtil holds the take, and its
 * tempPath feeds the preview, the save call and the publish request. VoiceCardViewModel does the
 * saving and caching, and observeViewModel reacts to its LiveData by opening the history list or
 * handing the recording to the publish service.
 */
package com.cynevel.android.user.page.voice

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import cn.talvafen.android.lib.common.utils.record.AudioRecorderUtil
import cn.talvafen.lib.basic.annotation.StatusBar
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.demand.audio.AudioHolder
import com.cynevel.android.middleware.demand.audio.AudioPlayChecker
import com.cynevel.android.middleware.demand.user.AvatarLoader
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.lifecycleOwner
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.view.AudioCardView
import com.cynevel.android.middleware.view.SoulAvatarView
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.VoiceCardInfo
import com.cynevel.android.user.view.RoundProgressBarChatAudio
import app.permission.PermissionChecker
import io.reactivex.disposables.Disposable
import com.cynevel.android.middleware.demand.audio.AudioScene
import app.analytics.EventTracker
import app.service.publish.PublishServiceProvider
import app.util.ResourceUtils

/**
 * Opened through its route path or through the companion start; the status bar is hidden by the
 * annotation.
 */
@Route(path = "/user/voiceCardRecord")
@StatusBar(show = false)
class VoiceCardActivity : BaseViewModelActivity<VoiceCardViewModel>() {
    /**
     * The views are looked up lazily on first access, so they must not be touched before the
     * layout from getLayoutId is in place.
     */
    private val tvRedo: TextView by lazy { vh.getView(R.id.tv_redo_voice_card) as TextView }
    private val tvSave: TextView by lazy { vh.getView(R.id.tv_ok_voice_card) as TextView }
    private val tvTips: TextView by lazy { vh.getView(R.id.tv_tips_voice_card) as TextView }
    private val roundProgress by lazy { vh.getView(R.id.rpb_voice_card) as RoundProgressBarChatAudio }
    private val chronometer by lazy { vh.getView(R.id.chronometer_voice_card) as Chronometer }
    private val tvRecordState by lazy { vh.getView(R.id.tv_state_voice_card) as TextView }
    private val lottieRecording by lazy { vh.getView(R.id.lot_recording_voice_card) as LottieAnimationView }
    private val lottieRecordingTop by lazy { vh.getView(R.id.lot_recording_top_voice_card) as LottieAnimationView }
    private val audioPostView by lazy { vh.getView(R.id.apv_voice_card) as AudioCardView }
    private val soulAvatar by lazy { vh.getView(R.id.sav_voice_card) as SoulAvatarView }

    private var permissionDisposable: Disposable? = null

    private var recordDuration = 0
    /**
     * Whole seconds since the chronometer base, updated on every tick; this is the duration passed
     * to preview, save, cache and publish.
     */
    private var elapsedSeconds = 0
    // Page states: idle, recording, recorded
    private val stateIdle = 0
    private val stateRecording = 1
    private val stateStopped = 2
    private var currentState = stateIdle
    /**
     * Recording cap in seconds, checked against the progress bar value on each tick.
     */
    private val maxSeconds = 60

    /**
     * One recorder for the activity's whole lifetime; resetState cancels, releases and deletes its
     * file so the same instance can record again.
     */
    private val audioRecorder = AudioRecorderUtil()

    override fun getLayoutId(): Int {
        return R.layout.act_voice_card
    }

    /**
     * Sets the chronometer's initial "0s" text here because the tick listener, which rewrites the
     * text, is only attached once recording starts.
     */
    override fun initData() {
        val typeFace = Typeface.createFromAsset(
            assets,
            "font/Roboto-BoldCondensed.ttf"
        )
        chronometer.setTypeface(typeFace)
        chronometer.format = "%s"
        chronometer.text = "0s"
        initListeners()
        // Puts the page into the idle layout before the user can interact with it.
        updateUiForState(currentState)
        val mine = UserManager.getMine()
        AvatarLoader.loadAvatar(mine?.avatarUrl, UserManager.getMine()?.garlandUrl, soulAvatar)
        EventTracker.trackPage("VoiceCard_RecordPage")
    }

    override fun observeViewModel() {
        // A true save result shows a success toast and moves to the history list; any other value,
        // including null, shows the failure toast.
        viewModel.saveResult().observe(lifecycleOwner, {
            if (it == true) {
                showSoulToast(BaseActivity.ToastType.normal(), ResourceUtils.getString(R.string.voice_card_record_page_record_successfully_toast))
                openHistoryList()
            } else {
                showSoulToast(BaseActivity.ToastType.failure(), ResourceUtils.getString(R.string.save_failed_tips))
            }
        })
        viewModel.loading().observe(lifecycleOwner, {
            if (it) showLoading() else dismissLoading()
        })
        // On a true publish request, passes the current temp path and elapsedSeconds to the
        // publish page as extras, then returns this page to idle.
        viewModel.publishRequest().observe(lifecycleOwner, {
            if (it == true) {
                val extras = Intent()
                extras.putExtra("tag", "MyVoiceCard")
                extras.putExtra("voicePath", audioRecorder.tempPath)
                extras.putExtra("voiceDuration", elapsedSeconds)
                extras.putExtra("enter_from", "2")
                PublishServiceProvider.getPublishService()?.toPublishPage(extras)
                resetState()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending permission result from reaching the subscribe callback after
        // the activity is gone.
        permissionDisposable?.dispose()
        releaseRecorder()
    }

    /** Stops recording, frees the recorder, deletes its file and gives the audio focus back. */
    private fun releaseRecorder() {
        audioRecorder.cancelRecord()
        audioRecorder.release()
        audioRecorder.deleteAudioFile()
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)
    }

    /**
     * The status text set here doubles as a state marker: stopRecording proceeds only while it
     * equals the recording string, which only the stateRecording branch sets.
     */
    private fun updateUiForState(state: Int) {
        when (state) {
            stateIdle -> {
                lottieRecording.cancelAnimation()
                lottieRecordingTop.cancelAnimation()
                lottieRecording.setImageResource(R.drawable.publish_audio_record_start)
                tvRecordState.text = ResourceUtils.getString(R.string.voice_card_record_page_tap_record_button_tip)
                lottieRecordingTop.visibility = View.GONE
                roundProgress.visibility = View.VISIBLE
                tvTips.visibility = View.VISIBLE
                tvRedo.visibility = View.INVISIBLE
                tvSave.visibility =View. INVISIBLE
                audioPostView.visibility =View. INVISIBLE
            }
            stateRecording -> {
                lottieRecording.imageAssetsFolder = "chat_start_record/"
                lottieRecording.setAnimation(R.raw.status_recording)
                lottieRecording.playAnimation()
                lottieRecordingTop.playAnimation()
                lottieRecordingTop.visibility = View.VISIBLE
                tvRecordState.text = ResourceUtils.getString(R.string.publish_recording)
                roundProgress.visibility = View.VISIBLE
                tvRedo.visibility = View.INVISIBLE
                tvSave.visibility = View.INVISIBLE
                audioPostView.visibility = View.INVISIBLE
                tvTips.visibility = View.INVISIBLE
            }
            stateStopped -> {
                lottieRecording.cancelAnimation()
                lottieRecordingTop.cancelAnimation()
                lottieRecording.setImageResource(R.drawable.icon_send_normal)
                tvRecordState.text = ResourceUtils.getString(R.string.voice_card_save_and_post_button)
                lottieRecordingTop.visibility = View.GONE
                roundProgress.visibility = View.INVISIBLE
                tvTips.visibility = View.INVISIBLE
                tvRedo.visibility = View.VISIBLE
                tvSave.visibility = View.VISIBLE
                audioPostView.visibility = View.VISIBLE
                // Entering the stopped state builds the playable preview from the just-finished
                // take.
                showLocalVoice(VoiceCardInfo(audioRecorder.tempPath, elapsedSeconds))
            }
        }
    }

    private fun showLocalVoice(voice: VoiceCardInfo) {
        // Attaches a fresh toggle listener and resets the card before giving it the local file, so
        // a previous preview does not carry over.
        audioPostView.setOnAudioPostClick(AudioPostClickListener())
        audioPostView.reset()
        audioPostView.setLocalPath(voice.path, voice.duration)
        // Reaches into the card view's own layout by id to swap its background animation.
        val lotView: LottieAnimationView = audioPostView.findViewById<LottieAnimationView>(R.id.ivAudioBackGround)!!
        lotView.clearAnimation()
        lotView.setAnimation(R.raw.lot_voice_card)
    }

    private fun startRecording() {
        // If the audio policy refuses, nothing changes, and the page stays in whatever state it
        // was in.
        if (!AudioPlayChecker.canPlay(AudioScene.RECORD, AudioHolder.getInstance().name)) {
            return
        }
        // Clears any earlier take before a new one starts.
        resetState()
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When permission has to be requested, the method always returns, even if the user
                // then grants it. The page stays idle, so the next tap records; a denial only
                // shows an explanatory dialog.
                permissionDisposable = PermissionChecker(this).request(Manifest.permission.RECORD_AUDIO).subscribe { granted: Boolean ->
                    if (!granted) {
                        AlertDialog.Builder(this)
                                .setMessage(getString(R.string.common_permission_audio))
                                .setPositiveButton(getString(R.string.common_confirm)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                                .show()
                    }
                }
                return
            }
        }
        currentState = stateRecording
        updateUiForState(currentState)
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        // The temp file is created before starting, and the chronometer and tick listener are
        // started only when startRecord reports success.
        audioRecorder.createAudioFile("tmpVoice")
        val successful= audioRecorder.startRecord { _, _, _, _ -> }
        if (successful) {
            chronometer.setOnChronometerTickListener { chronometer: Chronometer ->
                elapsedSeconds = ((SystemClock.elapsedRealtime() - chronometer.base) / 1000).toInt()
                roundProgress.progress = elapsedSeconds
                // Checked before the text update, so the stop happens on the first tick that
                // reaches 60.
                if (roundProgress.progress >= maxSeconds) {
                    showSoulToast(BaseActivity.ToastType.normal(), ResourceUtils.getString(R.string.voice_card_record_page_recording_time_over_toast))
                    stopRecording()
                }
                // Shown seconds are clamped to 0..maxSeconds
                chronometer.text = (if (elapsedSeconds >= 0) if (elapsedSeconds > maxSeconds) maxSeconds else elapsedSeconds else 0).toString() + "s"
            }
            updateUiForState(stateRecording)
            chronometer.text = "0s"
            // The base is set just before start, so every tick measures time from this moment.
            chronometer.base = SystemClock.elapsedRealtime()
            chronometer.start()
        } else {
            resetState()
        }
    }

    private fun stopRecording() {
        // Ignores calls unless the page is showing the recording state; this makes taps or ticks
        // that arrive after a stop do nothing.
        if (tvRecordState.text != getString(R.string.publish_recording)) {
            return
        }
        recordDuration = ((SystemClock.elapsedRealtime() - chronometer.base) / 1000).toInt()
        audioRecorder.stopRecord()
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)
        chronometer.stop()
        // Moving to the stopped state also builds the preview through updateUiForState.
        currentState = stateStopped
        updateUiForState(currentState)
    }

    private fun showSaveDialog() {
        DialogUtils.showConfirmDialog(
            this,
            ResourceUtils.getString(R.string.voice_card_record_page_save_to_history_popup_title),
            object : DialogUtils.DialogCallback() {
                // Declining the save discards the take and closes the page.
                override fun cancel() {
                    super.cancel()
                    resetState()
                    finish()
                }

                // Confirming only asks the view model to save; the toast and navigation follow
                // later from the saveResult observer.
                override fun sure() {
                    viewModel.saveVoice(audioRecorder.tempPath, elapsedSeconds)
                }
            }
        )
    }

    /**
     * Navigates first, then discards the local take and returns to idle.
     */
    private fun openHistoryList() {
        VoiceCardListActivity.start(this)
        resetState()
    }

    override fun initListeners() {
        // Leaving with an unsaved take (stopped state) asks whether to keep it; in every other
        // state the page resets and closes immediately.
        findViewById<View>(R.id.iv_back_voice_card).onSingleClick {
            if (currentState == stateStopped) {
                showSaveDialog()
            } else {
                resetState()
                finish()
            }
        }
        findViewById<View>(R.id.tv_list_voice_card).onSingleClick {
            EventTracker.trackEvent("RecordPage_TapHistory", "VoiceCard_RecordPage")
            openHistoryList()
        }
        tvRedo.onSingleClick {
            EventTracker.trackEvent("RecordPage_TapRestart", "VoiceCard_RecordPage")
            resetState()
        }
        // Saves directly, without the confirm dialog used by the back button.
        tvSave.onSingleClick {
            EventTracker.trackEvent("RecordPage_TapSave", "VoiceCard_RecordPage")
            viewModel.saveVoice(audioRecorder.tempPath, elapsedSeconds)
        }
        // One button drives the whole cycle: idle starts recording, recording stops it, and
        // stopped hands the take to the view model's cache call.
        lottieRecording.onSingleClick {
            when (currentState) {
                stateIdle -> {
                    EventTracker.trackEvent("RecordPage_TapRecord", "VoiceCard_RecordPage")
                    startRecording()
                }
                stateRecording -> stopRecording()
                stateStopped -> {
                    saveRecording()
                    EventTracker.trackEvent("RecordPage_TapPost", "VoiceCard_RecordPage")
                }
            }
        }
    }

    private fun resetState() {
        // Stops recording, frees the recorder and deletes its file before resetting the views and
        // counters.
        releaseRecorder()
        audioPostView.stopPlayback()
        audioPostView.visibility =View.INVISIBLE
        roundProgress.visibility = View.VISIBLE
        chronometer.text = "0s"
        roundProgress.progress = 0
        // Sets both counters to 0 in one statement: also assigns 0 to recordDuration, then the
        // same 0 is stored in elapsedSeconds.
        elapsedSeconds = 0.also { recordDuration = it }
        chronometer.stop()
        currentState = stateIdle
        updateUiForState(currentState)
    }

    /**
     * Passes the current temp path and elapsed seconds to the view model's cache call without
     * changing the page state.
     */
    private fun saveRecording() {
        val audioPath = audioRecorder.tempPath
        viewModel.cacheVoice(audioPath, elapsedSeconds)
    }

    override val viewModel: VoiceCardViewModel by viewModels()

    /**
     * Toggles preview playback: a tap stops it while it is playing and starts it otherwise.
     */
    class AudioPostClickListener : AudioCardView.OnAudioPostClick {
        override fun onAudioClick(view: AudioCardView) {
            if (view.isPlaying()) {
                view.stopPlayback()
            } else {
                view.play()
            }
        }
    }

    companion object {
        /**
         * Starts the page without any extras; all of its state begins empty.
         */
        fun start(context: Context) {
            val intent = Intent(context, VoiceCardActivity::class.java)
            context.startActivity(intent)
        }
    }
}
