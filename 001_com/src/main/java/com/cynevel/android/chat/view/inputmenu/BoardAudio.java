/*
 * Runs the voice-message panel: the user holds a RecordView to record, may play the clip back, and
 * then deletes or sends it. RecordView reports numbered states, and the listener set in initViews
 * maps them to actions. These are: start the recorder after a microphone permission check, stop
 * it, start or end playback, or discard. The presenter owns the recorder, file path, clip digest
 * and durations. The Chronometer shows time and supplies the elapsed seconds that become the
 * duration, and recording stops at 60. Sending posts a MessageDraft on the EventBus, and
 * recordCallback is told when the clip is cleared or finished.
 */
package com.cynevel.android.chat.view.inputmenu;

import android.Manifest;
import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvafen.android.lib.common.utils.record.AudioRecorder;
import cn.talvafen.android.lib.common.utils.record.AudioRecorderUtil;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.view.RecordView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.annotation2.Register;
import app.net.util.ToastUtils;
import app.util.DigestUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionManager;
import app.util.event.EventBusUtils;
import app.camera.message.CameraAction;
import app.chat.model.StopRecordingEvent;
import app.chat.model.IntHolder;
import app.chat.model.MessageDraft;
import app.chat.conversation.VoiceMessagePlayer;
import app.chat.input.VoicePresenter;
import app.base.BaseMvpFragment;
import app.common.DeviceUtils;

import app.log.Logger;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

@Register
public class BoardAudio extends BaseMvpFragment<VoicePresenter> {

    /**
     * Shows elapsed or remaining time; its base is also the start point from which each
     * recording's length in seconds is computed.
     */
    public Chronometer chronometer;
    public TextView statusText;
    public ImageView deleteIcon;
    public ImageView confirmIcon;
    public RelativeLayout rootLayout;
    public RecordView recordView;

    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PLAYING = 2;

    /**
     * discardRecording and the confirm click call this without a null check, so it must be set
     * before either can run.
     */
    public OnRecordCallback recordCallback;
    /**
     * Height reapplied to rootLayout by setRecordHeight and again on every hidden-state change.
     */
    public int recordHeight;

    /**
     * Finds the views and installs the state listener. initViewsAndEvents uses the chronometer and
     * recordView found here, so this must run first.
     */
    @Override
    public void initViews() {
        chronometer = (Chronometer) viewHolder.getView(R.id.chronometer);
        chronometer.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_03));

        statusText = (TextView) viewHolder.getView(R.id.statusTv);
        deleteIcon = (ImageView) viewHolder.getView(R.id.deleteIv);
        confirmIcon = (ImageView) viewHolder.getView(R.id.confirmIv);
        rootLayout = (RelativeLayout) viewHolder.getView(R.id.rootLay);
        recordView = (RecordView) viewHolder.getView(R.id.recordView);

        recordView.setOnRecordStateChange(new RecordView.OnRecordStateChange() {
            @Override
            public void onStateChange(int state) {
                // -1 cancelled, 0 idle, 1 recording started, 2 recording stopped, 3 playback started, 4 playback stopped
                switch (state) {
                    // -1: the gesture was cancelled, so the clip is thrown away and the host
                    // notified.
                    case -1:
                        discardRecording();
                        break;
                    case 0:
                        statusText.setText(R.string.chat_press_to_start_record);
                        deleteIcon.setVisibility(View.GONE);
                        confirmIcon.setVisibility(View.GONE);
                        break;
                    case 1:
                        // startRecorder runs once the permission is held, from onAllGranted when
                        // it has to be requested.
                        checkPermissionAndStart();
                        // Paired with the IntHolder(2) posted when the clip is discarded or sent.
                        EventBusUtils.post(new IntHolder(1));
                        deleteIcon.setVisibility(View.GONE);
                        confirmIcon.setVisibility(View.GONE);
                        statusText.setText(R.string.chat_recording_only);
                        break;
                    // 2: recording ended. The buttons appear so the clip can be sent or deleted,
                    // and stopRecording keeps the file rather than cancelling it.
                    case 2:
                        deleteIcon.setVisibility(View.VISIBLE);
                        confirmIcon.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.chat_audio_play);
                        stopRecording();
                        break;
                    // 3: replays the file whose path startRecorder stored in the presenter.
                    case 3:
                        startPlayback(presenter.getCurrentPath());
                        deleteIcon.setVisibility(View.GONE);
                        confirmIcon.setVisibility(View.GONE);
                        statusText.setText(R.string.chat_audio_play);
                        break;
                    // 4: playback finished. resetState stops the chronometer and asks the
                    // presenter to stop, and the buttons come back.
                    case 4:
                        deleteIcon.setVisibility(View.VISIBLE);
                        confirmIcon.setVisibility(View.VISIBLE);
                        statusText.setText(R.string.chat_audio_play);
                        resetState();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFingerMove(boolean inRecord) {
                if (inRecord) {
                    statusText.setText(R.string.chat_recording_only);
                } else {
                    statusText.setText(R.string.chat_action_up_to_cancel);
                }
            }
        });
    }

    /**
     * Used by the discard path. It records elapsed whole seconds (4.9 s becomes 4), then cancels
     * rather than stops the recorder, stops the timer and releases audio focus. discardRecording
     * overwrites the duration with 0 right after.
     */
    private void stopRecorder() {
        int duration = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
        Logger.e("record duration = " + duration);
        presenter.setTotalDuration(duration);
        presenter.getRecorder().cancelRecording();
        chronometer.stop();
        abandonAudioFocus();
    }

    /**
     * Passes the same null listener that startRecorder used when requesting focus. The context
     * check lets it run after the fragment has detached.
     */
    private void abandonAudioFocus() {
        Context context = getContext();
        if (context != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Clears everything the recording produced: the duration is zeroed after stopRecorder has set
     * it, and the display returns to 0. The presenter's sounds are cleared and recordView returns
     * to its start state before the host is told.
     */
    private void discardRecording() {
        EventBusUtils.post(new IntHolder(2));
        stopRecorder();
        presenter.setTotalDuration(0);
        chronometer.setText(getString(R.string.chat_audio_duration, 0));
        presenter.clearSounds();
        recordView.reset();
        resetState();
        recordCallback.onRecordClear();
    }

    /**
     * Takes transient focus on the music stream and pauses any voice message being played. The
     * chronometer base is set to now before start so ticks count from 0.
     */
    private void startRecorder() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Each tick shows whole elapsed seconds and moves recordView's progress. At 60 or more,
        // stopRecording ends the clip, and its chronometer.stop ends further ticks.
        chronometer.setOnChronometerTickListener(chronometer -> {
            int time = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
            if (time >= 60) {
                stopRecording();
            }
            recordView.setProgress(time);
            chronometer.setText(getString(R.string.chat_audio_duration, time));
        });
        CameraAction.sendActionTwo();
        VoiceMessagePlayer.getInstance().pausePlayback();
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setText(getString(R.string.chat_audio_duration, 0));
        chronometer.start();
        // onSuccess stores an MD5 digest of the recorded file as currentVoicePath, which
        // submitRecord sends with the draft.
        presenter.getRecorder().startRecord(new AudioRecorder.RecordListener() {
            @Override
            public void onSuccess(String file) {
                presenter.currentVoicePath = DigestUtils.getFileMd5(presenter.getCurrentPath());
            }

            // On error the paused playback resumes. If the clip had already reached 60 seconds, it
            // is still stopped and its digest computed.
            @Override
            public void onError(int error, String msg) {
                CameraAction.sendActionFour();
                VoiceMessagePlayer.getInstance().resumePlayback();
                int time = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                if (time >= 60) {
                    stopRecording();
                    presenter.currentVoicePath = DigestUtils.getFileMd5(presenter.getCurrentPath());
                }
            }

            @Override
            public void onStop() {
                CameraAction.sendActionFour();
                VoiceMessagePlayer.getInstance().resumePlayback();
                if (recordCallback != null && presenter.getCurrentDuration() > 0) {
                    recordCallback.onRecordFinish();
                }
            }
        });
        // The current path comes from the recorder's output file. The digest is cleared to empty
        // so a previous clip's value is not sent before onSuccess replaces it.
        presenter.setCurrentPath(presenter.getRecorder().getRecordFilePath());
        presenter.currentVoicePath = "";
    }

    /**
     * Acts only while recordView reports state 1 or 2, so the 60-second tick, StopRecordingEvent
     * and state 2 do nothing for any other state. Unlike stopRecorder it calls stopRecord, so the
     * file is kept for playback and sending.
     */
    private void stopRecording() {
        if (recordView.getCurrentState() == 2 || recordView.getCurrentState() == 1) {
            int duration = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
            Logger.e("record duration = " + duration);
            presenter.setTotalDuration(duration);
            presenter.getRecorder().stopRecord();
            chronometer.stop();
            abandonAudioFocus();
        }
    }

    /**
     * The flag travels in the fragment arguments under the key isPublish.
     */
    public static BoardAudio newInstance(boolean isPublish) {
        BoardAudio fragment = new BoardAudio();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPublish", isPublish);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio;
    }

    /**
     * Prepares the presenter's sounds and links recorder playback to the timer display. It also
     * styles the chronometer with a font loaded from the app's assets and binds the delete and
     * confirm buttons.
     */
    @Override
    public void initViewsAndEvents() {
        presenter.initSounds();

        presenter.getRecorder().setPlayListener(new AudioRecorderUtil.OnPlayListener() {
            @Override
            public void starPlay() {
                CameraAction.sendActionTwo();
                VoiceMessagePlayer.getInstance().pausePlayback();
            }

            // Returns early if the chronometer is gone, the fragment is detached or no record path
            // was set. Otherwise it restores the total duration, stops the timer, tells recordView
            // playback ended and resumes other playback.
            @Override
            public void stopPlay() {
                if (chronometer == null) {
                    return;
                }
                if (getContext() == null) {
                    return;
                }

                if (TextUtils.isEmpty(presenter.getRecorder().getRecordPath())) {
                    return;
                }

                chronometer.setText(getString(R.string.chat_audio_duration, presenter.getCurrentDuration()));
                chronometer.stop();
                recordView.onPlayStopped();
                CameraAction.sendActionFour();
                VoiceMessagePlayer.getInstance().resumePlayback();
            }
        });
        Typeface amonRa = Typeface.createFromAsset(getActivity().getAssets(), "DIN-Condensed-Bold-2.ttf");
        chronometer.setTypeface(amonRa);
        chronometer.setFormat("%s");
        chronometer.setText(getString(R.string.chat_audio_duration, 0));

        bindClick(R.id.deleteIv, v -> {
            discardRecording();
        });
        // A clip without a positive duration is rejected with a toast. Otherwise submitRecord
        // posts it, and recordView, the IntHolder(2) event and onRecordClear follow the same reset
        // path as a discard.
        bindClick(R.id.confirmIv, v -> {
            if (presenter.getCurrentDuration() <= 0) {
                ToastUtils.showText(getString(R.string.chat_recording_time_too_short));
                return;
            }
            submitRecord();
            recordView.reset();
            EventBusUtils.post(new IntHolder(2));
            recordCallback.onRecordClear();
        });
    }

    @Subscribe
    public void handleEvent(StopRecordingEvent extra) {
        // A StopRecordingEvent stops an active recording.
        stopRecording();
    }

    /**
     * On M and later without RECORD_AUDIO, a request is made and startRecorder runs only from
     * onAllGranted. Below M, or when the permission is already held, recording starts at once.
     */
    private void checkPermissionAndStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionManager.getInstance().hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                PermissionManager.getInstance().requestPermissions(getActivity(),
                                                     new String[]{Manifest.permission.RECORD_AUDIO},
                                                     new PermissionCallback() {
                                                         @Override
                                                         public void onAllGranted() {
                                                             // Only while the button is still held.
                                                             if (recordView.getCurrentState() == 1) {
                                                                 startRecorder();
                                                             }
                                                         }

                                                         @Override
                                                         public void onDenied(String permission) {
                                                             // Denial shows a dialog that can open the app
                                                             // settings, and puts recordView back to its start
                                                             // state, so no recording begins.
                                                             new AlertDialog.Builder(getActivity())
                                                                     .setMessage(getString(R.string.common_permission_audio))
                                                                     .setNegativeButton(getString(R.string.common_cancel),
                                                                        (dialog, which) -> dialog.dismiss())
                                                                     .setPositiveButton(getString(R.string.common_setting),
                                                                        (dialog, which) -> {
                                                                            DeviceUtils.openAppSettings(getActivity());
                                                                        }).create().show();
                                                             recordView.reset();
                                                         }
                                                     });
                return;
            }
        }
        startRecorder();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setTag(2);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (chronometer != null) {
            chronometer.stop();
        }
    }

    /**
     * Stops any timer and recording, then selects and applies the effect at progress. A nonzero
     * duration is then shown in seconds, as 7S.
     */
    public void onSeekTo(int progress) {
        presenter.setSelectedPosition(progress);
        resetState();
        presenter.selectEffect(presenter.getSelectedPosition());
        if (presenter.getCurrentDuration() != 0) {
            chronometer.setText(presenter.getCurrentDuration() + "S");
        }
    }

    /**
     * Stops timer and recorder first, then posts the draft with the current path, duration and
     * digest. Afterwards it clears the display, recordView, duration and sounds for the next clip.
     */
    public void submitRecord() {
        resetState();
        EventBus.getDefault().post(new MessageDraft("",
                                        presenter.getCurrentPath(),
                                        presenter.getCurrentDuration(),
                                        false,
                                        presenter.currentVoicePath));
        chronometer.setText(getString(R.string.chat_audio_duration, 0));
        recordView.reset();
        presenter.setTotalDuration(0);
        presenter.resetSounds();
    }

    @Override
    public VoicePresenter createPresenter() {
        return new VoicePresenter(this, null);
    }


    /**
     * If the presenter still reports recording, the timer is frozen on the total. Otherwise it
     * counts down: a 7-second clip shows 4S after 3 seconds and 0S from 7 seconds on, never a
     * negative number. The path is then handed to the presenter.
     */
    public void startPlayback(String path) {
        if (presenter.isRecording()) {
            chronometer.stop();
            chronometer.setText(getString(R.string.chat_audio_duration, presenter.getCurrentDuration()));
        } else {
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.setOnChronometerTickListener(chronometer -> {
                int second = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                chronometer.setText(presenter.getCurrentDuration() - second >= 0 ? (presenter.getCurrentDuration() - second + "S") : "0S");
            });
            chronometer.start();
        }
        presenter.setRecordPath(path);
    }

    /**
     * Stored so onHiddenChanged can reapply it; applied now only when the views exist.
     */
    public void setRecordHeight(int height) {
        this.recordHeight = height;
        if (rootLayout != null) {
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void setRecordCallback(OnRecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public void release() {

    }

    /**
     * Callable before the views exist, since chronometer may still be null; presenter.stopRecord
     * runs in every case.
     */
    public void resetState() {
        if (chronometer != null) {
            chronometer.stop();
        }
        presenter.stopRecord();
    }

    /**
     * onRecordClear follows a discard or a send; onRecordFinish follows a recorder stop with a
     * positive duration.
     */
    public interface OnRecordCallback {
        void onRecordClear();

        void onRecordFinish();
    }

    /**
     * Reapplies recordHeight on every visibility change, whether hidden or shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootLayout != null) {
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, recordHeight));
        }
    }
}
