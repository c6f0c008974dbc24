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

/** The tip (message type 101) that asks the user to fill in the bio: a tap opens it, the cross closes the tip. */
public class RowChatBioTip extends BaseMessageItem<RowChatBioTip.BioTipViewHolder> {

    public interface OnChatBioTipListener {
        void onBioTipClick();

        void onBioTipClose(@NonNull ImMessage message);
    }

    public OnChatBioTipListener listener;

    public RowChatBioTip(IMUser user, OnChatBioTipListener listener) {
        super(user);
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_item_row_bio_tip;
    }

    @NonNull
    @Override
    public BioTipViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BioTipViewHolder(inflater.inflate(getLayoutRes(), parent, false), this, getAdapter());
    }

    @Override
    public void bindContent(ImMessage message, BioTipViewHolder holder) {
        holder.itemView.setOnClickListener(v -> listener.onBioTipClick());
        holder.closeView.setOnClickListener(v -> listener.onBioTipClose(message));
    }

    public static class BioTipViewHolder extends BaseMessageItem.MessageViewHolder {
        public View closeView;

        public BioTipViewHolder(@NonNull View view, BaseMessageItem item, ChatAdapter adapter) {
            super(view, item, adapter);
            closeView = view.findViewById(R.id.iv_close);
        }
    }
}
