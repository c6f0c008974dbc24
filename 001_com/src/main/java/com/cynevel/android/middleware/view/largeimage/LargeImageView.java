package com.cynevel.android.middleware.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * Shows a picture at the view's width times a scale, scrolled vertically when it is taller than
 * the view; pinch zooms (within the hook's limits) and double taps go to their listeners. A
 * decoder factory's picture is decoded once, sampled down to about the view's width.
 */
public class LargeImageView extends View implements ILargeImageView {

    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float scale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float scale);
    }

    public interface OnDoubleClickListener {
        boolean onDoubleClick(LargeImageView view, MotionEvent event);
    }

    public interface OnScaleEnd {
        void onScaleEnd();
    }

    private Drawable drawable;
    private int imageWidth;
    private int imageHeight;
    private float scale = 1f;
    private int scrollTop;
    private CriticalScaleValueHook criticalScaleValueHook;
    private OnDoubleClickListener onDoubleClickListener;
    private OnScaleEnd onScaleEnd;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (onScaleEnd != null) {
                    onScaleEnd.onScaleEnd();
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return onDoubleClickListener != null && onDoubleClickListener.onDoubleClick(LargeImageView.this, e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollTop = Math.max(0, Math.min(scrollTop + (int) distanceY, maxScrollTop()));
                invalidate();
                return true;
            }
        });
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook criticalScaleValueHook) {
        this.criticalScaleValueHook = criticalScaleValueHook;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public void setOnScaleEnd(OnScaleEnd onScaleEnd) {
        this.onScaleEnd = onScaleEnd;
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    @Override
    public void setImage(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setImage(@DrawableRes int rid) {
        setImageDrawable(ContextCompat.getDrawable(getContext(), rid));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        scale = 1f;
        scrollTop = 0;
        if (drawable != null && onImageLoadListener != null) {
            onImageLoadListener.onLoadImageSize(imageWidth, imageHeight);
        }
        invalidate();
    }

    @Override
    public void setImage(BitmapDecoderFactory bitmapDecoderFactory) {
        setImage(bitmapDecoderFactory, null);
    }

    @Override
    public void setImage(BitmapDecoderFactory bitmapDecoderFactory, Drawable previewDrawable) {
        setImageDrawable(previewDrawable);
        int[] size = bitmapDecoderFactory.getImageInfo();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        while (size[0] / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        BitmapRegionDecoder decoder = null;
        try {
            decoder = bitmapDecoderFactory.made();
            Bitmap bitmap = decoder.decodeRegion(new Rect(0, 0, size[0], size[1]), options);
            setImage(bitmap);
        } catch (Exception e) {
            if (onImageLoadListener != null) {
                onImageLoadListener.onLoadFail(e);
            }
        } finally {
            if (decoder != null) {
                decoder.recycle();
            }
        }
    }

    @Override
    public void setScale(float scale) {
        if (criticalScaleValueHook != null) {
            scale = Math.max(criticalScaleValueHook.getMinScale(this, imageWidth, imageHeight, scale),
                    Math.min(scale, criticalScaleValueHook.getMaxScale(this, imageWidth, imageHeight, scale)));
        }
        this.scale = scale;
        scrollTop = Math.min(scrollTop, maxScrollTop());
        invalidate();
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public boolean hasLoad() {
        return drawable != null;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    private int shownHeight() {
        return imageWidth <= 0 ? 0 : (int) (getWidth() * scale * imageHeight / imageWidth);
    }

    private int maxScrollTop() {
        return Math.max(0, shownHeight() - getHeight());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? scrollTop > 0 : scrollTop < maxScrollTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null || imageWidth <= 0) {
            return;
        }
        int width = (int) (getWidth() * scale);
        int height = shownHeight();
        // A picture shorter than the view is centred; a taller one starts at the scroll position.
        int left = (getWidth() - width) / 2;
        int top = height < getHeight() ? (getHeight() - height) / 2 : -scrollTop;
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
    }
}
