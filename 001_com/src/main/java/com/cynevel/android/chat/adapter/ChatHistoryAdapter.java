/*
 * Binds message search results to chat rows, one row per ImMessage, in a list with load-more
 * support. For each row it finds the ConversationInfo for the message's peer or group in the
 * shared conversationMap, shows that conversation's avatar and name, and shows either a count of
 * related records or the message text with the keyword highlighted. A tap goes to the
 * onChatClickListener: onMultiClick when the message's count extra exceeds one, onSingleClick with
 * the message otherwise.
 */
package com.cynevel.android.chat.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import app.common.TextSpanHelper;
import app.holder.DelegatingViewHolder;

import java.util.Map;

/**
 * Description: 单对象消息消息记录
 */
public class ChatHistoryAdapter extends BaseLoadMoreAdapter<ImMessage>
{
    public Context context;
    public onChatClickListener clickListener;
    /**
     * Looked up by id plus a suffix, "_1" for messages of type 10 and "_0" otherwise; this adapter
     * only reads it.
     */
    public Map<String, ConversationInfo> conversationMap;
    /**
     * Read at bind time, so setKeyword affects only rows bound after the call.
     */
    public String keyword;

    public ChatHistoryAdapter(Context context, RecyclerArrayAdapter.OnMoreListener loadMoreListener,
                              Map<String, ConversationInfo> conversationMap, String keyword, onChatClickListener clickListener)
    {
        super(context, loadMoreListener);
        this.conversationMap = conversationMap;
        this.keyword = keyword;
        this.clickListener = clickListener;
        this.context = context;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new DelegatingViewHolder<ImMessage>(parent, R.layout.chat_item_chat)
        {
            @Override
            public void setItem(ImMessage message)
            {
                super.setItem(message);
                // Example: a type-10 message to "g7" uses key "g7_1"; a received single message
                // from "u3" uses "u3_0"; a sent one to "u5" uses "u5_0".
                String key;
                ConversationInfo conversationInfo = null;
                if (message.getMsgType() == 10)
                {
                    // 群聊
                    key = message.to + "_1";
                    conversationInfo = conversationMap.get(key);
                } else
                {
                    //单聊
                    if (message.getMsgStatus() == 2)
                    {
                        //收消息
                        key = message.from + "_0";
                        conversationInfo = conversationMap.get(key);
                    } else
                    {
                        key = message.to + "_0";
                        conversationInfo = conversationMap.get(key);
                    }
                }
                // Rows with no matching conversation get the avatar, text, name and click
                // listener cleared.
                if (conversationInfo == null)
                {
                    ((ImageView) getView(R.id.img_head)).setImageDrawable(null);
                    setText(R.id.tv_content, "");
                    setText(R.id.tv_name, "");
                    getView(R.id.ll_chat).setOnClickListener(null);
                    return;
                }
                AvatarLoader.loadUserAvatar(conversationInfo.avatarUrl, (ImageView) getView(R.id.img_head));

                try
                {
                    // The "count" extra must exist and parse as an int; otherwise the catch below
                    // clears content, name and click listener.
                    int count = Integer.parseInt(message.getExt("count").toString());
                    String content;
                    // Example: count 3 shows "3" followed by the related-record string; a count of
                    // 1 or less shows the message text instead.
                    if (count > 1)
                    {
                        content = count + context.getString(R.string.chat_msg_relate_record);
                        setText(R.id.tv_content, content);
                    } else
                    {
                        // Content that is not a TextMsg makes this cast throw, which also sends
                        // the row to the catch below.
                        TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
                        if (textMsg != null)
                        {
                            SpannableStringBuilder spannableStringBuilder = TextSpanHelper.colorText(textMsg.text, keyword, "#25d4d0");
                            setText(R.id.tv_content, spannableStringBuilder);
                        }
                    }
                    if (conversationInfo.chatName != null)
                    {
                        setText(R.id.tv_name, conversationInfo.chatName);
                    }
                    // Runs after the chatName step so that a single-type conversation whose id is
                    // the current user's shows the "me" label instead of its name.
                    if (!TextUtils.isEmpty(conversationInfo.chatId) && conversationInfo.chatType == 0 && (conversationInfo.chatId).equals(DataCenter.getUserId()))
                    {
                        setText(R.id.tv_name, context.getString(R.string.common_me));
                    }
                    // conversationInfo is assigned more than once, so the lambda needs this
                    // effectively final copy.
                    ConversationInfo finalConversationInfo = conversationInfo;
                    setOnClickListener(R.id.ll_chat, view -> {
                        // Uses the same count as the displayed text, so the tap matches what the
                        // row shows.
                        if (count > 1)
                        {
                            clickListener.onMultiClick(finalConversationInfo);
                        } else
                        {
                            clickListener.onSingleClick(finalConversationInfo, message);
                        }
                    });
                } catch (Exception e)
                {
                    // The avatar loaded before the try is left in place here.
                    e.printStackTrace();
                    setText(R.id.tv_content, "");
                    setText(R.id.tv_name, "");
                    getView(R.id.ll_chat).setOnClickListener(null);
                }
            }
        };
    }

    public interface onChatClickListener
    {
        void onMultiClick(ConversationInfo conversationInfo);

        void onSingleClick(ConversationInfo conversationInfo, ImMessage message);
    }
}
