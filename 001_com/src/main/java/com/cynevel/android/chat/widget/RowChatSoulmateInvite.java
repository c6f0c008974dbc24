package com.cynevel.android.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.SoulmateInviteMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;

import app.chat.adapter.ChatAdapter;
import app.chat.row.BaseMessageItem;

/**
 * An invitation to become soulmates (message type 15). A received one that is still open
 * (status 0) shows the answer buttons; a tap hands the button's text on as the answer.
 */
public abstract class RowChatSoulmateInvite extends BaseMessageItem<RowChatSoulmateInvite.InviteViewHolder> {

    public interface OnButtonClickListener {
        void onButtonClick(String theBtnClick);
    }

    public RowChat.BubbleClickListener bubbleClickListener;
    public OnButtonClickListener buttonClickListener;

    public RowChatSoulmateInvite(RowChat.BubbleClickListener bubbleClickListener, IMUser user, OnButtonClickListener buttonClickListener) {
        super(user);
        this.bubbleClickListener = bubbleClickListener;
        this.buttonClickListener = buttonClickListener;
    }

    @NonNull
    @Override
    public InviteViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new InviteViewHolder(inflater.inflate(getLayoutRes(), parent, false), this, getAdapter());
    }

    @Override
    public void bindContent(ImMessage message, InviteViewHolder holder) {
        boolean received = message.getMsgStatus() == 2;
        holder.text.setText(received ? R.string.chat_soulmate_invite_received : R.string.chat_soulmate_invite_sent);
        SoulmateInviteMsg invite = (SoulmateInviteMsg) message.getChatMessage().getMsgContent();
        boolean open = received && invite != null && invite.status == 0;
        holder.agreeView.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.refuseView.setVisibility(open ? View.VISIBLE : View.GONE);
        holder.agreeView.setOnClickListener(v -> buttonClickListener.onButtonClick(holder.agreeView.getText().toString()));
        holder.refuseView.setOnClickListener(v -> buttonClickListener.onButtonClick(holder.refuseView.getText().toString()));
    }

    public static class Invite extends RowChatSoulmateInvite {

        public Invite(RowChat.BubbleClickListener bubbleClickListener, IMUser user, OnButtonClickListener buttonClickListener) {
            super(bubbleClickListener, user, buttonClickListener);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.chat_item_row_soulmate_invite;
        }
    }

    public static class InviteViewHolder extends BaseMessageItem.MessageViewHolder {
        public TextView text;
        public TextView agreeView;
        public TextView refuseView;

        public InviteViewHolder(@NonNull View view, BaseMessageItem item, ChatAdapter adapter) {
            super(view, item, adapter);
            text = view.findViewById(R.id.text);
            agreeView = view.findViewById(R.id.tv_agree);
            refuseView = view.findViewById(R.id.tv_refuse);
        }
    }
}
