/*
 * Binds search-result users into RecyclerView rows and reports row taps. onCreateViewHolder
 * inflates the row, and UserViewHolder finds its four views and registers this provider as the
 * row's click listener. onBindViewHolder fills the avatar, name, signature and stats line, and
 * stores the item as the row's tag. onClick reads that tag back and passes the user to the
 * listener given at construction.
 */
package com.cynevel.android.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import com.lufficc.lightadapter.ViewHolderProvider;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.square.R;
import com.cynevel.android.square.bean.SearchUser;

import androidx.annotation.NonNull;

public class UserSearchProvider extends ViewHolderProvider<SearchUser, UserSearchProvider.UserViewHolder> implements View.OnClickListener {
    public final OnSearchUserClickListener listener;

    public UserSearchProvider(OnSearchUserClickListener listener) {
        this.listener = listener;
    }

    public interface OnSearchUserClickListener {
        void onSearchUserClick(SearchUser user);
    }

    @Override
    public void onBindViewHolder(Context context, SearchUser item, UserViewHolder holder, int position) {
        // The tag is the only link from a tapped row back to its user, because one listener serves
        // every row; rebinding a recycled row replaces it.
        holder.itemView.setTag(item);
        AvatarLoader.loadUserAvatar(item.avatarUrl, holder.avatarView);
        // The current user's own entry always shows the shared "me" text, whatever its alias.
        if (DataCenter.getUserId().equals(item.userId)) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(R.string.common_me);
        } else {
            // A null, empty or whitespace-only alias hides the name view instead of showing a
            // blank line.
            if (item.alias == null || item.alias.trim().length() == 0) {
                holder.nameView.setVisibility(View.GONE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(item.alias);
            }
        }
        holder.signView.setText(item.signature);
        // Counts days started, so a user created 36 hours ago gives 1 and is shown as day 2.
        int day = daysBetween(item.createTime, System.currentTimeMillis()) + 1;
        // The count chooses the plural form and is also passed as its format argument.
        String dayStr = MartianApp.getInstance().getResources().getQuantityString(R.plurals.common_day, day, day);
        String nameStr =
                MartianApp.getInstance().getResources().getQuantityString(R.plurals.common_post_count, item.postNum, item.postNum);
        String content = dayStr + "," + nameStr;
        holder.statsView.setText(content);
    }

    private int daysBetween(long timeBegin, long timeEnd) {
        // Integer division drops any partial day, and the long result is narrowed to int.
        long betweenDays = (timeEnd - timeBegin) / (1000 * 60 * 60 * 24);
        return (int) betweenDays;
    }

    @Override
    public UserViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.square_item_search_user_result, parent, false);
        return new UserViewHolder(root);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Any view whose tag is not a SearchUser, such as a row not yet bound, is ignored.
        if (!(tag instanceof SearchUser)) {
            return;
        }
        if (listener != null) {
            listener.onSearchUserClick((SearchUser) tag);
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView, signView, statsView;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.follow_head);
            nameView = itemView.findViewById(R.id.follow_name);
            signView = itemView.findViewById(R.id.follow_sign);
            statsView = itemView.findViewById(R.id.follow_data);
            itemView.setOnClickListener(UserSearchProvider.this);
        }
    }
}
