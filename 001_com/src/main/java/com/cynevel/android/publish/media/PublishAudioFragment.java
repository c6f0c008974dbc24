/*
 * Records a voice clip, plays it back and lets the user pick a sound effect from a horizontal list
 * before confirming. Tapping the status image in the start state plays two intro animations whose
 * end listeners chain into startRecording. startRecording checks the microphone permission, starts
 * the presenter's recorder stream with this fragment as listener and drives a chronometer that
 * also fills the round progress. stopRecording saves the elapsed seconds in the presenter and
 * moves to the playing state. updateState is the state machine for 0 start, 1 recording and 2
 * playing; it stores the state in the presenter and rebinds the status image's click handler on
 * each call. Results and state changes leave through EventBus posts of PublishParams and
 * IntHolder.
 */
package com.cynevel.android.publish.media;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.publish.data.IntHolder;
import app.publish.data.SetNormalEvent;
import app.publish.data.PublishParams;
import app.publish.voice.VoiceEditPresenter;
import app.base.BaseMvpFragment;
import app.sensetime.launch.snap.CenterSnapHelper;

import cn.talvafen.android.lib.common.utils.AnimUtil;
import cn.talvafen.android.lib.common.utils.record.AudioRecorderUtil;
import cn.talvafen.android.lib.common.utils.record.RecordStreamListener;

import com.airbnb.lottie.LottieAnimationView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import cn.talvafen.lib.sensetime.ui.page.launch.helper.LinearCenterSnapItemScrolledListener;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.media.bean.SoundInfo;
import com.cynevel.android.publish.view.RoundProgressBarChatAudio;

import app.holder.DelegatingViewHolder;
import app.ui.motion.MotionUtils.EmptyAnimationListener;
import app.annotation2.Register;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.camera.message.CameraAction;
import app.camera.message.CameraSettings;

import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements RecordStreamListener so that, while a recording runs, the recorder passes audio
 * chunks to recordOfByte.
 */
@Register
public class PublishAudioFragment extends BaseMvpFragment<VoiceEditPresenter> implements RecordStreamListener {

    /**
     * Shows elapsed seconds while recording, remaining seconds while playing and the clamped
     * duration otherwise, always as text like "12S". The exact text "0S" is also checked to ignore
     * stop taps before the first whole second has passed.
     */
    public Chronometer chronometer;
    public TextView statusText;
    public ImageView statusImage;
    public RoundProgressBarChatAudio roundProgress;
    public RelativeLayout rootLayout;
    /**
     * Limit checked on each chronometer tick: once the round progress reaches it, stopRecording
     * runs. setMaxRecordSeconds also passes it to the recorder.
     */
    public int maxRecordSeconds = 90;
    /**
     * When true, the round progress is reset to 0 and shown as recording begins.
     */
    public boolean showProgress = true;
    public ImageView deleteButton;
    public ImageView confirmButton;
    public EasyRecyclerView recyclerView;
    public LottieAnimationView comingAnimation;
    public LottieAnimationView startRecordAnimation;
    public LottieAnimationView recordingAnimation;
    public LottieAnimationView recordEndAnimation;
    public LottieAnimationView playingAnimation;
    /**
     * Both this and snapHelper are created in initSoundTouchList, which initView runs after a
     * delay.
     */
    public LinearLayoutManager layoutManager;
    public CenterSnapHelper snapHelper;

    public void onLoadComplete() {

    }

    /**
     * Attached to comingAnimation in initAnimations; when it ends, hands over to
     * startRecordAnimation.
     */
    public AnimatorListenerAdapter comingEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            comingAnimation.setVisibility(View.GONE);
            startRecordAnimation.setVisibility(View.VISIBLE);
            startRecordAnimation.playAnimation();
        }
    };

    /**
     * Recording only starts here, after both intro animations have finished, so the looping
     * recording animation and the real recorder begin together.
     */
    public AnimatorListenerAdapter startEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            startRecordAnimation.setVisibility(View.GONE);
            recordingAnimation.setVisibility(View.VISIBLE);
            recordingAnimation.playAnimation();
            startRecording();
        }
    };

    /**
     * UI states passed to updateState, which stores them through presenter.setMaxLength, so
     * presenter.getMaxLength returns the current state.
     */
    public static final int STATE_START = 0;

    public static final int STATE_RECORDING = 1;

    public static final int STATE_PLAYING = 2;

    /**
     * Passed through setPresenterLevel to presenter.setMaxDuration; while the presenter holds this
     * value, recordOfByte drops audio data.
     */
    public static final int RESET_LEVEL = 10;

    public static final int LEVEL_LOW = 20;

    public static final int LEVEL_HIGH = 30;

    public static PublishAudioFragment newInstance() {
        return new PublishAudioFragment();
    }

    /**
     * Returns null after calling finish() when there is no presenter, so callers must check the
     * result.
     */
    public AudioRecorderUtil getRecorder() {
        if (presenter == null) {
            finish();
            return null;
        }

        return presenter.getRecorder();
    }

    /**
     * Stores the level as the presenter's max duration, then calls resetViews.
     */
    public void setPresenterLevel(int i) {
        presenter.setMaxDuration(i);
        resetViews();
    }


    /**
     * Each failure path below calls sendActionFour to match the sendActionTwo sent first, then
     * stops the recording animation and shows the status image again so the user can tap to retry.
     */
    private void startRecording() {
        CameraAction.sendActionTwo();
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                new AlertDialog.Builder(getContext())
                        .setMessage(getString(R.string.common_permission_audio))
                        .setPositiveButton(getString(R.string.common_confirm_upper), (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                CameraAction.sendActionFour();
                stopRecordingAnimation();
                statusImage.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (showProgress) {
            roundProgress.setProgress(0);
            roundProgress.setVisibility(View.VISIBLE);
        }
        // Asks for transient audio focus on the music stream with no focus listener, before the
        // recorder starts.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        // The chronometer and the recording state are set up only when the recorder reports that
        // the stream started.
        if (presenter.getRecorder().startRecordStream(this)) {
            this.chronometer.setOnChronometerTickListener(chronometer -> {
                // Progress counts whole seconds since the chronometer base: a base set 12.4 s ago
                // gives 12. With the default limit this stops the recording at 90.
                roundProgress.setProgress((int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000));
                if (roundProgress.getProgress() >= maxRecordSeconds) {
                    stopRecording();
                }
                // The shown seconds are kept within 0 to 90 whatever maxRecordSeconds is; 95
                // elapsed seconds would show "90S".
                int second = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                if (second < 0) {
                    second = 0;
                } else if (second > 90) {
                    second = 90;
                }
                chronometer.setText(second + "S");
            });
            // updateState sets statusText to the recording string, and stopRecording only acts
            // while that string is shown.
            updateState(STATE_RECORDING);
            chronometer.setText("0S");
            // Resetting the base to now makes both the tick display and the duration saved by
            // stopRecording count from zero.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            if (presenter.getRecordListener() != null) {
                presenter.getRecordListener().onRecordStart();
            }
        } else {
            CameraAction.sendActionFour();
            stopRecordingAnimation();
            statusImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With false, posts the result as PublishParams with an empty first field, the presenter's
     * path, the clamped duration and false. It then returns to the start state at RESET_LEVEL with
     * the duration and sound infos cleared. With true, it only stops the timer and resets the
     * recorder.
     */
    public void finishRecording(boolean b) {
        this.stopTimer();
        if (!b) {
            EventBusUtils.post(new PublishParams("", presenter.getPath(), presenter.getClampedDuration(), false));

            this.chronometer.setText("0S");
            updateState(STATE_START);
            setPresenterLevel(RESET_LEVEL);
            presenter.setDuration(0);
            presenter.clearSoundInfos();
            // updateState(STATE_START) has already hidden both buttons; this hides them again 500
            // ms later.
            this.deleteButton.postDelayed(() -> {
                deleteButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            }, 500);
        }

    }

    @Override
    public VoiceEditPresenter createPresenter() {
        return new VoiceEditPresenter(this, null);
    }

    /**
     * Set at the end of the first initView so the delayed sound-list setup is not repeated on
     * later calls.
     */
    public boolean initialized = false;

    /**
     * Height given to the root layout and the shadow view by setRootHeight, onHiddenChanged and
     * setShadowVisible.
     */
    public int rootHeight;

    /**
     * Inverted meaning: when true, the shadow overlay is set to GONE.
     */
    public boolean shadowVisible = true;

    @Override
    public int getLayoutId() {
        return R.layout.publish_frag_audio;
    }

    @Override
    public void initView() {
        // The sound infos are loaded before any view work because initSoundTouchList later reads
        // presenter.getSoundInfos.
        presenter.initSoundInfos();
        bindViews();

        centerLayout = finder.getView(R.id.rl_center);
        // Replaces the center layout's params so that it sits below the sound-effect row with a 6
        // dp top margin.
        if (hasTopMargin) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.rl_soundtouch);
            params.topMargin = (int) ScreenUtils.dpToPx(6);
            centerLayout.setLayoutParams(params);
        }
        // Returns false, so touches on the root are not consumed and still reach the views below.
        rootLayout.setOnTouchListener((v, event) -> {
            return false;
        });

        // stopPlay only acts once a record path exists. It restores the play prompt and the full
        // duration, and re-enters the playing state unless the stored state is start.
        presenter.getRecorder().setPlayListener(new AudioRecorderUtil.OnPlayListener() {
            @Override
            public void starPlay() {
                CameraAction.sendActionTwo();
            }

            @Override
            public void stopPlay() {
                if (chronometer != null
                        && !TextUtils.isEmpty(presenter.getRecordPath())) {
                    statusText.setText(ResourceUtils.getString(R.string.publish_start_play));
                    chronometer.setText(presenter.getClampedDuration() + "S");
                    chronometer.stop();
                    if (presenter.getMaxLength() != STATE_START) {
                        updateState(STATE_PLAYING);
                    }
                    CameraAction.sendActionFour();
                }
            }
        });

        // The tick listeners set the chronometer text themselves, so "%s" plus the "NS" texts
        // decide what is shown.
        Typeface mTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-BoldCondensed.ttf");
        chronometer.setTypeface(mTypeFace);
        chronometer.setFormat("%s");
        chronometer.setText("0S");

        // Discards the clip: zero duration, presenter reset, start state, looping animations
        // cancelled and recorder reset, then posts IntHolder(2).
        bindClick(R.id.deleteIv, view -> {
            this.presenter.setDuration(0);
            this.chronometer.setText("0S");
            this.presenter.reset();
            this.updateState(STATE_START);
            this.resetAnimations();
            this.stopTimer();
            EventBusUtils.post(new IntHolder(2));
        });

        // A clip whose clamped duration is 0 or less is rejected with a toast. Otherwise the
        // result is posted through finishRecording(false), followed by IntHolder(2).
        bindClick(R.id.confirmIv, view -> {
            if (presenter.getClampedDuration() <= 0) {
                ToastUtils.showText(getString(R.string.publish_recording_time_too_short));
                return;
            }
            finishRecording(false);
            EventBusUtils.post(new IntHolder(2));
        });
        resetViews();
        initAnimations();

        // Everything above is rebound on each call; only the sound list below is built once per
        // instance.
        if (initialized) return;

        // Runs at once when the presenter is enabled, otherwise after 100 ms. It then restores the
        // state: start when there is no create info, otherwise the state stored in the presenter.
        new Handler().postDelayed(() -> {
            initSoundTouchList();
            updateState(presenter.getCreateInfo() == null ? 0 : presenter.getMaxLength());
        }, presenter.isEnabled() ? 0 : 100);

        initialized = true;
    }

    public TextView shadowView;

    public RelativeLayout centerLayout;

    public boolean hasTopMargin = false;

    /**
     * Each looping animation is cancelled and hidden only if it is running; the status image is
     * shown either way.
     */
    public void resetAnimations() {
        if (this.playingAnimation.isAnimating()) {
            this.playingAnimation.cancelAnimation();
            this.playingAnimation.setVisibility(View.GONE);
        }

        if (this.recordingAnimation.isAnimating()) {
            this.recordingAnimation.cancelAnimation();
            this.recordingAnimation.setVisibility(View.GONE);
        }

        this.statusImage.setVisibility(View.VISIBLE);
    }

    private void resetViews() {
    }

    /**
     * The coming animation's end listener leads on to startRecording. The recording animation's
     * tap stops the recording, except while the text is still "0S" or the voice engine is busy.
     */
    public void showRecordingState() {
        this.statusImage.setVisibility(View.GONE);
        this.comingAnimation.setVisibility(View.VISIBLE);
        this.comingAnimation.playAnimation();
        this.recordingAnimation.setOnClickListener(view -> {
            if (this.chronometer.getText().toString().equals("0S")) return;
            if (VoiceRtcEngine.getInstance().rejectIfBusy()) {
                return;
            }
            stopRecording();
            stopRecordingAnimation();
        });
    }

    public void stopRecordingAnimation() {
        this.recordingAnimation.cancelAnimation();
        this.recordingAnimation.setVisibility(View.GONE);
    }

    /**
     * Tapping the looping animation calls playAudio again, which restarts the countdown from the
     * full duration.
     */
    public void startPlaybackAnimation() {
        this.statusImage.setVisibility(View.GONE);
        this.playingAnimation.setVisibility(View.VISIBLE);
        this.playingAnimation.playAnimation();
        this.playingAnimation.setOnClickListener(v -> {
            if (VoiceRtcEngine.getInstance().rejectIfBusy()) {
                return;
            }
            playAudio(presenter.getPath());

        });
    }

    public void hidePlayingAnimation() {
        this.playingAnimation.setVisibility(View.GONE);
        this.playingAnimation.clearAnimation();
    }


    /**
     * The coming and start animations play at double speed and are chained through the end
     * listeners. The recording and playing animations use a repeat count of -1, so they loop until
     * cancelled.
     */
    private void initAnimations() {
        this.comingAnimation.setImageAssetsFolder("chat_coming_record/");
        this.comingAnimation.setAnimation(R.raw.status_record_coming);
        this.comingAnimation.setSpeed(2.0F);
        this.comingAnimation.addAnimatorListener(this.comingEndListener);

        this.startRecordAnimation.setImageAssetsFolder("chat_start_record/");
        this.startRecordAnimation.setAnimation(R.raw.status_record_start);
        this.startRecordAnimation.setSpeed(2.0F);
        this.startRecordAnimation.addAnimatorListener(this.startEndListener);


        this.recordingAnimation.setImageAssetsFolder("chat_recording/");
        this.recordingAnimation.setAnimation(R.raw.status_recording);
        this.recordingAnimation.setRepeatCount(-1);

        this.recordEndAnimation.setImageAssetsFolder("chat_record_end/");
        this.recordEndAnimation.setAnimation(R.raw.status_record_end);

        this.playingAnimation.setImageAssetsFolder("chat_record_playing/");
        this.playingAnimation.setAnimation(R.raw.status_record_playing);
        this.playingAnimation.setRepeatCount(-1);
    }

    /**
     * The chronometer colour comes from the skin resources, so it follows the current skin.
     */
    private void bindViews() {
        this.chronometer = finder.getView(R.id.chronometer);// 聲音長度
        this.chronometer.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_04));
        this.statusText = finder.getView(R.id.statusTv);
        this.statusImage = finder.getView(R.id.statusIv);
        this.deleteButton = finder.getView(R.id.deleteIv);// 重新錄制的 btn
        this.confirmButton = finder.getView(R.id.confirmIv);// 確定 btn
        this.roundProgress = finder.getView(R.id.roundProgress);// 圓形progress
        this.rootLayout = finder.getView(R.id.rootLay);
        this.comingAnimation = finder.getView(R.id.status_coming);
        this.startRecordAnimation = finder.getView(R.id.status_start_record);
        this.recordingAnimation = finder.getView(R.id.status_recording);
        this.recordEndAnimation = finder.getView(R.id.status_record_end);
        this.playingAnimation = finder.getView(R.id.status_record_playing);
        shadowView = finder.getView(R.id.shadowView);
    }

    /**
     * Switches the display to playback first, then stores the path in the presenter.
     */
    public void playAudio(String recordPath) {
        this.togglePlayback(false);
        this.presenter.setRecordPath(recordPath);
    }

    /**
     * The countdown runs only when result is false and the presenter is not recording. It shows
     * the clamped duration minus elapsed whole seconds: with 12 s and 5 s gone it shows "7S", and
     * it never goes below 0. Otherwise the play prompt and full duration come back.
     */
    private void togglePlayback(boolean result) {
        if (!result && !presenter.isRecording()) {
            CameraAction.sendActionTwo();
            this.statusText.setText(R.string.publish_audio_playing);
            this.chronometer.setBase(SystemClock.elapsedRealtime());
            this.chronometer.setOnChronometerTickListener(chronometer -> {
                int time = presenter.getClampedDuration() - (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000);
                chronometer.setText((time < 0 ? 0 : time) + "S");
            });
            this.chronometer.start();
            startPlaybackAnimation();
        } else {
            statusText.setText(R.string.publish_start_play);
            this.chronometer.stop();
            chronometer.setText(presenter.getClampedDuration() + "S");
            hidePlayingAnimation();
        }
    }

    @Subscribe
    public void handleEvent(CameraSettings settings) {
        // A CameraSettings event makes the presenter reload its default path through
        // RxUtils.emitTrue.
        RxUtils.emitTrue(aBoolean -> presenter.loadDefaultPath());
    }

    /**
     * Same reset as finishRecording(false) plus presenter.reset, but posts no result and stops
     * only the chronometer, not the recorder.
     */
    @Subscribe
    public void handleSetNormal(SetNormalEvent normal) {
        this.presenter.reset();
        this.chronometer.stop();
        this.chronometer.setText("0S");
        this.updateState(STATE_START);
        this.setPresenterLevel(RESET_LEVEL);
        this.presenter.setDuration(0);
        this.presenter.clearSoundInfos();
    }

    /**
     * Keeps the tick limit and the recorder's own limit equal; needs a presenter.
     */
    public void setMaxRecordSeconds(int maxRecordSeconds) {
        this.maxRecordSeconds = maxRecordSeconds;
        presenter.getRecorder().setMaxDuration(maxRecordSeconds);
    }

    /**
     * After 100 ms, requests a new layout and sizes the shadow to full width and rootHeight;
     * visible true hides the shadow.
     */
    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        new Handler().postDelayed(() -> {
            if (this.rootLayout != null) {
                this.rootLayout.requestLayout();
            }
            if (shadowView != null) {
                shadowView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight));
                shadowView.setVisibility(visible ? View.GONE : View.VISIBLE);
            }
        }, 100);
    }

    /**
     * Builds the horizontal sound-effect list. Its idle-scroll handler selects and applies the
     * effect that is centered.
     */
    private void initSoundTouchList() {
        recyclerView = finder.getView(R.id.rc_soundtouch);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.getRecyclerView().setHorizontalScrollBarEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 5 raw pixels, not dp, on each side of every item.
                outRect.set(5, 0, 5, 0);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is the idle scroll state. If the centered view's position tag already equals
                // the selected index, nothing changes. Otherwise the center item is highlighted,
                // its index stored and its effect applied after the recorder is reset.
                if (newState == 0) {
                    final View view = snapHelper.getCenterView();
                    if (presenter.getSelectedIndex() == (Integer) view.getTag(R.id.item_view_position)) {
                        return;
                    }
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        ((TextView) recyclerView.getChildAt(i)).setTextColor(getResources().getColor(R.color.color_4));
                    }
                    ((TextView) view).setTextColor(getResources().getColor(R.color.color_s_00));
                    presenter.setSelectedIndex((Integer) view.getTag(R.id.item_view_position));
                    stopTimer();
                    presenter.applySoundEffect(presenter.getSelectedIndex());
                    if (presenter.getClampedDuration() != 0) {
                        chronometer.setText(presenter.getClampedDuration() + "S");
                    }
                    return;
                }

            }
        });

        // Each item is a TextView tagged with its adapter position. Tapping it snaps it to the
        // center, which then selects it through the idle handler.
        RecyclerArrayAdapter adapter = new RecyclerArrayAdapter<SoundInfo>(getContext()) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new DelegatingViewHolder<SoundInfo>(parent, R.layout.publish_item_textview) {
                    @Override
                    public void setItem(SoundInfo item) {
                        super.setItem(item);
                        itemView.setTag(R.id.item_view_position, getAdapterPosition());
                        ((TextView) itemView).setText(item.name);
                        itemView.setOnClickListener(v -> {
                            snapHelper.scrollToView(itemView);
                        });
                    }
                };
            }
        };

        if (shadowView != null) {
            // While the shadow view is shown, it consumes every touch so the list below cannot be
            // used.
            shadowView.setOnTouchListener((v, event) -> true);
        }

        recyclerView.setAdapter(adapter);
        adapter.addAll(presenter.getSoundInfos());
        adapter.notifyDataSetChanged();
        // Posted so the list has a layout. The target is the saved selected index when create info
        // has sound infos, otherwise item 3. Setting the index to -1, which matches no position
        // tag, makes the idle handler after the snap apply that item's effect.
        recyclerView.post(() -> {
            final int position = presenter.getCreateInfo() != null
                    && presenter.getCreateInfo().soundInfos != null
                    ? presenter.getSelectedIndex()
                    : 3;
            recyclerView.scrollToPosition(position);
            recyclerView.post(() -> snapHelper.scrollToView(layoutManager.findViewByPosition(position)));
            presenter.setSelectedIndex(-1);
        });
        recyclerView.getRecyclerView().setScrollBarSize(0);
        // The list and its container stay invisible until updateState(STATE_PLAYING) shows them.
        recyclerView.setVisibility(View.INVISIBLE);
        finder.getView(R.id.rl_soundtouch).setVisibility(View.INVISIBLE);
        // Created after the post above is queued but before it runs, so the posted scroll finds it
        // set.
        snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView.getRecyclerView());
        snapHelper.setItemScrolledListener(new LinearCenterSnapItemScrolledListener() {
            @Override
            public void onVisibleItemViewScrolled(View itemView, int position) {

            }

            @Override
            public void onCenterView(View centerView) {

            }
        });
    }

    // 更改状态(开始录制/录制中/录制完成)
    public void updateState(int currentState) {
        // Returns when the fragment has no activity, and finishes the activity if the views are
        // not bound yet. Otherwise it stores the new state in the presenter before changing any
        // views.
        Activity appCompatActivity = getActivity();
        if (appCompatActivity == null) return;
        if (chronometer != null && statusImage != null) {
            presenter.setMaxLength(currentState);
            switch (currentState) {

                case STATE_START:
                    this.chronometer.setText("0S");//计时器
                    this.statusImage.setImageResource(R.drawable.publish_audio_record_start);
                    AnimUtil.fadeIn(statusImage, null);
                    AnimUtil.fadeIn(statusText, null);
                    AnimUtil.fadeIn(chronometer, null);
                    Animation slideInTop = AnimationUtils.loadAnimation(getContext(), R.anim.publish_icon_in);
                    this.statusText.startAnimation(slideInTop);
                    Animation slideInRight = AnimationUtils.loadAnimation(getContext(), R.anim.publish_icon_in);
                    this.chronometer.startAnimation(slideInRight);
                    this.deleteButton.setVisibility(View.GONE);//删除btn
                    this.roundProgress.setVisibility(View.GONE);// 圆圈进度条
                    this.confirmButton.setVisibility(View.GONE);//确定btn
                    this.statusText.setText(R.string.publish_start_record);
                    // While the presenter is playing, a tap stops playback and stays in the start
                    // state. Otherwise it resets the progress and begins the animation chain that
                    // leads to recording.
                    bindClick(R.id.statusIv, view -> {
                        if (VoiceRtcEngine.getInstance().rejectIfBusy()) {
                            return;
                        }
                        if (presenter.isPlaying()) {
                            chronometer.stop();
                            updateState(0);
                            presenter.stopRecording();
                        } else {
                            if (showProgress) {
                                roundProgress.setProgress(0);
                                roundProgress.setVisibility(View.VISIBLE);
                            }
                            showRecordingState();
                        }
                    });
                    finder.getView(R.id.rc_soundtouch).setVisibility(View.INVISIBLE);
                    finder.getView(R.id.rl_soundtouch).setVisibility(View.INVISIBLE);
                    // Posted so the list has a layout before it snaps back to item 3, the default
                    // used in initSoundTouchList.
                    finder.getView(R.id.rc_soundtouch).post(() -> snapHelper.scrollToView(layoutManager.findViewByPosition(3)));
                    finder.getView(R.id.tv_line_indicatior).setVisibility(View.INVISIBLE);
                    break;
                case STATE_RECORDING:
                    // Posts IntHolder(1) and rebinds the status image so that a tap stops
                    // recording, with the same "0S" and busy checks as the recording animation.
                    EventBusUtils.post(new IntHolder(1));
                    this.deleteButton.setVisibility(View.GONE);
                    this.confirmButton.setVisibility(View.GONE);
                    this.statusText.setText(R.string.publish_recording);
                    bindClick(R.id.statusIv, view -> {
                        if (this.chronometer.getText().toString().equals("0S")) return;
                        if (VoiceRtcEngine.getInstance().rejectIfBusy()) {
                            return;
                        }
                        stopRecording();
                        stopRecordingAnimation();
                    });
                    break;
                case STATE_PLAYING:
                    // With no record path the stored state falls back to start and only the
                    // chronometer is stopped. Otherwise delete and confirm slide in, each made
                    // visible when its animation starts, and the effect list is shown.
                    if (TextUtils.isEmpty(presenter.getRecordPath())) {
                        presenter.setMaxLength(STATE_START);
                    } else {
                        resetAnimations();
                        statusImage.setImageResource(R.drawable.publish_audio_record_play);//播放
                        Animation slideInRight1 = AnimationUtils.loadAnimation(getContext(), R.anim.publish_icon_in);
                        slideInRight1.setAnimationListener(new EmptyAnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                deleteButton.setVisibility(View.VISIBLE);
                            }
                        });
                        deleteButton.startAnimation(slideInRight1);
                        Animation slideInRight2 = AnimationUtils.loadAnimation(getContext(), R.anim.publish_icon_in);
                        slideInRight2.setAnimationListener(new EmptyAnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                confirmButton.setVisibility(View.VISIBLE);
                            }
                        });
                        confirmButton.startAnimation(slideInRight2);
                        statusText.setText(R.string.publish_start_play);

                        bindClick(R.id.statusIv, view -> {
                            if (VoiceRtcEngine.getInstance().rejectIfBusy()) {
                                return;
                            }
                            playAudio(presenter.getPath());

                        });
                        finder.getView(R.id.rc_soundtouch).setVisibility(View.VISIBLE);
                        finder.getView(R.id.rl_soundtouch).setVisibility(View.VISIBLE);
                        finder.getView(R.id.tv_line_indicatior).setVisibility(View.INVISIBLE);
                        chronometer.setText(presenter.getClampedDuration() + "S");
                    }

                    chronometer.stop();
                    break;
            }
        } else {
            appCompatActivity.finish();
        }

    }

    public void stopRecording() {
        // Acts only while the recording string is shown. updateState(STATE_PLAYING) replaces that
        // string, so later calls from ticks or taps do nothing. The duration is in whole seconds
        // since the base: 23.8 s becomes 23.
        if (!statusText.getText().equals(getString(R.string.publish_recording))) return;
        presenter.setDuration((int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000));
        presenter.stopRecording();
        chronometer.stop();
        statusImage.setImageResource(R.drawable.publish_audio_record_stop);
        updateState(STATE_PLAYING);
    }

    /**
     * Stops the chronometer if it is bound, and always resets the presenter's recorder.
     */
    public void stopTimer() {
        if (this.chronometer != null) {
            this.chronometer.stop();
        }
        presenter.resetRecorder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any active recording once the view is gone.
        presenter.stopRecording();
    }

    /**
     * Reapplies the stored root height and the shadow state whenever visibility changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootLayout != null) {
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight));
        }
        setShadowVisible(shadowVisible);
    }

    /**
     * Passes the whole buffer and its level to the presenter's listener; begin and end are not
     * passed on.
     */
    @Override
    public void recordOfByte(byte[] data, int begin, int end, final int db) {
        // No data is forwarded while the presenter is at the reset level
        if (presenter.getMaxDuration() == RESET_LEVEL) {
            return;
        }

        if (presenter.getRecordListener() != null) {
            presenter.getRecordListener().onRecordDataChange(data, db);
        }
    }

    /**
     * Stores the height for onHiddenChanged and applies it at once if the views are bound.
     */
    public void setRootHeight(int rootHeight) {
        this.rootHeight = rootHeight;
        if (rootLayout != null) {
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootHeight));
        }
        setShadowVisible(shadowVisible);
    }

    /**
     * Recording callbacks. In this class onRecordStart fires after the recorder starts, and
     * onRecordDataChange fires for each chunk that is not dropped.
     */
    public interface OnRecordListener {
        void onRecordDataChange(byte[] data, int db);

        void onRecordStart();

        void onRecordStop();
    }
}
