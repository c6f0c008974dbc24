package com.cynevel.android.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ChatNoticeModel;
import com.cynevel.android.chat.bean.ConversationInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.avatar.AvatarLoader;
import app.chat.constant.PushConstants;
import app.chat.item.ConversationPair;
import app.common.TimeUtils;
import i.x.a.b.conversation.ConversationListPresenter;

import java.util.List;

/**
 * The rows of the conversation list (the messages tab, and the share screen's picker): avatar,
 * name, last message, time and unread count; in multi-select mode each row shows whether the
 * presenter holds it as selected.
 */
public class ConversationAdapter extends RecyclerArrayAdapter<ChatNoticeModel> {
    public final ConversationListPresenter presenter;
    public boolean multiSelect;
    public OnItemClickListener longClickListener;

    public ConversationAdapter(Context context, ConversationListPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    /** A tap on a row hands its position to listener. */
    public void setOnItemSelectListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** A long press on a row hands its position to listener. */
    public void setOnItemLongClickListener(OnItemClickListener listener) {
        longClickListener = listener;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        notifyChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /** Shows list; with needClear false the rows only change when list differs from what shows. */
    public void replaceData(List<ChatNoticeModel> list, boolean needClear) {
        if (!needClear && list.equals(getAllData())) {
            notifyChanged();
            return;
        }
        clear();
        addAll(list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationHolder(parent);
    }

    public class ConversationHolder extends BaseViewHolder<ChatNoticeModel> {
        final ImageView avatar, select;
        final TextView name, content, time, unread;

        ConversationHolder(ViewGroup parent) {
            super(parent, R.layout.chat_item_conversation);
            avatar = itemView.findViewById(R.id.iv_avatar);
            select = itemView.findViewById(R.id.iv_select);
            name = itemView.findViewById(R.id.tv_name);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            unread = itemView.findViewById(R.id.tv_unread);
            itemView.setOnLongClickListener(v -> {
                if (longClickListener != null && getAdapterPosition() >= 0) {
                    longClickListener.onItemClick(getAdapterPosition());
                }
                return longClickListener != null;
            });
        }

        @Override
        public void setData(ChatNoticeModel model) {
            ConversationPair pair = model.getUserConversation();
            ConversationInfo info = pair.info;
            long unreadCount;
            if (PushConstants.OFFICIAL_USER_ID.equals(info.chatId)) {
                name.setText(R.string.chat_system_notice);
                content.setText(model.getNoticeSystemCount().latestNotice.showMessage);
                avatar.setImageResource(R.drawable.chat_ic_system_notice);
                unreadCount = model.getNoticeSystemCount().hasNewNotice ? 1 : 0;
            } else {
                name.setText(TextUtils.isEmpty(info.chatName) ? info.chatId : info.chatName);
                content.setText(pair.conversation.getImSession().lastMsgText);
                AvatarLoader.loadUserAvatar(info.avatarUrl, avatar);
                unreadCount = pair.conversation.getUnReadCount();
            }
            time.setText(TimeUtils.formatRelativeTime(pair.conversation.getImSession().timestamp, "MM-dd HH:mm"));
            unread.setText(String.valueOf(unreadCount));
            unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            itemView.setSelected(info.top);
            select.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
            select.setSelected(presenter.getSelectedPositions().containsKey(getAdapterPosition()));
        }
    }
}
