/*
 * Binds expression messages into chat rows. The received and sent subclasses differ only in the
 * layout they return; both share createViewHolder and bindMessage. createViewHolder inflates
 * getLayoutId and wraps it in ExpressionViewHolder, which looks up the image view. bindMessage
 * sizes that image from the message's dimensions, loads it, wires the bubble tap and then updates
 * the status views.
 */
package app.chat.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.talvafen.android.lib.common.view.RoundImageView;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ExpressionMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.chat.widget.RowChatMultiImage;

import app.camera.dictionary.ImageLoadUtils;

import app.chat.adapter.ChatAdapter;

/**
 * Expression bubbles. Taps go to imageBubbleClickListener, which the subclass constructors set. If it
 * is null, taps do nothing.
 */
public abstract class ExpressionRow extends RowChat<ExpressionRow.ExpressionViewHolder> {

    public RowChatMultiImage.OnBubbleClickListener imageBubbleClickListener;

    public ExpressionRow(BubbleClickListener bubbleClickListener, IMUser mPartner) {
        super(bubbleClickListener, mPartner);

    }


    @androidx.annotation.NonNull
    @Override
    public ExpressionViewHolder createViewHolder(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup parent) {
        return new ExpressionViewHolder(layoutInflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage msg, ExpressionViewHolder holder) {
        ExpressionMsg msgContent = (ExpressionMsg) msg.getChatMessage().getMsgContent();
        // The message size is used only when both width and height are nonzero; otherwise a 453 by
        // 453 pixel square is used. Example: imageW 200 with imageH 0 falls back to 453 by 453.
        if (msgContent.imageH != 0 && msgContent.imageW != 0) {
            // The values go in as raw pixels, and the same size is passed to the loader so the
            // loaded image matches the view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(msgContent.imageW, msgContent.imageH);
            holder.image.setLayoutParams(params);
            ImageLoadUtils.loadImageResized(getContext(), msgContent.imageUrl, holder.image, msgContent.imageW, msgContent.imageH);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(453, 453);
            holder.image.setLayoutParams(params);
            ImageLoadUtils.loadImageResized(getContext(), msgContent.imageUrl, holder.image, 453, 453);
        }

        View holderBubble = holder.bubble;
        // A layout without a bubble returns here, so neither the tap listener nor
        // updateStatusViews is applied for it.
        if (holderBubble == null) {
            return;
        }

        // The listener field is read at tap time, so replacing it after binding still takes
        // effect.
        holder.bubble.setOnClickListener(view -> {
            if (imageBubbleClickListener != null) {
                imageBubbleClickListener.onImageBubbleClick(view, msgContent.imageUrl, msg);
            }
        });
        //更新状态
        updateStatusViews(msg, true, holder);
    }

    //接收消息
    public static class ReceivedExpressionRow extends ExpressionRow {

        public ReceivedExpressionRow(BubbleClickListener bubbleClickListener, IMUser mPartner, RowChatMultiImage.OnBubbleClickListener listener) {
            super(bubbleClickListener, mPartner);
            imageBubbleClickListener = listener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_expression;
        }

    }

    //发送消息
    public static class SentExpressionRow extends ExpressionRow {

        public SentExpressionRow(BubbleClickListener bubbleClickListener, IMUser mPartner, RowChatMultiImage.OnBubbleClickListener listener) {
            super(bubbleClickListener, mPartner);
            imageBubbleClickListener = listener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_expression;
        }

    }

    public static class ExpressionViewHolder extends RowChat.RowChatViewHolder {
        public RoundImageView image;

        /**
         * Both layouts must define R.id.image for the image field to be found.
         */
        public ExpressionViewHolder(@androidx.annotation.NonNull View itemView, RowChat row, ChatAdapter adapter) {
            super(itemView, row, adapter);
            image = itemView.findViewById(R.id.image);
        }
    }


}
