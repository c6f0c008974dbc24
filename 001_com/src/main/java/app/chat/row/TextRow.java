/*
 * Renders text-like chat bubbles. Message types 1, 30 and 35 each reduce to one string; type 30
 * also shows an icon, and any other type gives an empty string. bindMessage sets the text in
 * several passes, each overwriting the last: spanned text, then the ext string, then a keyword
 * highlight, then the emoji watcher's output. It then picks the bubble style from whether the
 * final text is emoji-only and from the message status. A showAnim extra plays an entry animation
 * on the bubble and is reset to false when the animation ends.
 */
package app.chat.row;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.JsonMsg;
import cn.talvafen.imlib.msg.chat.TextMsg;
import cn.talvafen.imlib.msg.chat.VoiceChatMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.helper.bubble.BubbleHelper;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper;
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiTextWatcher;

import androidx.annotation.NonNull;

import app.util.ResourceUtils;
import app.util.DensityUtils;
import app.camera.dictionary.SmileyText;
import app.common.TextSpanHelper;
import app.chat.adapter.ChatAdapter;
import skin.support.content.res.SkinCompatResources;

public abstract class TextRow extends RowChat<TextRow.TextHolder> {
    public TextRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
        super(bubbleClickListener, chatUser);
    }


    @NonNull
    @Override
    public TextHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TextHolder(inflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(final ImMessage message, TextHolder holder) {
        // The icon is hidden up front and shown only in the type 30 branch, so a reused holder
        // never keeps it from a previous message.
        holder.icon.setVisibility(View.GONE);
        final ChatMessage msg = message.getChatMessage();
        final String str;
        if (msg.getMsgType() == 1) {
            TextMsg textMsg = (TextMsg) msg.getMsgContent();
            str = textMsg.text;
        } else if (msg.getMsgType() == 30) {
            holder.icon.setVisibility(View.VISIBLE);
            VoiceChatMsg voiceChatMsg = (VoiceChatMsg) msg.getMsgContent();
            str = voiceChatMsg.content;
        } else if (msg.getMsgType() == 35) {
            JsonMsg jsonMsg = (JsonMsg) msg.getMsgContent();
            str = jsonMsg.notice;
        } else {
            str = "";
        }

        Spannable spannable = SmileyText.getSmileyTextWithSize(getContext(), str, (int) holder.content.getTextSize());
        // This is the first of several text passes; each later pass below replaces it.
        holder.content.setText(spannable, TextView.BufferType.SPANNABLE);

        updateStatusViews(message, true, holder);

        // A non-empty ext string replaces the spanned text as plain text.
        if (!TextUtils.isEmpty(msg.getExtString())) {
            holder.content.setText(msg.getExtString());
        }

        // With a keyMsg extra, the text is rebuilt from the raw str with that keyword highlighted,
        // replacing any ext string set just above. The extra is cast to String outside any catch.
        if (message.getExt("keyMsg") != null) {
            //高亮关键词
            if (message.getMsgStatus() == 2) {
                holder.content.setText(TextSpanHelper.highlightText(str, (String) message.getExt("keyMsg"),
                        ResourceUtils.getColor(R.color.color_s_01)));
            } else {
                holder.content.setText(TextSpanHelper.highlightText(str, (String) message.getExt("keyMsg"), ResourceUtils.getColor(R.color.color_s_01)));
            }

        }

        // Status 2 sets isTransfer, which selects both the bubble background and the text color
        // below.
        boolean isTransfer = message.getMsgStatus() == 2;
        // The emoji-only check reads the text as it stands after every pass above, so an ext
        // string or a highlight decides it, not str.
        boolean onlyEmoji = SoulEmojiHelper.isOnlyEmoji(holder.content.getText().toString());
        if (onlyEmoji) {
            // Emoji-only text drops the bubble: pending bubble work is cleared and the background
            // removed, with 8dp line spacing and a 196dp max width instead of 2dp and 225dp.
            BubbleHelper.clearPendingTarget(holder.bubble);
            holder.bubble.setBackground(null);
            holder.content.setLineSpacing(DensityUtils.dpToPx(8), 1);
            holder.content.setMaxWidth(DensityUtils.dpToPx(196));
            holder.content.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_02));
        } else {
            BubbleHelper.setBackgroundBubble(holder.bubble, message, isTransfer);
            holder.content.setLineSpacing(DensityUtils.dpToPx(2), 1);
            holder.content.setMaxWidth(DensityUtils.dpToPx(225));
            // Color choice: isTransfer uses color_s_02, otherwise color_s_01. Emoji-only text
            // always uses color_s_02.
            holder.content.setTextColor(SkinCompatResources.getColor(getContext(), isTransfer ? R.color.color_s_02 : R.color.color_s_01));
        }
        // The supplier gives 48dp in pixels for emoji-only text and null otherwise. The watcher is
        // not attached to the view; it is run once, by hand, on a copy of the text, and the
        // processed copy then replaces the view's text.
        TextWatcher textWatcher = new SoulEmojiTextWatcher(holder.content, getAdapter(), () -> onlyEmoji ? Integer.valueOf(DensityUtils.dpToPx(48)) : null);
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.content.getText());
        textWatcher.afterTextChanged(builder);
        holder.content.setText(builder);
        //入场动画，只播放一次
        try {

            // A non-Boolean value here throws ClassCastException, which is caught below, and then
            // no animation plays.
            final Boolean showAnim = (Boolean) message.getExt("showAnim");
            if (showAnim != null && showAnim) {
                Animation animation = AnimationUtils.loadAnimation(MartianApp.getInstance(), R.anim.item_r_to_left);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Resetting showAnim on the message stops later binds of the same message
                        // from replaying the animation.
                        message.putExt("showAnim", false);
                        animation.cancel();
                        animation.setAnimationListener(null);
                        holder.bubbleLayout.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // 500 ms overrides whatever duration the animation resource sets.
                animation.setDuration(500);
                // setAnimation only schedules the animation, unlike startAnimation; it runs when
                // the bubble layout is next drawn.
                holder.bubbleLayout.setAnimation(animation);
            }

        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    public static class SentTextRow extends TextRow {


        public SentTextRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
            super(bubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_message;
        }
    }

    public static class ReceivedTextRow extends TextRow {


        public ReceivedTextRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
            super(bubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_message;
        }
    }

    /**
     * A static holder; bubbleLayout is the view the entry animation runs on, and content is the
     * view every text pass writes to.
     */
    public static class TextHolder extends RowChatViewHolder {
        public RelativeLayout bubbleLayout;
        public TextView content;
        public ImageView icon;

        public TextHolder(@NonNull View itemView, RowChat rowChat, ChatAdapter adapter) {
            super(itemView, rowChat, adapter);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            bubbleLayout = itemView.findViewById(R.id.ll_send);
            content = itemView.findViewById(R.id.tv_chatcontent);
            icon = itemView.findViewById(R.id.chatIcon);
        }
    }


}
