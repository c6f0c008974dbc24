package cn.dorvevio.photoedit.operate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.photo.edit.model.ImageObject;

import cn.dorvevio.photoedit.paint.pojo.DrawPath;
import cn.dorvevio.photoedit.paint.pojo.DrawShape;
import cn.dorvevio.photoedit.paint.pojo.SerializablePaint;
import cn.dorvevio.photoedit.paint.pojo.SerializablePath;

import project.android.fastimage.FastImageProcessingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing surface: the picture, the strokes painted, mosaicked or erased over it with one
 * finger (paint types of DrawShape), and the stickers placed on top. Two fingers zoom the picture
 * within the limits set. Strokes are kept in picture pixels, stickers in view pixels.
 */
public class OperateView extends FrameLayout {
    public final List<ImageObject> imageObjects = new ArrayList<>();
    public final List<DrawShape> shapes = new ArrayList<>();
    public FastImageProcessingView bgImageView;
    public OperateListener listener;
    public Bitmap bitmap;
    public Bitmap layer;
    public Bitmap mosaic;
    public boolean fillWhite;
    public int paintType = DrawShape.FORBID;
    public int color = Color.WHITE;
    public int strokeWidth = 50;
    public int cropType;
    public float minZoom = 1f;
    public float maxZoom = 1f;
    public float zoom = 1f;
    /** Maps picture pixels to view pixels. */
    public final Matrix matrix = new Matrix();

    public SerializablePath path;
    public DrawShape stroke;
    public ImageObject touched;
    public float downX, downY, lastX, lastY, pinchDistance;
    public boolean moved;

    public OperateView(Context context) {
        this(context, null);
    }

    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBgImageView(new FastImageProcessingView(context));
    }

    public FastImageProcessingView getBgImageView() {
        return bgImageView;
    }

    public void setBgImageView(FastImageProcessingView view) {
        removeView(bgImageView);
        bgImageView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOperateListener(OperateListener listener) {
        this.listener = listener;
    }

    /** The picture to edit; fillWhite puts white behind its transparent pixels. */
    public void setBitmap(Bitmap bitmap, boolean fillWhite) {
        this.bitmap = bitmap;
        this.fillWhite = fillWhite;
        if (layer == null || layer.getWidth() != bitmap.getWidth() || layer.getHeight() != bitmap.getHeight()) {
            layer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        renderLayer();
        updateMatrix();
        if (listener != null) {
            listener.afterPaintInit(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    public void setPaintType(int paintType) {
        this.paintType = paintType;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /** The pixelated picture that mosaic strokes uncover. */
    public void setMosaicResource(Bitmap mosaic) {
        this.mosaic = mosaic;
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    public int getCropType() {
        return cropType;
    }

    public void setMaxZoom(float maxZoom, int type) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(float minZoom, int type) {
        this.minZoom = minZoom;
    }

    /** Adds a sticker on top of the others. */
    public void addImageObject(ImageObject imageObject) {
        imageObjects.add(imageObject);
        invalidate();
    }

    /** Removes a sticker. */
    public void removeImageObject(ImageObject imageObject) {
        imageObjects.remove(imageObject);
        invalidate();
    }

    /** Drops every stroke and sticker (once they are part of the picture, as after a crop). */
    public void clearEdits() {
        shapes.clear();
        imageObjects.clear();
        if (layer != null) {
            renderLayer();
        }
        invalidate();
    }

    /** Whether there is a mosaic stroke to undo. */
    public boolean canUndoMosaic() {
        return !strokes(true).isEmpty();
    }

    /** Whether there is a paint or eraser stroke to undo. */
    public boolean canUndoPaint() {
        return !strokes(false).isEmpty();
    }

    /** Undoes the last stroke of the current tool: mosaic, or paint and eraser. */
    public void undo() {
        List<DrawShape> strokes = strokes(paintType == DrawShape.MOSAIC);
        if (strokes.isEmpty()) {
            return;
        }
        shapes.remove(strokes.remove(strokes.size() - 1));
        renderLayer();
        invalidate();
        if (listener != null) {
            listener.afterEachPaint((List) strokes);
        }
    }

    private List<DrawShape> strokes(boolean mosaic) {
        List<DrawShape> strokes = new ArrayList<>();
        for (DrawShape shape : shapes) {
            if ((shape.type == DrawShape.MOSAIC) == mosaic) {
                strokes.add(shape);
            }
        }
        return strokes;
    }

    /** The picture with its strokes, at the picture's size. */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (fillWhite) {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(layer, 0, 0, null);
        return result;
    }

    /** The picture with its strokes and stickers, at the picture's size. */
    public Bitmap getResultBitmapForCrop() {
        return drawEditsOn(bitmap);
    }

    /** Returns a copy of the frame (the picture as the engine renders it) with the strokes and stickers drawn over it. */
    public Bitmap drawEditsOn(Bitmap frame) {
        Bitmap result = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        if (fillWhite) {
            canvas.drawColor(Color.WHITE);
        }
        canvas.drawBitmap(frame, 0, 0, null);
        if (bitmap != null) {
            canvas.scale(frame.getWidth() / (float) bitmap.getWidth(), frame.getHeight() / (float) bitmap.getHeight());
            canvas.drawBitmap(layer, 0, 0, null);
            Matrix viewToPicture = new Matrix();
            matrix.invert(viewToPicture);
            canvas.concat(viewToPicture);
        }
        for (ImageObject imageObject : imageObjects) {
            imageObject.draw(canvas);
        }
        return result;
    }

    private void renderLayer() {
        layer.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(layer);
        Matrix identity = new Matrix();
        for (DrawShape shape : shapes) {
            shape.draw(canvas, identity);
        }
    }

    private void updateMatrix() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight()) * zoom;
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap != null) {
            canvas.save();
            canvas.concat(matrix);
            if (fillWhite) {
                canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawColor(Color.WHITE);
            }
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawBitmap(layer, 0, 0, null);
            canvas.restore();
        }
        for (ImageObject imageObject : imageObjects) {
            imageObject.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getPointerCount() > 1) {
            pinch(event);
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        boolean painting = paintType == DrawShape.PAINT || paintType == DrawShape.MOSAIC || paintType == DrawShape.ERASER;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                touched = painting ? null : stickerAt(x, y);
                if (painting) {
                    path = new SerializablePath();
                    float[] point = toPicture(x, y);
                    path.moveTo(point[0], point[1]);
                    stroke = newStroke(path);
                } else if (touched != null) {
                    imageObjects.remove(touched);
                    imageObjects.add(touched);
                    if (listener != null) {
                        listener.isImageObjectTouched(true, (int) event.getRawX(), (int) event.getRawY(), touched);
                    }
                } else if (listener != null) {
                    listener.onDownClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(x - downX) < 5 && Math.abs(y - downY) < 5) {
                    break;
                }
                if (!moved && painting && listener != null) {
                    listener.onDrawPath(true);
                }
                moved = true;
                if (path != null) {
                    float[] point = toPicture(x, y);
                    path.lineTo(point[0], point[1]);
                    stroke.draw(new Canvas(layer), new Matrix());
                } else if (touched != null) {
                    touched.x += x - lastX;
                    touched.y += y - lastY;
                    if (listener != null) {
                        listener.isImageObjectMoved(true, (int) event.getRawX(), (int) event.getRawY(), touched);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (path != null) {
                    if (moved) {
                        shapes.add(stroke);
                        if (listener != null) {
                            listener.onDrawPath(false);
                            listener.afterEachPaint((List) strokes(paintType == DrawShape.MOSAIC));
                        }
                    } else if (listener != null) {
                        listener.onClick();
                    }
                    path = null;
                } else if (touched != null) {
                    if (listener != null) {
                        listener.isImageObjectTouched(false, (int) event.getRawX(), (int) event.getRawY(), touched);
                        if (!moved && touched.isText && imageObjects.contains(touched)) {
                            listener.onClick(touched);
                        }
                    }
                    touched = null;
                }
                invalidate();
                break;
        }
        return true;
    }

    /** A stroke of the current tool along path, its width in picture pixels. */
    private DrawShape newStroke(SerializablePath path) {
        SerializablePaint paint = new SerializablePaint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth / matrix.mapRadius(1f));
        if (paintType == DrawShape.MOSAIC && mosaic != null) {
            Bitmap source = Bitmap.createScaledBitmap(mosaic, bitmap.getWidth(), bitmap.getHeight(), false);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        return new DrawPath(path, paint, paintType);
    }

    private ImageObject stickerAt(float x, float y) {
        for (int i = imageObjects.size() - 1; i >= 0; i--) {
            ImageObject imageObject = imageObjects.get(i);
            if (x >= imageObject.x && x < imageObject.x + imageObject.bitmap.getWidth()
                    && y >= imageObject.y && y < imageObject.y + imageObject.bitmap.getHeight()) {
                return imageObject;
            }
        }
        return null;
    }

    private float[] toPicture(float x, float y) {
        Matrix viewToPicture = new Matrix();
        matrix.invert(viewToPicture);
        float[] point = {x, y};
        viewToPicture.mapPoints(point);
        return point;
    }

    /** Two fingers zoom the picture between the zoom limits; a stroke in progress is dropped. */
    private void pinch(MotionEvent event) {
        if (path != null) {
            renderLayer();
            invalidate();
        }
        path = null;
        float distance = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || pinchDistance == 0) {
            pinchDistance = distance;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pinchDistance > 0) {
            zoom = Math.max(minZoom, Math.min(maxZoom, zoom * distance / pinchDistance));
            pinchDistance = distance;
            updateMatrix();
            invalidate();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            pinchDistance = 0;
        }
    }
}
