package com.cynevel.android.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.talvafen.imlib.msg.ImMessage;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;

import app.chat.adapter.ChatAdapter;
import app.chat.row.BaseMessageItem;

/**
 * The chat-background share prompt (message type 18): sent, it offers to share one's background
 * with the peer; received (status 2), it offers to take the peer's. Either button answers.
 */
public class ShareBgRowChat extends BaseMessageItem<ShareBgRowChat.ShareBgViewHolder> {

    public interface OnShareBgListener {
        void onAnswer(boolean accepted, ImMessage message);
    }

    public OnShareBgListener listener;

    public ShareBgRowChat(IMUser user, OnShareBgListener listener) {
        super(user);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_row_share_bg;
    }

    @NonNull
    @Override
    public ShareBgViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShareBgViewHolder(inflater.inflate(getLayoutRes(), parent, false), this, getAdapter());
    }

    @Override
    public void bindContent(ImMessage message, ShareBgViewHolder holder) {
        holder.text.setText(message.getMsgStatus() == 2 ? R.string.chat_share_bg_received : R.string.chat_share_bg_send);
        holder.confirmView.setOnClickListener(v -> listener.onAnswer(true, message));
        holder.cancelView.setOnClickListener(v -> listener.onAnswer(false, message));
    }

    public static class ShareBgViewHolder extends BaseMessageItem.MessageViewHolder {
        public TextView text;
        public View confirmView;
        public View cancelView;

        public ShareBgViewHolder(@NonNull View view, BaseMessageItem item, ChatAdapter adapter) {
            super(view, item, adapter);
            text = view.findViewById(R.id.text);
            confirmView = view.findViewById(R.id.tv_confirm);
            cancelView = view.findViewById(R.id.tv_cancel);
        }
    }
}
