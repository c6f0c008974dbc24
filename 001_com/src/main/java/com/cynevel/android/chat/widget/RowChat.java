/*
 * Base class for message rows in a chat list. bind() first fills the views every row shares
 * (timestamp, avatar, ack, delivered and loading views) and then calls the subclass's bindMessage.
 * updateStatusViews handles outgoing messages and incoming ones differently. For outgoing messages
 * it shows sending progress or a failure icon, and attaches a status callback that refreshes the
 * row when the send completes or fails. For incoming messages (status 2, whose avatar comes from
 * chatUser) it acknowledges messages that are not yet acked. RowChatViewHolder finds the shared
 * views by id and routes bubble, resend and avatar clicks back to its RowChat, which passes them
 * to an optional BubbleClickListener.
 */
package com.cynevel.android.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.imlib.msg.ImMessage;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.im.IMClient;
import app.net.util.ToastUtils;
import app.rx.consumer.RxUtils;

import app.chat.adapter.MessageRowBase;
import app.chat.adapter.ChatAdapter;
import app.log.Logger;
import app.avatar.DataCenter;
import app.avatar.AvatarLoader;
import app.common.TimeUtils;

import java.util.concurrent.TimeUnit;

public abstract class RowChat<T extends RowChat.RowChatViewHolder> extends MessageRowBase<ImMessage, T> {

    //  动画展示延时
    public static final int ANIM_DELAY_MS = 500;
    /**
     * The other participant. When a message has status 2, the avatar is loaded from here, and
     * nothing is loaded if this is null.
     */
    public IMUser chatUser;
    /**
     * May be null. The bubble, long-click and resend handlers then return false, and the avatar
     * handler still returns true.
     */
    public BubbleClickListener bubbleClickListener;

    /**
     * Leaves bubbleClickListener null.
     */
    public RowChat(IMUser chatUser) {
        this(null, chatUser);
    }

    public RowChat(BubbleClickListener bubbleClickListener, IMUser chatUser) {
        this.bubbleClickListener = bubbleClickListener;
        this.chatUser = chatUser;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public abstract
    @NonNull
    T createViewHolder(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent);

    @Override
    public void bind(@NonNull T holder, @NonNull ImMessage message) {
        // Common views are bound before bindMessage so that a subclass can override what was set
        // here, as the multi-image row does when it hides ackView.
        bindCommonViews(holder, message, getPosition(holder));
        bindMessage(message, holder);
    }

    /**
     * Stores the holder's current position in the "position" extra on every call, so the callback,
     * which is installed only once, reads the latest position when it fires. Status 4 refreshes
     * the row, and status 5 refreshes it and shows a send-error toast.
     */
    private void setStatusCallback(ImMessage message, T holder) {
        message.putExt("position", getPosition(holder));
        // Later binds keep the existing callback and only update the stored position.
        if (message.getMsgStatusCallBack() == null) {
            message.setMsgStatusCallBack((status, e) -> {
                switch (status) {
                    case 4:
                        // The position was stored as an autoboxed int, so this cast to Integer
                        // matches it.
                        getAdapter().notifyPositionChanged((Integer) message.getExt("position"));
                        break;
                    case 5:
                        getAdapter().notifyPositionChanged((Integer) message.getExt("position"));
                        ToastUtils.showToast(R.string.chat_send_error_common_tips);
                        break;
                }
            });
        }
    }

    public abstract void bindMessage(ImMessage message, T holder);

    /**
     * Timestamp rule: the first row always shows its time. A later row shows it when the previous
     * message has type 100 or is at least five minutes older or newer, and hides it otherwise. The
     * avatar comes from the current user's profile unless the message status is 2, in which case
     * it comes from chatUser.
     */
    private void bindCommonViews(@NonNull T holder, @NonNull ImMessage message, int position) {
        TextView timeStamp = holder.timestampView;
        if (timeStamp != null) {
            if (0 == position) {
                timeStamp.setText(TimeUtils.formatRecentTime(message.getServerTime(), "yyyy/MM/dd HH:mm"));
                //  延迟时长
                try {
                    // A true "showAnim" extra delays showing the timestamp by ANIM_DELAY_MS (500
                    // ms). A non-Boolean extra throws ClassCastException, which is caught and
                    // leaves visibility as it was.
                    if (message.getExt("showAnim") != null && (Boolean) message.getExt("showAnim")) {
                        RxUtils.emitTrueDelayed(aBoolean -> holder.timestampView.setVisibility(View.VISIBLE), ANIM_DELAY_MS, TimeUnit.MILLISECONDS);
                    } else {
                        holder.timestampView.setVisibility(View.VISIBLE);
                    }
                } catch (ClassCastException classCastException) {
                    classCastException.printStackTrace();
                }
            } else {
                //  两条消息时间离得太近时不显示时间
                ImMessage prevMessage = (ImMessage) getAdapter().getMessages().get(position - 1);
                // A previous message of type 100 forces the timestamp to show whatever the time
                // gap.
                if (null != prevMessage && prevMessage.getChatMessage().getMsgType() == 100) {
                    holder.timestampView.setText(TimeUtils.formatRecentTime(message.getServerTime(), "yyyy/MM/dd HH:mm"));
                    //  延迟时长
                    try {
                        if (message.getExt("showAnim") != null && (Boolean) message.getExt("showAnim")) {
                            RxUtils.emitTrueDelayed(aBoolean -> holder.timestampView.setVisibility(View.VISIBLE), ANIM_DELAY_MS, TimeUnit.MILLISECONDS);
                        } else {
                            holder.timestampView.setVisibility(View.VISIBLE);
                        }
                    } catch (ClassCastException classCastException) {
                        classCastException.printStackTrace();
                    }
                } else if (null != prevMessage && isCloseInTime(message.getServerTime(), prevMessage.getServerTime())) {
                    holder.timestampView.setVisibility(View.GONE);
                } else {
                    holder.timestampView.setText(TimeUtils.formatRecentTime(message.getServerTime(), "yyyy/MM/dd HH:mm"));
                    //  延迟时长
                    try {
                        if (message.getExt("showAnim") != null && (Boolean) message.getExt("showAnim")) {
                            RxUtils.emitTrueDelayed(aBoolean -> holder.timestampView.setVisibility(View.VISIBLE), ANIM_DELAY_MS, TimeUnit.MILLISECONDS);
                        } else {
                            holder.timestampView.setVisibility(View.VISIBLE);
                        }
                    } catch (ClassCastException classCastException) {
                        classCastException.printStackTrace();
                    }
                }
            }
        }

        if (holder.avatarView != null) {
            // Reset runs on every bind, before either branch loads images, because the holder may
            // last have shown a different sender.
            holder.avatarView.reset();
            //  发送者（自己）的信息
            if (message.getMsgStatus() != 2) {
                // The current user's profile may be null, and then no avatar is loaded.
                Mine sender = DataCenter.getMine();
                if (null != sender) {
                    AvatarLoader.setAvatar(sender.garlandUrl, holder.avatarView);
                    AvatarLoader.loadUserAvatar(sender.avatarUrl, holder.avatarView);
                }
            } else {
                //  对方的信息
                if (null != chatUser) {
                    AvatarLoader.setAvatar(chatUser.garlandUrl, holder.avatarView);
                    AvatarLoader.loadUserAvatar(chatUser.avatarUrl, holder.avatarView);
                }
            }
        }

        if (holder.deliveredView != null) {
            // The delivered view is hidden on every bind.
            holder.deliveredView.setVisibility(View.INVISIBLE);
        }

        if (holder.ackView != null) {
            // Status 3 shows the ack view. Status 2 with message type 5 shows it while isAck is 0
            // and hides it otherwise. Status 2 with any other type leaves it unchanged. Every
            // other status hides it.
            if (message.getMsgStatus() == 3) {
                holder.ackView.setVisibility(View.VISIBLE);
            } else {
                if (message.getMsgStatus() == 2) {
                    if (message.getChatMessage().getMsgType() == 5) {
                        if (message.getIsAck() == 0) {
                            holder.ackView.setVisibility(View.VISIBLE);
                        } else {
                            holder.ackView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    holder.ackView.setVisibility(View.INVISIBLE);
                }
            }
        }
        if(holder.loadingView != null) {
            // The loading animation speed is applied on each bind, whatever the status.
            holder.loadingView.setSpeed(0.6f);
        }
    }

    /**
     * Incoming messages (status 2) only get acknowledged, once, when sendAckMsg is true and isAck
     * is 0, and then the method returns without touching progress or status views. Any status
     * other than 1, 3, 4 or 5 also leaves these views unchanged.
     */
    public void updateStatusViews(ImMessage message, boolean sendAckMsg, T holder) {

        if (message.getMsgStatus() == 2) {
            if (sendAckMsg && message.getIsAck() == 0 && message.getMsgStatus() == 2) {
                IMClient.getInstance().getChatManager().acknowledge(message.getFrom(), message);
            }
            return;
        }
        // The callback is attached only while the send outcome is pending or failed, that is, for
        // statuses other than 3 and 4.
        if (message.getMsgStatus() != 4 && message.getMsgStatus() != 3) {
            setStatusCallback(message, holder);
        }
        switch (message.getMsgStatus()) {
            // Status 1 shows both progress indicators and hides the failure icon.
            case 1:
                if (holder.progressBar != null)
                    holder.progressBar.setVisibility(View.VISIBLE);
                if (holder.loadingView != null)
                    holder.loadingView.setVisibility(View.VISIBLE);
                if (holder.msgStatusView != null) {
                    holder.msgStatusView.setVisibility(View.GONE);
                }
                break;
            case 3:
            case 4:
                if (holder.progressBar != null)
                    holder.progressBar.setVisibility(View.GONE);
                if (holder.loadingView != null)
                    holder.loadingView.setVisibility(View.GONE);
                if (holder.msgStatusView != null)
                    holder.msgStatusView.setVisibility(View.GONE);
                break;
            // Status 5 shows the failure icon. Tapping it goes through the holder's onClick to the
            // resend handler.
            case 5:
                if (holder.progressBar != null)
                    holder.progressBar.setVisibility(View.GONE);
                if (holder.loadingView != null)
                    holder.loadingView.setVisibility(View.GONE);
                if (holder.msgStatusView != null) {
                    holder.msgStatusView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    /**
     * Passes the click to the listener when one is set, and returns true in every case.
     */
    public boolean handleAvatarClick(View bubbleView, String userId, int position) {
        boolean consumed = false;
        if (bubbleClickListener != null) {
            consumed = bubbleClickListener.onUserAvatarClick(bubbleView, userId, position);
        }
        return true;
    }

    /**
     * Returns false when there is no listener, and otherwise whatever the listener returns.
     */
    public boolean handleBubbleClick(View bubbleView, ImMessage message, int position) {
        return (bubbleClickListener != null && bubbleClickListener.onBubbleClick(bubbleView, message, position));
    }

    public boolean handleBubbleLongClick(View bubbleView, ImMessage message, int position) {
        return (bubbleClickListener != null && bubbleClickListener.onBubbleLongClick(bubbleView, message, position));
    }

    /**
     * Reached from the holder through dispatchResendClick.
     */
    private boolean handleResendClick(View bubbleView, ImMessage message, int position) {
        return (bubbleClickListener != null && bubbleClickListener.onResendClick(bubbleView, message, position));
    }

    /**
     * check if last message is close in time (within five minutes)
     */
    private boolean isCloseInTime(long senderTime, long lastTime) {
        // 300000 ms is five minutes. Math.abs makes the order of the two times irrelevant.
        return Math.abs(senderTime - lastTime) < 300000L;
    }

    /**
     * For each callback, the boolean result reports whether the listener handled the event.
     */
    public interface BubbleClickListener {
        /**
         * 头像点击
         */
        boolean onUserAvatarClick(View view, String userId, int position);

        /**
         * message气泡点击
         */
        boolean onBubbleClick(View view, ImMessage message, int position);

        /**
         * message气泡长按点击
         */
        boolean onBubbleLongClick(View view, ImMessage message, int position);

        // 消息重发
        boolean onResendClick(View view, ImMessage message, int position);
    }

    /**
     * Static bridge that the holder's onClick uses to reach the private handleResendClick.
     */
    public static boolean dispatchResendClick(RowChat chat, View v, ImMessage message, int position) {
        return chat.handleResendClick(v, message, position);
    }

    @SuppressWarnings("WeakerAccess")
    public static class RowChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView timestampView;
        public SoulAvatarView avatarView;
        public FrameLayout avatarCoverBg;
        public View bubble;
        public TextView userIdView;
        public ImageView msgStatusView;
        public View ackView;
        public ProgressBar progressBar;
        public TextView deliveredView;
        public LottieAnimationView loadingView;
        public ChatAdapter adapter;
        public RowChat rowChat;

        public RowChatViewHolder(@NonNull View itemView, RowChat model, ChatAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            rowChat = model;
            // setupExtraViews runs inside this constructor, before a subclass's field initializers
            // and constructor body.
            bindViews(itemView);
            setupExtraViews(itemView);
        }

        private void bindViews(View itemView) {
            timestampView = (TextView) itemView.findViewById(R.id.timestamp);
            //  头像
            avatarView = itemView.findViewById(R.id.iv_userhead);
            avatarCoverBg = itemView.findViewById(R.id.iv_userhead_cover_bg);
            bubble = itemView.findViewById(R.id.bubble);
            userIdView = itemView.findViewById(R.id.tv_userid);
            loadingView = itemView.findViewById(R.id.lot_loading);
            progressBar = itemView.findViewById(R.id.progress_bar);
            msgStatusView = itemView.findViewById(R.id.msg_status);
            ackView = itemView.findViewById(R.id.tv_ack);
            deliveredView = itemView.findViewById(R.id.tv_delivered);

            if (bubble != null) {
                // The holder itself handles clicks on the bubble, the status icon and the avatar,
                // and onClick tells them apart by view id.
                bubble.setOnClickListener(this);
                bubble.setOnLongClickListener(this);
            }
            if (msgStatusView != null) {
                msgStatusView.setOnClickListener(this);
            }

            avatarView.setOnClickListener(this);

            if (userIdView != null) {
                userIdView.setVisibility(View.GONE);
            }
        }

        public void setupExtraViews(View itemView) {
        }

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }

            // A negative position makes the click do nothing.
            int position = adapter.getPosition(this);

            if (position < 0) {
                return;
            }

            // Exceptions from the message lookup or the listeners are printed and not rethrown.
            try {
                ImMessage message = (ImMessage) adapter.getMessages().get(position);
                int viewId = v.getId();
                if (viewId == R.id.bubble) {
                    //  消息体点击事件
                    rowChat.handleBubbleClick(v, message, position);
                } else if (viewId == R.id.msg_status) {
                    //  消息补发事件
                    dispatchResendClick(rowChat, v, message, position);
                } else if (viewId == R.id.iv_userhead) {
                    //  头像点击事件
                    //  发送者（自己）的信息
                    if (message.getMsgStatus() != 2) {
                        // Appending "" turns the current user id into a String.
                        rowChat.handleAvatarClick(v, DataCenter.getUserId() + "", position);
                    } else {
                        //  对方的信息
                        rowChat.handleAvatarClick(v, message.getFrom(), position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v == null) { return false; }

            int position = adapter.getPosition(this);
            // Unlike onClick this is not wrapped in try, and it returns true, consuming the long
            // press, even when no listener handles it.
            if (position < 0) { return false; }
            ImMessage message = (ImMessage) adapter.getMessages().get(position);
            Logger.log("OnBubbleLongClick() called with: view = ["
                    + v + "] message = " + message + " position = " + position);

            rowChat.handleBubbleLongClick(v, message, position);
            return true;
        }
    }
}
