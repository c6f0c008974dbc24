/*
 * Rows for messages with several images. bindMessage empties the FlexboxLayout bubble and adds one
 * rounded ImageView per ImgMsg, each at a fixed height with a width taken from the image's aspect
 * ratio and clamped between a minimum and a maximum. Each image loads from its local path when
 * there is one, and from its URL otherwise. Taps send that path or URL to the
 * OnBubbleClickListener, and long presses go to the shared bubble long-click handler. An exception
 * while building the images is swallowed and the status views are still updated. The send and
 * receive variants differ only in layout.
 */
package com.cynevel.android.chat.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.imlib.msg.chat.ImgMsgs;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import cn.talvafen.android.lib.common.view.RoundImageView;

import androidx.annotation.NonNull;

import app.util.ScreenUtils;
import app.util.DensityUtils;

import com.bumptech.glide.request.RequestOptions;
import app.chat.adapter.ChatAdapter;

public abstract class RowChatMultiImage extends RowChat<RowChatMultiImage.MultiImageViewHolder> {


    /**
     * Image height, maximum width and minimum width are converted from 120, 249 and 41 dp when the
     * row is created.
     */
    public int imageSize = DensityUtils.dpToPx(120f);
    public int maxImageSize = DensityUtils.dpToPx(249f);
    public int minImageSize = DensityUtils.dpToPx(41f);
    public OnBubbleClickListener imageClickListener;

    public RowChatMultiImage(BubbleClickListener clickListener, IMUser chatUser) {
        super(clickListener, chatUser);
    }

    @NonNull
    @Override
    public MultiImageViewHolder createViewHolder(@NonNull LayoutInflater inflate, @NonNull ViewGroup parent) {
        return new MultiImageViewHolder(inflate.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, MultiImageViewHolder holder) {
        ImgMsgs chatImageContent = null;
        try {
            chatImageContent = (ImgMsgs) message.getChatMessage().getMsgContent();
            if (null != holder.bubble) {
                ((FlexboxLayout) holder.bubble).removeAllViews();
            }
            if (holder.ackView != null) {
                // This row type hides ackView after bindCommonViews set it.
                holder.ackView.setVisibility(View.GONE);
            }
            for (ImgMsg imgMsg : chatImageContent.imgMsgList) {
                //  宫格
                FlexboxLayout mImageContainer = (FlexboxLayout) holder.bubble;
                new RequestOptions().override(maxImageSize, imageSize);
                //  高度固定，按图片宽高比计算宽度，并限制在最小和最大宽度之间
                int localSize = imgMsg.imageH > 0 ? imageSize * imgMsg.imageW / imgMsg.imageH : imageSize;
                int imageHeight = imageSize;
                int imageWidth = 0;
                if (localSize <= maxImageSize) {
                    imageWidth = localSize;
                } else {
                    imageWidth = maxImageSize;
                }
                if (imageWidth < minImageSize) {
                    imageWidth = minImageSize;
                }
                RoundImageView imageView = new RoundImageView(getContext());
                imageView.setCornerRadius(ScreenUtils.dpToPx(4f));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams.setMargins(DensityUtils.dpToPx(1f), DensityUtils.dpToPx(1f), DensityUtils.dpToPx(1f), DensityUtils.dpToPx(1f));
                imageView.setLayoutParams(layoutParams);
                // The ImgMsg is stored as a tag so the click listener reads the item from the
                // tapped view.
                imageView.setTag(R.id.key_tag_id, imgMsg);
                imageView.setOnClickListener((v) -> {
                    ImgMsg tItem = (ImgMsg) v.getTag(R.id.key_tag_id);
                    if (null == imageClickListener) {
                        return;
                    }
                    // A non-empty local path takes priority over the URL.
                    imageClickListener.onImageBubbleClick(v, TextUtils.isEmpty(tItem.imageLocalPath) ? tItem.imageUrl : tItem.imageLocalPath, message);
                });

                imageView.setOnLongClickListener((v) -> {
                    // The position is read when the long press happens, not when the row is bound.
                    return handleBubbleLongClick(holder.bubble, message, getAdapter().getPosition(holder));
                });
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(imageView)
                        .asBitmap()
                        .load(TextUtils.isEmpty(imgMsg.imageLocalPath) ? imgMsg.imageUrl : imgMsg.imageLocalPath)
                        .into(imageView);
                mImageContainer.addView(imageView);
            }
        } catch (Exception exception) {
        }
        // This runs outside the try, so the status views update even if building the images
        // failed.
        updateStatusViews(message, true, holder);
    }

    public static class SendMultiImageRow extends RowChatMultiImage {

        /**
         * Both variants set imageClickListener after super(), since the base constructor does not
         * take it.
         */
        public SendMultiImageRow(BubbleClickListener clickListener, IMUser chatUser, OnBubbleClickListener imageClickListener) {
            super(clickListener, chatUser);
            this.imageClickListener = imageClickListener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_multimage;
        }
    }

    public static class ReceiveMultiImageRow extends RowChatMultiImage {

        public ReceiveMultiImageRow(BubbleClickListener clickListener, IMUser chatUser, OnBubbleClickListener imageClickListener) {
            super(clickListener, chatUser);
            this.imageClickListener = imageClickListener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_multimage;
        }
    }

    public interface OnBubbleClickListener {
        void onImageBubbleClick(View view, String imgPathOrUrl, ImMessage message);
    }

    public static class MultiImageViewHolder extends RowChat.RowChatViewHolder {
        public MultiImageViewHolder(@NonNull View itemView, RowChat model, ChatAdapter adapter) {
            super(itemView, model, adapter);
        }
    }
}
