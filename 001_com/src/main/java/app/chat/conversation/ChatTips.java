/*
 * Inserts tip messages into a conversation in reaction to chat messages: a generic tip with a
 * caller-given type, a one-time tip per peer when an incoming text has content type 2, and a
 * keyword-triggered warning. Each tip is a ChatMessage wrapped by ImMessage.createChatSendMsg and
 * handed to Conversation.addMessage. The one-time tip is tracked through a preference flag keyed
 * by the current user and the peer. The warning map is read from preferences as JSON on every
 * call.
 */
package app.chat.conversation;

import android.text.TextUtils;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;

import com.cynevel.android.chat.R;

import app.avatar.DataCenter;
import app.im.IMClient;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ChatTips {

    public static ConcurrentHashMap<String, Boolean> sentTips;

    public static void sendTip(Conversation conv, String content, String type) {
        if (conv == null) {
            return;
        }
        if (sentTips == null) {
            sentTips = new ConcurrentHashMap<>();
        }
        // The tip is addressed to the conversation's peer, has the caller's content as its text
        // body and carries the caller's type string as the "type" extra.
        ChatMessage chatMessage = ChatMessage.create(conv.getToUserId());
        chatMessage.setMsgType(36);
        TextMsg textMsg = new TextMsg(content);
        chatMessage.setMsgContent(textMsg);
        chatMessage.putExt("type", type);
        ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, conv.getToUserId());

        conv.addMessage(imMessage);

    }


    public static void sendSensitiveTip(ImMessage msgio, String id) {
        if (msgio.getChatMessage() == null) return;
        if (msgio.getChatMessage().getMsgType() != 1) return;
        // The flag key joins the current user id and the peer id, so each current user gets this
        // tip at most once per peer.
        Boolean aBoolean = PreferenceUtils.getBooleanByKey("sp_tip_sensitive" + DataCenter.getUserId() + "to" + id);
        if (aBoolean) return;
        TextMsg imContent = msgio.getChatMessage().getMsgContent();
        if (imContent.type == 2) {
            // The flag is stored before the conversation lookup, so if no conversation exists the
            // tip is skipped and is not tried again for a later message.
            PreferenceUtils.putBoolean("sp_tip_sensitive" + DataCenter.getUserId() + "to" + id, true);

            Conversation conv = IMClient.getInstance().getChatManager().getConversation(msgio.getFrom());
            if (conv == null) {
                return;
            }
            ChatMessage chatMessage = ChatMessage.create(msgio.getFrom());
            chatMessage.setMsgType(21);
            TextMsg textMsg = new TextMsg(ResourceUtils.getString(R.string.chat_square_report_alert7));
            chatMessage.setMsgContent(textMsg);
            ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, msgio.getFrom());

            conv.addMessage(imMessage);
        }
    }

    public static void sendWarningTip(ImMessage msgio) {
        if (msgio.getChatMessage() == null) return;
        if (msgio.getChatMessage().getMsgType() != 1) return;
        TextMsg imContent = msgio.getChatMessage().getMsgContent();

        // warnings holds a JSON object mapping keyword to warning text, e.g. {"abc":"Be careful"};
        // an empty preference or an empty message text ends the check before any parsing.
        String warnings = PreferenceUtils.getStringByKey("warnings");
        if (TextUtils.isEmpty(warnings)) {
            return;
        }
        if (TextUtils.isEmpty(imContent.text)) {
            return;
        }
        HashMap<String, String> warningMap = new Gson().fromJson(warnings, new TypeToken<HashMap<String, String>>() {
        }.getType());


        if (warningMap == null || warningMap.isEmpty()) {
            return;
        }

        // HashMap order is unspecified, so when several keywords match, which warning is shown is
        // not fixed; the break limits it to one tip per message. Example: text "xabcx" with the
        // map above adds one type 28 tip reading "Be careful".
        for (String k : warningMap.keySet()) {
            if (imContent.text.contains(k)) {
                Conversation conv = IMClient.getInstance().getChatManager().getConversation(msgio.getFrom());
                if (conv == null) {
                    return;
                }
                ChatMessage chatMessage = ChatMessage.create(msgio.getFrom());
                chatMessage.setMsgType(28);
                TextMsg textMsg = new TextMsg(warningMap.get(k));
                chatMessage.setMsgContent(textMsg);
                ImMessage imMessage = ImMessage.createChatSendMsg(chatMessage, msgio.getFrom());

                conv.addMessage(imMessage);
                break;
            }
        }


    }

}
