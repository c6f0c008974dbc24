/*
 * Binds the messages of one conversation to rows in a list with load-more support. Every row uses
 * the same ConversationInfo for avatar and name, and shows the message's own server time and text,
 * with the keyword highlighted. Taps pass that conversation and the tapped message to the
 * onChatMultiListener.
 */
package com.cynevel.android.chat.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.TextMsg;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ConversationInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import app.list.BaseLoadMoreAdapter;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.common.TimeUtils;
import app.common.TextSpanHelper;
import app.holder.DelegatingViewHolder;

/**
 * Description:消息详情：单对象和群聊
 */
public class ChatMultiHistoryAdapter extends BaseLoadMoreAdapter<ImMessage>
{
    /**
     * Shared by all rows; changing it affects only rows bound afterwards.
     */
    public ConversationInfo conversation;
    public onChatMultiListener listener;
    public String keyword;
    public Context context;

    public ChatMultiHistoryAdapter(Context context, RecyclerArrayAdapter.OnMoreListener loadMoreListener,
                                   ConversationInfo conversation, String keyword, onChatMultiListener listener)
    {
        super(context, loadMoreListener);
        this.conversation = conversation;
        this.keyword = keyword;
        this.listener = listener;
        this.context = context;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new DelegatingViewHolder<ImMessage>(parent, R.layout.chat_item_chat_content)
        {
            @Override
            public void setItem(ImMessage message)
            {
                super.setItem(message);
                // The avatar comes from the conversation, not the message, so every row shows the
                // same one.
                AvatarLoader.loadUserAvatar(conversation.avatarUrl, (ImageView) getView(R.id.img_head));
                TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
                try
                {
                    String time;
                    // Messages older than 86,400,000 ms (24 hours) get a date pattern, newer ones
                    // a clock pattern; e.g. a message sent 25 hours ago is formatted with
                    // "yyyy/MM/dd".
                    if (System.currentTimeMillis() - message.serverTime > 24 * 60 * 60 * 1000)
                    {
                        time = TimeUtils.formatRelativeTime(message.serverTime, "yyyy/MM/dd");
                    } else
                    {
                        time = TimeUtils.formatRelativeTime(message.serverTime, "hh:mm");
                    }
                    if (!TextUtils.isEmpty(time))
                    {
                        setText(R.id.tv_time, time);
                    }
                    // Visibility is restored here because the catch below may have hidden this
                    // recycled view while binding an earlier row.
                    getView(R.id.tv_time).setVisibility(View.VISIBLE);
                } catch (Exception e)
                {
                    // Any failure while formatting hides the time label rather than showing
                    // partial text.
                    getView(R.id.tv_time).setVisibility(View.GONE);
                }
                if (textMsg != null)
                {
                    String content = textMsg.text;
                    // Null text leaves the content view unchanged.
                    if (content != null)
                    {
                        SpannableStringBuilder spannableStringBuilder = TextSpanHelper.colorText(content, keyword, "#25d4d0");
                        setText(R.id.tv_content, spannableStringBuilder);
                    }
                }
                if (conversation.chatName != null)
                {
                    setText(R.id.tv_name, conversation.chatName);
                }
                // Checked after chatName so that a single-type conversation whose id is the
                // current user's shows the "me" label.
                if (conversation.chatId != null && conversation.chatType == 0 && (conversation.chatId).equals(DataCenter.getUserId()))
                {
                    setText(R.id.tv_name, context.getString(R.string.common_me));
                }
                // Each tap passes the shared conversation plus this row's message.
                setOnClickListener(R.id.ll_chat, view -> listener.onChatClick(conversation, message));
            }
        };
    }

    public interface onChatMultiListener
    {
        void onChatClick(ConversationInfo conversationInfo, ImMessage message);
    }
}
