/*
 * Chat rows for two game messages: type 13 shows a die face from diceImages and type 12 a hand
 * gesture from fingerImages, each picked by the message's number starting at 1. While a message's
 * looked flag is 0, binding plays a looping animation and schedules a reveal on the row's handler
 * 1200 ms later. The reveal sets looked to 1, saves the message through chatUser's conversation
 * and shows the result. Once looked is 1, later binds show the result at once. Sent and received
 * variants share this logic and differ only in layout.
 */
package app.chat.row;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.DiceFingerMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;

import app.chat.adapter.ChatAdapter;
import app.im.IMClient;

public abstract class GameRow extends RowChat<GameRow.GameHolder> {
    /**
     * Delayed reveals are posted with the holder as token, so one holder's pending reveal can be
     * cancelled without touching the others.
     */
    public Handler handler = new Handler();

    /**
     * Both tables are indexed by number - 1, so dice numbers run 1 to 6 and finger numbers 1 to 3
     * (1 cloth, 2 scissor, 3 stone); a number outside that range throws inside the try blocks and
     * leaves the previous background in place.
     */
    public static int[] diceImages = {R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3, R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6};
    public static int[] fingerImages = {R.drawable.finger_cloth, R.drawable.finger_scissor, R.drawable.finger_stone};

    public GameRow(BubbleClickListener onBubbleClickListener, IMUser chatUser) {
        super(onBubbleClickListener, chatUser);
    }

    @NonNull
    @Override
    public GameHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        return new GameHolder(view, this, getChatAdapter());
    }

    @Override
    public void bindMessage(ImMessage imMessage, GameHolder holder) {
        // Cancels any reveal still pending for this holder; a recycled holder rebound within 1200
        // ms would otherwise get the earlier message's result drawn over the new one.
        handler.removeCallbacksAndMessages(holder);
        if (imMessage.getChatMessage().getMsgType() == 13) {
            // Clears the foreground image so the background, where both the animation and the
            // result are drawn, is visible.
            holder.image.setImageResource(0);

            final DiceFingerMsg msgContent = (DiceFingerMsg) imMessage.getChatMessage().getMsgContent();
            if (msgContent.looked == 0) {

                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.dice_action_1), 100);
                animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.dice_action_2), 100);
                animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.dice_action_3), 100);
                animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.dice_action_4), 100);
                animationDrawable.setOneShot(false);
                holder.image.setBackgroundDrawable(animationDrawable);
                // Four 100 ms frames loop, so the 1200 ms delay shows three full cycles before the
                // result replaces the animation.
                animationDrawable.start();

                // The reveal sets looked before saving, so the stored message and any later bind
                // skip the animation; if saving throws, the flag is already set in memory but the
                // result image is not drawn.
                handler.postAtTime(() -> {
                    try {
                        msgContent.looked = 1;
                        IMClient.getInstance().getChatManager().getConversation(chatUser.userId).updateMessage(imMessage);
                        holder.image.setBackgroundResource(diceImages[msgContent.number - 1]);
                    } catch (Exception ignored) {

                    }
                }, holder, SystemClock.uptimeMillis() + 1200);
            } else {
                try {
                    holder.image.setBackgroundResource(diceImages[msgContent.number - 1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            updateStatusViews(imMessage, true, holder);
        } else if (imMessage.getChatMessage().getMsgType() == 12) {
            holder.image.setImageResource(0);

            final DiceFingerMsg msgContent = (DiceFingerMsg) imMessage.getChatMessage().getMsgContent();

            if (msgContent.looked == 0) {

                AnimationDrawable animationDrawable = new AnimationDrawable();
                animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.finger_stone), 100);
                animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.finger_scissor), 100);
                animationDrawable.addFrame(getContext().getResources().getDrawable(R.drawable.finger_cloth), 100);
                // Three 100 ms frames cycle four times within the 1200 ms before the reveal.
                animationDrawable.setOneShot(false);
                holder.image.setBackgroundDrawable(animationDrawable);
                animationDrawable.start();

                handler.postAtTime(() -> {
                    try {
                        msgContent.looked = 1;
                        IMClient.getInstance().getChatManager().getConversation(chatUser.userId).updateMessage(imMessage);
                        holder.image.setBackgroundResource(fingerImages[msgContent.number - 1]);
                    } catch (Exception e) {

                    }
                }, holder, SystemClock.uptimeMillis() + 1200);
            } else {
                try {
                    holder.image.setBackgroundResource(fingerImages[msgContent.number - 1]);
                } catch (Exception e) {

                }
            }
            updateStatusViews(imMessage, true, holder);
        }
    }

    /**
     * Takes every bubble tap as handled and starts nothing for game rows.
     */
    @Override
    public boolean handleBubbleClick(View v, ImMessage message, int position) {
        return true;
    }

    /**
     * Both layouts must hold an ImageView with id image, which GameHolder looks up.
     */
    public static class SentGameRow extends GameRow {

        public SentGameRow(BubbleClickListener onBubbleClickListener, IMUser chatUser) {
            super(onBubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_bigexpression;
        }

    }

    public static class ReceivedGameRow extends GameRow {

        public ReceivedGameRow(BubbleClickListener onBubbleClickListener, IMUser chatUser) {
            super(onBubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_bigexpression;
        }

    }

    public static class GameHolder extends RowChatViewHolder {
        public ImageView image;

        public GameHolder(@NonNull View itemView, RowChat adapter, ChatAdapter chatAdapter) {
            super(itemView, adapter, chatAdapter);
            image = itemView.findViewById(R.id.image);
        }
    }
}
