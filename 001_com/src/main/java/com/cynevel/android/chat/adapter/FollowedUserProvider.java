package com.cynevel.android.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.R;
import com.cynevel.android.entity.user.User;
import com.lufficc.lightadapter.ViewHolderProvider;

import app.avatar.AvatarLoader;

/**
 * The rows of a follow list (FollowListFragment): avatar, name and a follow button that says
 * whether the user is followed; a tap on the button goes to the follow click listener.
 */
public class FollowedUserProvider extends ViewHolderProvider<User, FollowedUserProvider.UserViewHolder> {

    public interface OnFollowClickListener {
        void onFollowClick(User user);
    }

    public OnFollowClickListener followClickListener;

    /** type: the list's kind (FollowListFragment.TYPE_*); its rows look alike. */
    public FollowedUserProvider(int type) {
    }

    public void setFollowClickListener(OnFollowClickListener listener) {
        followClickListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new UserViewHolder(inflater.inflate(R.layout.chat_item_followed_user, parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, User user, UserViewHolder holder, int position) {
        AvatarLoader.loadUserAvatar(user.avatarUrl, holder.avatar);
        holder.name.setText(TextUtils.isEmpty(user.signature) ? user.userId : user.signature);
        holder.follow.setSelected(user.followed);
        holder.follow.setText(user.followed ? R.string.chat_following : R.string.chat_follow);
        holder.follow.setOnClickListener(v -> {
            if (followClickListener != null) {
                followClickListener.onFollowClick(user);
            }
        });
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name, follow;

        UserViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_name);
            follow = itemView.findViewById(R.id.tv_follow);
        }
    }
}
