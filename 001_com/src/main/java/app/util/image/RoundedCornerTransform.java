/*
 * Glide bitmap transformation that redraws the source into a pooled ARGB_8888 bitmap of the same
 * size. The drawing is clipped to a rounded rectangle and can be outlined with a border. Corner
 * radius and border width are converted from design units to whole screen pixels once, in the
 * constructor. transform then reads those fields on each call.
 */
package app.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import androidx.annotation.ColorRes;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.math.BigDecimal;
import java.security.MessageDigest;

/**
 * 圆角变换裁剪
 */
public class RoundedCornerTransform extends BitmapTransformation {
    public float cornerRadius = 0f;
    public int borderColor;
    public float borderWidth;

    // Sizes are given relative to a 750-px wide design and scaled to the screen width
    public RoundedCornerTransform(Context context, float radius) {
        // Example: radius 20 gives 20/750, rounded to 0.027; times a 1080-pixel screen that is
        // 29.16, truncated to 29.
        cornerRadius = (int) (getScreenWidth(context) * scaleDimension(radius / 750f, 3));
    }

    public RoundedCornerTransform(Context context, float radius, @ColorRes int color, float width) {
        double screenWidth = getScreenWidth(context);
        cornerRadius = (int) (screenWidth * scaleDimension(radius / 750f, 3));
        // Resolves the color resource to an ARGB value. Only this constructor sets a border; the
        // radius-only one leaves borderColor and borderWidth at 0.
        borderColor = context.getResources().getColor(color);
        borderWidth = (int) (screenWidth * scaleDimension(width / 750f, 3));
    }

    private int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Width of the default display in pixels, which depends on the current orientation.
        return dm.widthPixels;
    }

    private double scaleDimension(Float originalWidth, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal b1;
            if (originalWidth == null) {
                b1 = new BigDecimal("0.0");
            } else {
                b1 = new BigDecimal(Double.toString(originalWidth));
            }

            BigDecimal b2 = new BigDecimal("1");
            // Dividing by 1 with HALF_UP only rounds to scale decimals. A null value counts as 0.
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).
                    doubleValue();
        }
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The output keeps the input's dimensions; outWidth and outHeight are not used. The CLAMP
        // shader maps the source one-to-one onto the canvas.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rect = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Skipped when either value is 0, so a fully transparent color also disables the border.
        // The stroke is centred on the rectangle edge, so half its width lies outside the bitmap.
        if (borderColor != 0 && borderWidth != 0) {
            Paint borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }

        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
