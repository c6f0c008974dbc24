/*
 * Shows a withdrawn message as one line of text taken from the message's TextMsg content. It
 * builds on BaseMessageItem rather than RowChat, so its hooks are getLayoutRes and bindContent,
 * and its holder looks up its two views in the constructor.
 */
package app.chat.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;

import app.chat.adapter.ChatAdapter;

import androidx.annotation.NonNull;

public class WithdrawRow extends BaseMessageItem<WithdrawRow.WithdrawViewHolder> {

    public WithdrawRow(IMUser user) {
        super(user);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.chat_view_chat_withdraw;
    }

    @NonNull
    @Override
    public WithdrawViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new WithdrawViewHolder(inflater.inflate(getLayoutRes(), parent, false), this, getAdapter());
    }

    @Override
    public void bindContent(ImMessage message, WithdrawViewHolder holder) {
        // The content must be a TextMsg for this cast to succeed; the re-edit view is hidden on
        // every bind, so it never shows for this row.
        TextMsg txtMsg = (TextMsg) message.getChatMessage().getMsgContent();
        holder.contentText.setText(txtMsg.text);
        holder.reeditText.setVisibility(View.GONE);
    }

    public static class WithdrawViewHolder extends BaseMessageItem.MessageViewHolder {
        public TextView contentText;
        public TextView reeditText;

        public WithdrawViewHolder(@NonNull View view, BaseMessageItem item, ChatAdapter adapter) {
            super(view, item, adapter);
            this.contentText = view.findViewById(R.id.text);
            this.reeditText = view.findViewById(R.id.tv_redit);
        }
    }
}
