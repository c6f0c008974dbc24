/*
 * Fills one rectangle per layout line in bgColor, with a paint created on each draw, before the
 * text itself is drawn.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ParagraphBgTextView extends AppCompatTextView {

    /**
     * Opaque yellow in ARGB.
     */
    public int bgColor = 0xffffff00;

    public ParagraphBgTextView(Context context) {
        super(context);
    }

    public ParagraphBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParagraphBgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        int lineCount = getLayout().getLineCount();
        Rect rect = new Rect();
        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(bgColor);
        // lineNo is advanced inside the bottom calculation
        for (int lineNo = 0; lineNo < lineCount; ) {
            rect.left = (int) getLayout().getLineLeft(lineNo);
            rect.top = getLayout().getLineTop(lineNo);
            // The right edge adds both horizontal paddings; the left edge adds none.
            rect.right = (int) getLayout().getLineRight(lineNo) + getPaddingLeft() + getPaddingRight();
            // The pre-increment means spacingAdd is subtracted from every line except the last;
            // both vertical paddings are then added.
            rect.bottom = (int) (getLayout().getLineBottom(lineNo) - ((++lineNo == lineCount) ? 0 : getLayout().getSpacingAdd())) + getPaddingTop() + getPaddingBottom();
            canvas.drawRect(rect, paint);
        }
        // Drawn after the rectangles so the text appears over them.
        super.draw(canvas);
    }
}
