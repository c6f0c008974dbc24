/*
 * Shows a voice call screen and drives it from the shared VoiceRtcEngine singleton. initData reads
 * the peer uid and channel id from the intent, makes this activity the engine's listener and an IM
 * message listener, then picks the layout from the engine's call state and its isEngaged flag.
 * Engine callbacks switch to the connected layout, update the call timer, or show why the call
 * ended and close the screen a second later. Incoming type-30 chat messages for the current room
 * make the engine leave the channel. The button handlers toggle mute and speaker, and end or
 * refuse the call through VoiceCallManager.
 */
package com.cynevel.android.chat.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;
import cn.talvafen.lib.basic.utils.DateUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.helper.bubble.BubbleHelper;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.demand.chat.SimpleMsgListener;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import androidx.annotation.Nullable;

import app.annotation.ViewPolicy;
import app.annotation2.StatusBarStyle;
import app.im.IMClient;
import app.mvp.BasePresenter;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.chat.model.ChatSessionInfo;
import app.voice.call.CallFloatIcon;
import app.voice.call.VoiceCallManager;
import app.sdk.constants.AppConstants;
import app.avatar.AvatarLoader;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.List;

@ViewPolicy(pause = true)
@StatusBarStyle(color = 0xFF181828, dark = false)
public class VoiceChatViewActivity extends BaseActivity implements VoiceRtcEngine.OnEngineEventListener, SimpleMsgListener {

    /**
     * Puts the peer id and channel id under the "uid" and "channelId" keys, which initData reads
     * back. If one side's key changes and the other's does not, the fields come back null.
     */
    public static void start(Activity activity, String uid, String channelId) {
        Intent intent = new Intent(activity, VoiceChatViewActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("channelId", channelId);
        activity.startActivity(intent);
    }

    public ImageView meAvatar;
    public LinearLayout answerLayout;
    public LinearLayout callingLayout;
    public ImageView muteImage;
    public ImageView speakerImage;
    public RelativeLayout connectedLayout;
    public TextView signatureTv;

    public TextView callTimeTv;
    public TextView statusTv;
    public ImageView closeImage;
    /**
     * Peer user id, used as the target of every sendCallEnd call on this screen.
     */
    public String uid;
    /**
     * Call channel passed to joinChannel and written into the end-of-call message.
     */
    public String channelId;
    /**
     * Peer profile from VoiceCallManager; it can be null, so the avatar and signature block checks
     * it first.
     */
    public IMUser imUser;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {
        // Only binds views here; all click listeners are set in initData. These fields stay null
        // until this runs, so initData calls it right after setContentView.
        meAvatar = viewFinder.getView(R.id.me_avatar);
        answerLayout = viewFinder.getView(R.id.answerImage);
        callingLayout = viewFinder.getView(R.id.callingLayout);
        muteImage = viewFinder.getView(R.id.imageView7);
        speakerImage = viewFinder.getView(R.id.speakerIv);
        connectedLayout = viewFinder.getView(R.id.connectedLayout);
        signatureTv = viewFinder.getView(R.id.alis);
        callTimeTv = viewFinder.getView(R.id.timeTv);
        statusTv = viewFinder.getView(R.id.statusTv);
        closeImage = viewFinder.getView(R.id.closeIv);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation; it pairs with the push_bottom_in enter animation set in onCreate.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_top_out);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.act_voice_chat_view);
        // The views are used below, before the base runs initListeners.
        initListeners();
        uid = getIntent().getStringExtra("uid");
        channelId = getIntent().getStringExtra("channelId");

        // For a channel id found in AppConstants.pendingPaths, the call state is set to -1 and the
        // screen closes. finish() does not return from this method, so the rest of initData still
        // runs.
        if (AppConstants.pendingPaths.contains(channelId)) {
            VoiceRtcEngine.getInstance().setCallState(-1);
            statusTv.setText(getString(R.string.chat_call_other_HangUp));
            finish();
        }

        answerLayout.setOnClickListener(v -> {
            // Disabled so a second tap cannot call joinChannel again while joining; showConnected
            // enables it again.
            answerLayout.setEnabled(false);
            int i = VoiceRtcEngine.getInstance().joinChannel(channelId);
            // Any non-zero result from joinChannel counts as failure: the calling timer and
            // ringtone stop and the screen closes.
            if (i != 0) {
                ToastUtils.showText(getString(R.string.chat_call_connect_fail));
                VoiceRtcEngine.getInstance().stopCallingTimerAndRingtone();
                finish();
            }

            // After 1500 ms without userJoined this only shows a toast. The screen stays open.
            new Handler().postDelayed(() -> {
                if (!VoiceRtcEngine.getInstance().userJoined) {
                    ToastUtils.showText(getString(R.string.chat_call_connect_fail));
                }
            }, 1500);

        });


        // Clearing before adding leaves this activity as the only engine listener, so a screen
        // shown earlier stops getting engine callbacks.
        VoiceRtcEngine.getInstance().clearListeners();
        VoiceRtcEngine.getInstance().addListener(this);
        imUser = VoiceCallManager.getInstance().getPeerUser();

        if (imUser != null) {
            AvatarLoader.loadUserAvatar(imUser.avatarUrl, meAvatar);
            signatureTv.setText(TextUtils.isEmpty(imUser.signature) ? "Souler" : imUser.signature);
        }

        // Both icons start from the engine's real speaker and mute state, so the click handlers,
        // which flip the selected flag, stay in step with the engine.
        speakerImage.setSelected(VoiceRtcEngine.getInstance().getRtcEngine().isSpeakerphoneEnabled());
        muteImage.setSelected(VoiceRtcEngine.getInstance().isMuted());
        closeImage.setOnClickListener(v -> finish());
        IMClient.getInstance().addMsgListener(this);
        CallFloatIcon.getInstance(this).removeIcon();


        // Call state 0: still ringing, 1: connected
        if (VoiceRtcEngine.getInstance().getCallState() == 0 && VoiceRtcEngine.getInstance().isEngaged()) {
            // For state 0 the isEngaged flag picks the layout: engaged shows the waiting text with
            // no answer button, and not engaged shows the invite text with the answer button.
            // State 1 shows the connected layout. Any other state keeps the layout as inflated.
            statusTv.setText(getString(R.string.chat_call_wait_connect));
            connectedLayout.setVisibility(View.GONE);
            callingLayout.setVisibility(View.VISIBLE);
            answerLayout.setVisibility(View.GONE);

        } else if (VoiceRtcEngine.getInstance().getCallState() == 0 && !VoiceRtcEngine.getInstance().isEngaged()) {
            statusTv.setText(getString(R.string.chat_call_Invite, imUser.signature));
            answerLayout.setVisibility(View.VISIBLE);
            connectedLayout.setVisibility(View.GONE);
            callingLayout.setVisibility(View.VISIBLE);
        } else if (VoiceRtcEngine.getInstance().getCallState() == 1) {
            connectedLayout.setVisibility(View.VISIBLE);
            callingLayout.setVisibility(View.GONE);
        }


    }

    /**
     * The view passed in must be a LinearLayout that contains imageView7. The handler flips that
     * icon's selected flag and passes the new value to setMuted, so a selected icon means muted.
     */
    public void onLocalAudioMuteClicked(View view) {
        LinearLayout layout = (LinearLayout) view;
        layout.findViewById(R.id.imageView7).setSelected(!layout.findViewById(R.id.imageView7).isSelected());
        VoiceRtcEngine.getInstance().setMuted(layout.findViewById(R.id.imageView7).isSelected());
    }

    /**
     * Works like the mute handler: speakerIv's selected flag is flipped and then passed to
     * setEnableSpeakerphone, so a selected icon means the speaker is on.
     */
    public void onSwitchSpeakerphoneClicked(View view) {
        LinearLayout layout = (LinearLayout) view;
        if (layout.findViewById(R.id.speakerIv).isSelected()) {
            layout.findViewById(R.id.speakerIv).setSelected(false);
        } else {
            layout.findViewById(R.id.speakerIv).setSelected(true);

        }

        VoiceRtcEngine.getInstance().getRtcEngine().setEnableSpeakerphone(layout.findViewById(R.id.speakerIv).isSelected());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so that the slide-in animation runs as the screen opens.
        overridePendingTransition(R.anim.push_bottom_in, 0);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        // Asks for RECORD_AUDIO. If the user denies it, the only result is a toast and the screen
        // stays open.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO)
                .subscribe(aBoolean -> {
                    if (!aBoolean) {
                        ToastUtils.showText(getString(R.string.common_permission_audio));
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both listeners so that IM and engine callbacks stop reaching this destroyed
        // activity.
        IMClient.getInstance().removeMsgListener(this);
        VoiceRtcEngine.getInstance().removeListener(this);
    }

    public void onEncCallClicked(View view) {
        // In state 1 a type-30 message is sent with a type-4 VoiceChatMsg that holds the end text,
        // the formatted call duration and the channel id. The channel is left with reason -1 only
        // when the message callback reports status 4. The screen then closes through
        // onLeaveChannel. In any other state the call is ended through VoiceCallManager, and the
        // two texts are chosen by isEngaged.
        if (VoiceRtcEngine.getInstance().getCallState() == 1) {
            ChatMessage chatMessage = ChatMessage.create(VoiceCallManager.getInstance().getPeerId());
            chatMessage.setMsgType(30);
            VoiceChatMsg voiceChatMsg = new VoiceChatMsg();
            voiceChatMsg.type = 4;
            voiceChatMsg.content = getString(R.string.chat_call_end) + DateUtils.formatDurationFull(VoiceRtcEngine.getInstance().getChattingDuration());
            voiceChatMsg.channelId = channelId;
            chatMessage.setMsgContent(voiceChatMsg);
            BubbleHelper.putMessageBubbleUrl(chatMessage);
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, VoiceCallManager.getInstance().getPeerId());
            IMClient.getInstance().getChatManager().sendChatMessage(imMessage);
            imMessage.setMsgStatusCallBack((status, message) -> {
                // Only status 4 leaves the channel and posts a ChatSessionInfo event; with any
                // other status the call stays joined.
                if (status == 4) {
                    VoiceRtcEngine.getInstance().leaveChannel(-1);
                    EventBusUtils.post(new ChatSessionInfo());
                }
            });
        } else {
            if (VoiceRtcEngine.getInstance().isEngaged()) {
                VoiceCallManager.getInstance().sendCallEnd(uid, getString(R.string.chat_cancel_call), getString(R.string.chat_cancel_call));
            } else {
                VoiceCallManager.getInstance().sendCallEnd(uid, getString(R.string.chat_call_Busy), getString(R.string.chat_call_Declined));
            }
            finish();
        }
    }

    @Override
    public void onChatting(long duration) {
        // Engine callbacks may come in off the UI thread, so view changes are posted with
        // runOnUiThread. The timer text comes from getChattingDuration, not from the duration
        // argument.
        runOnUiThread(() -> {
            showConnected();
            statusTv.setVisibility(View.GONE);
            callTimeTv.setVisibility(View.VISIBLE);
            callTimeTv.setText(DateUtils.formatDurationFull(VoiceRtcEngine.getInstance().getChattingDuration()));
        });
    }

    /**
     * Quality, UI refresh, volume and command-message callbacks have no use on this screen.
     */
    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onRefreshUi() {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        runOnUiThread(() -> {
            // The acceptance toast appears only when isEngaged is true; in both cases the
            // connected layout is shown.
            if (VoiceRtcEngine.getInstance().isEngaged()) {
                ToastUtils.showToast(R.string.chat_call_Accept);
            }

            showConnected();
        });
    }

    private void showConnected() {
        // Enables the answer button again after the answer click handler disabled it.
        answerLayout.setEnabled(true);
        connectedLayout.setVisibility(View.VISIBLE);
        callingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCalling(int duration) {
        // When duration goes above 30 (for example 31), the call is ended with the "nobody answer"
        // text, unless the screen is already closing.
        if (duration > 30) {
            if (!isFinishing()) {
                VoiceCallManager.getInstance().sendCallEnd(uid, getString(R.string.chat_cancel_call), getString(R.string.chat_nobody_answer));
            }
        }
    }

    @Override
    public void onLeaveChannel(int reason) {
        // Show why the call ended, then close the screen shortly after
        runOnUiThread(() -> {
            statusTv.setVisibility(View.VISIBLE);
            // This class passes reasons -1, 0 and 2 to leaveChannel. -1 comes after the end
            // message is confirmed, 0 from a type 1 or 4 message and 2 from a type 3 message. For
            // example, a type-3 message for the current room gives reason 2, which shows "nobody
            // answer". Reasons 0 and 1 also depend on isEngaged. Unknown reasons leave the text
            // unchanged.
            switch (reason) {
                case -1:
                    statusTv.setText(getString(R.string.chat_call_Declined));
                    break;
                case 0:
                    if (VoiceRtcEngine.getInstance().isEngaged()) {
                        statusTv.setText(getString(R.string.chat_user_busy));
                    } else {
                        statusTv.setText(getString(R.string.chat_cancel_call));
                    }
                    break;
                case 1:
                    if (VoiceRtcEngine.getInstance().isEngaged()) {
                        statusTv.setText(getString(R.string.chat_nobody_answer));
                    } else {
                        statusTv.setText(getString(R.string.chat_cancel_call));
                    }
                    break;
                case 4:
                    statusTv.setText(getString(R.string.chat_cancel_call));
                    break;
                case 3:
                    statusTv.setText(getString(R.string.chat_call_end) + DateUtils.formatDurationFull(VoiceRtcEngine.getInstance().getChattingDuration()));
                    break;
                case 2:
                    statusTv.setText(getString(R.string.chat_nobody_answer));
                    break;
                default:
                    break;
            }
        });

        // The Handler is created inside runOnUiThread, so it posts to the main thread. The
        // one-second delay keeps the reason text visible before the screen closes.
        runOnUiThread(() -> new Handler().postDelayed(this::finish, 1000));
    }


    @Override
    public void onChatMsgReceive(List<ImMessage> msgList) {
        for (ImMessage message : msgList) {
            // Messages whose sender id is "0" are skipped.
            if ("0".equalsIgnoreCase(message.getFrom())) {
                continue;
            }
            ChatMessage chatMessage = message.getChatMessage();
            // Type 30 marks a voice call message, so its content is cast to VoiceChatMsg. Messages
            // with an empty channelId, or one that does not match the engine's room name, are
            // ignored.
            if (chatMessage.getMsgType() == 30) {
                VoiceChatMsg voiceChatMsg = (VoiceChatMsg) chatMessage.getMsgContent();
                if (voiceChatMsg.type == 1 || voiceChatMsg.type == 4) {
                    if (!TextUtils.isEmpty(voiceChatMsg.channelId) && voiceChatMsg.channelId.equals(VoiceRtcEngine.getInstance().getRoomName())) {
                        VoiceRtcEngine.getInstance().leaveChannel(0);
                    }
                }
                if (voiceChatMsg.type == 3) {
                    if (!TextUtils.isEmpty(voiceChatMsg.channelId) && voiceChatMsg.channelId.equals(VoiceRtcEngine.getInstance().getRoomName())) {
                        VoiceRtcEngine.getInstance().leaveChannel(2);
                    }
                }

            }
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> msgList) {

    }

}
