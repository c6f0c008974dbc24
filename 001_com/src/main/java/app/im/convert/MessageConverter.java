/*
 * Builds ImMessage objects from two sources: rows read from the chat and group message tables, and
 * CommandMessage protobufs received from the server. For table rows, fromChatDb and fromGroupDb
 * copy the envelope fields, parse the JSON text columns with Gson and choose a content class from
 * the stored numeric type. For server commands, fromCommand picks one set*Content helper by
 * command type; each helper writes a numeric type code and a content object into the ChatMessage.
 * fromCommand then merges the ext map and wraps the result as a send or receive message depending
 * on whether the sender is the current userId. Most codes the setters write, such as 4 for video
 * or 33 for position, are the codes fromChatDb switches on when rows are read back.
 */
package app.im.convert;

import android.text.TextUtils;

import cn.talvafen.imlib.database.ChatMsgDb;
import cn.talvafen.imlib.database.GroupMsgDb;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.imlib.msg.chat.CallMsg;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.DiceFingerMsg;
import cn.talvafen.imlib.msg.chat.ExpressionMsg;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
import cn.talvafen.imlib.msg.chat.GameMsg;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.ImgMsgs;
import cn.talvafen.imlib.msg.chat.JsonMsg;
import cn.talvafen.imlib.msg.chat.MusicMsg;
import cn.talvafen.imlib.msg.chat.PositionMsg;
import cn.talvafen.imlib.msg.chat.PromptMsg;
import cn.talvafen.imlib.msg.chat.RePostMsg;
import cn.talvafen.imlib.msg.chat.ShareTagMsg;
import cn.talvafen.imlib.msg.chat.SoulmateInviteMsg;
import cn.talvafen.imlib.msg.chat.StringMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.imlib.msg.chat.UserCardMsg;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;
import cn.talvafen.imlib.msg.group.GroupMsg;

import com.cynevel.im.protos.CommandMessage;
import com.cynevel.im.protos.CommonMessage;
import com.cynevel.im.protos.MsgCommand;
import com.cynevel.im.protos.MusicMessage;
import com.cynevel.im.protos.PicMessage;
import com.cynevel.im.protos.PositionMessage;
import com.cynevel.im.protos.RepostMessge;
import com.cynevel.im.protos.ShareTagMessage;
import com.cynevel.im.protos.VideoMessage;
import com.cynevel.im.protos.VoiceMessage;

import im.core.env.ServerConfig;
import app.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 转换消息
 */
public class MessageConverter {

    /**
     * Gson type for Map<String, String>, used to parse the extMap, dataMap and userInfoMap JSON
     * columns; the anonymous TypeToken subclass keeps the generic arguments that a plain Map.class
     * would lose.
     */
    public static final java.lang.reflect.Type STRING_MAP = new TypeToken<Map<String, String>>() {
    }.getType();
    /**
     * Gson type for List<String>, used only for the toUids column of group rows.
     */
    public static final java.lang.reflect.Type STRING_LIST = new TypeToken<List<String>>() {
    }.getType();

    /**
     * User expressions get type 8, which fromChatDb reads back as ExpressionMsg; the content comes
     * from ExpressionMsg.convert on the command's user expression payload.
     */
    public static void setUserExpressionContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(8);
        chatMsg.setMsgContent(ExpressionMsg.convert(commandMsg.getMsgCommand().getUserExpressionMessage()));
    }

    /**
     * Video gets type 4 and keeps the snapChat flag; VideoMsg is built from the remote URL, an
     * empty string in the second slot, then width and height.
     */
    public static void setVideoContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(4);
        chatMsg.setSnapChat(commandMsg.getMsgCommand().getSnapChat());
        VideoMessage videoMsg = commandMsg.getMsgCommand().getVideoMessage();
        chatMsg.setMsgContent(new VideoMsg(videoMsg.getRemoteUrl(), "", videoMsg.getWidth(), videoMsg.getHeight()));
    }

    /**
     * Voice gets type 5; AudioMsg takes the remote URL, an empty second argument, the duration and
     * the word field, with no snapChat copy unlike video and pictures.
     */
    public static void setVoiceContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(5);
        VoiceMessage voiceMsg = commandMsg.getMsgCommand().getVoiceMessage();
        chatMsg.setMsgContent(new AudioMsg(voiceMsg.getRemoteUrl(), "", voiceMsg.getDuration(), voiceMsg.getWord()));
    }

    /**
     * Voice chat gets type 30, matching the VoiceChatMsg case in fromChatDb.
     */
    public static void setVoiceChatContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(30);
        chatMsg.setMsgContent(VoiceChatMsg.convert(commandMsg.getMsgCommand().getVoiceChatMessage()));
    }

    /**
     * Returns null for a null row. The envelope type is fixed at 1 for one-to-one chat, against 10
     * in fromGroupDb, and msgSource is copied here but not for group rows.
     */
    public static ImMessage fromChatDb(ChatMsgDb dbMsg) {
        if (dbMsg == null) return null;
        ImMessage imMessage = new ImMessage();
        imMessage.setMsgId(dbMsg.msgId);
        imMessage.setMsgStatus(dbMsg.msgStatus);
        imMessage.setLocalTime(dbMsg.localTime);
        imMessage.setFrom(dbMsg.senderId);
        imMessage.setTo(dbMsg.receiverId);
        imMessage.setMsgType(1);
        imMessage.setIsAck(dbMsg.isAck);
        imMessage.setServerTime(dbMsg.serverTime);
        imMessage.setMsgSource(dbMsg.msgSource);

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setSessionId(dbMsg.sessionId);
        chatMessage.setMsgType(dbMsg.msgType);
        chatMessage.setSnapChat(dbMsg.snapChat);
        chatMessage.setExtString(dbMsg.extString);
        // An empty or null extMap column leaves the transExtMap as ChatMessage set it, instead of
        // parsing an empty string.
        if (!TextUtils.isEmpty(dbMsg.extMap)) {
            chatMessage.setTransExtMap(JsonUtils.gson.fromJson(dbMsg.extMap, STRING_MAP));
        }
        // Chooses the class for the msgContent JSON by the stored type; for example a row with
        // type 33 becomes a PositionMsg, and any code not listed falls to the default and is
        // parsed as TextMsg.
        switch (dbMsg.msgType) {
            case 1:
                TextMsg textMsg = JsonUtils.fromJson(dbMsg.msgContent, TextMsg.class);
                // A non-empty text column overrides the text parsed from the JSON, so the stored
                // column wins over the copy inside msgContent.
                if (!TextUtils.isEmpty(dbMsg.text)) {
                    textMsg.text = dbMsg.text;
                }
                chatMessage.setMsgContent(textMsg);
                break;
            case 2:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, ImgMsg.class));
                break;
            case 3:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, ImgMsgs.class));
                break;
            case 4:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, VideoMsg.class));
                break;
            case 5:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, AudioMsg.class));
                break;
            case 6:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, RePostMsg.class));
                break;
            case 8:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, ExpressionMsg.class));
                break;
            // Type 9 carries no content and its msgContent column is not read.
            case 9:
                chatMessage.setMsgContent(null);
                break;
            case 10:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, UserCardMsg.class));
                break;
            // Codes 12 and 13 both use DiceFingerMsg, matching setFingerGuessContent (12) and
            // setRollDiceContent (13).
            case 12:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, DiceFingerMsg.class));
                break;
            case 13:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, DiceFingerMsg.class));
                break;
            case 15:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, SoulmateInviteMsg.class));
                break;
            // Codes 16 and 17 set no content at all, so the ChatMessage keeps whatever content its
            // constructor gives.
            case 16:
            case 17:
                break;
            // These four codes share the TextMsg shape; 18 is the code setShareBgContent writes.
            case 18:
            case 21:
            case 27:
            case 28:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, TextMsg.class));
                break;
            case 35:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, JsonMsg.class));
                break;
            case 30:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, VoiceChatMsg.class));
                break;
            case 32:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, StringMsg.class));
                break;
            case 33:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, PositionMsg.class));
                break;
            case 34:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, MusicMsg.class));
                break;
            case 19:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, PromptMsg.class));
                break;
            case 31:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, ShareTagMsg.class));
                break;
            case 39:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, CallMsg.class));
                break;
            case 40:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, GameMsg.class));
                break;
            case 29:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, ExtChatMsg.class));
                break;
            // Also reached by code 7, which setExpressionContent writes, so such a row is read
            // back as a TextMsg.
            default:
                chatMessage.setMsgContent(JsonUtils.fromJson(dbMsg.msgContent, TextMsg.class));
                break;
        }
        imMessage.setChatMessage(chatMessage);
        return imMessage;
    }

    /**
     * Returns null for a null row. The envelope type is 10 and the session id becomes the group id
     * as a string through concatenation with an empty string.
     */
    public static ImMessage fromGroupDb(GroupMsgDb dbMsg) {
        if (dbMsg == null) return null;
        ImMessage imMessage = new ImMessage();
        imMessage.setMsgId(dbMsg.msgId);
        imMessage.setMsgStatus(dbMsg.msgStatus);
        imMessage.setLocalTime(dbMsg.localTime);
        imMessage.setFrom(dbMsg.senderId);
        imMessage.setTo(dbMsg.receiverId);
        imMessage.setMsgType(10);
        imMessage.setIsAck(dbMsg.isAck);
        imMessage.setServerTime(dbMsg.serverTime);

        GroupMsg groupMsg = new GroupMsg();
        groupMsg.groupId = "" + dbMsg.sessionId;
        groupMsg.userId = dbMsg.senderId;
        groupMsg.offlinePushType = dbMsg.offlinePush;
        groupMsg.type = dbMsg.msgType;
        groupMsg.text = dbMsg.text;
        // Each JSON column is parsed only when non-empty; an empty column leaves the GroupMsg
        // field at its default. toUids is a list, the other two are string maps.
        if (!TextUtils.isEmpty(dbMsg.dataMap)) {
            groupMsg.dataMap = JsonUtils.gson.fromJson(dbMsg.dataMap, STRING_MAP);
        }
        if (!TextUtils.isEmpty(dbMsg.userInfoMap)) {
            groupMsg.userInfoMap = JsonUtils.gson.fromJson(dbMsg.userInfoMap, STRING_MAP);
        }
        if (!TextUtils.isEmpty(dbMsg.toUids)) {
            groupMsg.toUids = JsonUtils.gson.fromJson(dbMsg.toUids, STRING_LIST);
        }
        imMessage.setGroupMessage(groupMsg);
        return imMessage;
    }

    /**
     * 服务器消息转ImMessage
     */
    public static ImMessage fromCommand(CommandMessage serverMessage) {
        // The session is keyed by the other party: the receiver when the sender equals userId,
        // otherwise the sender.
        MsgCommand msgCommand = serverMessage.getMsgCommand();
        ChatMessage chatMessage = ChatMessage.create(
                msgCommand.getFrom().equals(ServerConfig.getInstance().userId) ?
                        msgCommand.getTo() : msgCommand.getFrom());

        // Dispatches on the command type. Any type with no case here goes to setNoticeContent,
        // which makes a type 1 text from the notice string. RECALL, CUSTOM, FOLLOW_TOAST and
        // SENSITIVE_WORD call setters with empty bodies, so they leave type and content as
        // ChatMessage.create set them.
        switch (serverMessage.getMsgCommand().getType()) {
            case TEXT:
                setTextContent(chatMessage, serverMessage);
                break;
            case PIC:
                setPicContent(chatMessage, serverMessage);
                break;
            case MULTI_PIC:
                setMultiPicContent(chatMessage, serverMessage);
                break;
            case VIDEO:
                setVideoContent(chatMessage, serverMessage);
                break;
            case VOICE:
                setVoiceContent(chatMessage, serverMessage);
                break;
            case REPOST:
                setRepostContent(chatMessage, serverMessage);
                break;
            case EXPRESSION:
                setExpressionContent(chatMessage, serverMessage);
                break;
            case USER_EXPRESSION:
                setUserExpressionContent(chatMessage, serverMessage);
                break;
            case RECALL:
                setRecallContent(chatMessage, serverMessage);
                break;
            case PROMPT:
                setPromptContent(chatMessage, serverMessage);
                break;
            case USER_CARD:
                setUserCardContent(chatMessage, serverMessage);
                break;
            case FINGER_GUESS:
                setFingerGuessContent(chatMessage, serverMessage);
                break;
            case ROLL_DICE:
                setRollDiceContent(chatMessage, serverMessage);
                break;
            case CUSTOM:
                setCustomContent(chatMessage, serverMessage);
                break;
            case SOULMATE_CARD:
                setSoulmateContent(chatMessage, serverMessage);
                break;
            case FOLLOW_TOAST:
                setFollowToastContent(chatMessage, serverMessage);
                break;
            case SHAREBG_INVITATION:
                setShareBgContent(chatMessage, serverMessage);
                break;
            case SENSITIVE_WORD:
                setSensitiveWordContent(chatMessage, serverMessage);
                break;
            case VOICE_CHAT:
                setVoiceChatContent(chatMessage, serverMessage);
                break;
            case TAG:
                setTagContent(chatMessage, serverMessage);
                break;
            case POST:
                setRepostStringContent(chatMessage, serverMessage);
                break;
            case POSITION:
                setPositionContent(chatMessage, serverMessage);
                break;
            case MUSIC:
                setMusicContent(chatMessage, serverMessage);
                break;
            case COMMON:
                setCommonContent(chatMessage, serverMessage);
                break;
            case GAME:
                setGameContent(chatMessage, serverMessage);
                break;
            case MEDIACALL:
                setCallContent(chatMessage, serverMessage);
                break;

            default:
                setNoticeContent(chatMessage, serverMessage);
                break;
        }
        // The command's ext entries are merged after the content is set, through
        // putAllTransExtMap, so they add to the ChatMessage's trans ext map.
        Map<String, String> extMap = msgCommand.getExtMapMap();
        if (extMap != null) {
            chatMessage.putAllTransExtMap(extMap);
        }
        ImMessage imMessage;
        // A message whose sender equals userId is rebuilt as a send message addressed to the
        // receiver, using cmdId and the command timestamp. It is then given status 4.
        boolean sim = serverMessage.getMsgCommand().getFrom().equals(ServerConfig.getInstance().userId);
        if (sim) {
            imMessage = ImMessage.createChatSendMsg(chatMessage, serverMessage.getMsgCommand().getTo(),
                    serverMessage.getCmdId(), serverMessage.getMsgCommand().getTimestamp());
        } else {
            // For messages from someone else, the envelope is built from the whole server command
            // by createChatReceiveMsg.
            imMessage = ImMessage.createChatReceiveMsg(chatMessage, serverMessage);
        }
        if (sim) {
            imMessage.setMsgStatus(4);
        }

        // 按发送端类型设置消息来源
        switch (serverMessage.getClientTypeValue()) {
            // Maps client type to source as 0→0, 1→2, 2→3, 3→4, anything else →0; for example
            // client type 2 is stored as source 3, and source 1 is never produced here.
            case 0:
                imMessage.setMsgSource(0);
                break;
            case 1:
                imMessage.setMsgSource(2);
                break;
            case 2:
                imMessage.setMsgSource(3);
                break;
            case 3:
                imMessage.setMsgSource(4);
                break;
            default:
                imMessage.setMsgSource(0);
                break;
        }
        return imMessage;
    }

    /**
     * Media calls get type 39, read back by fromChatDb as CallMsg.
     */
    public static void setCallContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(39);
        chatMsg.setMsgContent(CallMsg.convert(commandMsg.getMsgCommand().getCallMessage()));
    }

    /**
     * Fallback for unmatched command types: type 1 text whose body is the command's notice string.
     */
    public static void setNoticeContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(1);
        chatMsg.setMsgContent(new TextMsg(commandMsg.getMsgCommand().getNotice()));
    }

    /**
     * Expressions get type 7 with null content and the payload is not read; fromChatDb has no case
     * 7, so a stored row of this type is parsed with the default TextMsg.
     */
    public static void setExpressionContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(7);
        chatMsg.setMsgContent(null);
    }

    /**
     * Finger guess gets type 12, carrying only the finger value from the payload.
     */
    public static void setFingerGuessContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(12);
        chatMsg.setMsgContent(new DiceFingerMsg(commandMsg.getMsgCommand().getFingerGuessMessage().getFinger()));
    }

    /**
     * GameMsg.convert receives the whole CommandMessage rather than just the MsgCommand.
     */
    public static void setGameContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(40);
        chatMsg.setMsgContent(GameMsg.convert(commandMsg));
    }

    /**
     * Common messages get type 35; JsonMsg combines the payload's message type and content with
     * the command's notice string.
     */
    public static void setCommonContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(35);
        CommonMessage commonMessage = commandMsg.getMsgCommand().getCommonMessage();
        chatMsg.setMsgContent(new JsonMsg(commonMessage.getMessageType(), commonMessage.getContent(), commandMsg.getMsgCommand().getNotice()));
    }

    /**
     * Converts each PicMessage in list order with the same ImgMsg.convert used for single
     * pictures; an empty list yields an ImgMsgs with an empty list. Type 3 is set after the
     * content, an order that does not matter here.
     */
    public static void setMultiPicContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        List<PicMessage> picMessageList = commandMsg.getMsgCommand().getPicMessages().getPicMessagesList();
        List<ImgMsg> imgMsgs = new ArrayList<>();
        for (PicMessage picMessage : picMessageList) {
            imgMsgs.add(ImgMsg.convert(picMessage));
        }
        chatMsg.setSnapChat(commandMsg.getMsgCommand().getSnapChat());
        chatMsg.setMsgContent(new ImgMsgs(imgMsgs));
        chatMsg.setMsgType(3);
    }

    /**
     * Music gets type 34; the five payload fields pass straight into MusicMsg.
     */
    public static void setMusicContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(34);
        MusicMessage musicMessage = commandMsg.getMsgCommand().getMusicMessage();
        chatMsg.setMsgContent(new MusicMsg(musicMessage.getCoverUrl(), musicMessage.getAuthor(), musicMessage.getName(), musicMessage.getUrl(), musicMessage.getPlatform()));
    }

    /**
     * Single pictures get type 2 and keep the snapChat flag, like multi-picture and video.
     */
    public static void setPicContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        PicMessage pictureMsg = commandMsg.getMsgCommand().getPicMessage();
        chatMsg.setMsgType(2);
        chatMsg.setSnapChat(commandMsg.getMsgCommand().getSnapChat());
        chatMsg.setMsgContent(ImgMsg.convert(pictureMsg));
    }

    /**
     * Positions get type 33; note the constructor takes longitude before latitude.
     */
    public static void setPositionContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(33);
        PositionMessage positionMessage = commandMsg.getMsgCommand().getPositionMessage();
        chatMsg.setMsgContent(new PositionMsg(positionMessage.getTitle(), positionMessage.getAddress(), positionMessage.getLng(), positionMessage.getLat()));
    }

    /**
     * POST commands get type 32 and keep the repost info as a raw string, unlike setRepostContent,
     * which parses the same field as JSON.
     */
    public static void setRepostStringContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(32);
        RepostMessge repostMessge = commandMsg.getMsgCommand().getRepostMessge();
        chatMsg.setMsgContent(new StringMsg(repostMessge.getInfo()));
    }

    /**
     * Prompts get type 19 and reuse the text payload's text, ignoring its text type.
     */
    public static void setPromptContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(19);
        chatMsg.setMsgContent(new PromptMsg(commandMsg.getMsgCommand().getTextMsg().getText()));
    }

    /**
     * Reposts get type 6; the info string is parsed as JSON into RePostMsg, the class fromChatDb
     * uses for code 6.
     */
    public static void setRepostContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(6);
        RepostMessge repostMessge = commandMsg.getMsgCommand().getRepostMessge();
        chatMsg.setMsgContent(JsonUtils.fromJson(repostMessge.getInfo(), RePostMsg.class));
    }

    /**
     * Dice rolls get type 13, carrying only the dice points.
     */
    public static void setRollDiceContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(13);
        chatMsg.setMsgContent(new DiceFingerMsg(commandMsg.getMsgCommand().getRollDiceMessage().getDicePoints()));
    }

    /**
     * Share-background invitations get type 18 and take only the text from the text payload.
     */
    public static void setShareBgContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(18);
        chatMsg.setMsgContent(new TextMsg(commandMsg.getMsgCommand().getTextMsg().getText()));
    }

    /**
     * Soulmate cards get type 15, carrying only the card status.
     */
    public static void setSoulmateContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(15);
        chatMsg.setMsgContent(new SoulmateInviteMsg(commandMsg.getMsgCommand().getSoulmateCardMessage().getStatus()));
    }

    /**
     * Tags get type 31 with the tag id and name.
     */
    public static void setTagContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(31);
        ShareTagMessage shareTagMessage = commandMsg.getMsgCommand().getShareTagMessage();
        chatMsg.setMsgContent(new ShareTagMsg(shareTagMessage.getTagId(), shareTagMessage.getTagName()));
    }

    /**
     * Text gets type 1 and keeps both the text and its type field from the text payload.
     */
    public static void setTextContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(1);
        chatMsg.setMsgContent(new TextMsg(commandMsg.getMsgCommand().getTextMsg().getText(), commandMsg.getMsgCommand().getTextMsg().getType()));
    }

    /**
     * User cards get type 10; the userInfo string is parsed as JSON into UserCardMsg.
     */
    public static void setUserCardContent(ChatMessage chatMsg, CommandMessage commandMsg) {
        chatMsg.setMsgType(10);
        chatMsg.setMsgContent(JsonUtils.fromJson(commandMsg.getMsgCommand().getUserCardMessage().getUserInfo(), UserCardMsg.class));
    }

    /**
     * Has an empty body and leaves chatMsg unchanged; fromCommand never calls it.
     */
    public static void setEmptyContent(ChatMessage chatMsg, CommandMessage commandMsg) {

    }

    public static void setFollowToastContent(ChatMessage chatMsg, CommandMessage commandMsg) {

    }

    public static void setCustomContent(ChatMessage chatMsg, CommandMessage commandMsg) {

    }

    /**
     * Recall commands reach this empty body, so nothing from the payload reaches the ChatMessage.
     */
    public static void setRecallContent(ChatMessage chatMsg, CommandMessage commandMsg) {

    }

    public static void setSensitiveWordContent(ChatMessage chatMsg, CommandMessage commandMsg) {

    }

}
