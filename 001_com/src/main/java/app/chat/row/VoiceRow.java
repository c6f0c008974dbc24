/*
 * Binds voice messages into chat rows; the received and sent subclasses differ only in layout.
 * bindMessage shows the duration and picks either a static wave icon or a playing Lottie
 * animation, depending on whether the shared VoiceMessagePlayer's current message id matches this
 * row. It also sizes the bubble by duration and shows the transcription panel when the message is
 * in ConversationFragment.audioMessages. A bubble tap goes to handleBubbleClick, which refuses
 * during a busy voice call or an active recording and otherwise hands the message to the player. A
 * long press on the transcription text is forwarded to handleBubbleLongClick.
 */
package app.chat.row;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvafen.android.lib.common.utils.record.AudioRecorder;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.AudioMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.helper.bubble.BubbleHelper;
import com.cynevel.android.chat.listener.BubbleVoiceListener;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;

import app.util.ResourceUtils;
import app.util.DensityUtils;
import app.net.util.ToastUtils;

import app.chat.adapter.ChatAdapter;
import app.chat.conversation.VoiceMessagePlayer;
import chat.conversation.ConversationFragment;

import kotlin.Unit;

public abstract class VoiceRow extends RowChat<VoiceRow.VoiceViewHolder> {

    /**
     * Notified through onVoiceClick before playback starts, and also passed to the player.
     */
    public BubbleVoiceListener bubbleListener;

    public VoiceRow(BubbleClickListener bubbleClickListener, BubbleVoiceListener listener, IMUser mPartner) {
        super(bubbleClickListener, mPartner);
        this.bubbleListener = listener;
    }



    @androidx.annotation.NonNull
    @Override
    public VoiceViewHolder createViewHolder(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup parent) {
        return new VoiceViewHolder(layoutInflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage msg, VoiceViewHolder holder) {
        AudioMsg msgContent = (AudioMsg) msg.getChatMessage().getMsgContent();

        //audio duration
        int length = msgContent.duration;
        Typeface font = Typeface.createFromAsset(MartianApp.getInstance().getAssets(), "DIN-Condensed-Bold-2.ttf");

        holder.durationText.setTypeface(font);
        //设置文案长度
        holder.durationText.setText(String.valueOf(length + "s"));
        // INVISIBLE rather than GONE keeps the label's space when the duration is zero or below.
        holder.durationText.setVisibility(length > 0 ? View.VISIBLE : View.INVISIBLE);

        VoiceMessagePlayer voicePlayer = VoiceMessagePlayer.getInstance();

        setBubbleLayout(length, msg, holder);

        // Playing state comes from the player's current message id, so rebinding the rows swaps
        // the icon and animation when playback moves to another message.
        if (voicePlayer.currentMsgId != null && voicePlayer.currentMsgId.equals(msg.getMsgId())) {
            // Status 2 is treated as received here, the same test setBubbleLayout uses for
            // isReceive.
            if (msg.getMsgStatus() == 2) {
                holder.voiceAnimation.setAnimation(R.raw.audio_record_play_receive);
            } else {
                holder.voiceAnimation.setAnimation(R.raw.audio_record_play_send);
            }
            holder.voiceIcon.setVisibility(View.GONE);
            holder.voiceAnimation.setVisibility(View.VISIBLE);
            holder.voiceAnimation.playAnimation();
        } else {
            holder.voiceIcon.setVisibility(View.VISIBLE);
            holder.voiceAnimation.setVisibility(View.GONE);
            // Cancelling matters because a recycled holder may have come from a row that was
            // playing.
            holder.voiceAnimation.cancelAnimation();
            if (msg.getMsgStatus() == 2) {
                holder.voiceIcon.setImageResource(R.drawable.ic_voice_wave_receive);
            } else {
                holder.voiceIcon.setImageResource(R.drawable.ic_voice_wave_send);
            }
        }

        // TextUtils.isEmpty covers null too; clearing the text keeps a recycled holder from
        // showing an earlier transcription.
        if (!TextUtils.isEmpty(msgContent.word)) {
            holder.contentText.setText(msgContent.word);
        } else {
            holder.contentText.setText("");
        }

        // Panel visibility follows membership in the static list. A tap removes the message from
        // that list, so the panel stays hidden on later binds.
        holder.contentLayout.setVisibility(ConversationFragment.audioMessages.contains(msg) ? View.VISIBLE : View.GONE);
        holder.contentLayout.setOnClickListener(v -> {
                    ConversationFragment.audioMessages.remove(msg);
                    holder.contentLayout.setVisibility(View.GONE);
                }
        );
        //绑定长按事件
        holder.contentText.setOnLongClickListener(v -> {
            if (holder.bubble == null) {
                return false;
            }
            // Looks up the holder's current adapter position and uses the message stored there; a
            // negative position leaves the long press unconsumed.
            int position = holder.adapter.getItemPosition(holder);
            if (position < 0) {
                return false;
            }
            ImMessage message = holder.adapter.getItems().get(position);
            handleBubbleLongClick(holder.bubble, message, position);
            return true;
        });

        updateStatusViews(msg, false, holder);
    }


    /**
     * Always returns true, so the tap is consumed even when refused. A busy voice call refuses
     * silently, while an active recording shows a toast.
     */
    @Override
    public boolean handleBubbleClick(View v, ImMessage msg, int position) {
        if (VoiceRtcEngine.getInstance().rejectIfBusy()) {
            //语音通话中无法使用语音功能
            return true;
        }
        if (AudioRecorder.recording) {
            ToastUtils.showText(ResourceUtils.getString(R.string.chat_audio_tip1));
            return true;
        }
        bubbleListener.onVoiceClick();
        // The player gets the position and adapter along with the message and listener.
        VoiceMessagePlayer.getInstance().attach(msg, position, getAdapter(), bubbleListener);
        return true;
    }

    /**
     * Picks the bubble width by duration in seconds. Up to 5s: 130dp with a bubble background,
     * 116dp without. Up to 20s: 140dp. Up to 45s: 170dp. Anything longer: 190dp. Example: 30s
     * gives 170dp. The width is applied inside BubbleHelper's callback, once hasBubble is known.
     */
    private void setBubbleLayout(final int length, final ImMessage msg, final VoiceViewHolder holder) {
        final boolean isReceive = msg.getMsgStatus() == 2;
        BubbleHelper.setBackgroundBubble(holder.bubble, msg, isReceive, hasBubble -> {
            RelativeLayout.LayoutParams layoutParams;
            if (length <= 5) {
                // A height of -2 equals LayoutParams.WRAP_CONTENT.
                layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(hasBubble ? 130 : 116), -2);
            } else if (length <= 20) {
                layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(140), -2);
            } else if (length <= 45) {
                layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(170), -2);
            } else if (length <= 60) {
                layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(190), -2);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(190), -2);
            }
            // Received bubbles sit after the avatar with a 10dp left margin, sent ones before it
            // with a 10dp right margin. Because fresh params replace the old ones, the rule is
            // added again on every bind.
            if (isReceive) {
                layoutParams.addRule(RelativeLayout.END_OF, holder.avatarView.getId());
                layoutParams.leftMargin = DensityUtils.dpToPx(10);
            } else {
                layoutParams.addRule(RelativeLayout.START_OF, holder.avatarView.getId());
                layoutParams.rightMargin = DensityUtils.dpToPx(10);
            }
            holder.bubble.setLayoutParams(layoutParams);
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public static class VoiceViewHolder extends RowChat.RowChatViewHolder {
        public ImageView voiceIcon;
        public LottieAnimationView voiceAnimation;
        public TextView durationText;
        public TextView contentText;
        public LinearLayout contentLayout;

        public VoiceViewHolder(@androidx.annotation.NonNull View itemView, RowChat row, ChatAdapter adapter) {
            super(itemView, row, adapter);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            voiceIcon = itemView.findViewById(R.id.iv_voice);
            voiceAnimation = itemView.findViewById(R.id.iv_voice_play);
            durationText = itemView.findViewById(R.id.tv_length);
            contentText = itemView.findViewById(R.id.audioContent);
            contentLayout = itemView.findViewById(R.id.audioContentLayout);
        }
    }


    //接收消息
    public static class ReceivedVoiceRow extends VoiceRow {

        public ReceivedVoiceRow(BubbleClickListener bubbleClickListener, BubbleVoiceListener listener, IMUser conversation) {
            super(bubbleClickListener, listener, conversation);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_voice;
        }

    }

    //发送消息
    public static class SentVoiceRow extends VoiceRow {

        public SentVoiceRow(BubbleClickListener bubbleClickListener, BubbleVoiceListener listener, IMUser conversation) {
            super(bubbleClickListener, listener, conversation);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_voice;
        }

    }


}
