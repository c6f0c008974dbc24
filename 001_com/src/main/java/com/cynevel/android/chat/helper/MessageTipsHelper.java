package com.cynevel.android.chat.helper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.imlib.msg.ImMessage;

import com.cynevel.android.chat.R;

import java.util.List;

import app.chat.adapter.ChatAdapter;

/**
 * Puts one-off tip rows (the bubble and ice-break tips) into the conversation's list right after
 * the message that called for them. When that message is not in the list, no row is added and
 * onSkipped runs, so a later message may bring the tip again.
 */
public class MessageTipsHelper {
    private final Fragment page;

    public MessageTipsHelper(Fragment page) {
        this.page = page;
    }

    public void insertTipMessage(String afterMsgId, ImMessage tip, Runnable onSkipped) {
        View root = page.getView();
        RecyclerView list = root == null ? null : root.findViewById(R.id.list_conversation);
        if (list != null && list.getAdapter() instanceof ChatAdapter) {
            ChatAdapter adapter = (ChatAdapter) list.getAdapter();
            List<ImMessage> messages = adapter.getItems();
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(afterMsgId)) {
                    adapter.insert(i + 1, tip);
                    return;
                }
            }
        }
        onSkipped.run();
    }

    public void addTipsMessage(String afterMsgId, ImMessage tip, Runnable onSkipped) {
        insertTipMessage(afterMsgId, tip, onSkipped);
    }

    public void addTipMessage(String afterMsgId, ImMessage tip) {
        insertTipMessage(afterMsgId, tip, () -> { });
    }
}
