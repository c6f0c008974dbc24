/*
 * Drives a conversation's settings menu: cancelling a soulmate relation after confirmation, filing
 * a complaint against a chat user, sending a soulmate invite over IM, and choosing or resetting
 * chat backgrounds. The view is cast to Context, Activity or BaseActivity, so it must be an
 * activity. Network results come back through subscribeWithLifecycle with ConsumerObserver
 * callbacks, which update the view or post an event. Background choices are stored in ChatPrefs
 * under the current user's ID, while picking an image is handed to ChatBackgroundPickerActivity
 * with request code 15 or 17.
 */
package i.x.a.b.conversation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.SoulmateInviteMsg;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.IView.IConversationMenuView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.ui.ChatBackgroundPickerActivity;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.bean.Complaint;
import com.cynevel.android.middleware.bean.ComplaintType;
import com.cynevel.android.middleware.utils.DialogUtils;

import app.mvp.BasePresenter;
import app.im.IMClient;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.ConsumerObserver;
import app.chat.model.NameHolder;
import app.avatar.DataCenter;
import app.square.post.view.ChatPrefs;
import app.ui.dialog.ios.IosBottomDialog;
import i.x.a.b.complaint.ComplaintModel;

public class ConversationMenuPresenter extends BasePresenter<IConversationMenuView, ComplaintModel> {
    /**
     * The receiving activity uses these codes to tell a pick for this conversation only (15) from
     * a pick for all conversations (17).
     */
    public static final int REQUEST_PICK_BACKGROUND = 15;
    public static final int REQUEST_PICK_ALL_BACKGROUND = 17;

    public ConversationMenuPresenter(IConversationMenuView view, ComplaintModel model) {
        super(view, model);
    }

    /**
     * 取消密友
     *
     * @param userId
     */
    public void cancelSoulmate(final String userId) {
        // The model is only called when the user confirms. The cancel branch does nothing.
        DialogUtils.showDefaultTwoButtonDialog((Context) view, ResourceUtils.getString(R.string.chat_cancel_soulmate),
                new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        subscribeWithLifecycle(model.reportUser(userId), new ConsumerObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean isSuccess) {
                                super.onNext(isSuccess);
                                // The toast text follows the Boolean result. The view is told of
                                // success only when the result is true.
                                ToastUtils.showToast(isSuccess ? R.string.chat_canel_suc : R.string.chat_cancel_failed);
                                if (isSuccess) {
                                    view.cancelSoulmateSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * 投诉
     *
     * @param userId
     */
    public void reportUser(final String userId) {
        Complaint complaint = new Complaint();
        complaint.targetUserId = userId;
        complaint.targetId = userId;
        complaint.authorId = DataCenter.getUserId();
        complaint.targetType = ComplaintType.CHAT_USER;
        // On success a NameHolder carrying the userId is posted on the event bus. Errors only
        // reach the base observer and show no toast here.
        subscribeWithLifecycle(model.reportComplaint(complaint), new ConsumerObserver<Object>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(Object data) {
                super.onNext(data);
                EventBusUtils.post(new NameHolder(userId));
            }
        });
    }

    /**
     * 邀请成为密友
     */
    public void inviteSoulmate(String userId) {
        // Returns silently when there is no local conversation with this user, so nothing is sent
        // and no toast appears.
        if (IMClient.getInstance().getChatManager().getConversation(userId) == null) {
            return;
        }
        ChatMessage chatMessage = ChatMessage.create(userId);
        // Message type 15 is paired with SoulmateInviteMsg(0) as its content.
        chatMessage.setMsgType(15);
        chatMessage.setMsgContent(new SoulmateInviteMsg(0));
        ImMessage cmdMsg = ImMessage.createChatSendMsg(chatMessage, userId);
        IMClient.getInstance().getChatManager().sendChatMessage(cmdMsg);
        // The toast is shown right after the send call and does not wait for a delivery result.
        ToastUtils.showToast(R.string.chat_alreay_invite_soulmate);
    }

    /**
     * 显示背景弹框
     *
     * @param userId
     */
    public void showBackgroundMenu(final String userId) {
        //选择背景弹框
        final boolean hasAllPath = !TextUtils.isEmpty(ChatPrefs.getChatAllUser(DataCenter.getUserId()));
        // The third item depends on hasAllPath. A stored non-empty all-chat path shows the
        // restore-all item, otherwise the set-all item.
        String[] menus = new String[]{ResourceUtils.getString(R.string.chat_setting_background),
                ResourceUtils.getString(R.string.chat_restore_background),
                ResourceUtils.getString(hasAllPath ? R.string.chat_restore_all_background : R.string.chat_set_all_background)};

        final IosBottomDialog builder = new IosBottomDialog((BaseActivity) view,
                menus, null);
        builder.setAnimationController(null);
        builder.show();
        builder.setCancelTextRes(R.string.common_cancel_upper);
        // Positions follow the menus array order: 0 picks an image, 1 resets this chat, and 2
        // resets or sets the background for all chats.
        builder.setItemClickListener((parent, view1, position, id) -> {
            if (position == 0) {
                // 获取本地图片
                ChatBackgroundPickerActivity.start((BaseActivity) view, REQUEST_PICK_BACKGROUND);
                builder.dismiss();
            } else if (position == 1) {
                //恢复默认背景
                ChatPrefs.saveChatPath(DataCenter.getUserId(), userId, "");
                builder.dismiss();
                ActivityUtils.setResultCode((Activity) view, 0);
                view.finish();
            } else if (position == 2) {
                // hasAllPath was read when the menu was built, so this branch reflects the state
                // when the menu opened.
                if (hasAllPath) {
                    ChatPrefs.saveChatAllUser(DataCenter.getUserId(), "");
                    ActivityUtils.setResultCode((Activity) view, 0);
                    view.finish();
                } else {
                    //设置全部聊天背景
                    ChatBackgroundPickerActivity.start((BaseActivity) view, REQUEST_PICK_ALL_BACKGROUND);
                }
                builder.dismiss();
            }
        });
    }
}
