/*
 * Shows the settings menu of one chat. It displays the partner's avatar and signature, a top
 * switch, and entries for the user's home page, the custom-bubble page and a report confirmation.
 * The switch state and whether a background was changed are returned to the caller through the
 * result extras set in finish. onActivityResult saves a picked background image into ChatPrefs,
 * for this chat (request 15) or for all chats (request 17), and then closes the screen.
 */
package com.cynevel.android.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.imlib.Conversation;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.IView.IConversationMenuView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.helper.bubble.BubbleHelper;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.view.CommonTitleView;

import app.annotation2.Shared;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.util.event.EventBusUtils;
import app.im.IMClient;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.sdk.constants.H5Urls;
import app.chat.model.TextHolder;
import app.square.post.view.ChatPrefs;
import i.x.a.b.complaint.ComplaintModel;
import i.x.a.b.conversation.ConversationMenuPresenter;
import chat.conversation.ReportClickListener;
import app.service.h5.H5ServiceProvider;
import app.service.user.UserServiceProvider;

import app.log.Logger;
import kotlin.Unit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Shared(isSame = true)
public class ConversationMenuActivity extends BaseActivity<ConversationMenuPresenter> implements IConversationMenuView {

    /**
     * Starts from isUserInBlackList, flips on each click of the switch, and is returned as
     * "isTopped".
     */
    public boolean isTopped;
    /**
     * Becomes true on any switch click, even if a second click restores the original state.
     */
    public boolean hasClickTopped;
    public boolean hasChangedBackground;
    /**
     * Label refreshed in every onResume.
     */
    public TextView tvbubbleState;
    public String userId;

    public static void startConversationMenu(
            Activity activity,
            IMUser data,
            String showName,
            boolean canInvite,
            boolean isSoulMate) {
        ActivityUtils.startActivityForResultWithBuilder(activity, ConversationMenuActivity.class, 15, intent -> {
            intent.putExtra("userId", data.userId);
            intent.putExtra("blocked", data.block);
            // followRelation values 1 and 3 count as followed; for example, 2 gives false.
            intent.putExtra("followed", data.followRelation == 1 || data.followRelation == 3);
            intent.putExtra("showName", showName);
            intent.putExtra("canInvite", canInvite);
            intent.putExtra("isSoulmate", isSoulMate);
            intent.putExtra("toUser", data);
        });
    }

    /**
     * True only when the stored sticked-conversations list is non-empty and contains userId; this
     * value sets the switch's initial state.
     */
    private boolean isUserInBlackList() {
        List<String> httpStickedConversations = ChatPrefs.getStickedConversations();
        return !ListUtils.isEmpty(httpStickedConversations) && httpStickedConversations.contains(userId);
    }

    @Override
    public ConversationMenuPresenter createPresenter() {
        return new ConversationMenuPresenter(this, new ComplaintModel());
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        IMUser toUser = (IMUser) getIntent().getSerializableExtra("toUser");
        // Looked up before the empty-id check and may be null, in which case the switch ignores
        // clicks.
        Conversation conversation = IMClient.getInstance().getChatManager().getConversation(userId);

        // An empty id closes the screen through the overridden finish, so the caller still
        // receives a result.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }

        CommonTitleView tvTitle = viewFinder.getView(R.id.tvTitle);
        ImageView ivAvatar = viewFinder.getView(R.id.ivAvatar);
        ImageView ivToppedSwitch = viewFinder.getView(R.id.ivToppedSwitch);
        tvbubbleState = viewFinder.getView(R.id.tvBubbleState);

        tvTitle.setOnLeftClickListener(titleView -> {
            finish();
            // The listener is a Kotlin function type, so it has to return Unit.
            return Unit.INSTANCE;
        });

        AvatarLoader.loadUserAvatar(toUser.avatarUrl, ivAvatar);
        viewFinder.setText(R.id.tvSignature, toUser.signature);

        //是否置顶设置
        isTopped = isUserInBlackList();
        // Green icon means topped, white means not.
        ivToppedSwitch.setImageResource(isTopped ? R.drawable.icon_tuisong_green : R.drawable.icon_tuisong_white);

        setClickListener(R.id.llUserInfo, v -> {
            if (UserServiceProvider.getUserService() != null) {
                UserServiceProvider.getUserService().launchUserHome(this, userId, "");
            }
        });

        setClickListener(R.id.ivToppedSwitch, v -> {
            // Without a conversation the click changes neither the state nor hasClickTopped.
            if (conversation == null) {
                return;
            }
            hasClickTopped = true;
            // Only the local state and the event change here; the caller learns the final state
            // from the result extras in finish.
            isTopped = !isTopped;
            ivToppedSwitch.setImageResource(isTopped ? R.drawable.icon_tuisong_green : R.drawable.icon_tuisong_white);
            //置顶会话
            EventBusUtils.post(new TextHolder(userId));

        });

        setClickListener(R.id.llCustomBubble, v -> {
            if (H5ServiceProvider.getH5Service() != null) {
                Map<String, String> param = new HashMap<>();
                param.put("enterFrom", "chat_setting");
                // Opens the VIP bubble web page tagged with enterFrom=chat_setting; the bubble
                // label is updated when onResume runs again.
                H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.Companion.getVipBubbleUrl(), param);
            }
        });

        setClickListener(R.id.tvReport, v ->
                DialogUtils.showConfirmDialog(this, getString(R.string.chat_square_is_report_other), "", new ReportClickListener(this))
        );

    }

    @Override
    public void finish() {
        // Every exit path, including back, title and background change, returns RESULT_OK with
        // these three extras.
        ActivityUtils.setResultWithBuilder(this, Activity.RESULT_OK, intent -> {
            intent.putExtra("hasClickTopped", hasClickTopped);
            intent.putExtra("shareBg", hasChangedBackground);
            intent.putExtra("isTopped", isTopped);
        });
        super.finish();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Supplies the views that initView looks up through viewFinder.
        setContentView(R.layout.chat_act_conversation_menu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result leaves everything unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {

            //用户uid换聊天背景
            case 15:
            //所有用户换聊天背景
            case 17:
                if (data == null) {
                    return;
                }
                PhotoList pickPhotoResult = (PhotoList) data.getSerializableExtra("picker_result");
                Logger.debug("picked images = " + pickPhotoResult);
                // An empty pick is ignored; otherwise only the first picked image's path is used.
                if (pickPhotoResult == null || ListUtils.isEmpty(pickPhotoResult.list)) {
                    return;
                }

                //来自单个拍照
                if (requestCode == 15) {
                    // Request 15 stores a background for this chat partner under the current user;
                    // request 17 stores one for all chats.
                    ChatPrefs.saveChatPath(DataCenter.getUserId(), userId, pickPhotoResult.list.get(0).getPath());
                } else { //来自所有用户拍照
                    ChatPrefs.saveChatAllUser(DataCenter.getUserId(), pickPhotoResult.list.get(0).getPath());
                }
                // The flag is set before finish, so the result carries shareBg=true.
                hasChangedBackground = true;
                finish();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same finish, so the result extras are always set.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the label matches BubbleHelper after the user returns from
        // another screen.
        tvbubbleState.setText(BubbleHelper.isUsed() ? ResourceUtils.getString(R.string.chat_custom_bubble_state_on) :
                ResourceUtils.getString(R.string.chat_custom_bubble_state_off));
    }
}
