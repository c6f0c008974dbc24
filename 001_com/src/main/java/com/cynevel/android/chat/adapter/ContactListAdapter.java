/*
 * Binds ConversationInfo entries to contact rows in a list with load-more support, loading each
 * avatar and routing taps to the onContactListener with the row's entry. The name is written, with
 * the keyword highlighted, only when it contains the keyword.
 */
package com.cynevel.android.chat.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ConversationInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import app.list.BaseLoadMoreAdapter;
import app.avatar.AvatarLoader;
import app.common.TextSpanHelper;
import app.holder.DelegatingViewHolder;

public class ContactListAdapter extends BaseLoadMoreAdapter<ConversationInfo>
{
    public onContactListener listener;
    /**
     * Read at bind time, so setKeyword affects rows bound after the call.
     */
    public String keyword;

    public ContactListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener loadMoreListener, String keyword, onContactListener listener)
    {
        super(context, loadMoreListener);
        this.listener = listener;
        this.keyword = keyword;
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new DelegatingViewHolder<ConversationInfo>(parent, R.layout.chat_item_contract)
        {
            @Override
            public void setItem(ConversationInfo info)
            {
                super.setItem(info);
                AvatarLoader.loadUserAvatar(info.avatarUrl, (ImageView) getView(R.id.img_head));
                String name = info.chatName;
                // String.contains is case-sensitive, so keyword "an" skips the name "Ann" but
                // matches "Dan"; a null name also skips this step.
                if (name != null && name.contains(keyword))
                {
                    SpannableStringBuilder spannableStringBuilder = TextSpanHelper.colorText(info.chatName, keyword, "#25d4d0");
                    ((TextView) getView(R.id.tv_name)).setText(spannableStringBuilder);
                }
                // The lambda captures this row's info, so a tap reports the entry bound last.
                setOnClickListener(R.id.ll_contact, view -> listener.onContactClick(info));
            }
        };
    }

    public interface onContactListener
    {
        void onContactClick(ConversationInfo conversationInfo);
    }
}
