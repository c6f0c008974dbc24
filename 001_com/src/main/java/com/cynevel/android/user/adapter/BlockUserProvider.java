/*
 * Binds the rows of a blocked-user list and passes taps on a row's remove control to a delete
 * listener as an adapter position. Each row shows an avatar, a day count and a name label. The
 * view holder sends every remove view's click to the provider itself. onBindViewHolder stores the
 * row position in that view's tag, and onClick reads it back. Nothing happens on a tap until
 * setDeleteListener has been called.
 */
package com.cynevel.android.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.user.R;

import androidx.annotation.NonNull;

import app.util.ResourceUtils;

import com.lufficc.lightadapter.ViewHolderProvider;
import app.log.Logger;
import app.avatar.DataCenter;
import app.avatar.AvatarLoader;

public class BlockUserProvider extends ViewHolderProvider<User, BlockUserProvider.BlockUserViewHolder> implements View.OnClickListener {

    // Whole days between two millisecond timestamps
    private int daysBetween(long start, long end) {
        // The divisor is 86,400,000 ms per day, and integer division drops the remainder, so a
        // difference of 172,800,000 ms gives 2 and 172,799,999 gives 1.
        return (int) ((end - start) / (1000 * 60 * 60 * 24));
    }

    @Override
    public void onBindViewHolder(Context context, User data, BlockUserProvider.BlockUserViewHolder holder, int position) {
        // The position must be stored on every bind, including the null-data case, because onClick
        // takes the row's position from this tag.
        holder.removeView.setTag(position);
        if (data == null) {
            // A null user gets only the placeholder text, and its avatar and time views are not
            // set in this branch.
            holder.nameView.setText(ResourceUtils.getString(R.string.user_no_sign));
            holder.nameView.setVisibility(View.VISIBLE);
        } else {
            AvatarLoader.loadUserAvatar(data.avatarUrl, holder.avatarView);
            // The int-cast createDays both picks the plural form and fills the format argument of
            // common_day.
            holder.timeView.setText(context.getResources().getQuantityString(R.plurals.common_day, (int) data.createDays, (int) data.createDays));

            holder.nameView.setVisibility(View.VISIBLE);
            // The current user's row always shows the "me" label in place of the signature.
            boolean isMe = DataCenter.getUserId().equals(data.userId);
            if (isMe) {
                holder.nameView.setText(ResourceUtils.getString(R.string.common_me));
            } else {
                holder.nameView.setText(data.signature);
            }
            // A blank signature hides the name view, except for the current user's "me" label.
            if (!isMe && (data.signature == null || data.signature.trim().length() == 0)) {
                holder.nameView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BlockUserProvider.BlockUserViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_setting_blacklist, parent, false);
        return new BlockUserViewHolder(view);
    }

    /**
     * May stay null, in which case a remove tap only logs the position.
     */
    public DeleteBlockUser deleteListener;

    public void setDeleteListener(DeleteBlockUser deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        // The tag was set to an Integer in onBindViewHolder, and the cast unboxes it to the row
        // position.
        int position = (int) v.getTag();
        Logger.log("position = " + position);
        if (deleteListener != null) {
            deleteListener.onDelete(position);
        }
    }

    /**
     * Receives the adapter position of the row whose remove view was tapped.
     */
    public interface DeleteBlockUser {
        void onDelete(int position);
    }

    public class BlockUserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;

        public TextView nameView;

        public TextView timeView;

        public View removeView;

        public BlockUserViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_userhead);
            nameView = itemView.findViewById(R.id.item_blacklist_name);
            timeView = itemView.findViewById(R.id.item_blacklist_time);
            removeView = itemView.findViewById(R.id.item_blacklist_remove);
            // Every holder shares the enclosing provider as its remove-click listener, so one
            // deleteListener serves all rows.
            removeView.setOnClickListener(BlockUserProvider.this);
        }
    }
}
