/*
 * Chat row that plays a Lottie typing animation and remembers the last bound message, so a tap on
 * its avatar opens that sender's home page through the user service.
 */
package app.chat.row;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.talvafen.imlib.msg.ImMessage;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;

import app.chat.adapter.ChatAdapter;
import app.service.user.UserServiceProvider;

public class InputingRow extends RowChat<InputingRow.InputingHolder> {
    /**
     * Shared by every holder this row creates, since createViewHolder passes this row in, so it
     * holds whichever message was bound most recently.
     */
    public ImMessage message;

    public InputingRow(BubbleClickListener onBubbleClickListener, IMUser chatUser) {
        super(onBubbleClickListener, chatUser);
    }

    @NonNull
    @Override
    public InputingHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        return new InputingHolder(view, this, getChatAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, InputingHolder holder) {
        this.message = message;
        // The image folder is set before the animation is loaded so any images the animation
        // refers to are looked up under input_loading/ in assets.
        holder.inputLoadingView.setImageAssetsFolder("input_loading/");
        holder.inputLoadingView.setAnimation(R.raw.input_loading);
        holder.inputLoadingView.playAnimation();
    }



    @Override
    public int getLayoutId() {
        return R.layout.ease_row_inputing;
    }


    @Override
    public boolean handleAvatarClick(View v, String name, int tag) {
        // Returns false when no sender is known; with a sender it returns true even when no user
        // service is registered. The row's context must be an Activity, or the cast throws.
        if (message != null && !TextUtils.isEmpty(message.getFrom())) {
            if (UserServiceProvider.getUserService() != null) {
                UserServiceProvider.getUserService().launchUserHome((Activity) getContext(), message.getFrom(), "CHAT_DETAIL");
            }
            return true;
        }
        return false;
    }

    public static class InputingHolder extends RowChatViewHolder {
        public LottieAnimationView inputLoadingView;

        public InputingHolder(@NonNull View itemView, RowChat adapter, ChatAdapter chatAdapter) {
            super(itemView, adapter, chatAdapter);
            inputLoadingView = itemView.findViewById(R.id.loading);
        }
    }
}
