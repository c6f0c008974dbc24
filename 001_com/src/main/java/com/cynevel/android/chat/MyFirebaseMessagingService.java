/*
 * Receives FCM messages and turns the "params" entry of the data map into an FcmPush, then posts
 * one notification under a fixed ID. When the push has an image URL, Glide loads a small rounded
 * bitmap in the background and the notification gets a custom RemoteViews layout. Otherwise a
 * plain notification is posted right away. Tapping the notification sends a broadcast to
 * NotifierClickReceiver that carries the real target intent. That target is chosen from the
 * "status" flag and the push type, and falls back to the main activity intent. The static helpers
 * expose instance methods to the anonymous Glide callback through the service reference.
 */
package com.cynevel.android.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import cn.talvafen.lib.basic.app.MartianApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cynevel.android.chat.bean.FcmPush;
import com.cynevel.android.chat.bean.push.PostDetailPush;
import com.cynevel.android.chat.bean.push.TagPush;
import com.cynevel.android.chat.receiver.NotifierClickReceiver;

import app.util.JsonUtils;
import app.util.RomUtils;
import app.util.ScreenUtils;
import app.camera.dictionary.BitmapUtils;

import i.x.a.k.transform.RoundedCornersTransformation;
import app.service.detail.DetailServiceProvider;
import app.service.login.LoginServiceProvider;
import app.service.main.MainServiceProvider;
import app.service.square.SquareServiceProvider;
import app.log.Logger;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MyFirebaseMsgService";

    /**
     * The same ID is used to create the channel on API 26+ and to build each notification, so the
     * two must stay equal.
     */
    public static final String CHANNEL_ID = "lumen-global";
    /**
     * 消息推送Id
     */
    public static final int NOTIFICATION_ID = 1001;

    /**
     * 用于求推送跳转时对登录状态的判断
     */
    public static final String KEY_STATUS = "status";
    /**
     * The value under this key is the JSON of an FcmPush. handleDataMessage does nothing for data
     * maps without it.
     */
    public static final String KEY_PARAMS = "params";

    /**
     * Called when the FCM token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        String message = "Refreshed token: " + token;

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = "From: " + remoteMessage.getFrom();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            String payload = "Message data payload: " + remoteMessage.getData();
            // The data map is handled whenever it is non-empty, even when the message also carries
            // a notification part.
            handleDataMessage(remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            String body = "Message Notification Body: " + remoteMessage.getNotification().getBody();
        }

        if (remoteMessage.getNotification() != null) {
            String action = "Message Notification action: " + remoteMessage.getNotification().getClickAction();
        }

    }


    private void releaseResources() {

    }


    /**
     * Posts a finished builder on the notification channel, creating the channel first where the
     * platform requires one.
     */
    private void showNotification(NotificationCompat.Builder builder) {
        NotificationManager nm = (NotificationManager) MartianApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26+ a notification is not shown unless its channel exists. When the ID is already
        // registered, the system keeps the existing channel, so calling this on every post leaves
        // it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Lumen", NotificationManager.IMPORTANCE_DEFAULT);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        }
        Notification notificationOut = builder.build();
        if (nm != null) {
            nm.notify(NOTIFICATION_ID, notificationOut);
        }
    }

    /**
     * Returns null when no target intent could be built, and callers then post nothing.
     */
    public static NotificationCompat.Builder createNotification(MyFirebaseMessagingService service, boolean pushStatus,
                                                                FcmPush push) {
        return service.buildNotification(pushStatus, push);
    }

    public static RemoteViews createRemoteViews(Context context, int layoutId) {
        return MyFirebaseMessagingService.newRemoteViews(context, layoutId);
    }

    public static void postNotification(MyFirebaseMessagingService service, NotificationCompat.Builder builder) {
        service.showNotification(builder);
    }

    /**
     * Parses the push, reads the login flag, and then takes either the asynchronous image path or
     * the direct path.
     */
    private void handleDataMessage(Map<String, String> data) {
        if (data.containsKey(KEY_PARAMS)) {

            String string = data.get(KEY_PARAMS);

            final FcmPush push = JsonUtils.fromJson(string, FcmPush.class);
            Logger.e("push = " + push);
            // When parsing gives no push, nothing is posted.
            if (push == null) return;

            // Boolean.parseBoolean returns true only for "true", ignoring case. So once the key is
            // present, any other value, including null, means not logged in.
            boolean status = true; // 默认已登录
            if (data.containsKey(KEY_STATUS)) {
                String buf = data.get(KEY_STATUS);
                status = Boolean.parseBoolean(buf);
            }
            // This final copy is what the anonymous Glide target captures.
            final boolean pushStatus = status;
            if (!TextUtils.isEmpty(push.imgUrl)) {
                // The icon is requested as a square of 36 dp converted to pixels, so Glide scales
                // the image to that size.
                int size = (int) ScreenUtils.dpToPx(36);
                // Using the application context ties the load to the app, not to any screen's
                // lifecycle. Only onResourceReady posts anything, so if loading fails, no
                // notification appears for this push.
                Glide.with(MartianApp.getInstance())
                        .asBitmap()
                        .override(size, size)
                        .transform(new RoundedCornersTransformation())
                        .load(push.imgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // 能复制时使用可修改的副本
                                Bitmap b = resource.getConfig() != null ? resource.copy(resource.getConfig(), true) : null;
                                // When the bitmap has no config a copy cannot be made, so the
                                // loaded bitmap is used as it is.
                                Bitmap bitmap = b != null ? b : resource;
                                // A null builder means no target intent, and in that case neither
                                // the custom nor the plain notification is posted.
                                NotificationCompat.Builder builder = MyFirebaseMessagingService.createNotification(MyFirebaseMessagingService.this, pushStatus, push);
                                if (builder != null) {
                                    RemoteViews remoteViews = MyFirebaseMessagingService.createRemoteViews(MartianApp.getInstance().getApplicationContext(), R.layout.chat_layout_remote_view);
                                    // The pushed image goes into iv_pic, and the app logo, with 5
                                    // dp rounded corners, goes into iv_logo.
                                    remoteViews.setImageViewBitmap(R.id.iv_pic, bitmap);
                                    remoteViews.setImageViewBitmap(R.id.iv_logo, BitmapUtils.roundCorners(BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo),
                                            ScreenUtils.dpToPx(5)));
                                    remoteViews.setTextViewText(R.id.tv_title, push.title);
                                    // The subtitle row is hidden when the content is empty.
                                    remoteViews.setViewVisibility(R.id.tv_subTitle, TextUtils.isEmpty(push.content) ? View.GONE : View.VISIBLE);
                                    remoteViews.setTextViewText(R.id.tv_subTitle, push.content);
                                    remoteViews.setTextViewText(R.id.tv_logo, MartianApp.getInstance().getString(R.string.app_name));
                                    builder.setCustomBigContentView(remoteViews);
                                    // On MIUI only the expanded view uses the custom layout, and
                                    // the collapsed view stays standard.
                                    if (!RomUtils.isMiui()) {
                                        builder.setCustomContentView(remoteViews);
                                    }
                                    MyFirebaseMessagingService.postNotification(MyFirebaseMessagingService.this, builder);
                                }
                            }
                        });
            } else {
                // Without an image, the notification is built and posted at once on this thread.
                NotificationCompat.Builder builder = buildNotification(pushStatus, push);
                if (builder != null) {
                    showNotification(builder);
                }
            }

        }
    }

    /**
     * Wraps the real target in an explicit broadcast to NotifierClickReceiver. The notification's
     * tap fires that broadcast, which carries the target under the extra "realIntent".
     */
    private NotificationCompat.Builder buildNotification(boolean pushStatus, FcmPush push) {
        Intent temp = new Intent(MartianApp.getInstance(), NotifierClickReceiver.class);
        temp.setAction("action_notification_clicked");

        Intent realIntent = createPushIntent(push, pushStatus);
        // createPushIntent falls back to the main activity intent, so null happens only when the
        // main service is also unavailable.
        if (realIntent == null) return null;
        temp.putExtra("realIntent", realIntent);

        // The fixed request code and FLAG_UPDATE_CURRENT make every push reuse one PendingIntent
        // and replace its extras with those of the latest push.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MartianApp.getInstance(), NOTIFICATION_ID, temp, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(MartianApp.getInstance(), CHANNEL_ID)
                // 状态栏小图标
                .setSmallIcon(R.drawable.logo_notify)
                // 下拉列表小图标
                .setLargeIcon(BitmapFactory.decodeResource(MartianApp.getInstance().getResources(), R.drawable.logo))
                // 标题
                .setContentTitle(push.title)
                // 内容
                .setContentText(push.content)
                // 设置PendingIntent
                .setContentIntent(pendingIntent)
                // 设置点击后消除
                .setAutoCancel(true)
                .setSubText(push.subTitle);
    }

    /**
     * Picks where a tap leads. When logged in, the push type selects a screen from em_apns_ext.
     * When not logged in, a splash intent carries the push. A null result falls back to the main
     * activity.
     */
    private Intent createPushIntent(FcmPush push, boolean pushStatus) {
        Intent realIntent = null;
        if (push != null) {
            // pushstatus决定跳转界面
            if (pushStatus) {
                // A null or empty type, or a type matching no case, leaves the intent null so that
                // the fallback applies.
                if (push.type != null && !push.type.isEmpty()) {
                    switch (push.type) {
                        case "POST_DETAIL_OFFI":
                            // em_apns_ext is parsed into a model that depends on the type. For
                            // example, type "TAG_POST" yields a TagPush whose tagId and tagName
                            // build the tag square intent.
                            PostDetailPush postPush = JsonUtils.fromJson(push.em_apns_ext, PostDetailPush.class);
                            if (postPush != null && DetailServiceProvider.getDetailService() != null) {
                                realIntent = DetailServiceProvider.getDetailService().getPostDetailIntent(postPush.postId, postPush.authorId);
                            }
                            break;
                        case "TAG_POST":
                            TagPush tagPush = JsonUtils.fromJson(push.em_apns_ext, TagPush.class);
                            if (tagPush != null && SquareServiceProvider.getSquareService() != null) {
                                realIntent = SquareServiceProvider.getSquareService().getTagSquareIntent(tagPush.tagId, tagPush.tagName);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else {
                if (LoginServiceProvider.getLoginService() != null) {
                    // The whole push is serialized back to JSON and handed to the splash intent.
                    realIntent = LoginServiceProvider.getLoginService().getSplashIntent(JsonUtils.toJson(push));
                }
            }
            if (realIntent != null) {
                // trackId is added only to intents built from the push, not to the main activity
                // fallback below.
                realIntent.putExtra("trackId", push.trackId);
            }
        }
        // The fallback also covers a parse that returns null and an unavailable detail, square or
        // login service.
        if (realIntent == null && MainServiceProvider.getMainService() != null) {
            realIntent = MainServiceProvider.getMainService().getMainActivityIntent(1, true);
        }
        return realIntent;
    }

    public static RemoteViews newRemoteViews(Context context, int layoutId) {
        // The RemoteViews are created for the caller's package and the given layout.
        return new RemoteViews(context.getPackageName(), layoutId);
    }
}
