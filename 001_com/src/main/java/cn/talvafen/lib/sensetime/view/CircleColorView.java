/*
 * Draws its image cropped to a circle, with an optional ring border, by painting it through a
 * BitmapShader. Each image setter turns the content into a Bitmap. updateShader then sizes the
 * circle and border from the view bounds, and updateMatrix center-crops the bitmap into them;
 * onSizeChanged repeats this once the real size is known. The initialized and pendingSetup flags
 * defer that work when a setter runs before construction finishes. Only the CENTER_CROP scale type
 * is accepted.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.talvafen.lib.sensetime.R;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public class CircleColorView extends AppCompatImageView {
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public static final int DEFAULT_BORDER_WIDTH = 0;
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    public static final boolean DEFAULT_BORDER_OVERLAY = false;
    public static final int DEFAULT_PADDING = 2;
    public final RectF borderBounds;
    public final RectF viewBounds;
    public final Matrix shaderMatrix;
    public final Paint bitmapPaint;
    public final Paint borderPaint;
    public boolean initialized;
    /**
     * Set when updateShader is called before init; init then runs the deferred update once.
     */
    public boolean pendingSetup;
    public boolean borderOverlay;
    public int borderColor;
    public int borderWidth;
    /**
     * Bitmap fed to the shader. It is null when there is no drawable or conversion failed, and in
     * that case updateShader leaves the previous shader in place.
     */
    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapHeight;
    public int bitmapWidth;
    public float circleRadius;
    public float borderRadius;
    public ColorFilter colorFilter;

    public CircleColorView(Context context) {
        super(context);
        this.borderBounds = new RectF();
        this.viewBounds = new RectF();
        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint();
        this.borderPaint = new Paint();
        this.borderColor = DEFAULT_BORDER_COLOR;
        this.borderWidth = DEFAULT_BORDER_WIDTH;
        this.init();
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Border width, colour and overlay come from the CircleImageView styleable. Without attributes
     * the width is 0, so no ring is drawn.
     */
    public CircleColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.borderBounds = new RectF();
        this.viewBounds = new RectF();
        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint();
        this.borderPaint = new Paint();
        this.borderColor = DEFAULT_BORDER_COLOR;
        this.borderWidth = DEFAULT_BORDER_WIDTH;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        this.borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, DEFAULT_BORDER_WIDTH);
        this.borderColor = a.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
        this.borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
        a.recycle();
        System.out.println("CircleImageView -- 构造函数");
        this.init();
    }

    /**
     * A BitmapDrawable returns its own bitmap. A ColorDrawable is rendered into a 2×2 bitmap that
     * the shader stretches, and other drawables are rendered at their intrinsic size. Running out
     * of memory gives null.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                int width = 2, height = 2;
                Bitmap bitmap;
                if (!(drawable instanceof ColorDrawable)) {
                    width = drawable.getIntrinsicWidth();
                    height = drawable.getIntrinsicHeight();
                }

                bitmap = Bitmap.createBitmap(width, height, DEFAULT_BITMAP_CONFIG);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    /**
     * If an image setter ran from the superclass constructor, updateShader only set pendingSetup,
     * because this class's paints did not exist yet; the deferred update happens here.
     */
    private void init() {
        super.setScaleType(DEFAULT_SCALE_TYPE);
        this.initialized = true;
        if (this.pendingSetup) {
            this.updateShader();
            this.pendingSetup = false;
        }

    }

    private void updateShader() {
        if (!this.initialized) {
            this.pendingSetup = true;
        } else if (this.bitmap != null) {
            this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmapPaint.setAntiAlias(true);
            this.bitmapPaint.setShader(this.shader);
            this.borderPaint.setStyle(Paint.Style.STROKE);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(this.borderColor);
            this.borderPaint.setStrokeWidth((float) this.borderWidth);
            this.bitmapHeight = this.bitmap.getHeight();
            this.bitmapWidth = this.bitmap.getWidth();
            this.viewBounds.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
            // Worked example, view 100×80 with borderWidth 4 and no overlay: borderRadius =
            // min(76/2, 96/2) = 38. borderBounds is inset by 4 to a 92×72 box from (4, 4), giving
            // circleRadius min(36, 46) = 36. The 4 px stroke centred on radius 38 spans 36 to 40,
            // so it meets the image edge and stays inside the view.
            this.borderRadius = Math.min((this.viewBounds.height() - (float) this.borderWidth) / 2.0F, (this.viewBounds.width() - (float) this.borderWidth) / 2.0F);
            this.borderBounds.set(this.viewBounds);
            // With overlay, the image circle fills the whole view and the ring is drawn over its
            // rim.
            if (!this.borderOverlay) {
                this.borderBounds.inset((float) this.borderWidth, (float) this.borderWidth);
            }

            this.circleRadius = Math.min(this.borderBounds.height() / 2.0F, this.borderBounds.width() / 2.0F);
            this.updateMatrix();
            this.invalidate();
        }
    }

    private void updateMatrix() {
        this.shaderMatrix.set(null);
        float translateX = 0.0F;
        float translateY = 0.0F;
        float scale;
        // Compares aspect ratios by cross-multiplying. A bitmap wider than the box is scaled to
        // the box height and shifted sideways to centre it; otherwise it is scaled to the width
        // and shifted vertically.
        if ((float) this.bitmapWidth * this.borderBounds.height() > this.borderBounds.width() * (float) this.bitmapHeight) {
            scale = this.borderBounds.height() / (float) this.bitmapHeight;
            translateX = (this.borderBounds.width() - (float) this.bitmapWidth * scale) * 0.5F;
        } else {
            scale = this.borderBounds.width() / (float) this.bitmapWidth;
            translateY = (this.borderBounds.height() - (float) this.bitmapHeight * scale) * 0.5F;
        }

        this.shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels and then moved into borderBounds. Example: a 200×100
        // bitmap in the 92×72 box scales by 0.72 to 144 wide, translateX is (92 − 144) / 2 = −26,
        // and (int)(−25.5) gives −25, so the final offset is (−21, 4).
        this.shaderMatrix.postTranslate((float) ((int) (translateX + 0.5F)) + this.borderBounds.left, (float) ((int) (translateY + 0.5F)) + this.borderBounds.top);
        this.shader.setLocalMatrix(this.shaderMatrix);
    }

    public boolean isBorderOverlay() {
        return this.borderOverlay;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    /**
     * Reports CENTER_CROP regardless of the superclass, matching what updateMatrix does.
     */
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    public void onDraw(Canvas canvas) {
        if (this.getDrawable() != null) {
            // Both circles share the view's integer-halved centre. Nothing is drawn without a
            // drawable, and the ring is drawn only when borderWidth is non-zero.
            canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.circleRadius, this.bitmapPaint);
            if (this.borderWidth != 0) {
                canvas.drawCircle((float) (this.getWidth() / 2), (float) (this.getHeight() / 2), this.borderRadius, this.borderPaint);
            }
        }
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateShader();
    }

    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        // A colour change needs only a repaint; width and overlay change geometry, so their
        // setters rebuild the shader.
        if (borderColor != this.borderColor) {
            this.borderColor = borderColor;
            this.borderPaint.setColor(this.borderColor);
            this.invalidate();
        }
    }

    public void setBorderColorResource(@ColorRes int borderColorRes) {
        this.setBorderColor(this.getContext().getResources().getColor(borderColorRes));
    }

    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay != this.borderOverlay) {
            this.borderOverlay = borderOverlay;
            this.updateShader();
        }
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth != this.borderWidth) {
            this.borderWidth = borderWidth;
            this.updateShader();
        }
    }

    /**
     * The filter goes on bitmapPaint, the paint that draws the image here. Passing the same
     * instance again does nothing.
     */
    public void setColorFilter(ColorFilter cf) {
        if (cf != this.colorFilter) {
            this.colorFilter = cf;
            this.bitmapPaint.setColorFilter(this.colorFilter);
            this.invalidate();
        }
    }

    /**
     * Keeps the bitmap passed in rather than converting the drawable.
     */
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.bitmap = bm;
        this.updateShader();
    }

    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = this.toBitmap(drawable);
        System.out.println("setImageDrawable -- setup");
        this.updateShader();
    }

    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        this.bitmap = this.toBitmap(this.getDrawable());
        this.updateShader();
    }

    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        this.bitmap = this.toBitmap(this.getDrawable());
        this.updateShader();
    }

    /**
     * Any scale type other than CENTER_CROP throws. Passing CENTER_CROP does nothing, since init
     * already set it.
     */
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
