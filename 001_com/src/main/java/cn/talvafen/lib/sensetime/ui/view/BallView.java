package cn.talvafen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A white ball in the middle of the view, showing the brush size while the size slider moves.
 */
public class BallView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int ballRadius = 12;

    public BallView(Context context) {
        this(context, null);
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setBallRadius(int ballRadius) {
        this.ballRadius = ballRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, ballRadius, paint);
    }
}
