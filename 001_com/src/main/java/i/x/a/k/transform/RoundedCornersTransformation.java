/*
 * A Glide transformation that center-crops a bitmap to the requested size and redraws it with
 * rounded corners, optionally keeping some corners square. The radius is given in dp and converted
 * to pixels once in the constructor, using the system display density. roundBitmap then paints the
 * crop through a bitmap shader into an ARGB_8888 pooled bitmap.
 */
package i.x.a.k.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    public boolean bottomLeft;
    public boolean bottomRight;
    public float radius;
    public boolean topLeft;
    public boolean topRight;

    public RoundedCornersTransformation() {
        this(4);
    }

    public RoundedCornersTransformation(int radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // For example, radius 4 at density 2.0 is stored as 8.0 px; the no-argument constructor
        // uses 4 with all corners rounded.
        this.radius = Resources.getSystem().getDisplayMetrics().density * ((float) radius);
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public RoundedCornersTransformation(int radius) {
        this.radius = Resources.getSystem().getDisplayMetrics().density * ((float) radius);
        this.topLeft = true;
        this.topRight = true;
        this.bottomLeft = true;
        this.bottomRight = true;
    }

    public String getId() {
        // Rounds the pixel radius, so 8.0 px gives the class name followed by 8.
        return RoundedCornersTransformation.class.getName() + Math.round(this.radius);
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // The crop is already outWidth by outHeight, so roundBitmap's canvas matches the target
        // size.
        return roundBitmap(bitmapPool, TransformationUtils.centerCrop(bitmapPool, bitmap, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public Bitmap roundBitmap(BitmapPool bitmapPool, Bitmap bitmap) {
        // A null crop yields null rather than an empty bitmap.
        if (bitmap == null) {
            return null;
        }
        Bitmap bitmap2 = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // CLAMP would repeat edge pixels, but the bitmap and canvas share a size, so the shader
        // maps pixels one to one.
        paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), this.radius, this.radius, paint);
        // Corners that stay square are painted over with plain rectangles
        if (!this.topLeft) {
            float f = this.radius;
            // These rectangles use the same shader paint, so they fill the radius-sized corner
            // square with the bitmap's own pixels and restore its square edge.
            canvas.drawRect(0.0f, 0.0f, f, f, paint);
        }
        if (!this.topRight) {
            canvas.drawRect(((float) canvas.getWidth()) - this.radius, 0.0f, (float) canvas.getWidth(), this.radius, paint);
        }
        if (!this.bottomLeft) {
            canvas.drawRect(0.0f, ((float) canvas.getHeight()) - this.radius, this.radius, (float) canvas.getHeight(), paint);
        }
        if (!this.bottomRight) {
            canvas.drawRect(((float) canvas.getWidth()) - this.radius, ((float) canvas.getHeight()) - this.radius, (float) canvas.getWidth(), (float) canvas.getHeight(), paint);
        }
        return bitmap2;
    }
}
