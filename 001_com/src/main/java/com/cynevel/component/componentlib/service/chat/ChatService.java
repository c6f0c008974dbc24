/*
 * Declares the chat and messaging operations a component offers, on top of IService's logout and
 * main-entry defaults. Most calls return nothing. imLogout and getVoiceBreakingIce report back
 * through a NetCallBack, while isInChat, systemStart and onBackPress return a boolean. Two
 * actions, toConversation and toSelectConversation, come as overloads that differ only by extra
 * trailing flags.
 */
package com.cynevel.component.componentlib.service.chat;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cynevel.android.entity.chat.ChatFrom;
import com.cynevel.android.entity.chat.ChatOpenInfo;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.IService;

import java.util.Map;

public interface ChatService extends IService {

    void leaveApp();

    void go2UsersFollowPage(int followType);

    void sendVoiceMatchAddTime(String conversationId);

    void sendPublicIdentity(String conversationId);

    void notifyOnClearDispose();

    void setChatVideoSilence(boolean muteVideo);

    boolean isInChat();

    void syncOpenApi(ChatOpenInfo info);

    void resetNotifier();

    Fragment getMsgFragment();

    void requestConversationList();

    void isMainResumed(boolean resumed);

    void imLogin();

    void sendCallExpressionMessageIm(String conversationId, String expression);

    void getVoiceBreakingIce(String userId, NetCallBack callBack);

    boolean systemStart();

    void clearUnReadCount();

    void updateMineBubbleUrl(String bubbleUrl);

    /**
     * Unlike imLogin, which takes no callback, this reports its result through callBack.
     */
    void imLogout(NetCallBack callBack);

    void hideVoiceCallIcon(Activity activity);

    void showCallIconOrNot(Activity activity, boolean isHome);

    /**
     * The wildcard value type lets callers read values only as Object and add no non-null values
     * through this type.
     */
    Map<String, ?> getFeedbackMessages();

    void stopPlayVoice();

    /**
     * chatFrom is a plain int here, whereas markChatFrom takes a ChatFrom value.
     */
    void toConversationForResult(Activity activity, String content, int requestCode, int chatFrom);

    void toConversation(String content);

    void toConversation(String content, boolean fromNotify);

    void toSelectConversation(Context context, String title, boolean isShowBottom);

    void toSelectConversation(Context context, String title, boolean isShowBottom, boolean isShowGroupHeader);

    void sendGiftMessage(String conversationId, String giftId, int x, int y);

    /**
     * Takes action and actionValue as two ints, unlike sendCallExpressionMessageIm, which takes a
     * String expression.
     */
    void sendCallInteractionExpressionMessageIm(String conversationId, int action, int actionValue);

    void finishLastConversation();

    void refreshReadState(Fragment fragment);

    void isRequestChatList(boolean request);

    void seeVideoFlash();

    void reInitDb(String dbFileNamePrefix);

    void markChatFrom(ChatFrom chatFrom);

    boolean onBackPress(Fragment fragment);

    void setUnReadNum(int number);

}
