/*
 * Base drawable that keeps alpha, an explicit color filter and a tint list with a mode, and leaves
 * painting to drawContent in local coordinates. draw skips empty bounds, moves the origin to the
 * top-left of the bounds and restores the canvas afterwards, so transforms applied by a subclass
 * do not leak. A filter set through setColorFilter takes precedence over the tint filter. The tint
 * filter is rebuilt from the tint list's color for the current state whenever the tint, the mode
 * or the state changes.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TintedDrawable extends Drawable {
    public TintedConstantState constantState = new TintedConstantState();
    public int alpha = 0xFF;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public PorterDuffColorFilter tintFilter;
    public ColorFilter colorFilter;

    private boolean updateTintFilter() {
        // Returns true whenever a tint exists, even if the color is unchanged. Without a tint it
        // returns true only when it clears an existing filter.
        boolean filterChanged = true;
        if (tintList != null && tintMode != null) {
            // States missing from the list resolve to color 0.
            int tintColor = tintList.getColorForState(getState(), 0);
            tintFilter = new PorterDuffColorFilter(tintColor, tintMode);
        } else {
            filterChanged = tintFilter != null;
            tintFilter = null;
        }
        return filterChanged;
    }

    public ColorFilter getResolvedColorFilter() {
        return colorFilter != null ? colorFilter : tintFilter;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }

        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);

        drawContent(canvas, bounds.width(), bounds.height());

        // restoreToCount undoes the translate and anything drawContent left on the canvas.
        canvas.restoreToCount(saveCount);
    }

    public abstract void drawContent(Canvas canvas, int width, int height);

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the tile or the alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return constantState;
    }

    @Override
    public boolean isStateful() {
        // State changes matter only when a tint list varies by state.
        return tintList != null && tintList.isStateful();
    }

    @Override
    public boolean onStateChange(int[] state) {
        // The return value asks the framework to redraw after a state change.
        return updateTintFilter();
    }

    @Override
    public void setAlpha(int alpha) {
        // Redraws only when alpha actually changes, whereas setColorFilter redraws every time.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(@Nullable ColorStateList tintList) {
        this.tintList = tintList;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    /**
     * newDrawable hands back this same instance, not a copy, so any drawable obtained from the
     * constant state shares all fields with the original.
     */
    public class TintedConstantState extends ConstantState {

        @Override
        public int getChangingConfigurations() {
            // No configuration changes are reported.
            return 0;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return TintedDrawable.this;
        }
    }
}
