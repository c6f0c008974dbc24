/*
 * Turns incoming IM messages into Android notifications, vibration and related side effects.
 * onMessage decides whether a message is handled silently, then showNotification picks a title and
 * text, asks createClickIntent for the tap target, wraps it in a broadcast to
 * NotifierClickReceiver and posts it under one of two ids. Ordinary chat messages are merged into
 * one summary that counts senders and messages in senderIds and unreadCount, while voice-call
 * invitations and pushes get ids of their own. Pushes from sender "0" also queue notice strings in
 * pendingNotices, which a timer and addNotice write in batches through the main service, and raise
 * a badge count kept in preferences. Voice call state in VoiceRtcEngine and VoiceCallManager is
 * read and changed along the way, so the order of these steps matters.
 */
package app.chat.conversation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ExtChatMsg;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;
import cn.talvafen.imlib.msg.push.PushMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.receiver.NotifierClickReceiver;
import com.cynevel.android.chat.ui.ConversationActivity;
import com.cynevel.android.chat.ui.VoiceChatViewActivity;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import app.avatar.DataCenter;
import app.common.AppForegroundTracker;
import app.common.SettingsUtils;
import app.common.SoundEffectPlayer;
import app.rx.consumer.RxUtils;
import app.service.detail.DetailServiceProvider;
import app.service.h5.H5ServiceProvider;
import app.service.main.MainServiceProvider;
import app.service.square.SquareServiceProvider;
import app.service.user.UserServiceProvider;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import app.util.event.EventBusUtils;
import app.voice.call.VoiceCallManager;
import app.camera.message.ZoomLevel;
import app.camera.dictionary.NumberUtils;
import app.util.JsonUtils;
import app.sdk.constants.H5Urls;
import app.service.virtualparty.VirtualPartyServiceProvider;

import app.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MessageNotifier {


    /**
     * Obtained from the context in init and used for posting and cancelling, while channel
     * creation goes through the static getNotificationManager.
     */
    public NotificationManager notificationManager = null;
    /**
     * Distinct sender ids counted since the last clearUnread or cancelAll; its size fills the %1
     * slot of the summary text.
     */
    public HashSet<String> senderIds = new HashSet();
    public Context context;
    /**
     * Messages counted into the summary since the last reset; only grouped, non-silent messages
     * add to it.
     */
    public int unreadCount = 0;

    public static MessageNotifier instance;

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) MartianApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The first caller's context is kept; a context passed on later calls is ignored here because
     * the instance already exists.
     */
    public static MessageNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new MessageNotifier(context);
        }

        return instance;
    }

    /**
     * Resets the summary counters without removing the posted notification, so the next summary
     * starts again from one sender and one message.
     */
    public void clearUnread() {
        unreadCount = 0;
        senderIds.clear();

    }

    /**
     * Cancels only the ids the two fields hold right now; because groupNotifyId grows after each
     * call or push notification, those posted under earlier values are left as they are.
     */
    public void cancelAll() {

        unreadCount = 0;
        senderIds.clear();

        if (null == notificationManager) {
            return;
        }

        notificationManager.cancel(defaultNotifyId);

        notificationManager.cancel(groupNotifyId);
    }

    /**
     * Read-modify-write on the stored badge value: a stored 4 with count 1 becomes 5.
     */
    public static void addBadgeCount(int count){
        PreferenceUtils.putInt(badgeUnreadKey, PreferenceUtils.getIntByKey(badgeUnreadKey) + count);
    }

    /**
     * Overwrites the stored badge value instead of adding to it.
     */
    public static void setBadgeCount(int count){
        PreferenceUtils.putInt(badgeUnreadKey,count);
    }

    /**
     * Fixed id for the merged chat summary, so each new summary replaces the previous one.
     */
    public static int defaultNotifyId = 0x155;

    /**
     * Starting id for call and push notifications; showNotification increments it after each post
     * so these stack instead of replacing each other.
     */
    public static int groupNotifyId = 0x156;

    public static int badgeCount = 0;

    public MessageNotifier(Context context) {

        init(context);
    }

    public static final String NOTIFY_TAG = "notify";

    /**
     * Synchronized on the instance; addNotice locks the same monitor and re-enters it when reached
     * from here.
     */
    public synchronized void onMessage(ImMessage imMessage) {

        // Messages sent by the current user never notify.
        if (imMessage.getFrom().equals(DataCenter.getUserId())) {
            return;
        }

        // Sender "0" marks a server push and other senders are chat peers. In the foreground, chat
        // messages go through silently: click-intent setup and call-state changes still run, but
        // nothing is posted and there is no vibration.
        if (!"0".equalsIgnoreCase(imMessage.getFrom())) {

            if (AppForegroundTracker.inBackground) {
                notifyMessage(imMessage, false);
                vibrateIfNeeded(imMessage);
            } else {
                notifyMessage(imMessage, true);
            }

        } else {
            // 推送消息必须弹出 下边方法会判断
            notifyMessage(imMessage,false);
        }

    }

    /**
     * Always asks for grouping; showNotification turns grouping off for pushes and call
     * invitations.
     */
    private void notifyMessage(ImMessage imMessage, boolean isSilent) {

        showNotification(imMessage, isSilent, true);

    }

    /**
     * silent means the notification is built but not posted, and flag enables counting into the
     * summary. Any exception, such as a failed cast of the message content, is caught and logged
     * at the end, so a bad message simply produces no notification.
     */
    private void showNotification(ImMessage imMessage, boolean silent, boolean flag) {

        try {

            String title = "";
            String msg = "";
            boolean groupByConvId = flag;
            boolean isPush = false;
            // type
            // 0 组合通知
            // 1 语音通话邀请
            int type = 0;


            // Pushes take their title and text as sent and never count toward the summary.
            if ("0".equalsIgnoreCase(imMessage.getFrom())) {

                PushMsg pushMessage = imMessage.getPushMessage();
                if (pushMessage == null) {
                    return;
                }

                title = pushMessage.title;
                msg = pushMessage.text;
                groupByConvId = false;
                isPush = true;

            } else {
                switch (imMessage.getMsgType()) {

                    case 1: {

                        ChatMessage chatMessage = imMessage.getChatMessage();

                        switch (chatMessage.getMsgType()) {

                            case 30: {

                                VoiceChatMsg callContent = (VoiceChatMsg) chatMessage.getMsgContent();
                                // For a type 1 call message, the state goes back to -1 and the
                                // peer is cleared only when the sender is the current peer; for
                                // any other sender the title stays empty. Other call message types
                                // get the generic title.
                                if (callContent.type == 1) {
                                    // getPeerId() must not be null here. An exception is caught
                                    // below and nothing is posted.
                                    if (VoiceCallManager.getInstance().getPeerId().equals(imMessage.getFrom())) {
                                        VoiceRtcEngine.getInstance().setCallState(-1);
                                        VoiceCallManager.getInstance().setPeerId("");
                                        title = texts[0];
                                    }
                                } else {
                                    title = texts[0];
                                }
                                break;
                            }

                            case 29:

                                // Only extended content of type 2 carries a call invitation as
                                // JSON; anything else returns without a notification.
                                ExtChatMsg Content = (ExtChatMsg) chatMessage.getMsgContent();
                                if (Content.type != 2) {
                                    return;
                                }
                                VoiceChatMsg indexx = JsonUtils.fromJson(Content.content, VoiceChatMsg.class);

                                if (indexx == null) return;

                                // Invitations are handled here only when not silent. A call
                                // already in progress (state not -1) makes the sender get a busy
                                // reply and nothing is shown; otherwise the invitation becomes a
                                // type 1 notification whose title and text both use the caller's
                                // signature, or "Souler" when it is empty.
                                if (indexx.type == 2 && !silent) {
                                    if (VoiceRtcEngine.getInstance().getCallState() != -1) {
                                        VoiceCallManager.getInstance().sendUserBusy(imMessage.getFrom(), indexx.channelId);
                                        return;
                                    }

                                    title = (TextUtils.isEmpty(indexx.signature) ? "Souler" : indexx.signature) + context.getString(R.string.chat_apply_phone);
                                    msg = (TextUtils.isEmpty(indexx.signature) ? "Souler" : indexx.signature) + context.getString(R.string.chat_apply_phone);
                                    type = 1;

                                    // Setting state 0 and the peer before createClickIntent runs
                                    // matters: that method sends a busy reply only to senders
                                    // other than the peer, so the caller accepted here gets the
                                    // call-screen intent instead of a busy reply.
                                    VoiceRtcEngine.getInstance().setCallState(0);
                                    VoiceCallManager.getInstance().setPeerId(imMessage.getFrom());
                                    groupByConvId = false;

                                }

                                break;

                            default:
                                // Appends to the empty title, so the result equals texts[0].
                                title += texts[0];
                                break;
                        }

                    }
                    break;

                }
            }

            // createClickIntent runs before the filter check, so its side effects (queued notices,
            // badge count, call setup) happen even when the notification is then dropped; a true
            // result from PushFilter.shouldShowPush stops here.
            Intent clickIntent = createClickIntent(imMessage);
            if (PushFilter.shouldShowPush(imMessage)) {
                return;
            }

            // Falls back to the app's launch intent when there is no specific target.
            if (clickIntent == null) {
                clickIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            }

            // A tap goes to NotifierClickReceiver, which receives the real target in the
            // "realIntent" extra.
            Intent intent = new Intent(context, NotifierClickReceiver.class);
            intent.setAction("action_notification_clicked");
            intent.putExtra("realIntent", clickIntent);
            // Summary notifications use the fixed id. Calls and pushes use the current
            // groupNotifyId, which also serves as the request code so that their PendingIntents
            // stay apart.
            int notifyId = 0;
            if (type == 0 && !isPush) {
                notifyId = defaultNotifyId;
            } else {
                notifyId = groupNotifyId;
            }

            // With FLAG_UPDATE_CURRENT, a later notification with the same request code updates
            // the extras of the earlier PendingIntent, so the single summary always opens the
            // newest target.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationChannel channel;
            // Notification channels exist only from API 26 on; creating the "default" channel
            // again each time leaves one channel for all notifications.
            if (Build.VERSION.SDK_INT >= 26) {

                channel = new NotificationChannel("default",
                        "noti_channel_default", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setLightColor(Color.GREEN);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                getNotificationManager().createNotificationChannel(channel);

            }

            if (null != clickIntent && Build.VERSION.SDK_INT >= 26) {
                clickIntent.putExtra("android.provider.extra.CHANNEL_ID", "default");
                clickIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
            }


            // Only grouped, non-silent messages count. Example: in the background A, A and B send
            // messages, which gives unreadCount 3 and senderIds {A, B}.
            if (groupByConvId && !silent) {
                unreadCount++;
                senderIds.add(imMessage.getFrom());
            }
            int senderCount = senderIds.size();
            int count = unreadCount;


            // Summary text fills %1 with senders and %2 with messages; with the example above the
            // English template becomes "2 contacts sent 3 messages". Call and push notifications
            // keep their own text.
            if (type == 0 && !isPush) {
                msg = texts[6].replaceFirst("%1", Integer.toString(senderCount)).replaceFirst("%2", Integer.toString(count));
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
            builder.setSmallIcon(R.drawable.logo_notify);
            builder.setLargeIcon(BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo));
            builder.setContentTitle(title);
            builder.setContentText(msg);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setTicker(title);
            Notification notification = builder.build();

            // Silent notifications are built but never posted. The summary replaces its
            // predecessor under the fixed id, while the other kind is posted under groupNotifyId,
            // which is then incremented so the next one gets a new slot.
            if (!silent) {
                if (type == 0 && !isPush) {
                    notificationManager.notify(defaultNotifyId, notification);

                } else {

                    notificationManager.notify(groupNotifyId, notification);
                    groupNotifyId++;
                }
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public AudioManager audioManager;
    public Vibrator vibrator;
    public long lastVibrateTime;

    private void vibrateIfNeeded(ImMessage imMessage) {

        // Messages the filter stops get no vibration either.
        if (null != imMessage && PushFilter.shouldShowPush(imMessage)) {
            return;
        }

        // Allows at most one vibration per second: last at 10000 ms and now 10500 ms gives 500, so
        // nothing happens. The time is stored before the ringer check, so a message arriving in
        // silent mode also restarts the window.
        long timeDiff = System.currentTimeMillis() - lastVibrateTime;
        if (timeDiff < 1000) {
            return;
        }

        try {
            lastVibrateTime = System.currentTimeMillis();
            int ringMode = audioManager.getRingerMode();
            if (ringMode == AudioManager.RINGER_MODE_SILENT) {
                return;
            }

            boolean b = SettingsUtils.getSwitch(SettingsUtils.SettingKeys.vibrateRes);

            if (b) {
                // Pattern is wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120 ms; repeat index
                // -1 plays it once. It runs only when the vibrate setting is on and the ringer is
                // not silent.
                long[] vibrate = new long[]{0, 180, 80, 120};
                vibrator.vibrate(vibrate, -1);
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());

        }
    }


    /**
     * Chooses what a tap opens and performs per-type side effects. Returns null for unhandled
     * cases, which showNotification replaces with the launch intent.
     */
    private Intent createClickIntent(ImMessage imMessage) {

        int msgType = imMessage.getMsgType();
        switch (msgType) {

            case 1: {

                final ChatMessage chatMessage = imMessage.getChatMessage();

                switch (chatMessage.getMsgType()) {

                    // Only a type 2 extended message holding a type 2 call payload gives a call
                    // intent; other extended content returns null.
                    case 29: {

                        ExtChatMsg extChatMsg = (ExtChatMsg) chatMessage.getMsgContent();

                        switch (extChatMsg.type) {

                            case 2: {

                                VoiceChatMsg Content = JsonUtils.fromJson(extChatMsg.content, VoiceChatMsg.class);
                                if (Content == null) return null;
                                if (Content.type != 2) {
                                    return null;
                                }

                                // While a call is active with someone else, the sender gets a busy
                                // reply. When the sender is the current peer, as showNotification
                                // sets just before, setup goes on.
                                if (VoiceRtcEngine.getInstance().getCallState() != -1 && !imMessage.getFrom().equals(VoiceCallManager.getInstance().getPeerId())) {
                                    VoiceCallManager.getInstance().sendUserBusy(imMessage.getFrom(), Content.channelId);
                                    return null;
                                }

                                // Stores the caller, first request time, channel and state 0 so
                                // VoiceChatViewActivity can open the pending call; "formNotify"
                                // marks the launch as coming from a notification.
                                IMUser IMUser = new IMUser(imMessage.getFrom());
                                IMUser.signature = Content.signature;
                                IMUser.avatarUrl = Content.avatarName;
                                VoiceCallManager.getInstance().setPeerUser(IMUser);
                                VoiceRtcEngine.getInstance().setFirstRequestTime(String.valueOf(Content.firstRequestTimeStamp));
                                VoiceRtcEngine.getInstance().setChannelId(Content.channelId);
                                VoiceRtcEngine.getInstance().setCallState(0);
                                Intent intent = new Intent(context, VoiceChatViewActivity.class);
                                intent.putExtra("uid", imMessage.getFrom());
                                intent.putExtra("formNotify", true);
                                intent.putExtra("channelId", Content.channelId);
                                return intent;

                            }
                        }

                        return null;
                    }
                    default:

                        // Every other chat message opens the one-to-one conversation with the
                        // sender.
                        Intent intent = new Intent(context, ConversationActivity.class);
                        intent.putExtra("KEY_SOURCE", "NOTICE");
                        intent.putExtra("userId", imMessage.getFrom());
                        intent.putExtra("chatType", 1);
                        return intent;
                }
            }

            default:


                // Non-chat messages get a target only when they are pushes; anything else reaches
                // the break and returns null.
                if ("0".equalsIgnoreCase(imMessage.getFrom())) {

                    PushMsg pushMessage = imMessage.getPushMessage();
                    Logger.log("Notifier: " + pushMessage);
                    if (pushMessage == null) {
                        return null;
                    }

                    // The launch intent is the default target, with the push's trackId attached to
                    // it.
                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    intent.putExtra("trackId", pushMessage.getExt("trackId"));

                    String messageType = pushMessage.getExt("type");

                    if (!TextUtils.isEmpty(messageType)) {
                        // The list and the flush timer are created lazily on the first typed push.
                        // The flush skips while batchFull is set and clears the list only after a
                        // successful write, so notices from a failed write stay queued.
                        if (pendingNotices == null)
                            pendingNotices = new ArrayList<>();
                        if (noticeTask == null) {
                            // 每3秒批量写入一次待处理的通知
                            noticeTask = RxUtils.timerSubscribe(t -> {
                                if (!batchFull && !ListUtils.isEmpty(pendingNotices) && MainServiceProvider.getMainService() != null)
                                    MainServiceProvider.getMainService().updateOrInsertNoticeList(pendingNotices, (isSuccess, msg) -> {
                                        if (isSuccess) {
                                            pendingNotices.clear();
                                        }
                                    });

                            }, 3, TimeUnit.SECONDS);
                        }
                        // The first switch handles types that need neither a post nor a user
                        // target. ADMIN_PUSH and userFunction break into the second switch, which
                        // has no case for them, so they end with the launch intent.
                        switch (messageType) {

                            case "ADMIN_PUSH": {
                                EventBusUtils.post(new ZoomLevel(1));
                                break;
                            }

                            case "userFunction": {

                                if (!PushFilter.shouldShowPush(imMessage)) {
                                    // The follow sound plays only when the filter lets the push
                                    // through.
                                    SoundEffectPlayer.getInstance().playFollowSound();
                                }
                                break;
                            }
                            case "NOTICE_WITHDRAW": {
                                // noticeId holds a JSON list of ids to delete; an empty list still
                                // returns the launch intent.
                                List<String> noticeList = app.camera.dictionary.JsonUtils.parseList(pushMessage.getExt("noticeId"), String.class);
                                if (ListUtils.isEmpty(noticeList)) return intent;

                                if (MainServiceProvider.getMainService() != null) {
                                    MainServiceProvider.getMainService().deleteNotices(noticeList);
                                }

                                return intent;
                            }
                            case "NOTICE_BELL":
                                if (MainServiceProvider.getMainService() != null) {
                                    MainServiceProvider.getMainService().createNoticeListIntent(intent);
                                }
                                return intent;
                        }
                        String text = "";
                        switch (messageType) {

                            // Post-related pushes open the post only when postId is positive,
                            // otherwise the launch intent stays. A non-empty notice ext is turned
                            // into a notice string, which is queued through addNotice when
                            // non-empty, and the badge goes up by 1 even if no string came back.
                            // This group passes true as the last argument.
                            case "COMMENT_POST":
                            case "REPLY_COMMENT":
                            case "VOTE_POST":
                            case "LIKE_POST":
                            case "LIKE_POST_COMMENT":
                            case "COMMENT_AT": {
                                long postId = NumberUtils.parseLongSafe(pushMessage.getExt("postId"));
                                String authorId = pushMessage.getExt("postAuthorId");
                                if (postId > 0) {

                                    if (DetailServiceProvider.getDetailService() != null) {
                                        intent = DetailServiceProvider.getDetailService().getPostDetailIntent(postId, authorId);
                                    }
                                    if (!TextUtils.isEmpty(pushMessage.getExt("notice"))) {
                                        if (MainServiceProvider.getMainService() != null)
                                            text = MainServiceProvider.getMainService().createCommentNoticeIntent(pushMessage.getExt("notice"), intent, true);
                                        if (!TextUtils.isEmpty(text))
                                            addNotice(pendingNotices, text);
                                        addBadgeCount(1);
                                    }
                                }

                                return intent;
                            }
                            // Same flow as the previous group, but passes false to
                            // createCommentNoticeIntent.
                            case "AT":
                            case "HTML5":
                            case "RECOMMEND_POST":
                            case "FOLLOW_POST":
                            case "POST_DETAIL":
                            case "FOLLOWEE_PUBLISH_POST":
                            case "GIFT_POST": {
                                long postId = NumberUtils.parseLongSafe(pushMessage.getExt("postId"));
                                String authorId = pushMessage.getExt("postAuthorId");
                                if (postId > 0) {
                                    if (DetailServiceProvider.getDetailService() != null) {
                                        intent = DetailServiceProvider.getDetailService().getPostDetailIntent(postId, authorId);
                                    }
                                    if (!TextUtils.isEmpty(pushMessage.getExt("notice"))) {
                                        if (MainServiceProvider.getMainService() != null)
                                            text = MainServiceProvider.getMainService().createCommentNoticeIntent(pushMessage.getExt("notice"), intent, false);
                                        if (!TextUtils.isEmpty(text))
                                            addNotice(pendingNotices, text);
                                        addBadgeCount(1);
                                    }
                                }

                                return intent;
                            }
                            // Keeps the launch intent as the target and only records the notice.
                            case "EXPOSURE_FINISH":
                                if (!TextUtils.isEmpty(pushMessage.getExt("notice"))) {
                                    if (MainServiceProvider.getMainService() != null)
                                        text = MainServiceProvider.getMainService().createCommentNoticeIntent(pushMessage.getExt("notice"), intent, false);
                                    if (!TextUtils.isEmpty(text))
                                        addNotice(pendingNotices, text);
                                    addBadgeCount(1);
                                }
                                return intent;

                            // Opens the user's home when userId parses to a positive number; the
                            // notice goes through createUserHomeNoticeIntent instead.
                            case "PUSH_NOTIFY_SOULER_VISITED": {
                                String uid = pushMessage.getExt("userId");
                                if (NumberUtils.parseLongSafe(uid) > 0) {
                                    if (UserServiceProvider.getUserService() != null) {
                                        intent = UserServiceProvider.getUserService().getUserHomeIntent(uid);
                                    }

                                    if (!TextUtils.isEmpty(pushMessage.getExt("notice"))) {
                                        if (MainServiceProvider.getMainService() != null)
                                            text = MainServiceProvider.getMainService().createUserHomeNoticeIntent(intent, pushMessage.getExt("notice"));
                                        if (!TextUtils.isEmpty(text))
                                            addNotice(pendingNotices, text);
                                        addBadgeCount(1);
                                    }
                                }
                                return intent;
                            }
                            // Opens the H5 page at H5Urls.meetingUrl when the H5 service is
                            // present.
                            case "PUSH_NOTIFY_DAILY_VISITED_COUNT":
                                if (H5ServiceProvider.getH5Service() != null) {
                                    intent = H5ServiceProvider.getH5Service().getH5ActivityIntent(H5Urls.meetingUrl);
                                }
                                if (!TextUtils.isEmpty(pushMessage.getExt("notice"))) {
                                    if (MainServiceProvider.getMainService() != null)
                                        text = MainServiceProvider.getMainService().createUserHomeNoticeIntent(intent, pushMessage.getExt("notice"));
                                    if (!TextUtils.isEmpty(text))
                                        addNotice(pendingNotices, text);
                                    addBadgeCount(1);
                                }
                                return intent;
                            case "FOLLOW":
                            case "HOMEPAGE": {
                                String uid = pushMessage.getExt("userId");
                                if (NumberUtils.parseLongSafe(uid) > 0) {
                                    if (UserServiceProvider.getUserService() != null) {
                                        intent = UserServiceProvider.getUserService().getUserHomeIntent(uid);
                                    }
                                    if (!TextUtils.isEmpty(pushMessage.getExt("notice"))) {
                                        if (MainServiceProvider.getMainService() != null)
                                            text = MainServiceProvider.getMainService().createUserHomeNoticeIntent(intent, pushMessage.getExt("notice"));
                                        if (!TextUtils.isEmpty(text))
                                            addNotice(pendingNotices, text);
                                        addBadgeCount(1);
                                    }
                                }
                                return intent;
                            }
                            case "NEW_PARTY_ROOM_REMINDER":
                                if (VirtualPartyServiceProvider.getRenroRoService() != null) {
                                    intent = VirtualPartyServiceProvider.getRenroRoService().getReminderListIntent();
                                }
                                if (!TextUtils.isEmpty(pushMessage.getExt("notice"))) {
                                    if (MainServiceProvider.getMainService() != null)
                                        text = MainServiceProvider.getMainService().createUserHomeNoticeIntent(intent, pushMessage.getExt("notice"));
                                    if (!TextUtils.isEmpty(text))
                                        addNotice(pendingNotices, text);
                                    addBadgeCount(1);
                                }
                                return intent;

                            // No target of its own: the notice is built with a null intent, and
                            // the launch intent is returned.
                            case "PUBLIC_ONLINE_CALL_LIKE":
                            case "PRIVATE_ONLINE_CALL_LIKE": {
                                if (!TextUtils.isEmpty(pushMessage.getExt("notice"))) {

                                    if (MainServiceProvider.getMainService() != null)
                                        text = MainServiceProvider.getMainService().createUserHomeNoticeIntent(null, pushMessage.getExt("notice"));
                                    if (!TextUtils.isEmpty(text))
                                        addNotice(pendingNotices, text);
                                    addBadgeCount(1);
                                }

                                return intent;
                            }
                            // Navigates to the tag square directly through the square service,
                            // passing tagId only when it is positive, and still returns the launch
                            // intent for the notification.
                            case "TAG_SQUARE":
                                String tagName = pushMessage.getExt("tagName");
                                long tagId = NumberUtils.parseLongSafe(pushMessage.getExt("tagId"));
                                if (!TextUtils.isEmpty(tagName)) {
                                    if (SquareServiceProvider.getSquareService() != null) {
                                        if (tagId > 0)
                                            SquareServiceProvider.getSquareService().toTagSquare(tagName, (int) tagId);
                                        else
                                            SquareServiceProvider.getSquareService().toTagSquare(tagName);
                                    }
                                }
                                return intent;
                        }


                    }

                    // Pushes with no type, or a type none of the cases handle, end here with the
                    // launch intent.
                    return intent;
                }

                break;

        }

        return null;
    }

    /**
     * Notice strings waiting for a batched write; shared by the timer, addNotice and
     * cancelPendingNotices.
     */
    public List<String> pendingNotices;
    /**
     * Size at which addNotice forces an immediate write.
     */
    public final int maxNoticeBatch = 30;
    /**
     * Set while a forced write is pending; the timer flush skips until that write reports success.
     */
    public boolean batchFull = false;
    public Disposable noticeTask;

    /**
     * Stops the timer and drops the queued notices; the next typed push creates a new timer.
     */
    public void cancelPendingNotices() {
        if (noticeTask != null) {
            noticeTask.dispose();
            noticeTask = null;
        }
        if (pendingNotices != null)
            pendingNotices.clear();

    }

    /**
     * Callers pass the pendingNotices field, which the timer and the forced write also read.
     */
    public void addNotice(List<String> pendingNotices, String notice) {
        synchronized (this) {
            String type = "";
            if (MainServiceProvider.getMainService() != null) {
                type = MainServiceProvider.getMainService().getNoticeType(notice);
            }

            // Withdraw notices are not queued; the notice id is taken from the notice and deleted
            // through RxUtils.emitTrueDefault, with errors only printed.
            if (!"NOTICE_WITHDRAW".equals(type)) {
                pendingNotices.add(notice);
            } else {
                RxUtils.emitTrueDefault(t -> {

                    try {
                        if (MainServiceProvider.getMainService() != null)
                            MainServiceProvider.getMainService().deleteNotice(MainServiceProvider.getMainService().getNoticeId(notice));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            // The size check runs after both branches. Example: adding the 30th notice makes the
            // size 30, sets batchFull and writes the whole list at once; this path does not clear
            // the list, so the timer's next successful flush does that.
            if (pendingNotices.size() >= maxNoticeBatch) {
                batchFull = true;
                RxUtils.emitTrueDefault(t -> {

                    if (MainServiceProvider.getMainService() != null)
                        MainServiceProvider.getMainService().updateOrInsertNoticeList(pendingNotices, (isSuccess, msg) -> {
                            if (isSuccess) {
                                batchFull = false;
                            }
                        });
                });

            }

        }
    }

    /**
     * Chosen in init; index 0 is the chat title and index 6 the summary template, with %1 for
     * senders and %2 for messages.
     */
    public String[] texts;

    public static final String[] englishTexts = {
            "sent a message",
            "sent a picture",
            "sent a voice",
            "sent location message",
            "sent a video",
            "sent a file",
            "%1 contacts sent %2 messages"
    };

    public static final String[] chineseTexts = {
            "soulメッセージが届きました",
            "发来一张图片",
            "发来一段语音",
            "发来位置信息",
            "发来一个视频",
            "发来一个文件",
            "%1人から%2件のメッセージが届きました"};

    /**
     * Preference key for the badge number changed by addBadgeCount and setBadgeCount.
     */
    public static final String badgeUnreadKey = "sp_badge_unread_num";


    public String packageName;

    /**
     * Must run before any message is handled: showNotification needs context, notificationManager,
     * packageName and texts, and vibrateIfNeeded needs audioManager and vibrator. Replaces
     * pendingNotices with a new empty list.
     */
    public MessageNotifier init(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        packageName = this.context.getApplicationInfo().packageName;
        Locale locale = Locale.getDefault();

        // The text set follows the default locale's language as read here, so a later locale
        // change has no effect until init runs again.
        String language = locale.getLanguage();

        boolean isZh = language.equals("");

        if (isZh) {
            texts = chineseTexts;
        } else {
            texts = englishTexts;
        }
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        pendingNotices = new ArrayList<>();
        return this;
    }
}
