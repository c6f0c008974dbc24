/*
 * Stand-in for the TextSurface text-animation library (not served): a view that draws the texts
 * of the steps it plays, each with its alpha over its step's time.
 */
package cn.android.talvafen.lib.lib_anisurface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TextSurface extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Sequential playing;
    private long startedAt;

    public TextSurface(Context context) {
        super(context);
    }

    public TextSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops what plays and clears the surface. */
    public void reset() {
        playing = null;
        invalidate();
    }

    public void play(Sequential animation) {
        playing = animation;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (playing == null) return;
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        for (TextAnimation step : playing.steps) {
            if (elapsed < step.duration()) {
                draw(canvas, step.text(), step.alphaAt(elapsed / (float) step.duration()));
                postInvalidateOnAnimation();
                return;
            }
            elapsed -= step.duration();
        }
        playing = null;
    }

    private void draw(Canvas canvas, Text text, int alpha) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, text.size, getResources().getDisplayMetrics()));
        paint.setColor(text.color);
        paint.setAlpha(alpha);
        float x = getWidth() / 2f + text.x;
        float y = getHeight() / 2f + text.y;
        if (text.align == Align.SURFACE_CENTER) {
            x = (getWidth() - paint.measureText(text.value)) / 2f;
            y = getHeight() / 2f;
        }
        canvas.drawText(text.value, x, y, paint);
    }
}
