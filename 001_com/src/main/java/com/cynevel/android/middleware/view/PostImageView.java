package com.cynevel.android.middleware.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.cynevel.android.middleware.post.Attachment;

/**
 * The picture of a post's image attachment. It is as wide as it may be, up to its max width, and as
 * high as the picture's proportions ask (square while they are unknown). In a list it shows the
 * picture resized to its width; on the detail page, the whole picture.
 */
public class PostImageView extends AppCompatImageView {

    private Attachment attachment;
    private int maxWidth = Integer.MAX_VALUE;

    public PostImageView(Context context) {
        this(context, null);
    }

    public PostImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
        requestLayout();
        post(() -> Glide.with(this).load(attachment.getImageUrl(Math.max(1, getWidth()))).into(this));
    }

    public void setDetailAttachment(Attachment attachment) {
        this.attachment = attachment;
        requestLayout();
        Glide.with(this).load(attachment.getSlimImageUrl()).into(this);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width > maxWidth) {
            width = Math.min(maxWidth, getResources().getDisplayMetrics().widthPixels);
        }
        int height = width;
        if (attachment != null && attachment.fileWidth > 0 && attachment.fileHeight > 0) {
            height = (int) ((long) width * attachment.fileHeight / attachment.fileWidth);
        }
        setMeasuredDimension(width, height);
    }
}
