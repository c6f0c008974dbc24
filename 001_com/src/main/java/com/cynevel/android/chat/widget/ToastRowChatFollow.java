package com.cynevel.android.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.talvafen.imlib.msg.ImMessage;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;

import app.chat.adapter.ChatAdapter;
import app.chat.row.BaseMessageItem;

/**
 * The "follow each other" card of an invite_follow message: its buttons follow the peer or close
 * the card.
 */
public class ToastRowChatFollow extends BaseMessageItem<ToastRowChatFollow.FollowViewHolder> {

    public interface OnFollowCardClickListener {
        void onCloseClick(ImMessage message);

        void onFollowClick(ImMessage message);
    }

    public OnFollowCardClickListener listener;

    public ToastRowChatFollow(IMUser user, OnFollowCardClickListener listener) {
        super(user);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_row_follow_card;
    }

    @NonNull
    @Override
    public FollowViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FollowViewHolder(inflater.inflate(getLayoutRes(), parent, false), this, getAdapter());
    }

    @Override
    public void bindContent(ImMessage message, FollowViewHolder holder) {
        holder.followView.setOnClickListener(v -> listener.onFollowClick(message));
        holder.closeView.setOnClickListener(v -> listener.onCloseClick(message));
    }

    public static class FollowViewHolder extends BaseMessageItem.MessageViewHolder {
        public View followView;
        public View closeView;

        public FollowViewHolder(@NonNull View view, BaseMessageItem item, ChatAdapter adapter) {
            super(view, item, adapter);
            followView = view.findViewById(R.id.tv_follow);
            closeView = view.findViewById(R.id.iv_close);
        }
    }
}
