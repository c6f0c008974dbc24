package cn.dorvevio.photoedit.operate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.photo.edit.model.ImageObject;

import project.android.fastimage.FastImageProcessingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing surface: the image engine's view with the stickers placed over it.
 */
public class OperateView extends FrameLayout {
    public final List<ImageObject> imageObjects = new ArrayList<>();
    public FastImageProcessingView bgImageView;

    public OperateView(Context context) {
        this(context, null);
    }

    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        bgImageView = new FastImageProcessingView(context);
        addView(bgImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FastImageProcessingView getBgImageView() {
        return bgImageView;
    }

    /** Adds a sticker on top of the others. */
    public void c(ImageObject imageObject) {
        imageObjects.add(imageObject);
        invalidate();
    }

    /** Returns a copy of the frame with the stickers drawn over it. */
    public Bitmap e(Bitmap frame) {
        Bitmap result = frame.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (ImageObject imageObject : imageObjects) {
            imageObject.draw(canvas);
        }
        return result;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ImageObject imageObject : imageObjects) {
            imageObject.draw(canvas);
        }
    }
}
