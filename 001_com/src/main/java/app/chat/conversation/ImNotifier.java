/*
 * Connects the app to the IM client as a single shared instance. init keeps the audio and vibrator
 * services, registers the message listener, turns connection and login callbacks into
 * ChatStatusEvent posts, and removes stored sessions whose id is not numeric. Received chat
 * messages are handled in one task per batch: they may go to MessageNotifier, play a sound and
 * vibrate, run ChatTips, and record voice-chat channel ids. Command messages are sorted by type:
 * pass-through commands go to the planet service, extended chat payloads become local text
 * messages or are grouped by channel id for ImVoiceChatHelper, pushes from sender "0" play sounds,
 * store state and post events, and notify messages show a toast. The listener code reads the
 * audioManager and vibrator fields, which only init assigns.
 */
package app.chat.conversation;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.database.ChatSessionDb;
import cn.talvafen.imlib.listener.ConnectionListener;
import cn.talvafen.imlib.listener.LoginListener;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;
import cn.talvafen.imlib.msg.notify.NotifyMsg;
import cn.talvafen.imlib.msg.push.PushMsg;
import cn.talvafen.imlib.msg.transcmd.TransCmdMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.chat.bean.ConversationDelete;
import com.cynevel.android.chat.bean.ConversationDeleteParam;
import com.cynevel.android.middleware.demand.chat.SimpleMsgListener;
import com.cynevel.android.middleware.demand.chat.notice.NoticeConfigType;
import com.cynevel.android.middleware.demand.chat.notice.NoticeHelper;

import app.camera.message.CameraMessage;
import app.camera.message.ZoomLevel;
import app.camera.dictionary.NumberUtils;
import app.im.ClockUtils;
import app.im.IMClient;
import app.im.store.MessageStore;
import im.util.IdGenerator;
import im.util.JsonUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;

import app.log.Logger;
import app.chat.api.ChatRequests;
import app.chat.item.ChatTarget;
import app.chat.constant.PushConstants;
import app.chat.model.ChatStatusEvent;
import app.sdk.constants.AppConstants;
import app.square.post.view.ImVoiceChatHelper;
import app.square.post.view.ChatPrefs;
import app.avatar.DataCenter;
import app.common.AppForegroundTracker;
import app.common.DeviceUtils;
import app.common.SettingsUtils;
import app.common.SoundEffectPlayer;
import app.service.planet.PlanetServiceProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ImNotifier {

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily under the JVM's class-initialization lock.
     */
    public static class InstanceHolder {
        public static ImNotifier instance = new ImNotifier();
    }

    public static ImNotifier getInstance() {
        return InstanceHolder.instance;
    }

    private ImNotifier() {
    }

    /**
     * Set on the first init call so that later calls return at once; nothing here clears it, so
     * the listeners are added only once.
     */
    public boolean initialized;
    /**
     * Re-entry guard for reconnect; it is set and cleared within that one synchronous call.
     */
    public boolean syncing;
    /**
     * Set by any push from sender "0" in a command batch, then checked and cleared after the batch
     * so that only one delayed event is scheduled.
     */
    public boolean adminPushPending;

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // These services are taken from the application instance and kept for vibrateIfEnabled;
        // they are fetched only once because repeat calls return early.
        audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);

        registerMsgListener();

        // Connection callbacks post ChatStatusEvent with first argument 1 and second argument 1, 2
        // or 3 for success, disconnect (which also carries code and message) and in progress.
        IMClient.getInstance().addConnectionListener(new ConnectionListener() {
            @Override
            public void onConnectSuccess() {
                EventBusUtils.post(new ChatStatusEvent(1, 1));
            }

            @Override
            public void onDisConnect(String msg, int code) {
                EventBusUtils.post(new ChatStatusEvent(1, 2, code, msg));
            }

            @Override
            public void onDoing() {
                EventBusUtils.post(new ChatStatusEvent(1, 3));
            }
        });
        // Login callbacks use the same scheme as the connection ones, but with first argument 2.
        IMClient.getInstance().addLoginListener(new LoginListener() {
            @Override
            public void onSuccess() {
                EventBusUtils.post(new ChatStatusEvent(2, 1));
            }

            @Override
            public void onError(int code, String msg) {
                EventBusUtils.post(new ChatStatusEvent(2, 2, code, msg));
            }

            @Override
            public void onDoing() {
                EventBusUtils.post(new ChatStatusEvent(2, 3));
            }
        });

        // Passed to RxUtils.emitTrueDefault; every stored session whose id fails
        // NumberUtils.isNumeric is deleted together with its messages.
        RxUtils.emitTrueDefault(it -> {
            List<ChatSessionDb> sessions = MessageStore.getInstance().getSessionList();
            for (ChatSessionDb session : sessions) {
                if (!NumberUtils.isNumeric(session.sessionId)) {
                    MessageStore.getInstance().deleteSessionAndMessages(session.sessionId);
                }
            }
        });
    }

    public void reconnect() {
        if (syncing) {
            return;
        }
        syncing = true;
        // A login is sent only when a current user exists and the token is non-empty; otherwise
        // nothing is sent, and syncing is still cleared afterwards.
        if (DataCenter.getMine() != null && !TextUtils.isEmpty(DataCenter.getToken())) {
            String userId = DataCenter.getUserId();
            String xhToken = DataCenter.getToken();
            String deviceUId = DeviceUtils.getDeviceId();
            IMClient.getInstance().login(userId, deviceUId, xhToken);
        }
        syncing = false;
    }

    public void logout(LoginListener listener) {
        // Resets the shared time description before delegating to the client logout with the
        // caller's listener.
        ClockUtils.timeDescription = "";
        IMClient.getInstance().logout(listener);
    }

    /**
     * Time in milliseconds of the last vibration attempt; vibrateIfEnabled reads it to allow at
     * most one attempt per second.
     */
    public long lastVibrateTime;
    public AudioManager audioManager;
    public Vibrator vibrator;
    public int count;

    public void registerMsgListener() {
        IMClient.getInstance().addMsgListener(new SimpleMsgListener() {
            @Override
            public void onChatMsgReceive(List<ImMessage> imMessages) {
                // The whole batch runs in one emitTrueAsync task, and its messages are handled in
                // list order.
                RxUtils.emitTrueAsync(it -> {
                    for (ImMessage msg : imMessages) {
                        // 播放新消息提示音和震动
                        if (AppForegroundTracker.inBackground && msg.getMsgType() != 10) {
                            MessageNotifier.getInstance(MartianApp.getInstance()).onMessage(msg);
                        }
                        // Only messages from other users get sound, vibration and tips; tips are
                        // skipped when the sender equals PushConstants.currentTag.
                        if (!msg.getFrom().equals(DataCenter.getUserId())) {
                            if (msg.getMsgType() != 10) {
                                SoundEffectPlayer.getInstance().playNewMessageSound();
                                vibrateIfEnabled();
                            }

                            if (!PushConstants.currentTag.equals(msg.getFrom())) {
                                handleMessage(msg, msg.getFrom());
                            }
                        }

                        // 缓存语音聊天的频道ID
                        if (msg.getMsgType() == 1) {
                            ChatMessage m = msg.getChatMessage();
                            // Only inner type 30 applies here. Bean types 1, 3 and 4 add the
                            // channel id to AppConstants.pendingPaths, and type 2 or any other
                            // type adds nothing. A null content moves straight on to the next
                            // message.
                            if (m.getMsgType() == 30) {
                                VoiceChatMsg bean = (VoiceChatMsg) m.getMsgContent();
                                if (bean == null) {
                                    continue;
                                }
                                switch (bean.type) {
                                    case 1:
                                    case 3:
                                    case 4:
                                        AppConstants.pendingPaths.add(bean.channelId);
                                        break;
                                    case 2:
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onCmdMsgReceive(List<ImMessage> imMessages) {
                RxUtils.emitTrueAsync(it -> {
                    // Type 2 extended payloads are gathered across the batch by channel id, and a
                    // later message with the same channel id replaces the earlier one. The map is
                    // handed to ImVoiceChatHelper once after the loop, even if it is empty.
                    HashMap<String, ImMessage> callMsgMap = new HashMap<>();
                    for (ImMessage msg : imMessages) {
                        // 透传类通知
                        if (msg.getMsgType() == 5) {
                            // The command is logged and then dispatched through emitTrue.
                            // ONLINE_CALL_EXPRESSION passes the name ("" if absent), the type, and
                            // ext (0 if absent); unknown message types are only logged.
                            RxUtils.emitTrue(it1 -> {
                                TransCmdMsg bean = msg.getTransCmd();
                                Logger.e(bean.messageType + ":~~~" + bean.getParamJson());
                                switch (bean.messageType) {
                                    case "ONLINE_CALL_ADD_TIME":
                                        PlanetServiceProvider.getPlanetService().addTime();
                                        break;
                                    case "ONLINE_CALL_EXPRESSION":
                                        PlanetServiceProvider.getPlanetService()
                                                .receiveVoiceMatchExpression(
                                                        bean.hasKey("name") ? bean.getString("name") : "",
                                                        bean.getInt("type"),
                                                        bean.hasKey("ext") ? bean.getInt("ext") : 0);
                                    default:
                                        break;
                                }
                            });
                            // Outer type 5 stops here, so these messages never reach the push or
                            // notify branches.
                            continue;
                        }
                        // 其它类消息
                        if (msg.getMsgType() == 1) {
                            ChatMessage m = msg.getChatMessage();
                            if (m.getMsgType() == 29) {
                                ExtChatMsg bean = (ExtChatMsg) m.getMsgContent();
                                // Bean type 1 is skipped for the sender in
                                // PushConstants.currentTag. Otherwise the ChatTarget label becomes
                                // a local text message, added only if the sender's conversation is
                                // loaded, and events 904 (with the sender) and 206 are posted.
                                if (bean.type == 1) {
                                    if (PushConstants.currentTag.equals(msg.getFrom())) {
                                        continue;
                                    }
                                    ChatTarget target = JsonUtils.fromJson(bean.content, ChatTarget.class);
                                    if (target != null) {
                                        ChatMessage localMsg = ChatMessage.create(msg.getFrom());
                                        localMsg.setMsgType(1);
                                        localMsg.setMsgContent(new TextMsg(target.label));
                                        ImMessage imMsg = ImMessage.createChatReceiveMsg(localMsg, msg.getFrom());
                                        Conversation conversation = IMClient.getInstance().getChatManager().getConversation(msg.getFrom());
                                        if (conversation != null) {
                                            conversation.addMessage(imMsg);
                                        }
                                        RxUtils.emitTrue(it1 -> {
                                            EventBusUtils.post(new CameraMessage(904, msg.getFrom()));
                                            EventBusUtils.post(new CameraMessage(206));
                                        });
                                    }
                                    continue;
                                }
                                // Bean type 2 is not shown as a chat message; it is only stored in
                                // callMsgMap for the voice call helper after the loop.
                                if (bean.type == 2) {
                                    // 暂存语音聊天消息
                                    VoiceChatMsg voiceChatMsg = JsonUtils.fromJson(bean.content, VoiceChatMsg.class);
                                    if (voiceChatMsg == null) {
                                        continue;
                                    }
                                    callMsgMap.put(voiceChatMsg.channelId, msg);
                                    continue;
                                }
                            }
                        }
                        // 区分服务端推送通知消息
                        if ("0".equalsIgnoreCase(msg.getFrom()) && msg.getMsgType() == 4) {
                            adminPushPending = true;
                            PushMsg pushMsg = msg.getPushMessage();
                            Logger.log("ImHelper: onCmdMsgReceive --- " + pushMsg);
                            if (pushMsg == null) {
                                continue;
                            }
                            // This post happens directly, while the ADMIN_PUSH type case below
                            // posts through emitTrue. A push matching both conditions posts
                            // ZoomLevel(1) once, from that case.
                            if (NumberUtils.parseLongSafe(pushMsg.getExt("ADMIN_PUSH")) == 1
                                    && !"ADMIN_PUSH".equals(pushMsg.getExt("type"))) {
                                EventBusUtils.post(new ZoomLevel(1));
                            }
                            // A continue inside this switch moves on to the next message in the
                            // loop. So HINT_CHAT, ANONYMOUS_ASSISTANT, ADMIN_DELETE_SESSION and
                            // DRAINAGE_NOTICE skip MessageNotifier and the notify branch, while
                            // every case ending in break, and default, reach them.
                            switch (pushMsg.getExt("type")) {
                                case "ADMIN_PUSH":
                                    RxUtils.emitTrue(it1 -> EventBusUtils.post(new ZoomLevel(1)));
                                    break;
                                case "REPLY_COMMENT":
                                case "COMMENT_POST":
                                case "AT":
                                case "HTML5":
                                case "RECOMMEND_POST":
                                case "POST_DETAIL":
                                case "FOLLOWEE_PUBLISH_POST":
                                case "FOLLOW_POST":
                                case "GIFT_POST":
                                case "COMMENT_AT":
                                    // A sound plays only when PushFilter.shouldShowPush returns
                                    // false; the cases down to HOMEPAGE follow the same pattern
                                    // with a different sound each.
                                    if (!PushFilter.shouldShowPush(msg)) {
                                        SoundEffectPlayer.getInstance().playRepostSound();
                                    }
                                    break;
                                case "TAG_SQUARE":
                                    if (!PushFilter.shouldShowPush(msg)) {
                                        SoundEffectPlayer.getInstance().playHeartSound();
                                    }
                                    break;
                                case "LIKE_POST":
                                case "LIKE_POST_COMMENT":
                                    if (!PushFilter.shouldShowPush(msg)) {
                                        SoundEffectPlayer.getInstance().playLikeSound();
                                    }
                                    break;
                                case "FOLLOW":
                                    if (!PushFilter.shouldShowPush(msg)) {
                                        SoundEffectPlayer.getInstance().playFollowSound();
                                    }
                                    break;
                                case "HOMEPAGE":
                                    if (!PushFilter.shouldShowPush(msg)) {
                                        SoundEffectPlayer.getInstance().playTagSound();
                                    }
                                    break;
                                case "HINT_CHAT":
                                    // The birthday prompt is sent through emitTrue, and the push
                                    // is then dropped from further handling.
                                    RxUtils.emitTrue(it1 -> ImVoiceChatHelper.sendBirthdayPrompt(pushMsg));
                                    continue;
                                case "ONLINE_CALL_PUBLIC":
                                    // 语音匹配-公开身份数据处理
                                    PlanetServiceProvider.getPlanetService().voiceMatchPublicIdentity(pushMsg.getExt("userId"));
                                    break;
                                case "ANONYMOUS_ASSISTANT":
                                    // Only the guide flag is stored; the push is not forwarded
                                    // anywhere.
                                    ChatPrefs.setShowAnonymousPublishGuide(true);
                                    continue;
                                case "FEEDBACK":
                                    // 存储意见反馈消息
                                    msg.setMsgId(IdGenerator.generateTimeBasedId());
                                    ChatPrefs.saveFeedbackMessage(msg);
                                    EventBusUtils.post(new CameraMessage(1401, msg));
                                    break;
                                case "ADMIN_DELETE_SESSION":
                                    // 管理员删除会话
                                    String deleteUid = pushMsg.getExt("from");
                                    if (!TextUtils.isEmpty(deleteUid)) {
                                        // 先从内存中删除会话
                                        Conversation conversation = null;
                                        if (msg.getMsgType() != 10) {
                                            conversation = IMClient.getInstance().getChatManager().getConversation(deleteUid);
                                        }
                                        if (conversation != null) {
                                            IMClient.getInstance().getChatManager().removeUserConversation(deleteUid);
                                            RxUtils.emitTrue(it1 -> EventBusUtils.post(new CameraMessage(206)));
                                            // 再从服务端删除
                                            ChatRequests.deleteConversations(new ConversationDeleteParam(Collections.singletonList(new ConversationDelete(deleteUid, msg.getMsgType() == 10 ? 1 : 0))));
                                        } else {
                                            // 删除本地
                                            RxUtils.emitTrueDefault(it1 -> IMClient.getInstance().getMessageStore().
                                                    deleteSessionAndMessages(ChatMessage.createSessionId(deleteUid)));
                                        }
                                    }
                                    continue;
                                case "DRAINAGE_NOTICE":
                                    // The "fromUser" extra is logged first; a notice message is
                                    // sent only when it is non-empty.
                                    Logger.e("receive drainage notice = " + pushMsg.getExt("fromUser"));
                                    String uid = pushMsg.getExt("fromUser");
                                    if (!TextUtils.isEmpty(uid)) {
                                        ImVoiceChatHelper.sendNoticeMessage(uid);
                                    }
                                    continue;
                                case "EXPOSURE_FINISH":
                                    String noticeStr = pushMsg.getExt("notice");
                                    // The "notice" extra is parsed into a string map, and a null
                                    // result adds no notice, but event 1702 is posted in either
                                    // case.
                                    HashMap<String, String> notice = JsonUtils.jsonToStringMap(noticeStr);
                                    if (notice != null) {
                                        NoticeHelper.addNotice(NoticeConfigType.PLANET_EXPOSURE, notice);
                                    }
                                    EventBusUtils.post(new CameraMessage(1702));
                                    break;
                                default:
                                    break;
                            }
                            // Reached for unknown push types and for every case that ends with
                            // break.
                            MessageNotifier.getInstance(MartianApp.getInstance()).onMessage(msg);
                        }
                        // 通知消息
                        if (msg.getMsgType() == 3) {
                            NotifyMsg notifyMsg = msg.getNotifyMessage();
                            // The content is read here, on the batch task, and only the toast is
                            // shown through emitTrue.
                            RxUtils.emitTrue(it1 -> ToastUtils.showText(notifyMsg.content));
                        }
                    }
                    // 执行管理员消息特殊处理逻辑
                    if (adminPushPending) {
                        adminPushPending = false;
                        RxUtils.emitTrueDelayed(it1 -> EventBusUtils.post(new CameraMessage(601)), 3, TimeUnit.SECONDS);
                    }
                    ImVoiceChatHelper.handleVoiceCallMessages(callMsgMap);
                });
            }
        });
    }

    private void vibrateIfEnabled() {
        long current = System.currentTimeMillis();
        // Attempts within 1000 ms of the last one return at once. For example, with the last
        // attempt at 10000, a call at 10700 gives 700 < 1000 and is skipped, while a call at 11000
        // goes ahead.
        if (current - lastVibrateTime < 1000) {
            return;
        }
        try {
            // The time is stored before the ringer check, so a silent-mode attempt also restarts
            // the one-second window.
            lastVibrateTime = current;
            int mode = audioManager.getRingerMode();
            if (mode == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            if (SettingsUtils.getSwitch(SettingsUtils.SettingKeys.vibrateRes)) {
                // The pattern waits 0 ms, vibrates 180 ms, pauses 80 ms and vibrates 120 ms; a
                // repeat index of -1 plays it once.
                long[] pattern = {0, 180, 80, 120};
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            // Any exception from the services is printed and swallowed, so the calling message
            // task carries on.
            e.printStackTrace();
        }
    }

    /**
     * Runs the warning tip and then the sensitive tip; the chat listener passes the sender id as
     * pageTag.
     */
    public void handleMessage(ImMessage message, String pageTag) {
        ChatTips.sendWarningTip(message);
        ChatTips.sendSensitiveTip(message, pageTag);
    }
}
