/*
 * Converts an ImMessage into the outgoing packet object, a CommandPacket subclass, that matches
 * its category and subtype. toPacket switches first on the message's outer type: chat, group,
 * room, order, pass-through command, map or report. For chat, room, order and report messages it
 * then switches on an inner type as well. Each branch casts the payload to the content class that
 * subtype carries and passes it, with the recipient and message id, to the packet's constructor,
 * which builds the protobuf command. Types without a branch yield null, so callers must handle a
 * null result.
 */
package im.dispatch;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.imlib.msg.chat.CallMsg;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.DiceFingerMsg;
import cn.talvafen.imlib.msg.chat.ExpressionMsg;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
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
import cn.talvafen.imlib.msg.chat.TopChatMsg;
import cn.talvafen.imlib.msg.chat.UserCardMsg;
import cn.talvafen.imlib.msg.chat.VideoMsg;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;
import cn.talvafen.imlib.msg.order.KickoutCmdMsg;
import cn.talvafen.imlib.msg.order.OrderCmdMsg;
import cn.talvafen.imlib.msg.report.LoginReportMsg;
import cn.talvafen.imlib.msg.report.ReportCmdMsg;
import cn.talvafen.imlib.msg.room.RoomMsg;
import cn.talvafen.imlib.msg.transcmd.TransCmdMsg;
import cn.talvafen.imlib.packet.Packet;

import app.im.packet.command.CommandPacket;
import app.im.packet.command.group.GroupPacket;
import app.im.packet.command.map.MapPacket;
import app.im.message.CallPacket;
import app.im.message.CommonPacket;
import app.im.message.ExtChatPacket;
import app.im.message.FingerGuessPacket;
import app.im.message.GamePacket;
import app.im.message.GenericChatPacket;
import app.im.message.MultiPicMessage;
import app.im.message.MusicPacket;
import app.im.message.PicPacket;
import app.im.message.PositionChatMessage;
import app.im.message.RepostChatMessage;
import app.im.message.RollDiceChatMessage;
import app.im.message.ShareTagChatMessage;
import app.im.message.SnapChatPacket;
import app.im.message.SoulmateCardChatMessage;
import app.im.message.TextChatMessage;
import app.im.message.UserCardChatMessage;
import app.im.message.UserExpressionChatMessage;
import app.im.message.VideoChatMessage;
import app.im.message.VoiceChatRoomMessage;
import app.im.message.VoicePacket;
import app.im.order.KickoutOrderRequest;
import im.report.login.LoginReportMessage;
import im.report.room.RoomMsgCommand;
import im.report.room.RoomNotifyCommand;
import im.report.room.RoomOrderCommand;
import im.report.trans.TransCommandMessage;

import com.cynevel.im.protos.MsgCommand;

/**
 * Holds no state; the single static method does all the work.
 */
public class MessageConverter {
    /**
     * Returns null when the outer type, or the chat, order or report inner type, has no branch,
     * and also for a room or pass-through message whose payload is null. If a payload's class does
     * not match its subtype, the cast throws ClassCastException. Example: outer type 1 with chat
     * subtype 5 casts the content to AudioMsg and returns a VoicePacket.
     */
    public static Packet toPacket(ImMessage message){
        // Stays null unless a branch assigns it; every case only assigns and breaks, and the
        // single return at the end hands back whatever was set.
        CommandPacket packet = null;
        switch (message.getMsgType()){
            case 1:{ // 聊天消息
                ChatMessage msg = message.getChatMessage();
                // The case labels are not in numeric order. Subtypes 7, 11, 14, 16, 17, 21, 27, 28
                // and 36 to 38 have no case and reach default, so the result is null.
                switch (msg.getMsgType()){
                case 1: { // 文本消息
                    TextMsg textMsg = (TextMsg) msg.getMsgContent();
                    // Text and the share-background invitation (18) both pass the whole TextMsg;
                    // only the MsgCommand type differs.
                    packet = new TextChatMessage(message.getTo(), MsgCommand.Type.TEXT, textMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 2: { // 图片消息
                    ImgMsg imgMsg = (ImgMsg) message.getChatMessage().getMsgContent();
                    // Pictures and videos (4) also pass the chat message's getSnapChat() value
                    // alongside the content.
                    packet = new PicPacket(message.getTo(), message.getChatMessage().getSnapChat(), message.getMsgId(), imgMsg, message.getChatMessage());
                    break;
                }
                case 3: { // 图片组
                    ImgMsgs imgMsgs = (ImgMsgs) message.getChatMessage().getMsgContent();
                    // Only the image list inside ImgMsgs is passed, not the wrapper.
                    packet = new MultiPicMessage(message.getTo(),imgMsgs.imgMsgList,message.getMsgId(),message.getChatMessage());
                    break;
                }
                case 4: { // 视频
                    VideoMsg videoMsg = (VideoMsg) message.getChatMessage().getMsgContent();
                    packet = new VideoChatMessage(message.getTo(), message.getChatMessage().getSnapChat(), videoMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 5: { // 语音
                    AudioMsg audioMsg = (AudioMsg) message.getChatMessage().getMsgContent();
                    packet = new VoicePacket(message.getTo(), audioMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 6: { // 帖子分享
                    RePostMsg rePostMsg = (RePostMsg) message.getChatMessage().getMsgContent();
                    // Repost and post (32) share RepostChatMessage. Here the RePostMsg is
                    // serialized with toJson and tagged REPOST, while case 32 passes
                    // StringMsg.content unchanged and tags it POST.
                    packet = new RepostChatMessage(message.getTo(), rePostMsg.toJson(), message.getMsgId(), MsgCommand.Type.REPOST, message.getChatMessage());
                    break;
                }
                case 10: { // 用户卡片
                    UserCardMsg userCardMsg = (UserCardMsg) message.getChatMessage().getMsgContent();
                    // The card goes in as its toJson string, not as the object.
                    packet = new UserCardChatMessage(message.getTo(), userCardMsg.toJson(), message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 8: { // 表情
                    ExpressionMsg expressionMsg = (ExpressionMsg) message.getChatMessage().getMsgContent();
                    packet = new UserExpressionChatMessage(message.getTo(),expressionMsg,message.getMsgId(),message.getChatMessage());
                    break;
                }
                case 24: { // 批量已读
                    // Cases 24, 22, 23, 25, 9 and 20 read no content and differ only in the
                    // MsgCommand type given to GenericChatPacket; for example, 22 gives INPUTSTART
                    // and 23 gives INPUTEND.
                    packet = new GenericChatPacket(message.getTo(), MsgCommand.Type.READALL, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 22: {
                    packet = new GenericChatPacket(message.getTo(), MsgCommand.Type.INPUTSTART, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 23: {
                    packet = new GenericChatPacket(message.getTo(), MsgCommand.Type.INPUTEND, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 25: { // 已读
                    packet = new GenericChatPacket(message.getTo(), MsgCommand.Type.READ, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 9: { // 撤回
                    packet = new GenericChatPacket(message.getTo(), MsgCommand.Type.RECALL, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 20: { // 举报
                    packet = new GenericChatPacket(message.getTo(), MsgCommand.Type.REPORT, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 32: { // 帖子
                    StringMsg post = (StringMsg) message.getChatMessage().getMsgContent();
                    packet = new RepostChatMessage(message.getTo(), post.content, message.getMsgId(), MsgCommand.Type.POST, message.getChatMessage());
                    break;
                }
                case 26: {
                    TopChatMsg topChatMsg = (TopChatMsg) message.getChatMessage().getMsgContent();
                    // Only the mark field of TopChatMsg is carried, inside a SnapChatPacket.
                    packet = new SnapChatPacket(message.getTo(), topChatMsg.mark, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 12: { // 猜拳
                    DiceFingerMsg diceFingerMsg = (DiceFingerMsg) message.getChatMessage().getMsgContent();
                    // Subtypes 12 and 13 both read DiceFingerMsg.number; the subtype alone decides
                    // between FingerGuessPacket and RollDiceChatMessage.
                    packet = new FingerGuessPacket(message.getTo(), diceFingerMsg.number, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 13: { // 掷骰子
                    DiceFingerMsg diceFingerMsg = (DiceFingerMsg) message.getChatMessage().getMsgContent();
                    packet = new RollDiceChatMessage(message.getTo(), diceFingerMsg.number, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 19: { // 提示消息
                    PromptMsg promptMsg = (PromptMsg) message.getChatMessage().getMsgContent();
                    // Unlike case 1, only the prompt's text string goes in, tagged PROMPT.
                    packet = new TextChatMessage(message.getTo(), MsgCommand.Type.PROMPT, promptMsg.text, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 18: { // 分享背景邀请
                    TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
                    packet = new TextChatMessage(message.getTo(), MsgCommand.Type.SHAREBG_INVITATION, textMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 29: { // 扩展消息
                    ExtChatMsg extChatMsg = (ExtChatMsg) message.getChatMessage().getMsgContent();
                    packet = new ExtChatPacket(message.getTo(), extChatMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 30: { // 语音聊天房间
                    VoiceChatMsg voiceChatMsg = (VoiceChatMsg) message.getChatMessage().getMsgContent();
                    packet = new VoiceChatRoomMessage(message.getTo(), voiceChatMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 31: { // 分享标签
                    ShareTagMsg voiceTagMsg = (ShareTagMsg) message.getChatMessage().getMsgContent();
                    packet = new ShareTagChatMessage(message.getTo(), voiceTagMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 33: { // 坐标消息
                    PositionMsg positionMsg = (PositionMsg) message.getChatMessage().getMsgContent();
                    packet = new PositionChatMessage(message.getTo(), positionMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 34: { // 音乐消息
                    MusicMsg musicMsg = (MusicMsg) message.getChatMessage().getMsgContent();
                    packet = new MusicPacket(message.getTo(), musicMsg, message.getMsgId(), message.getChatMessage());
                    break;
                }
                case 35: { // 通用 json 消息
                    JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                    // Cases 35, 39 and 40 also pass the chat message's notice and hand msg to the
                    // constructor; case 40 reads no content at all.
                    packet = new CommonPacket(message.getTo(), jsonMsg, message.getMsgId(), message.getChatMessage().getNotice(), msg);
                    break;
                }
                case 39: { // 通话消息
                    CallMsg callMsg = (CallMsg) message.getChatMessage().getMsgContent();
                    packet = new CallPacket(message.getTo(), callMsg, message.getMsgId(), message.getChatMessage().getNotice(), msg);
                    break;
                }
                case 40: { // 游戏 消息
                    packet = new GamePacket(message.getTo(), message.getMsgId(), message.getChatMessage().getNotice(), msg);
                    break;
                }
                case 15: {
                    SoulmateInviteMsg soulmateInviteMsg = (SoulmateInviteMsg) message.getChatMessage().getMsgContent();
                    // Only the invite's status field is carried.
                    packet = new SoulmateCardChatMessage(message.getTo(), soulmateInviteMsg.status, message.getMsgId(), message.getChatMessage());
                    break;
                }
                // Any unlisted chat subtype leaves packet null.
                default:
                    {
                        break;
                    }
                }
                // Leaves the outer switch so the chat result reaches the return.
                break;
            }
            case 10: { // 群组消息
                // Group packets take their id from the group message's groupId rather than from
                // getTo().
                packet = new GroupPacket(message.getGroupMsg(), message.getMsgId(), message.getGroupMsg().groupId);
                break;
            }
            case 8: { // 房间消息
                RoomMsg msg = message.getRoomMsg();
                // A room message without a RoomMsg payload returns null at once.
                if (msg == null) {
                    return null;
                }
                int type = msg.getType();
                // Room types 1, 2 and 5 become RoomMsgCommand, 3 becomes RoomNotifyCommand and 4
                // becomes RoomOrderCommand; any other type leaves packet null. The room id passed
                // on is message.getTo().
                if (type == 1 || type == 2
                        || type == 5) {
                    packet = new RoomMsgCommand(msg, message.getMsgId(), message.getTo());
                } else if (type == 3) {
                    packet = new RoomNotifyCommand(msg, message.getMsgId(), message.getTo());
                } else if (type == 4) {
                    packet = new RoomOrderCommand(msg, message.getMsgId(), message.getTo());
                }
                break;
            }
            case 6: { // 指令消息，0 为踢出
                OrderCmdMsg orderCmdMsg = message.getOrderCmd();
                // Any order type other than 0 leaves packet null. The kick-out request takes
                // kicker, asser and timestamp, with no recipient or message id.
                if(orderCmdMsg.type == 0){
                    KickoutCmdMsg kickoutCmdMsg = (KickoutCmdMsg) orderCmdMsg.getMsgContent();
                    packet = new KickoutOrderRequest(kickoutCmdMsg.kicker, kickoutCmdMsg.asser, kickoutCmdMsg.timestamp);
                }
                break;
            }
            case 5:{ // 透传指令
                TransCmdMsg transCmdMsg = message.getTransCmd();
                // A missing pass-through payload returns null at once.
                if(transCmdMsg == null){
                    return null;
                }
                packet = new TransCommandMessage(message.getTo(), transCmdMsg, message.getMsgId());
                break;
            }
            case 9:{ // map 消息
                // The map payload is passed through as is, with the recipient and message id.
                packet = new MapPacket(message.getTo(), message.getMapMessage(), message.getMsgId());
                break;
            }
            case 7:{ // 上报消息，0 为登录上报
                ReportCmdMsg reportCmdMsg = message.getReportCmd();
                // Only report type 0 has a case, so other report types leave packet null; the
                // login fields are copied one by one into LoginReportMessage.
                switch (reportCmdMsg.getType()){
                    case 0:{
                        LoginReportMsg loginReportMsg = (LoginReportMsg) reportCmdMsg.getMsgContent();
                        packet = new LoginReportMessage(loginReportMsg.getClientType(), loginReportMsg.getLoginType(),loginReportMsg.getFrom(),loginReportMsg.getTo(),loginReportMsg.getTimestamp());
                        break;
                    }
                }
                break;
            }
            // Unlisted outer types return null.
            default: {
                break;
            }

        }
        return packet;
    }
}
