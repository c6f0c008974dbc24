/*
 * Blurs a bitmap for Glide. It draws the bitmap, tinted and optionally downscaled, into an
 * ARGB_8888 working bitmap. It then runs the RenderScript intrinsic blur over that bitmap and
 * scales the result back to the input size. The constructors fold radii above 25 into a downscale
 * factor, so scale and radius are fixed at construction. The Builder forwards its radius and color
 * to the three-argument constructor, and transform needs context for RenderScript.
 */
package i.x.a.k.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import androidx.annotation.FloatRange;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    public static final float DEFAULT_RADIUS = 25.0f;
    public static final float DEFAULT_SCALE = 1.0f;
    public static final String ID = "org.ligboy.glide.BlurTransformation";
    public static final float MAX_RADIUS = 25.0f;
    public int color;
    public Context context;
    public float radius;
    public float scale;

    public static class Builder {
        public int color = 0;
        public Context context;
        public float radius = 25.0f;

        public Builder(Context context) {
            this.context = context;
        }

        public BlurTransformation build() {
            return new BlurTransformation(this.context, this.radius, this.color);
        }

        public int getColor() {
            return this.color;
        }

        public float getRadius() {
            return this.radius;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }
    }

    public BlurTransformation(Context context) {
        this(context, 25.0f);
    }

    public BlurTransformation(Context context, @FloatRange(from = 0.0d) float radius) {
        this(context, radius, 0);
    }

    public BlurTransformation(Context context, @FloatRange(from = 0.0d) float radius, int color) {
        this.scale = 1.0f;
        this.context = context;
        // Radii above the RenderScript limit are reached by downscaling first
        if (radius > 25.0f) {
            // For example, radius 50 gives scale 2.0 with radius 25, while radius 10 takes the
            // else branch and keeps scale 1.0.
            this.scale = radius / 25.0f;
            this.radius = 25.0f;
        } else {
            this.radius = radius;
        }
        this.color = color;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        int scaledWidth;
        int scaledHeight;
        boolean unscaled = this.scale == 1.0f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (unscaled) {
            scaledWidth = width;
            scaledHeight = height;
        } else {
            // At scale 2.0 a 400x300 input becomes a 200x150 working bitmap; the int cast
            // truncates, so 401 wide also gives 200.
            scaledWidth = (int) (((float) width) / this.scale);
            scaledHeight = (int) (((float) height) / this.scale);
        }
        // If the pool returns nothing, a fresh bitmap of the same size is allocated instead.
        Bitmap blurred = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (blurred == null) {
            blurred = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(blurred);
        float currentScale = this.scale;
        if (currentScale != 1.0f) {
            // Shrinking the canvas makes the full-size drawBitmap below land inside the smaller
            // bitmap.
            canvas.scale(1.0f / currentScale, 1.0f / currentScale);
        }
        Paint paint = new Paint();
        // FILTER_BITMAP_FLAG smooths the downscale.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_ATOP tints only where the source has pixels; the default color 0 is fully
        // transparent and leaves them unchanged.
        paint.setColorFilter(new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        RenderScript renderScript = RenderScript.create(this.context);
        // The allocation wraps blurred, so the result is copied back into it.
        Allocation input = Allocation.createFromBitmap(renderScript, blurred, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blurScript.setInput(input);
        // The constructor capped radius at 25, the most this intrinsic accepts.
        blurScript.setRadius(this.radius);
        blurScript.forEach(output);
        output.copyTo(blurred);
        // A RenderScript context is created and destroyed on each call, so nothing carries over
        // between transforms.
        renderScript.destroy();
        if (unscaled) {
            return blurred;
        }
        // Stretches back to the original width and height with filtering, then recycles the
        // working bitmap; the input bitmap is left to the caller.
        Bitmap result = Bitmap.createScaledBitmap(blurred, width, height, true);
        blurred.recycle();
        return result;
    }

    /**
     * transform passes context to RenderScript.create, so this clears the reference that every
     * later transform reads.
     */
    public void releaseContext() {
        this.context = null;
    }
}
