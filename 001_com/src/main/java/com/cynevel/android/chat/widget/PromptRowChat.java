/*
 * Binds a built-in prompt row in a chat list by choosing the text to show from the message
 * content. A PromptMsg shows its own text. A null content shows a recall notice. A JsonMsg with a
 * known messageType shows a game invite or game end notice. In each case the wording depends on
 * whether the current user sent the message. A re-edit link appears only when the message's
 * "callType" extra is "1", and its clicks go to the BubbleClickListener given at construction. The
 * view holder looks up both text views once, when the row is inflated.
 */
package com.cynevel.android.chat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.JsonMsg;
import cn.talvafen.imlib.msg.chat.PromptMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;

import androidx.annotation.NonNull;

import app.util.ResourceUtils;

import app.chat.adapter.ChatAdapter;
import app.chat.row.BaseMessageItem;
import app.avatar.DataCenter;

/**
 * 内置的文本消息
 */

public class PromptRowChat extends BaseMessageItem<PromptRowChat.PromptViewHolder> {

    /**
     * Receives re-edit clicks, and is called from the click lambda set in bindContent.
     */
    public BubbleClickListener clickListener;

    public PromptRowChat(BubbleClickListener listener, IMUser user) {
        super(user);
        this.clickListener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_view_chat_withdraw;
    }

    @NonNull
    @Override
    public PromptViewHolder createViewHolder(@NonNull LayoutInflater inflate, @NonNull ViewGroup parent) {
        return new PromptViewHolder(inflate.inflate(getLayoutRes(), parent, false), this, getAdapter());
    }

    @Override
    public void bindContent(ImMessage message, PromptViewHolder viewHolder) {
        PromptMsg textContent = null;
        try {
            // A content of another type, such as JsonMsg, makes this cast throw, and the catch
            // then leaves textContent null so the JsonMsg branch handles it. A null content casts
            // to null and ends up in the recall branch.
            textContent = (PromptMsg) message.getChatMessage().getMsgContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (textContent == null) {
            JsonMsg promptContent = (JsonMsg) (message).getChatMessage().getMsgContent();
            if(null == promptContent){
                //  用户撤回消息
                viewHolder.messageText.setText(ResourceUtils.getString(message.getFrom().equals(DataCenter.getUserId())?
                        R.string.chat_you_recall_a_message : R.string.chat_other_recall_a_message));
            }else{
                // Any other messageType leaves messageText unchanged.
                if ("pia_invite_accept".equals(promptContent.messageType)){
                    viewHolder.messageText.setText(message.getFrom().equals(DataCenter.getUserId())?"您接受了对方的游戏邀请":"对方接受了您的游戏邀请");
                }else if ("pia_end".equals(promptContent.messageType)){
                    viewHolder.messageText.setText(message.getFrom().equals(DataCenter.getUserId())?"您结束了Pia戏":"对方结束了Pia戏");
                }
            }
        } else {
            viewHolder.messageText.setText(textContent.text);
        }


        // The extra is compared as the string "1", and a missing extra or any other value hides
        // the link. Setting GONE explicitly matters because holders are reused for other messages.
        if(message.getExt("callType") != null && message.getExt("callType").equals("1")) {
            viewHolder.reEditView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.reEditView.setVisibility(View.GONE);
        }

        // The listener is set again on each bind so that a click reports the message bound right
        // now, not one from an earlier use of this holder.
        viewHolder.reEditView.setOnClickListener((v) -> clickListener.onReEditClick(viewHolder.reEditView, message));
    }

    /**
     * Holds the prompt text and the re-edit link, both found by id in the inflated layout.
     */
    public static class PromptViewHolder extends BaseMessageItem.MessageViewHolder {
        public TextView messageText;
        public TextView reEditView;
        public PromptViewHolder(@NonNull View itemView, BaseMessageItem model, ChatAdapter adapter) {
            super(itemView, model, adapter);
            messageText = (TextView) itemView.findViewById(R.id.text);
            reEditView = (TextView) itemView.findViewById(R.id.tv_redit);
        }
    }

    public interface BubbleClickListener {
        /**
         * 重新编辑
         */
        void onReEditClick(View view, ImMessage message);
    }
}
