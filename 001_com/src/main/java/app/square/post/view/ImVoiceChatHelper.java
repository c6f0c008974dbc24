/*
 * Turns incoming IM messages into voice-call handling, and adds local prompt and notice messages
 * to existing conversations. handleVoiceCallMessages reads each message's extended content as
 * VoiceChatMsg JSON. In the background it forwards type 2 messages to MessageNotifier. In the
 * foreground, the first type 2 message that passes the busy, pending-channel and 30-second age
 * checks stores call data on VoiceRtcEngine and opens VoiceChatViewActivity 200 ms later. The two
 * send methods build a received-style ChatMessage from the other user and add it to that user's
 * conversation, raising its unread count.
 */
package app.square.post.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
import cn.talvafen.imlib.msg.chat.PromptMsg;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;
import cn.talvafen.imlib.msg.push.PushMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.ui.VoiceChatViewActivity;
import com.cynevel.android.middleware.demand.audio.AudioHolder;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import app.audio.AudioController;
import app.im.ClockUtils;
import app.im.IMClient;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.util.JsonUtils;

import app.chat.model.StopRecordingEvent;
import app.chat.conversation.MessageNotifier;
import app.chat.conversation.VoiceMessagePlayer;
import app.sdk.constants.AppConstants;
import app.common.AppForegroundTracker;
import app.voice.call.VoiceCallManager;

import java.util.HashMap;
import java.util.Map;

/**
 * IM语音聊天辅助类
 *
 */
public class ImVoiceChatHelper {

    /**
     * Every message's chat content must be an ExtChatMsg holding VoiceChatMsg JSON, or the cast
     * below throws. HashMap iteration order is unspecified, so which call is taken when several
     * qualify is not fixed.
     */
    public static void handleVoiceCallMessages(HashMap<String, ImMessage> messages) {
        for (Map.Entry<String, ImMessage> imMessageEntry : messages.entrySet()) {
            ImMessage imMessage = messages.get(imMessageEntry.getKey());
            ExtChatMsg chatMessage = (ExtChatMsg) imMessage.getChatMessage().getMsgContent();
            VoiceChatMsg voiceChatMsg = JsonUtils.fromJson(chatMessage.content, VoiceChatMsg.class);

            // In the background nothing returns early, so every type 2 entry in the batch gets its
            // own notification.
            if (AppForegroundTracker.inBackground) {
                if (voiceChatMsg.type == 2) {
                    MessageNotifier.getInstance(MartianApp.getInstance()).onMessage(imMessage);
                }
            } else {
                if (voiceChatMsg.type != 2) {
                    continue;
                }

                // If other audio can't be released, a busy reply goes out on the call's channel,
                // and the return drops every entry not yet visited.
                if (!AudioController.closeOthers(AudioHolder.getVoiceCall().getName())) {
                    RxUtils.emitTrue((e) -> VoiceCallManager.getInstance().sendUserBusy(imMessage.getFrom(), voiceChatMsg.channelId));
                    return;
                }

                // A channel already in pendingPaths ends the whole batch, not just this entry.
                if (AppConstants.pendingPaths.contains(voiceChatMsg.channelId)) {
                    return;
                }

                long now = ClockUtils.now();

                // Example: now 100000 and firstRequestTimeStamp 65000 give 35000 ms, over the
                // 30000 ms limit, so the call is ignored.
                if (now - voiceChatMsg.firstRequestTimeStamp > 30 * 1000L) {
                    return;
                }

                RxUtils.emitTrue((e) -> VoiceMessagePlayer.getInstance().pausePlayback());
                // Playback is paused first, and the call screen opens 200 ms later on the main
                // thread. Peer, channel and call state 0 are set on the engine before the activity
                // starts.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    VoiceRtcEngine.getInstance().playRingtone();
                    IMUser peerUser = new IMUser(imMessage.getFrom());
                    peerUser.signature = voiceChatMsg.signature;
                    peerUser.avatarUrl = voiceChatMsg.avatarName;
                    VoiceCallManager.getInstance().setPeerUser(peerUser);
                    // As MessageNotifier does: the first request time and the channel of the call,
                    // which the end and busy messages of both sides carry.
                    VoiceRtcEngine.getInstance().setFirstRequestTime(String.valueOf(voiceChatMsg.firstRequestTimeStamp));
                    VoiceRtcEngine.getInstance().setChannelId(voiceChatMsg.channelId);
                    VoiceRtcEngine.getInstance().setCallState(0);
                    Intent intent = new Intent(MartianApp.getInstance(), VoiceChatViewActivity.class);
                    intent.putExtra("uid", imMessage.getFrom());
                    intent.putExtra("channelId", voiceChatMsg.channelId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MartianApp.getInstance().startActivity(intent);
                    EventBusUtils.post(new StopRecordingEvent());
                }, 200);
                // At most one call screen is scheduled per batch.
                break;
            }
        }
    }


    /**
     * 发送生日提醒消息
     */
    public static void sendBirthdayPrompt(PushMsg pushMsg) {
        // A null push or one without a fromUserId ext value adds nothing.
        if (pushMsg == null) {
            return;
        }
        String fromUserId = pushMsg.getExt("fromUserId");
        if (TextUtils.isEmpty(fromUserId)) {
            return;
        }
        // The prompt is built as a message received from fromUserId, with message type 19.
        ChatMessage chatMessage = ChatMessage.create(fromUserId);
        chatMessage.setMsgType(19);
        PromptMsg msg = new PromptMsg("Ta今天过生日哦");
        chatMessage.setMsgContent(msg);
        ImMessage imMessage = ImMessage.createChatReceiveMsg(chatMessage, fromUserId);
        // The conversation is looked up only after the message is built; if none exists, the
        // message is discarded and none is created.
        Conversation conversation = IMClient.getInstance().getChatManager().getConversation(fromUserId);
        if (conversation == null) {
            return;
        }
        conversation.sendMessage(imMessage);
        conversation.increaseUnReadCount();
    }

    /**
     * Same flow as the birthday prompt, but with type 37 and no content set. The conversation
     * check comes first, so nothing is built when it is missing.
     */
    public static void sendNoticeMessage(String otherUserId) {
        Conversation conversation = IMClient.getInstance().getChatManager().getConversation(otherUserId);
        if (conversation == null) {
            return;
        }

        ChatMessage chatMessage = ChatMessage.create(otherUserId);
        chatMessage.setMsgType(37);
        ImMessage imMessage = ImMessage.createChatReceiveMsg(chatMessage, otherUserId);
        conversation.sendMessage(imMessage);
        conversation.increaseUnReadCount();
    }
}
