/*
 * Shows a shared user card in chat with the user's signature, day count, post count and avatar.
 * When tapped, it opens either the current user's own main page or the shared user's home page.
 * bindMessage reads everything from a UserCardMsg inside a catch that only prints the error.
 * Clicks go to the base row first. The sent and received variants differ only in layout.
 */
package app.chat.row;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.UserCardMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.entity.user.Avatar;

import androidx.annotation.NonNull;

import app.avatar.DataCenter;
import app.avatar.AvatarLoader;
import app.service.main.MainServiceProvider;
import app.service.user.UserServiceProvider;
import app.chat.adapter.ChatAdapter;

public abstract class UserCardRow extends com.cynevel.android.chat.widget.RowChat<UserCardRow.UserCardHolder> {

    public UserCardRow(BubbleClickListener bubbleClickListener, IMUser chatUser) {
        super(bubbleClickListener, chatUser);
    }

    @NonNull
    @Override
    public UserCardHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new UserCardHolder(inflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, UserCardHolder holder) {
        try {
            UserCardMsg msg = (UserCardMsg) message.getChatMessage().getMsgContent();

            holder.signature.setText(msg.userSignature);
            // For example, useDayNum 12 and postCount 3 give "12天，3个动态".
            holder.content.setText(msg.useDayNum + "天，" + msg.postCount + "个动态");

            Avatar avatar = new Avatar();
            avatar.color = msg.userAvatarColor;
            avatar.name = msg.userAvatarName;
            // Only the avatar name reaches the loader.
            AvatarLoader.loadUserAvatar(avatar.name, holder.userImage);

            // This call sits inside the try, so any failure above also skips the status update.
            updateStatusViews(message, true, holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleBubbleClick(View v, ImMessage message, int position) {
        if (!super.handleBubbleClick(v, message, position)) {
            UserCardMsg msg = (UserCardMsg) message.getChatMessage().getMsgContent();
            // Compares with the id DataCenter.getUserId returns. A null msg.userId would throw
            // here, and this method has no catch.
            if (msg.userId.equals(DataCenter.getUserId())) {
                if (MainServiceProvider.getMainService() != null) {
                    // The user's own card opens the main activity through the main service, with
                    // the arguments 3, false and true as given; if the service is null, nothing
                    // opens.
                    MainServiceProvider.getMainService().toMainActivity(3, false, true);
                }
            } else {
                if (UserServiceProvider.getUserService() != null){
                    // Another user's card opens that user's home. getContext() is cast to
                    // Activity, so the row needs an Activity context. The string CHAT_DETAIL is
                    // passed as the third argument.
                    UserServiceProvider.getUserService().launchUserHome((Activity) getContext(), msg.userId, "CHAT_DETAIL");
                }
            }
        }
        // Returns true whether or not anything opened, so the click is always reported as handled.
        return true;
    }

    public static class SentUserCardRow extends UserCardRow {

        public SentUserCardRow(BubbleClickListener bubbleClickListener, IMUser chatUser) {
            super(bubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_share_user;
        }
    }

    public static class ReceivedUserCardRow extends UserCardRow {

        public ReceivedUserCardRow(BubbleClickListener bubbleClickListener, IMUser chatUser) {
            super(bubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_share_user;
        }
    }

    public static class UserCardHolder extends RowChatViewHolder {
        public TextView content;
        public TextView signature;
        public ImageView userImage;
        public ImageView userHead;

        public UserCardHolder(@NonNull View itemView, RowChat rowChat, ChatAdapter adapter) {
            super(itemView, rowChat, adapter);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            content = itemView.findViewById(R.id.tvContent);
            signature = itemView.findViewById(R.id.tvSignature);
            userImage = itemView.findViewById(R.id.ivUser);
            userHead = itemView.findViewById(R.id.iv_userhead);
        }
    }
}
