/*
 * Draws one drawable repeated across the width, scaled so its intrinsic height fills the bounds
 * height. A negative tileCount lays tiles edge to edge from the left; otherwise exactly tileCount
 * tiles are centered in equal slots. Alpha and the resolved filter from TintedDrawable are pushed
 * onto the tile at each draw.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * 可以平铺的Drawable
 */
public class TiledDrawable extends TintedDrawable {

    public Drawable tile;
    public int tileCount = -1;

    public TiledDrawable(Drawable tile) {
        this.tile = tile;
    }

    @Override
    public void drawContent(Canvas canvas, int width, int height) {
        tile.setAlpha(alpha);
        ColorFilter filter = getResolvedColorFilter();
        if (filter != null) {
            tile.setColorFilter(filter);
        }

        int ishHeight = tile.getIntrinsicHeight();
        // Example: height 48 and a 24-pixel tile give scale 2, so a width of 240 becomes 120 tile
        // units.
        float scale = (float) height / ishHeight;
        canvas.scale(scale, scale);

        float scaledWidth = (float) width / scale;

        if (tileCount < 0) {
            int ishWidth = tile.getIntrinsicWidth();
            // With a 24-unit tile across 120 units, tiles start at 0, 24, 48, 72 and 96; the last
            // one may run past the right edge.
            for (int i = 0; i < scaledWidth; i += ishWidth) {
                tile.setBounds(i, 0, i + ishWidth, ishHeight);
                tile.draw(canvas);
            }
        } else {
            // With 5 tiles over 120 units, step is 24 and the centers fall at 12, 36, 60, 84 and
            // 108. A count of 0 draws nothing.
            float step = scaledWidth / tileCount;
            for (int i = 0; i < tileCount; i++) {
                int ishWidth = tile.getIntrinsicWidth();
                float x = (i + 0.5f) * step;
                tile.setBounds(Math.round(x - ishWidth / 2f), 0, Math.round(x + ishWidth / 2f), ishHeight);
                tile.draw(canvas);
            }
        }

    }

    @NonNull
    @Override
    public Drawable mutate() {
        // Only the tile is mutated; this drawable itself is returned.
        tile = tile.mutate();
        return this;
    }

    public Drawable getTile() {
        return tile;
    }

    public int getTileCount() {
        return tileCount;
    }

    public void setTileCount(int tileCount) {
        this.tileCount = tileCount;
        invalidateSelf();
    }
}
