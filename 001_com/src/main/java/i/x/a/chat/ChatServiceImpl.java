/*
 * Implements ChatService as a thin facade: most methods forward to a chat-side singleton, static
 * helper or activity launcher, so callers outside the chat component reach IM login, conversation
 * screens, sharing, notifications, voice playback and the call icon through one registered object.
 * Several methods only write static fields on other classes (sync flag, badge count, video
 * silence, main-resumed), with no further call. Asynchronous results come back through NetCallBack
 * as a success flag plus a string payload. The instance itself keeps no state.
 */
package i.x.a.chat;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import cn.talvafen.imlib.listener.LoginListener;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.chat.helper.bubble.BubbleHelper;
import com.cynevel.android.chat.ui.ConversationActivity;
import com.cynevel.android.chat.ui.SelectConversationActivity;
import com.cynevel.android.chat.ui.follow.UserFollowActivity;
import com.cynevel.android.entity.chat.BreakingIceInfo;
import com.cynevel.android.entity.chat.BreakingScene;
import com.cynevel.android.entity.chat.ChatFrom;
import com.cynevel.android.entity.chat.ChatOpenInfo;
import com.cynevel.android.middleware.bean.ChatShareInfo;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.chat.ChatService;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import app.camera.dictionary.JsonUtils;
import app.im.IMClient;

import app.avatar.DataCenter;
import app.chat.api.ChatRequests;
import app.chat.conversation.ChatFromManager;
import app.chat.conversation.ChatMsgManager;
import app.chat.conversation.ChatSender;
import app.chat.conversation.ConversationSyncer;
import app.chat.conversation.ImNotifier;
import app.chat.conversation.MessageNotifier;
import app.chat.conversation.VoiceMessagePlayer;
import app.chat.model.FinishConversationEvent;
import app.chat.model.PositionHolder;
import app.chat.row.VideoRow;
import app.square.post.view.ChatPrefs;
import app.util.event.EventBusUtils;
import app.voice.call.CallFloatIcon;
import app.voice.call.VoiceCallManager;

import chat.conversation.ConversationListFragment;

import androidx.annotation.NonNull;

import java.util.Map;

public class ChatServiceImpl implements ChatService {
    /**
     * Maps the logout listener onto the NetCallBack as true with an empty string on success and
     * false with an empty string on error; the error code and message are dropped, and a null
     * callback is skipped.
     */
    @Override
    public void imLogout(final NetCallBack onNetCallback) {
        ImNotifier.getInstance().logout(new LoginListener() {
            @Override
            public void onSuccess() {
                if (onNetCallback != null) {
                    onNetCallback.onCallback(true, "");
                }
            }

            @Override
            public void onError(int i, String s) {
                if (onNetCallback != null) {
                    onNetCallback.onCallback(false, "");
                }
            }

            // Intermediate progress is not passed to the caller.
            @Override
            public void onDoing() {

            }
        });
    }

    @Override
    public void imLogin() {
        ImNotifier.getInstance().reconnect();
    }

    /**
     * Stores the flag on ConversationSyncer only; no sync is started here, unlike
     * requestConversationList.
     */
    @Override
    public void isRequestChatList(boolean synced) {
        ConversationSyncer.synced = synced;
    }

    /**
     * A shareUrl starting with "http" opens the URL share picker; anything else is parsed as
     * ChatShareInfo JSON, and a null parse result returns without opening anything. shareUrl must
     * be non-null because startsWith is called on it.
     */
    @Override
    public void toSelectConversation(Context context, String shareUrl, boolean onlyHasImgVideo, boolean onlyHasVideo) {
        if (shareUrl.startsWith("http")) {
            SelectConversationActivity.startShareSelectUrl(context, shareUrl, onlyHasImgVideo, onlyHasVideo);
        } else {
            ChatShareInfo chatShareInfo = JsonUtils.parseObject(shareUrl, ChatShareInfo.class);
            if (chatShareInfo == null)
                return;
            SelectConversationActivity.startShareSelectPreview(context, chatShareInfo, onlyHasImgVideo, onlyHasVideo);
        }
    }

    /**
     * Unlike the four-argument overload, shareInfo is always treated as JSON; a null parse result
     * opens nothing.
     */
    @Override
    public void toSelectConversation(Context context, String shareInfo, boolean onlyHasImgVideo) {
        ChatShareInfo chatShareInfo = JsonUtils.parseObject(shareInfo, ChatShareInfo.class);
        if (chatShareInfo == null)
            return;
        SelectConversationActivity.startShareSelect(context, chatShareInfo, onlyHasImgVideo);
    }

    @Override
    public void go2UsersFollowPage(int indexPos) {
        UserFollowActivity.startAtItem(indexPos);
    }

    /**
     * Fetches a random ice-breaker for the voice scene; success gives the caller the
     * BreakingIceInfo serialized to JSON, failure gives false with an empty JSON object "{}"
     * instead of the error details.
     */
    @Override
    public void getVoiceBreakingIce(String peerUserId, final NetCallBack callBack) {
        ChatRequests.fetchRandomBreakingIce(BreakingScene.VOICE, peerUserId, new IHttpCallback<BreakingIceInfo>() {
            @Override
            public void onNext(BreakingIceInfo breakingIceInfo) {
                if (callBack != null) {
                    callBack.onCallback(true, JsonUtils.toJson(breakingIceInfo));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (callBack != null) {
                    callBack.onCallback(false, "{}");
                }
            }
        });
    }

    @NonNull
    @Override
    public Map<String, ?> getFeedbackMessages() {
        return ChatPrefs.getFeedbackMessages();
    }

    /**
     * Reopens the IM message store for the given user id, using the application instance from
     * MartianApp as context.
     */
    @Override
    public void reInitDb(String userIdEcpt) {
        IMClient.getInstance().initMessageStore(MartianApp.getInstance(), userIdEcpt);
    }

    @Override
    public void leaveApp() {
        ChatMsgManager.getInstance().clear();
    }

    /**
     * Zeroes the static badge counter directly, whereas setUnReadNum goes through
     * MessageNotifier.setBadgeCount.
     */
    @Override
    public void clearUnReadCount() {
        MessageNotifier.badgeCount = 0;
    }

    @Override
    public void userLogout() {
        BubbleHelper.reset();
    }

    @Override
    public void stopPlayVoice() {
        VoiceMessagePlayer.getInstance().stopPlayback();
    }

    @Override
    public boolean systemStart() {
        return VoiceMessagePlayer.getInstance().resumePlayback();
    }

    @Override
    public void updateMineBubbleUrl(String mineBubbleUrl) {
        BubbleHelper.updateMineBubbleUrl(mineBubbleUrl);
    }

    @Override
    public Fragment getMsgFragment() {
        return new ConversationListFragment();
    }

    /**
     * Never consumes the back press: returns false for any fragment.
     */
    @Override
    public boolean onBackPress(Fragment fragment) {
        return false;
    }

    /**
     * Only a ConversationListFragment is reloaded; any other fragment, or null, fails the
     * instanceof check and is ignored.
     */
    @Override
    public void refreshReadState(Fragment fragment) {
        if (fragment instanceof ConversationListFragment) {
            ((ConversationListFragment) fragment).reloadConversations();
        }
    }

    @Override
    public void toConversation(String targetId) {
        ConversationActivity.startChat(targetId);
    }

    @Override
    public void toConversation(String targetId, boolean autoOpen) {
        ConversationActivity.startChatWithGuide(targetId, autoOpen);
    }

    @Override
    public void markChatFrom(ChatFrom chatFrom) {
        ChatFromManager.setCurrentChatFrom(chatFrom);
    }

    /**
     * The value of pos is used as the new badge count.
     */
    @Override
    public void setUnReadNum(int pos) {

        MessageNotifier.setBadgeCount(pos);
    }


    @Override
    public void requestConversationList() {
        ConversationSyncer.syncConversations();
    }

    @Override
    public void notifyOnClearDispose() {
        MessageNotifier.getInstance(MartianApp.getInstance()).cancelPendingNotices();
    }

    @Override
    public void toConversationForResult(Activity from, String targetId, int reqCode, int reqType) {
        ConversationActivity.startChatForResult(from, targetId, reqCode, reqType);
    }

    /**
     * Answers from the RTC engine's public joined field.
     */
    @Override
    public boolean isInChat() {
        return VoiceRtcEngine.getInstance().joined;
    }

    @Override
    public void resetNotifier() {
        MessageNotifier.getInstance(MartianApp.getInstance()).cancelAll();
    }

    @Override
    public void seeVideoFlash() {
        // Posts a PositionHolder carrying position 1 on the event bus for its subscribers.
        EventBusUtils.post(new PositionHolder(1));
    }

    @Override
    public void sendGiftMessage(String userId, String giftBean, int pageSource, int broadCost) {
        // A gift is sent only when the target differs from the current user and pageSource is 0;
        // for example pageSource 1 sends nothing. DataCenter.getUserId() must be non-null because
        // equals is called on it.
        if (!DataCenter.getUserId().equals(userId)) {
            if (pageSource == 0) {
                ChatSender.sendGiftJson(userId, giftBean, broadCost);
            }
        }
    }


    @Override
    public void sendCallInteractionExpressionMessageIm(@NonNull String userId, int type, int id) {
        ChatSender.sendExpressionCmd(userId, type, id);
    }

    @Override
    public void setChatVideoSilence(boolean videoSilence) {
        VideoRow.videoSilence = videoSilence;
    }

    @Override
    public void finishLastConversation() {
        // Only posts the event; closing is left to its subscribers.
        EventBusUtils.post(new FinishConversationEvent());
    }

    @Override
    public void enterMainEvery() {
        ChatFromManager.resetChatFrom();
    }

    @Override
    public void isMainResumed(boolean main) {
        ChatMsgManager.mainResumed = main;
    }

    @Override
    public void syncOpenApi(ChatOpenInfo chatOpenInfo) {
        // Only the bubble base URL is taken from chatOpenInfo, which must be non-null.
        BubbleHelper.updateMineBubbleUrl(chatOpenInfo.getMessageBubbleBaseUrl());
    }

    @Override
    public void sendVoiceMatchAddTime(String userId) {
        ChatSender.sendAddTimeCmd(userId);
    }

    @Override
    public void sendCallExpressionMessageIm(String userId, String path) {
        ChatSender.sendVoiceExpression(userId, path);
    }

    @Override
    public void sendPublicIdentity(String userId) {
        ChatSender.sendPublicIdentity(userId);
    }

    @Override
    public void showCallIconOrNot(Activity context, boolean isShow) {
        // The icon is shown with the call's peer id and room name only when the call state is not
        // -1 and isShow is true; every other case removes it, e.g. state -1 with isShow true still
        // removes the icon.
        if (VoiceRtcEngine.getInstance().getCallState() != -1 && isShow) {
            CallFloatIcon.getInstance(context).show(VoiceCallManager.getInstance().getPeerId(), VoiceRtcEngine.getInstance().getRoomName());
        } else {
            CallFloatIcon.getInstance(context).removeIcon();
        }
    }

    /**
     * Removes the icon unconditionally, the same as showCallIconOrNot with isShow false.
     */
    @Override
    public void hideVoiceCallIcon(Activity context) {
        CallFloatIcon.getInstance(context).removeIcon();
    }
}
