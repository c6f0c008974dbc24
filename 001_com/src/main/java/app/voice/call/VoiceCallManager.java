/*
 * Drives one-to-one voice call signalling over IM messages around the shared VoiceRtcEngine
 * singleton. sendCallBegin sets the engine's caller state and channel id, joins the channel, sends
 * the request message and shows CallFloatIcon. sendCallEnd and sendUserBusy send closing messages,
 * and handleMessage leaves the channel when an incoming message names the current channel.
 * requestTime, isCaller, callState, channelId and peerBusy live on the engine and are read and
 * written here, while this class keeps the peer id and the two users.
 */
package app.voice.call;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import app.camera.dictionary.NumberUtils;
import app.chat.event.VoiceChatUpdateEvent;
import app.im.IMClient;
import app.avatar.DataCenter;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.helper.bubble.BubbleHelper;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

/**
 * <p> 语音聊天管理类</p>
 *
 */

public class VoiceCallManager {

    /**
     * Updated by request and end messages, by setPeerUser and by setPeerId; a busy reply leaves it
     * unchanged.
     */
    public String peerId;
    public IMUser currentUser;
    public IMUser peerUser;
    public VoiceRtcEngine engine = VoiceRtcEngine.getInstance();

    public VoiceCallManager() {

    }

    /**
     * Holder delays creating the instance until first use, relying on class initialization.
     */
    public static VoiceCallManager getInstance() {
        return Holder.INSTANCE;
    }

    //action 0：发送通话请求，1：发送通话结束，2：发送对方占线
    private void sendVoiceChatMessage(int action, String peerId, String channelId, String content, String displayContent) {
        // A busy reply goes to another caller and leaves the peer of the current call as it is.
        if (action != 2) {
            this.peerId = peerId;
        }
        // The request is a msgType 29 message whose content is the VoiceChatMsg JSON wrapped in
        // ExtChatMsg. Avatar and signature are added only when setCurrentUser has supplied a user.
        if (action == 0) {
            ChatMessage message = ChatMessage.create(peerId);
            message.setMsgType(29);
            VoiceChatMsg msg = new VoiceChatMsg();
            msg.type = 2;
            msg.content = ResourceUtils.getString(R.string.chat_apply_phone);
            // requestTime is the millisecond string that sendCallBegin sets.
            msg.firstRequestTimeStamp = NumberUtils.parseLongSafe(engine.requestTime);
            IMUser user = currentUser;
            if (user != null) {
                msg.avatarName = user.avatarUrl;
                msg.signature = user.signature;
            }
            msg.channelId = channelId;
            message.setMsgContent(new ExtChatMsg(msg.toJson(), 2));
            ImMessage imMessage = ImMessage.createChatSendMsg(message, peerId);
            IMClient.getInstance().getChatManager().sendChatMessage(imMessage);
        } else if (action == 1) {
            // The end message goes out with content set to tip. Afterwards the same msg object
            // gets displayContent, and the message is stored locally with status 4 when a
            // conversation exists.
            ChatMessage message = ChatMessage.create(peerId);
            message.setMsgType(30);
            VoiceChatMsg msg = new VoiceChatMsg();
            msg.content = content;
            msg.type = 1;
            msg.firstRequestTimeStamp = NumberUtils.parseLongSafe(engine.requestTime);
            msg.signature = DataCenter.getMine().signature;
            msg.channelId = channelId;
            message.setMsgContent(msg);
            BubbleHelper.putMessageBubbleUrl(message);
            ImMessage imMessage = ImMessage.createChatSendMsg(message, peerId);
            IMClient.getInstance().getChatManager().sendChatMessage(imMessage);
            //发送后本地展示的文案
            msg.content = displayContent;
            imMessage.setMsgStatus(4);
            Conversation conversation = IMClient.getInstance().getChatManager().getConversation(peerId);
            if (conversation != null) {
                conversation.addMessage(imMessage);
            }
            // The leave code comes from displayContent. CallFloatIcon.onCalling passes
            // chat_nobody_answer and so leaves with 1; otherwise a caller leaves with 4 and a
            // callee with -1.
            if (displayContent.contains(ResourceUtils.getString(R.string.chat_nobody_answer))) {
                engine.leaveChannel(1);
            } else if (engine.isCaller) {
                engine.leaveChannel(4);
            } else {
                engine.leaveChannel(-1);
            }
            EventBusUtils.post(new VoiceChatUpdateEvent());
        } else if (action == 2) {
            // The content and displayContent arguments are not read here. The sent text is
            // chat_call_user_refuse, the local copy shows chat_user_busy, and the channel is not
            // left.
            ChatMessage message = ChatMessage.create(peerId);
            message.setMsgType(30);
            VoiceChatMsg msg = new VoiceChatMsg();
            msg.content = ResourceUtils.getString(R.string.chat_call_user_refuse);
            msg.type = 3;
            msg.channelId = channelId;
            message.setMsgContent(msg);
            BubbleHelper.putMessageBubbleUrl(message);
            ImMessage imMessage = ImMessage.createChatSendMsg(message, peerId);
            IMClient.getInstance().getChatManager().sendChatMessage(imMessage);
            imMessage.setMsgStatus(4);
            msg.content = ResourceUtils.getString(R.string.chat_user_busy);
            Conversation conversation = IMClient.getInstance().getChatManager().getConversation(peerId);
            if (conversation != null) {
                conversation.addMessage(imMessage);
            }
            EventBusUtils.post(new VoiceChatUpdateEvent());
        }
    }

    public IMUser getPeerUser() {
        return peerUser;
    }

    public String getPeerId() {
        return peerId;
    }

    //处理收到的语音通话消息
    public void handleMessage(ImMessage message) {
        // Only msgType 30 is handled, and its content is cast to VoiceChatMsg.
        if (message.getChatMessage().getMsgType() != 30) {
            return;
        }
        VoiceChatMsg msgContent = (VoiceChatMsg) message.getChatMessage().getMsgContent();
        if (msgContent == null) {
            return;
        }
        int type = msgContent.type;
        // A message acts only when its channelId equals the engine's non-empty channelId, so a
        // message for any other channel is ignored. Types 1 and 4 leave with 0; type 3 sets
        // peerBusy and leaves with 2.
        if ((type == 1 || type == 4) && !TextUtils.isEmpty(engine.channelId) && engine.channelId.equals(msgContent.channelId)) {
            engine.leaveChannel(0);
        }
        if (msgContent.type == 3 && !TextUtils.isEmpty(engine.channelId) && engine.channelId.equals(msgContent.channelId)) {
            engine.peerBusy = true;
            engine.leaveChannel(2);
        }
    }

    //发送占线消息
    public void sendUserBusy(String userId, String channelId) {
        // userId is the other caller, so the current peerId stays as it is.
        sendVoiceChatMessage(2, userId, channelId, ResourceUtils.getString(R.string.chat_user_busy), ResourceUtils.getString(R.string.chat_call_user_refuse));
    }

    //发送结束语音通话消息
    public void sendCallEnd(String userId, String tip, String msg) {
        // Makes ending idempotent. callState is set to -1 before sending, so only the first call
        // sends a message and leaves the channel.
        if (engine.callState == -1) {
            return;
        }
        engine.callState = -1;
        // Uses the engine's channel id rather than a parameter.
        sendVoiceChatMessage(1, userId, engine.channelId, tip, msg);
    }

    /**
     * <p>发起聊天逻辑：</p>
     * <p>加入rtc通道，给对方发送请求消息，显示悬浮小图标</p>
     *
     * @param userId 被叫用户id
     */
    public void sendCallBegin(Activity activity, String userId) {
        // channelId joins my user id, the request millis and the callee id with underscores. For
        // example, users u1 and u2 at millis 12345 give u1_12345_u2.
        engine.requestTime = "" + System.currentTimeMillis();
        engine.isCaller = true;
        engine.callState = 0;
        engine.channelId = DataCenter.getUserId() + "_" + engine.requestTime + "_" + userId;
        int code = VoiceRtcEngine.getInstance().joinChannel(engine.channelId);
        // On a non-zero join code, the toast shows the code and nothing is sent, but the caller
        // state and channelId set above stay on the engine.
        if (code != 0) {
            ToastUtils.showText(ResourceUtils.getString(R.string.common_fail) + "(code:" + code + ")");
            return;
        }
        // Sent only after a successful join. The calling timer then starts, the icon shows, and
        // the ringtone starts 500 ms later on a Handler bound to the calling thread's looper.
        sendVoiceChatMessage(0, userId, engine.channelId, "", "");
        engine.startCallingTimer();
        CallFloatIcon.getInstance(activity).show(userId, engine.channelId);
        new Handler().postDelayed(() -> engine.playRingtone(), 500L);
    }

    public void setPeerUser(IMUser peerUser) {
        this.peerUser = peerUser;
        // Also copies the user's id into peerId.
        peerId = peerUser.userId;
    }

    public void setCurrentUser(IMUser user) {
        currentUser = user;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public static class Holder {
        public static VoiceCallManager INSTANCE = new VoiceCallManager();
    }
}
