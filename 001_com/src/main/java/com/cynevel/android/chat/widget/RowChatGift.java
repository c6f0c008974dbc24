/*
 * Gift message rows, whose content is a JsonMsg with JSON text that parses into ChatGiftContent.
 * bindMessage draws the gift image, as a circular frame for "gift_wreath" or a plain image
 * otherwise, and fills in the "sent gift" line from the receiver and item name. It then updates
 * the status views and acknowledges the message if needed. Bubble clicks parse the content again
 * and pass it to OnGiftClick, together with whether the message counts as sent by the current
 * user. The send and receive variants differ only in their layout.
 */
package com.cynevel.android.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.JsonMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ChatGiftContent;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.annotation.NonNull;

import app.camera.dictionary.JsonUtils;
import app.camera.dictionary.ImageLoadUtils;
import app.util.ResourceUtils;

import app.chat.adapter.ChatAdapter;
import app.avatar.AvatarLoader;

public abstract class RowChatGift extends RowChat<RowChatGift.GiftViewHolder> {

    public interface OnGiftClick {
        void onGiftClick(String targetUserId, boolean isSender, ChatGiftContent content, String messageType);
    }

    public String recipientId;
    public IMUser user;
    public String targetUserId;
    public OnGiftClick giftClickListener;

    /**
     * A null user makes the constructor return early, so user, targetUserId and giftClickListener
     * stay null, and bubble clicks then return false.
     */
    public RowChatGift(IMUser user, OnGiftClick giftClickListener) {
        super(user);
        if (null == user) {
            return;
        }
        this.user = user;
        targetUserId = user.userId;
        this.giftClickListener = giftClickListener;
    }

    @NonNull
    @Override
    public GiftViewHolder createViewHolder(@NonNull LayoutInflater inflate, @NonNull ViewGroup parent) {
        return new GiftViewHolder(inflate.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, GiftViewHolder holder) {
        // Overwritten on every bind.
        recipientId = message.getTo();
        JsonMsg recvCustom = (JsonMsg) message.getChatMessage().getMsgContent();
        ChatGiftContent chatGiftContent = JsonUtils.parseObject(recvCustom.content, ChatGiftContent.class);
        String messageType = recvCustom.messageType;
        // If parsing fails or messageType is missing, the method returns before the status views
        // are updated.
        if (null == chatGiftContent || null == messageType) {
            return;
        }
        //  礼物礼帽
        holder.wreathView.setShowHat(false);
        if (messageType.equals("gift_wreath")) {
            holder.wreathView.setIsCircle(true);
            AvatarLoader.setAvatar(chatGiftContent.imageUrl, holder.wreathView);
            holder.wreathView.setImageDrawable(null);
        } else {
            holder.wreathView.setIsCircle(false);
            // The pendant is cleared for plain gifts because the holder may last have shown a
            // wreath.
            holder.wreathView.setGuardianPendant(null);
            ImageLoadUtils.loadImage(getContext(), chatGiftContent.imageUrl, holder.wreathView);
        }
        holder.senderInfoView.setText(ResourceUtils.getFormattedString(R.string.chat_send_gift, chatGiftContent.receiver,
                chatGiftContent.itemName));

        updateStatusViews(message, true, holder);
    }

    @Override
    public boolean handleBubbleClick(View bubbleView, ImMessage message, int position) {
        JsonMsg recvCustom = (JsonMsg) message.getChatMessage().getMsgContent();
        ChatGiftContent chatGiftContent = JsonUtils.parseObject(recvCustom.content, ChatGiftContent.class);
        if (null == chatGiftContent) {
            return false;
        }
        if (null != giftClickListener) {
            // isSender is true for every status except 2.
            giftClickListener.onGiftClick(targetUserId, message.getMsgStatus() != 2, chatGiftContent, recvCustom.messageType);
            return true;
        }
        return false;
    }

    public static class SendGiftRow extends RowChatGift {

        public SendGiftRow(IMUser user, OnGiftClick giftClickListener) {
            super(user, giftClickListener);
        }

        @Override
        public int getLayoutId() {
            return R.layout.chat_item_row_gift_send;
        }
    }

    public static class ReceiveGiftRow extends RowChatGift {

        public ReceiveGiftRow(IMUser user, OnGiftClick giftClickListener) {
            super(user, giftClickListener);
        }

        @Override
        public int getLayoutId() {
            return R.layout.chat_item_row_gift_receive;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class GiftViewHolder extends RowChat.RowChatViewHolder {
        public TextView showEffectView;
        public TextView senderInfoView;
        public SoulAvatarView wreathView;

        public GiftViewHolder(@NonNull View itemView, RowChat model, ChatAdapter adapter) {
            super(itemView, model, adapter);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            senderInfoView = itemView.findViewById(R.id.senderInfo);
            showEffectView = itemView.findViewById(R.id.showEffect);
            wreathView = itemView.findViewById(R.id.wreath);
        }
    }
}
