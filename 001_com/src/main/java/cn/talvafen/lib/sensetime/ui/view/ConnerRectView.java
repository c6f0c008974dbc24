package cn.talvafen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A swatch of the text-background picker: a rounded square in the background colour with a
 * sample letter in the text colour drawn on it.
 */
public class ConnerRectView extends View {

    private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ConnerRectView(Context context) {
        this(context, null);
    }

    public ConnerRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContentColorResource(int colorRes) {
        contentPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawRoundRect(rect, radius, radius, contentPaint);
        textPaint.setTextSize(getHeight() / 2f);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("A", getWidth() / 2f, baseline, textPaint);
    }
}
