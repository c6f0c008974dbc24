/*
 * Runs a waiting screen for either regular matching or, when isCall is set, voice matching. The
 * static starters pack gender, mode and an optional commodity into the intent, parseIntent reads
 * them back, and initViews or onNewIntent sends the start request for the chosen kind. A
 * successful start leads into polling, where each result callback either schedules the next status
 * request one second later on the shared handler, opens the conversation or voice call, or
 * finishes the screen. The isFinished flag, set by back, finish and destroy, keeps polling from
 * continuing, and releaseResources stops the looping match sound and the Lottie animation.
 */
package com.cynevel.android.planet.match;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.entity.chat.ChatFrom;
import com.cynevel.android.entity.user.Gender;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.bean.FuncSwitch;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.utils.sp.UserSpUtils;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.Commodity;
import com.cynevel.android.planet.bean.MatchResult;
import com.cynevel.android.planet.bean.StartMatch;
import com.cynevel.android.planet.bean.VoiceMatchParam;
import com.cynevel.android.planet.bean.VoiceMatchResult;
import com.cynevel.android.planet.match.voice.VoiceMatchActivity;
import com.cynevel.android.planet.match.voice.VoiceMatchEngine;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.camera.message.CameraMessage;
import app.annotation2.Register;
import app.annotation2.StatusBarStyle;
import app.mvp.BasePresenter;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.event.EventBusUtils;

import app.log.Logger;
import app.api.ErrorToastCallback;
import app.post.vote.ForbidDialog;
import app.match.common.GenderPrefs;
import planet.remote.PlanetRequests;
import app.service.chat.ChatServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@Register
@StatusBarStyle(color = 0xFF181821, dark = false)
public class RobotActivity extends BaseActivity {

    /**
     * Read from the isCall extra; true runs the voice path (startVoiceMatch, voice polling, danmu
     * rows), and false runs the regular match path.
     */
    public boolean isCall;
    public Gender gender;

    /**
     * Read from the matchMode extra, with -1 when the extra is absent; requestMatchStart refuses
     * -1, handles 0, 1 and 2, and sends nothing for any other value.
     */
    public int matchMode;
    /**
     * Each playMatchSound call picks one of these three sounds via random.nextInt(3), which
     * returns 0 to 2 and so always stays within the array.
     */
    public int[] matchSounds = {R.raw.soulmatch1, R.raw.soulmatch2, R.raw.soulmatch3};
    public Random random = new Random();
    /**
     * Carries every one-second poll and delayed finish; onDestroy clears all of its callbacks at
     * once.
     */
    public Handler handler = new Handler();
    public MediaPlayer mediaPlayer;
    /**
     * Set by back, finish and destroy, and cleared by onNewIntent; the status requests and result
     * callbacks check it so that a closed screen stops polling.
     */
    public boolean isFinished;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {
        bindClick(R.id.titlebar_back_ivbtn, view -> onBackPressed());
    }

    @Override
    public String id() {
        return "Plant_SoulMatchMain";
    }

    @Override
    public void finish() {
        releaseResources();
        super.finish();
        isFinished = true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Keeps the display on while the user waits for a match.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Reads the intent before the layout is set, so isCall and matchMode are known when the
        // title, animation and request are chosen.
        parseIntent(getIntent());

        setContentView(R.layout.act_robot);
        isCall = getIntent().getBooleanExtra("isCall", false);
        viewFinder.setText(R.id.titlebar_text_tv, getString(isCall ? R.string.planet_voice_match : R.string.planet_soul_match));

        // Only the voice path requests danmu rows; both paths start the match sound afterwards.
        if (isCall) {
            ((LottieAnimationView) viewFinder.getView(R.id.stubRobotGIF)).setAnimation(R.raw.planet_lot_soul_voice_matching);
            checkMatchStatus();
            requestDanmu();
        } else {
            ((LottieAnimationView) viewFinder.getView(R.id.stubRobotGIF)).setAnimation(R.raw.planet_lot_soul_matching);
            requestMatchStart();
        }
        playMatchSound();
    }

    /**
     * 戻る
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the screen closed so that pending polls stop when they next fire.
        isFinished = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy order: mark closed, stop sound and animation, tell the server to end the match,
        // then drop all queued handler work, including finishRunnable and the one-second polls.
        isFinished = true;
        releaseResources();
        updateMatchSoundState();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 再マッチング
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-entering a running instance resets the flag so polling can start again; the Lottie
        // animation and the danmu rows set up by initViews are kept as they are.
        isFinished = false;
        parseIntent(intent);
        if (isCall) {
            checkMatchStatus();
        } else {
            requestMatchStart();
        }
        playMatchSound();
        viewFinder.setText(R.id.titlebar_text_tv, getString(isCall ? R.string.planet_voice_match : R.string.planet_soul_match));
    }

    private void requestDanmu() {
        // Falls back to the built-in list when the server returns nothing, then deals the strings
        // round-robin into three rows by index modulo 3: with nine strings, row 0 gets items 0, 3
        // and 6, row 1 gets 1, 4 and 7, and row 2 gets 2, 5 and 8.
        PlanetRequests.waitingRecommendText(new SimpleHttpCallback<List<String>>() {
            @Override
            public void onNext(List<String> data) {
                List<List<String>> tempList = new ArrayList<>(3);
                List<String> tempList2;
                if (ListUtils.isEmpty(data))
                    data = getDanmuTextList();

                for (int j = 0; j < 3; j++) {
                    tempList2 = new ArrayList<>(3);
                    for (int i = 0; i < data.size(); i++) {
                        if (i % 3 == j) {
                            tempList2.add(data.get(i));
                        }
                    }
                    tempList.add(tempList2);
                }
                showDanmuRows(tempList);
            }
        });
    }

    /**
     * Needs danmuLayout to have at least as many children as there are rows, each holding a
     * LinearLayout at index 0; each string becomes an inflated TextView with a 60 dp left margin,
     * and the summed widths drive that row's scroll.
     */
    private void showDanmuRows(List<List<String>> text3Rows) {
        if (ListUtils.isEmpty(text3Rows)) return;

        // Declared inside the loop, so it sums only the items of the current row. It sets both the
        // distance and the duration of each row's scroll.
        for (int i = 0; i < text3Rows.size(); i++) {
            int rowWidth = 0;
            for (int j = 0; j < text3Rows.get(i).size(); j++) {
                ViewGroup row = (ViewGroup) viewFinder.getView(R.id.danmuLayout);
                LinearLayout danmuRow = (LinearLayout) ((ViewGroup) row.getChildAt(i)).getChildAt(0);
                View view = View.inflate(this, R.layout.planet_item_danmu, null);
                ((TextView) view).setText(text3Rows.get(i).get(j));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dpToPx(60.0F);
                danmuRow.addView(view, params);
                rowWidth += measureTextWidth((TextView) view);
            }
            ViewGroup row = (ViewGroup) viewFinder.getView(R.id.danmuLayout);
            ViewGroup danmuLayout = (ViewGroup) row.getChildAt(i);
            View danmuRow = danmuLayout.getChildAt(0);
            startDanmuAnimation(danmuRow, rowWidth);
        }
    }

    private void startDanmuAnimation(View view, int totalWidth) {
        Logger.e("totalWidth = " + totalWidth);
        // Scrolls the row from just off the right edge until it is fully off the left edge,
        // looping forever; the duration is three milliseconds per pixel of row width, so a 1200 px
        // row takes 3600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", ScreenUtils.getScreenWidth(), -totalWidth);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(totalWidth * 3);
        animator.start();
    }

    private void requestSoulMatchStatus() {
        // Polling stops here once the screen is closed, even if a delayed request was already
        // queued.
        if (isFinished) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        PlanetRequests.getMatchResult(params, matchResultCallback);
    }

    private void requestVoiceMatchStatus() {
        if (isFinished) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        PlanetRequests.getVoiceResult(params, voiceMatchResultCallback);
    }

    /**
     * Refuses to open while the RTC engine reports busy; a null gender becomes UNKNOWN and is
     * passed by enum name so that parseIntent can restore it with valueOf.
     */
    public static void startMatch(Gender gender, boolean isCall, int mode) {
        if (VoiceRtcEngine.getInstance().rejectIfBusy()) return;

        if (gender == null) {
            gender = Gender.UNKNOWN;
        }
        final Gender finalGender = gender;
        ActivityUtils.startActivityWithBuilder(RobotActivity.class, intent -> {
            intent.putExtra("gender", finalGender.name());
            intent.putExtra("isCall", isCall);
            intent.putExtra("matchMode", mode);
        });
    }

    /**
     * Same extras as startMatch plus the commodity, which requestMatchStart reads back only in
     * match mode 1.
     */
    public static void startMatchWithCommodity(Gender gender, boolean isCall, int matchMode, Commodity commodity) {
        if (gender == null) {
            gender = Gender.UNKNOWN;
        }
        final Gender finalGender = gender;
        ActivityUtils.startActivityWithBuilder(RobotActivity.class, intent -> {
            intent.putExtra("gender", finalGender.name());
            intent.putExtra("isCall", isCall);
            intent.putExtra("matchMode", matchMode);
        intent.putExtra("commodity", commodity);
        });
    }

    /**
     * Builds the intent with the application context for callers that launch it themselves; it
     * carries no commodity extra.
     */
    public static Intent createIntent(Gender gender, boolean isCall, int matchMode) {
        MartianApp context = MartianApp.getInstance();
        Intent intent = new Intent(context, RobotActivity.class);
        if (gender == null) {
            gender = Gender.UNKNOWN;
        }
        intent.putExtra("gender", gender.name());
        intent.putExtra("isCall", isCall);
        intent.putExtra("matchMode", matchMode);
        return intent;
    }

    private void parseIntent(Intent intent) {
        try {
            isCall = intent.getBooleanExtra("isCall", false);
            // Gender.valueOf throws for a missing or unknown name, so any such intent falls back
            // to UNKNOWN in the catch.
            gender = Gender.valueOf(intent.getStringExtra("gender"));
            matchMode = intent.getIntExtra("matchMode", -1);
        } catch (Exception e) {
            gender = Gender.UNKNOWN;
        }

        // Regular matching in mode 2 records the register-match-completed flag in user preferences
        // before any request is sent.
        if (!isCall && matchMode == 2) {
            UserSpUtils.putBoolean("SP_PLANET_REGISTER_MATCH_COMPLETED", true);
        }
    }

    /**
     * Local fallback text for the danmu rows, used only when the server list is empty; nine
     * entries give three per row.
     */
    private List<String> getDanmuTextList() {
        List<String> list = new ArrayList<>(9);
        list.add("\u901a\u8a71\u753b\u9762\u304b\u3089\u96e2\u308c\u308b\u3068\u7e4b\u304c\u308a\u307e\u305b\u3093\u306e\u3067\u3001\u901a\u8a71\u753b\u9762\u306e\u307e\u307e\u3067\u304a\u9858\u3044\u3057\u307e\u3059");
        list.add("\u533f\u540d\u901a\u8a71\u306f\u6700\u5927\uff14\u5206\u9593\u3067\u3059");
        list.add("\u53cc\u65b9\u304c\u30d7\u30ed\u30d5\u30a3\u30fc\u30eb\u3092\u516c\u958b\u3059\u308b\u3068\u3001\u901a\u8a71\u6642\u9593\u304c\u7121\u5236\u9650\u306b\u306a\u308a\u307e\u3059");
        list.add("Soul\u30b3\u30a4\u30f3\u3092\u4f7f\u3063\u3066\u3001\u901a\u8a71\u6642\u9593\u3092\u5ef6\u9577\u3059\u308b\u3053\u3068\u3082\u53ef\u80fd\u3067\u3059");
        list.add("\u6bce\u65e5\u306e\u30ed\u30b0\u30a4\u30f3\u30dc\u30fc\u30ca\u30b9\u3067\u3001Soul\u30b3\u30a4\u30f3\u3092\u7121\u6599\u3067\u30b2\u30c3\u30c8\u3057\u307e\u3057\u3087\u3046");
        list.add("\u901a\u8a71\u6a5f\u80fd\u306e\u30b5\u30a4\u30b3\u30ed\u30fb\u3058\u3083\u3093\u3051\u3093\u30fb\u30b9\u30bf\u30f3\u30d7\u3067Souler\u3068\u3082\u3063\u3068\u4ef2\u826f\u304f\u306a\u308a\u307e\u3057\u3087\u3046");
        list.add("\u6027\u7684\u306a\u5acc\u304c\u3089\u305b\u7b49\u304c\u3042\u308a\u307e\u3057\u305f\u3089\u3001\u901a\u5831\u3057\u3066\u304f\u3060\u3055\u3044");
        list.add("\u901a\u8a71\u4e2d\u3001\u5de6\u4e0a\u306b\u3042\u308b\u201c\u8aac\u660e\u201d\u3092\u30bf\u30c3\u30d7\u3059\u308b\u3068\u3001\u3044\u304d\u306a\u308a\u30b3\u30fc\u30eb\u306e\u8aac\u660e\u304c\u8aad\u3081\u307e\u3059");
        list.add("\u3053\u308c\u304b\u3089\u3082\u3063\u3068\u9762\u767d\u3044\u65b0\u6a5f\u80fd\u3082\u8ffd\u52a0\u3055\u308c\u307e\u3059\uff01\u66f4\u65b0\u307e\u3067\u3082\u3046\u5c11\u3005\u304a\u5f85\u3061\u304f\u3060\u3055\u3044\u306d");
        return list;
    }

    private void playMatchSound() {
        // Releases any earlier player first, so a repeated call from onNewIntent never leaves two
        // looping sounds.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AudioManager audioManager = (AudioManager) MartianApp.getInstance().getSystemService(MartianApp.AUDIO_SERVICE);
        if (null == audioManager) {
            return;
        }
        // The sound is skipped when other audio is playing, when notification volume is zero or
        // cannot be read, or when the ringer is silent or set to vibrate.
        if (audioManager.isMusicActive()) {
            return;
        }
        try {
            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0) {//静音
                return;
            }
        } catch (Exception e) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Asks for transient focus with no listener, so focus changes are not tracked afterwards.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return;
        }
        mediaPlayer = MediaPlayer.create(MartianApp.getInstance(), matchSounds[random.nextInt(3)]);
        // MediaPlayer.create returns null when the resource cannot be prepared, which leaves no
        // sound.
        if (mediaPlayer == null) return;
        mediaPlayer.setLooping(true);
        // During an active RTC call the looping player is created but not started;
        // releaseResources still frees it.
        if (!VoiceRtcEngine.getInstance().isInCall()) {
            mediaPlayer.start();
        }
    }

    private void requestMatchStart() {
        // -1 is the default for a missing matchMode extra, so an intent without it shows an error
        // toast and closes.
        if (matchMode == -1) {
            ToastUtils.showToast(R.string.planet_match_error);
            finish();
        } else if (matchMode == 0 ||
                matchMode == 2) {
            Map<String, Object> params = new HashMap<>();
            // selectedGender is sent as 1 for MALE and 0 for any other known gender; UNKNOWN
            // leaves the key out.
            if (gender != Gender.UNKNOWN) {
                params.put("selectedGender", gender == Gender.MALE ? 1 : 0);
            }
            PlanetRequests.startMatch(params, startMatchCallback);
        } else if (matchMode == 1) {
            Commodity commodity = (Commodity) getIntent().getSerializableExtra("commodity");
            // Mode 1 needs the commodity extra set by startMatchWithCommodity; without it no
            // request is sent and the screen stays open.
            if (commodity == null) return;
            Map<String, Object> params = new HashMap<>();
            if (gender != Gender.UNKNOWN) {
                params.put("selectedGender", gender == Gender.MALE ? 1 : 0);
            }
            // buyTimes and itemIdentity tie this start to the chosen commodity.
            params.put("buyTimes", true);
            params.put("itemIdentity", commodity.itemIdentity);
            PlanetRequests.startMatch(params, startMatchCallback);
        }
    }

    /**
     * Handles the start response: NORMAL begins status polling; NO_REMAIN_TIMES, INSUFBALANCE and
     * a null result close the screen after one second; CHAT_LIMIT also shows ForbidDialog; an
     * empty or other status leaves the screen waiting with no poll.
     */
    public final SimpleHttpCallback<StartMatch> startMatchCallback = new ErrorToastCallback<StartMatch>() {
        @Override
        public void onNext(StartMatch result) {
            if (result == null) {
                scheduleFinishDelayed();
                return;
            }
            if (TextUtils.isEmpty(result.status)) return;

            if ("NO_REMAIN_TIMES".equals(result.status)) {
                ToastUtils.showToast(R.string.planet_no_remain_times);
                scheduleFinishDelayed();
            } else if ("NORMAL".equals(result.status)) {
                requestSoulMatchStatus();
            } else if ("CHAT_LIMIT".equals(result.status)) {
                scheduleFinishDelayed();
                FuncSwitch funcSwitch = new FuncSwitch();
                funcSwitch.reason = result.content;
                funcSwitch.unbanTime = result.countDown;
                // The dialog's cancel and confirm listeners both finish right away, ahead of the
                // one-second delayed finish.
                ForbidDialog forbidDialog = new ForbidDialog(RobotActivity.this, true, dialog -> RobotActivity.this.finish());
                forbidDialog.setConfirmListener(v -> RobotActivity.this.finish());
                forbidDialog.showFuncSwitch(funcSwitch);
            } else if ("INSUFBALANCE".equals(result.status)) {
                ToastUtils.showToast(R.string.planet_no_remain_coins);
                scheduleFinishDelayed();
            }
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            // 10002 with a message shows it in a dialog that finishes on OK; any other error only
            // stops sound and animation and leaves the screen open.
            if (code == 10002 && !TextUtils.isEmpty(msg)) {
                DialogUtils.showDialogWithListener(RobotActivity.this, msg, RobotActivity.this.getString(R.string.planet_ok), () ->
                        RobotActivity.this.finish());
            } else {
                releaseResources();
            }
        }
    };

    /**
     * Any successful voice start begins voice polling, whatever the result holds.
     */
    public final SimpleHttpCallback<StartMatch> checkMatchCallback = new ErrorToastCallback<StartMatch>() {
        @Override
        public void onNext(StartMatch result) {
            requestVoiceMatchStatus();
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            // 10002 needs a message for the dialog, while 10003 shows the dialog even if msg is
            // empty.
            if (code == 10002 && !TextUtils.isEmpty(msg)) {
                DialogUtils.showDialogWithListener(RobotActivity.this, msg, RobotActivity.this.getString(R.string.planet_ok), () ->
                        RobotActivity.this.finish());
            } else if (code == 10003) {
                DialogUtils.showDialogWithListener(RobotActivity.this, msg, RobotActivity.this.getString(R.string.planet_ok), () ->
                        RobotActivity.this.finish());
            } else {
                releaseResources();
            }
        }
    };

    /**
     * The voice start sends the gender under the key gender, while the regular start uses
     * selectedGender; the value is 1 for MALE and 0 otherwise, and the key is omitted for UNKNOWN.
     */
    private void checkMatchStatus() {
        Map<String, Object> params = new HashMap<>();
        if (gender != Gender.UNKNOWN) {
            params.put("gender", gender == Gender.MALE ? 1 : 0);
        }
        PlanetRequests.startVoiceMatch(params, checkMatchCallback);
    }

    /**
     * Regular-match poll results: resultType 2 closes the screen after one second, 0 polls again
     * after one second, and 1 waits one second and then opens the chat; any other type stops
     * polling with the screen open.
     */
    public final SimpleHttpCallback<MatchResult> matchResultCallback = new SimpleHttpCallback<MatchResult>() {
        @Override
        public void onNext(MatchResult result) {
            if (isFinished) {
                return;
            }
            int resultType = result.resultType;
            if (resultType == 2) {
                scheduleFinishDelayed();
            } else if (resultType == 1) {
                handler.postDelayed(() -> {
                    // A type-1 result without a target user is polled again rather than treated as
                    // matched.
                    if (result.targetUser == null) {
                        requestSoulMatchStatus();
                        return;
                    }
                    if (isFinished) {
                        return;
                    }
                    // Mode 2 posts a CameraMessage on the event bus before opening the chat.
                    if (matchMode == 2) {
                        EventBusUtils.post(new CameraMessage(1801));
                    }
                    // The GenderPrefs counters and the chat are only touched when a chat service
                    // is registered; the screen finishes either way.
                    if (ChatServiceProvider.getChatService() != null) {
                        ChatServiceProvider.getChatService().markChatFrom(ChatFrom.MATCH);
                        if (matchMode == 0) {
                            // Mode 0 spends one retry, mode 1 subtracts defaultCount from
                            // errorCount, and mode 2 changes neither.
                            GenderPrefs.retryCount--;
                        } else if (RobotActivity.this.matchMode == 1) {
                            GenderPrefs.errorCount -= GenderPrefs.defaultCount;
                        }
                        // The second argument is true only for mode 2.
                        ChatServiceProvider.getChatService().toConversation(result.targetUser.userId, matchMode ==
                                2);
                    }
                    RobotActivity.this.finish();
                }, 1000);
            } else if (resultType == 0) {
                handler.postDelayed(() -> requestSoulMatchStatus(), 1000);
            }
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            // 100010 tells the server to end the match and closes the screen after one second;
            // every other error retries the poll after one second, so failures keep polling until
            // the screen closes.
            if (code == 100010) {
                updateMatchSoundState();
                scheduleFinishDelayed();
            } else {
                handler.postDelayed(() -> requestSoulMatchStatus(), 1000);
            }
        }
    };

    /**
     * Sends the end request that matches the current path: endVoiceMatch when isCall is set,
     * endMatch otherwise.
     */
    private void updateMatchSoundState() {
        if (isCall) {
            PlanetRequests.endVoiceMatch();
        } else {
            PlanetRequests.endMatch();
        }
    }

    /**
     * A single shared runnable, so handler cleanup can remove it; finish calls releaseResources
     * again, which is harmless because the player is already null.
     */
    public Runnable finishRunnable = () -> {
        releaseResources();
        finish();
    };

    private void scheduleFinishDelayed() {
        handler.postDelayed(finishRunnable, 1000);
    }

    private void releaseResources() {
        // Cancels the animation even when no player exists; on success the player is nulled, so a
        // second call only cancels the animation again.
        LottieAnimationView lottie = (LottieAnimationView) viewFinder.getView(R.id.stubRobotGIF);
        if (lottie != null) {
            lottie.cancelAnimation();
        }
        if (mediaPlayer == null) {
            return;
        }

        // Errors from stop or release are only printed, so closing the screen continues.
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Voice poll results: status 2 asks whether to retry, 1 waits one second and opens the voice
     * call, and 0 polls again after one second.
     */
    public final SimpleHttpCallback<VoiceMatchResult> voiceMatchResultCallback = new SimpleHttpCallback<VoiceMatchResult>() {
        @Override
        public void onNext(VoiceMatchResult result) {
            if (isFinished) {
                return;
            }
            int status = result.status;
            if (status == 2) {
                DialogUtils.showTwoButtonDialogWithTexts(RobotActivity.this,
                        RobotActivity.this.getString(R.string.planet_voice_match_failed),
                        RobotActivity.this.getString(R.string.common_cancel_upper),
                        RobotActivity.this.getString(R.string.common_confirm_upper),
                        "", new DialogUtils.OnBtnClick() {
                            @Override
                            public void cancel() {
                                RobotActivity.this.finish();
                            }

                            @Override
                            public void sure() {
                                // Retrying reruns the voice start, which resumes polling through
                                // checkMatchCallback.
                                checkMatchStatus();
                            }
                        });
            } else if (status == 1) {
                handler.postDelayed(() -> {
                    if (isFinished) {
                        return;
                    }
                    // A matched result without a channel name closes the screen without starting
                    // the call.
                    if (TextUtils.isEmpty(result.channelName)) {
                        RobotActivity.this.finish();
                        return;
                    }
                    Logger.e("voice match result = " + result);
                    // The match details reach VoiceMatchActivity through the VoiceMatchEngine
                    // singleton, which is set before that activity starts and this screen
                    // finishes.
                    VoiceMatchParam matchParam = new VoiceMatchParam();
                    matchParam.totalSoulCoin = result.totalSoulCoin;
                    matchParam.channelId = result.channelName;
                    matchParam.uuid = result.uuid;
                    matchParam.avatarUrl = result.avatarUrl;
                    matchParam.targetUserId = result.targetUserId;
                    matchParam.signature = result.signature;
                    matchParam.consumeTime = result.consumeTime;
                    matchParam.freeTime = result.freeTime;
                    matchParam.totalTime = result.freeTime;
                    matchParam.consumeTimeCoin = result.consumeTimeCoin;
                    VoiceMatchEngine.getInstance().matchParam = matchParam;
                    VoiceMatchActivity.start(RobotActivity.this);
                    RobotActivity.this.finish();
                }, 1000);
            } else if (status == 0) {
                handler.postDelayed(() -> requestVoiceMatchStatus(), 1000);
            }
        }

        @Override
        public void onError(int code, String msg) {
            super.onError(code, msg);
            // Same error handling as the regular poll, plus a 10003 dialog that finishes on
            // confirm.
            if (code == 100010) {
                updateMatchSoundState();
                scheduleFinishDelayed();
            } else if (code == 10003) {
                DialogUtils.showDialogWithListener(RobotActivity.this, msg, RobotActivity.this.getString(R.string.common_confirm_upper),
                        () -> {
                            RobotActivity.this.finish();
                        });
            } else {
                handler.postDelayed(() -> requestVoiceMatchStatus(), 1000);
            }
        }
    };

    /**
     * Returns the width in pixels that one item adds to its row: the text measured at the view's
     * text size, plus the same 60 dp used as each item's left margin; 300 px of text at density 3
     * gives 300 + 180 = 480.
     */
    private int measureTextWidth(TextView textView) {
        final Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        final String text = textView.getText()
                .toString();
        // magic number 60是文字间距
        return (int) (paint.measureText(text) + ScreenUtils.dpToPx(60.0F));
    }
}
