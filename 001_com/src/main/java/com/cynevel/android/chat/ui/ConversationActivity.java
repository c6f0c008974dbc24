/*
 * Hosts a one-to-one chat screen. It reads the target user id from the launching intent and places
 * a ChatMessageFragment, built from the same extras, in the container. Activity results and back
 * presses are forwarded to that fragment. Static launchers build the intents; the two that start
 * for a result share a one-second guard through lastLaunchTime. While the screen lives,
 * PushConstants.currentTag holds the open chat's user id. On destroy the tag is reset, and the
 * conversation may be checked again and hidden or removed if it holds only messages of types 27,
 * 38 and 100, with a CameraMessage(206) posted whenever something changes.
 */
package com.cynevel.android.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.bean.ChatShareInfo;
import com.cynevel.android.middleware.demand.friendly.FunctionFriendlyHelper;

import androidx.annotation.NonNull;

import app.camera.message.CameraMessage;
import app.camera.message.ExposureValue;
import app.im.IMClient;
import app.util.ListUtils;
import app.util.event.EventBusUtils;
import app.permission.PermissionManager;
import app.mvp.BasePresenter;
import app.annotation2.Register;
import app.annotation2.Shared;

import app.log.Logger;
import app.chat.constant.PushConstants;
import app.chat.model.FinishConversationEvent;
import app.chat.conversation.MessageNotifier;
import app.chat.conversation.VoiceMessagePlayer;
import chat.conversation.ConversationFragment;
import chat.conversation.ChatMessageFragment;
import app.square.post.view.ChatPrefs;
import app.square.post.view.SquarePostBinder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.Subscribe;

/**
 * chat screen
 * <li/> fragment used ConversationFragment
 */
@Register
@Shared(isSame = true)
public class ConversationActivity extends BaseActivity {
    /**
     * Intent extra key; when its value is "NOTICE", init posts ExposureValue(2).
     */
    public static final String SOURCE_KEY = "KEY_SOURCE";
    /**
     * Static, so it is shared by every launch in the process; startChatForResult and
     * startChatWithShare drop any call within 1000 ms of the last accepted one (last at 5000 ms,
     * call at 5800 ms gives 800 < 1000, so it is ignored).
     */
    public static long lastLaunchTime = 0;
    public String userId;
    /**
     * Assigned in init; onBackPressed copes with it being null.
     */
    public ConversationFragment chatFragment;
    public boolean needGuide;

    @Override
    public String id() {
        return "ChatDetail_Main";
    }

    @Override
    public void initView() {

    }

    @Override
    public Map<String, Object> params() {
        // Single entry "tUid" holding the chat partner's id, which is null when the intent had no
        // "userId" extra.
        Map<String, Object> map = new HashMap(1);
        map.put("tUid", userId);
        return map;
    }

    /**
     * Queries the fragment's conversation and, in the callback, either removes it, toggles its
     * hidden flag, or leaves it as is; it does nothing when the fragment has no conversation.
     */
    private void updateConversationVisibility() {
        Conversation conversation = chatFragment.conversation;
        if (conversation == null) {
            return;
        }

        try {
            // Asks for up to 20 messages; the result arrives in the lambda, so the decisions below
            // happen in the callback, not before this method returns.
            conversation.queryMessages("", 0L, 20, imMessages -> {
                // Drops the recommendation tip first so it never counts as real content.
                conversation.removeMessageById("RECOMMEND_CHAT_USER_TIP");
                // A conversation with no messages at all is removed outright and the hidden-flag
                // logic below is skipped.
                if (ListUtils.isEmpty(imMessages)) {
                    IMClient.getInstance().getChatManager().removeConversation(conversation.getSessionId());
                    EventBusUtils.post(new CameraMessage(206));
                    return;
                }
                // count messages other than types 27, 38 and 100
                int size = CollectionsKt.filter(CollectionsKt.map(imMessages, imMessage -> imMessage.getChatMessage().getMsgType()), i -> {
                    return i != 27
                            && i != 38
                            && i != 100;
                }).size();
                // Comparing with the previous flag means the chat manager is updated and the event
                // posted only on an actual change.
                boolean preShouldHide = conversation.getImSession().shouldHide;
                boolean shouldHide;
                if (size > 0) {
                    shouldHide = false;
                } else {
                    shouldHide = true;
                }
                if (preShouldHide != shouldHide) {
                    IMClient.getInstance().getChatManager().setConversationHidden(shouldHide, conversation.getSessionId(), 0);
                    EventBusUtils.post(new CameraMessage(206));
                }
                Logger.debug("delete empty conversation: " + size + " preShouldHide: " + preShouldHide + " shouldHide: " + shouldHide);
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must exist before the transaction targets R.id.container.
        setContentView(R.layout.act_chat);
        // Runs before the fragment is built, so userId and PushConstants.currentTag are already
        // set.
        readIntentExtras();
        chatFragment = new ChatMessageFragment();
        // The fragment receives every extra the launchers set (chatType, userId, share_data,
        // position, fromHistorySearch, key, unread_msg_count).
        chatFragment.setArguments(this.getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, chatFragment)
                .commit();

        if ("NOTICE".equals(getIntent().getStringExtra(SOURCE_KEY))) {
            EventBusUtils.post(new ExposureValue(2));
        }

        FunctionFriendlyHelper.init();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        needGuide = intent.getBooleanExtra("needGuide", false);
        Logger.debug("toChatUserId = " + userId);
        // Marks this chat as the open one; onDestroy resets it to an empty string.
        PushConstants.currentTag = userId;
    }

    /**
     * Any FinishConversationEvent closes this screen.
     */
    @Subscribe
    public void handleFinishEvent(FinishConversationEvent finishEvent) {
        finish();
    }

    public static void startChat(String targetUserId) {
        startChatWithGuide(targetUserId, false);
    }

    public static void startChatWithGuide(String targetUserId, boolean needGuide) {
        ActivityUtils.startActivityWithBuilder(ConversationActivity.class, intent -> {
            // With CLEAR_TOP, activities above an existing instance in the task are cleared; if
            // the intent reaches that instance, onNewIntent decides whether it stays.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", targetUserId);
            intent.putExtra("needGuide", needGuide);
        });
    }

    /**
     * 跳转回到聊天达到当前聊天
     */
    public static void startChatForResult(Activity activity, String targetUserId, int unreadMsgCount, int position) {
        if (activity == null) {
            return;
        }
        // Same one-second guard as startChatWithShare; a rejected call returns without launching
        // anything.
        if (System.currentTimeMillis() - lastLaunchTime < 1000L) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", targetUserId);
        intent.putExtra("unread_msg_count", unreadMsgCount);
        intent.putExtra("position", position);
        // Request code 102; onBackPressed answers with RESULT_OK and the fragment's imUser under
        // "user".
        activity.startActivityForResult(intent, 102);
    }

    /**
     * 转发到当前聊天并发送分享链接
     */
    public static void startChatWithShare(Activity activity, String targetUserId, ChatShareInfo shareInfo, int position) {
        if (activity == null) {
            return;
        }
        if (System.currentTimeMillis() - lastLaunchTime < 1000L) {
            return;
        }
        lastLaunchTime = System.currentTimeMillis();
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", targetUserId);
        intent.putExtra("share_data", shareInfo);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 102);
    }

    /**
     * 通过搜索聊天信息聊天
     */
    public static void startChatFromHistorySearch(String targetUserId, ImMessage msg, String key) {
        // Unlike startChatWithGuide, no CLEAR_TOP flag is added here.
        ActivityUtils.startActivityWithBuilder(ConversationActivity.class, intent -> {
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", targetUserId);
            intent.putExtra("fromHistorySearch", msg);
            // The cast selects the Serializable overload of putExtra.
            intent.putExtra("key", (Serializable) key);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the fragment after the base class handles them.
        chatFragment.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    }

    @Override
    public void onBackPressed() {
        // Without a fragment, the static audio list is cleared and the default back behaviour
        // runs.
        if (chatFragment == null) {
            ConversationFragment.audioMessages.clear();
            super.onBackPressed();
            return;
        }
        // A true return means the fragment consumed the back press and the screen stays open.
        if (!chatFragment.onBackPressed()) {
            Intent intent = new Intent();
            intent.putExtra("user", chatFragment.imUser);
            setResult(RESULT_OK, intent);
            // The static audio list is cleared before leaving, on both exit paths.
            ConversationFragment.audioMessages.clear();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        Logger.e("chat onDestroyView");
        try {
            PushConstants.currentTag = "";
            // Skips the visibility check for target ids already recorded in ChatPrefs as operated
            // empty conversations.
            if (!ChatPrefs.getOperatedEmptyConversations().contains(chatFragment.targetUserId)) {
                updateConversationVisibility();
            }
            VoiceMessagePlayer.getInstance().stopPlayback();
            // Static state in VoiceMessagePlayer and SquarePostBinder is reset here; the catch
            // below keeps super.onDestroy running even if any step throws.
            SquarePostBinder.collapsedLines.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        String targetUserId = intent.getStringExtra("userId");
        // The same non-empty user with no history-search extra keeps this instance. Anything else
        // restarts the screen so init reads the new extras; for example, showing "A" and receiving
        // "B" finishes and relaunches.
        if (!TextUtils.isEmpty(userId) && userId.equals(targetUserId) && !intent.hasExtra("fromHistorySearch")) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results also go to PermissionManager, which tracks its own pending requests.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears unread notifications each time the chat comes to the front.
        MessageNotifier.getInstance(getApplicationContext()).clearUnread();
    }
}
