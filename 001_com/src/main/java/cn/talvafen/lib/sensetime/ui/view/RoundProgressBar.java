package cn.talvafen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The capture button: a round button whose ring fills with the recording progress (0 to 100).
 * Type 0 is the idle button, 2 the recording state, which shows the ring.
 */
public class RoundProgressBar extends View {
    public int type;
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ring = new RectF();

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getWidth() / 12f;
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(type == 2 ? Color.RED : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - stroke * 1.5f, paint);
        if (type == 2) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(Color.YELLOW);
            canvas.drawArc(ring, -90, progress * 3.6f, false, paint);
        }
    }
}
