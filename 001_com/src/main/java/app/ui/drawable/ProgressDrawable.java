/*
 * Builds a three-layer progress drawable from tiled images. A background of minResId tiles sits
 * under clipped secondary-progress and progress layers of resId tiles, which are revealed from the
 * left as their level rises. Tints come from theme attributes unless disableTinted is set. Every
 * layer wraps a TiledDrawable, and applyTint and getAspectRatio reach those tiles through
 * getTileLayer, which unwraps the clip layers.
 */
package app.ui.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;

import com.cynevel.android.middleware.R;

import java.lang.reflect.Field;

public class ProgressDrawable extends LayerDrawable {

    public ProgressDrawable(Context context, int resId, int minResId, boolean disableTinted) {
        // The secondary layer passes color 0 straight to createTintedTile. Since 0 is not -1, that
        // layer is tinted with 0, which under the default SRC_IN mode is fully transparent.
        super(new Drawable[]{
                createBackgroundDrawable(minResId, R.attr.colorControlHighlight, context, disableTinted),
                createClip(resId, 0, context),
                createTintedClip(resId, R.attr.colorControlActivated, context, disableTinted),
        });
        // Ids follow the array order 0, 1, 2, so a ProgressBar can find the background,
        // secondaryProgress and progress layers by their standard ids.
        setId(0, android.R.id.background);
        setId(1, android.R.id.secondaryProgress);
        setId(2, android.R.id.progress);
    }

    @SuppressLint("RtlHardcoded")
    public static Drawable createTintedClip(int resId, int colorResId, Context context, boolean disableTinted) {
        Drawable progressDrawable = createBackgroundDrawable(resId, colorResId, context, disableTinted);
        return new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    @SuppressLint("RtlHardcoded")
    public static Drawable createClip(int resId, int colorResId, Context context) {
        Drawable clipDrawable = createTintedTile(resId, colorResId, context);
        return new ClipDrawable(clipDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    public static Drawable createBackgroundDrawable(int resId, int colorResId, Context context, boolean disableTinted) {
        // colorResId here is a theme attribute and is resolved to a color int; -1 marks no tint.
        int colorAttr = disableTinted ? -1 : getThemeColor(colorResId, context);
        return createTintedTile(resId, colorAttr, context);
    }

    /**
     * colorResId here is a color int, not a resource id. Mutating first keeps the alpha and
     * filters later set on the tile from reaching other users of the same resource drawable.
     */
    public static Drawable createTintedTile(int resId, int colorResId, Context context) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        TiledDrawable tiledDrawable = new TiledDrawable(drawable);
        tiledDrawable.mutate();
        // -1 表示不着色
        if (colorResId != -1) {
            tiledDrawable.setTint(colorResId);
        }
        return tiledDrawable;
    }

    public static int getThemeColor(int attrId, Context context) {
        // 获取当前主题的属性值
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrId});
        try {
            // A missing attribute yields color 0, and the array is recycled even if getColor
            // throws.
            return typedArray.getColor(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @SuppressLint("NewApi")
    private TiledDrawable getTileLayer(int layerId) {
        Drawable layerDrawable = findDrawableByLayerId(layerId);
        if (layerId == android.R.id.background) {
            return (TiledDrawable) layerDrawable;
        } else if (layerId == android.R.id.progress || layerId == android.R.id.secondaryProgress) {
            ClipDrawable clipDrawable = (ClipDrawable) layerDrawable;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.M) {
                return (TiledDrawable) clipDrawable.getDrawable();
            }
            try {
                String clipStateFieldName = sdkInt >= Build.VERSION_CODES.LOLLIPOP_MR1 ? "mState" : "mClipState";
                Field mClipStateField = clipDrawable.getClass().getDeclaredField(clipStateFieldName);
                mClipStateField.setAccessible(true);
                Object mClipState = mClipStateField.get(clipDrawable);

                Field mDrawableField = mClipState.getClass().getDeclaredField("mDrawable");
                mDrawableField.setAccessible(true);
                return (TiledDrawable) mDrawableField.get(mClipState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for any other layer id, or when reflection fails after its stack trace is
        // printed.
        throw new RuntimeException();
    }

    public float getAspectRatio() {
        // Width over height of the progress tile: a 24 by 12 tile gives 2.0.
        Drawable drawable = getTileLayer(android.R.id.progress).getTile();
        return ((float) drawable.getIntrinsicWidth()) / drawable.getIntrinsicHeight();
    }

    public void applyTint(int count) {
        // Sets the same count on all three layers, so background and progress tiles sit at the
        // same positions.
        getTileLayer(android.R.id.background).setTileCount(count);
        getTileLayer(android.R.id.secondaryProgress).setTileCount(count);
        getTileLayer(android.R.id.progress).setTileCount(count);
    }
}
