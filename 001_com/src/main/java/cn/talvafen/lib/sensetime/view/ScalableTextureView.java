package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that shows its content (a video frame of contentWidth x contentHeight) at its own
 * aspect ratio: FILL fits it inside the view, CENTER_CROP covers the view and crops the middle,
 * CAMERA covers the view and keeps the top, as the camera preview does.
 */
public class ScalableTextureView extends TextureView {

    public enum ScaleType {
        FILL, CENTER_CROP, CAMERA
    }

    private ScaleType scaleType = ScaleType.FILL;
    private int contentWidth;
    private int contentHeight;

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTextureViewSize();
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextureViewSize();
    }

    public void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (contentWidth == 0 || contentHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float fit = Math.min(viewWidth / contentWidth, viewHeight / contentHeight);
        float cover = Math.max(viewWidth / contentWidth, viewHeight / contentHeight);
        float scale = scaleType == ScaleType.FILL ? fit : cover;
        float scaleX = contentWidth * scale / viewWidth;
        float scaleY = contentHeight * scale / viewHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, viewWidth / 2, scaleType == ScaleType.CAMERA ? 0 : viewHeight / 2);
        setTransform(matrix);
        invalidate();
    }
}
