package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import cn.talvafen.lib.sensetime.R;

import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 带（段落式）背景色的文本view
 */
public class ParagraphBgEditText extends AppCompatEditText {

    /**
     * Margin in pixels added around lines with text; half of it is used at the first and last line
     * edges and at run boundaries.
     */
    public int bgPadding = (int) ScreenUtils.dpToPx(5.0F);
    /**
     * Opaque white; it only reaches the paint if text is present when the constructor runs, or
     * through setParagraphBgColor.
     */
    public int paragraphBgColor = 0xFFFFFFFF;
    /**
     * Both point lists are cleared and refilled on every draw, two points (top, then bottom) per
     * layout line.
     */
    public List<Point> leftPoints = new ArrayList<>();
    public List<Point> rightPoints = new ArrayList<>();
    /**
     * Shared by every draw; its default FILL style means drawPath fills the outline rather than
     * stroking it.
     */
    public Paint paint = new Paint();

    public ParagraphBgEditText(Context context) {
        super(context);
        initPaint();
    }

    public ParagraphBgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Runs from each constructor, so the colour is chosen once, from whatever text the superclass
     * constructor has already set.
     */
    private void initPaint() {
        // A radius of 20 rounds the stepped corners where lines of different width meet.
        CornerPathEffect cornerPathEffect = new CornerPathEffect((float) 20.0);
        paint.setPathEffect(cornerPathEffect);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth((float) 0.5);
        if (TextUtils.isEmpty(getText())) {
            paint.setColor(getResources().getColor(R.color.transparent));
        } else {
            paint.setColor(paragraphBgColor);
        }
    }

    public ParagraphBgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Width in layout pixels, without view padding.
     */
    public float getLineWidth(int lineNo) {
        return getLayout().getLineRight(lineNo) - getLayout().getLineLeft(lineNo);
    }

    /**
     * True for a line with text that is followed by a blank line; the last line always gives
     * false.
     */
    public boolean isTextRunEnd(int lineNo) {
        if (lineNo + 1 >= getLineCount()) {
            return false;
        }
        return isBlankLine(lineNo + 1) && !isBlankLine(lineNo);
    }

    /**
     * True for a blank line that is followed by a line with text; the last line always gives
     * false.
     */
    public boolean isBlankRunEnd(int lineNo) {
        if (isBlankLine(lineNo) && (lineNo + 1) < getLineCount())
            return isBlankLine(lineNo) && !isBlankLine(lineNo + 1);
        else
            return false;
    }

    @Override
    public void draw(Canvas canvas) {
        int lineCount = getLayout().getLineCount();
        Point point = new Point();
        leftPoints.clear();
        rightPoints.clear();
        Rect rect = new Rect();
        for (int lineNo = 0; lineNo < lineCount; lineNo++) {
            if (isBlankLine(lineNo)) {
                rect.left = (int) getLayout().getLineLeft(lineNo) + getPaddingLeft();
                rect.top = getLayout().getLineTop(lineNo) + getPaddingTop();
                rect.right = (int) getLayout().getLineRight(lineNo) + getPaddingLeft();
                // spacingAdd is taken off every line but the last, and lineSpacingExtra is added
                // back instead.
                rect.bottom = (int) (getLayout().getLineBottom(lineNo) - ((lineNo + 1 == lineCount) ? 0 : getLayout().getSpacingAdd())) + getPaddingTop() + (int) getLineSpacingExtra();
                // Both edges meet at the midpoint, for example left 20 and right 26 both become
                // 23, so a blank line adds no width to the outline.
                rect.left = rect.right = (rect.left + rect.right) / 2;
            } else {
                // Integer division: with a lineSpacingExtra of 9 and a bgPadding of 15, the left
                // edge moves out by 15 + 4 = 19 px.
                rect.left = (int) getLayout().getLineLeft(lineNo) + getPaddingLeft() - bgPadding - (int) getLineSpacingExtra() / 2 * 1;
                rect.top = getLayout().getLineTop(lineNo) + getPaddingTop() - ((lineNo == 0) ? bgPadding / 2 : 0);
                rect.right = (int) getLayout().getLineRight(lineNo) + getPaddingLeft() + bgPadding + (int) getLineSpacingExtra() / 2 * 1;
                // The last line reaches down by half of bgPadding; every other line reaches down
                // by lineSpacingExtra.
                rect.bottom = (int) (getLayout().getLineBottom(lineNo) - ((lineNo + 1 == lineCount) ? 0 : getLayout().getSpacingAdd())) + getPaddingTop() + ((lineNo == getLineCount() - 1) ? bgPadding / 2 : (int) getLineSpacingExtra());
            }
            if (isTextRunEnd(lineNo)) {
                rect.bottom += bgPadding / 2;
            }
            if (isBlankRunStart(lineNo)) {
                rect.top += bgPadding / 2;
            }
            if (isBlankRunEnd(lineNo)) {
                rect.bottom -= bgPadding;
            }
            if (isTextRunStart(lineNo)) {
                rect.top -= bgPadding;
            }
            // The narrower line gives up half of (bgPadding + extra) at its bottom, and the wider
            // line below raises its top by the same amount.
            if (isNarrowerThanNext(lineNo)) {
                rect.bottom -= (bgPadding + (int) getLineSpacingExtra()) / 2;
            }
            if (isWiderThanPrevious(lineNo)) {
                rect.top -= (bgPadding + (int) getLineSpacingExtra()) / 2;
            }
            // The path's start and end point is the top middle of the first line's final
            // rectangle.
            if (lineNo == 0) {
                point.x = ((rect.left + rect.right) / 2);
                point.y = rect.top;
            }
            leftPoints.add(new Point(rect.left, rect.top));
            leftPoints.add(new Point(rect.left, rect.bottom));
            rightPoints.add(new Point(rect.right, rect.top));
            rightPoints.add(new Point(rect.right, rect.bottom));
        }

        // After the reversal, rightPoints runs from the bottom of the last line up to the top of
        // the first.
        Collections.reverse(rightPoints);
        Path path = new Path();
        path.moveTo(point.x, point.y);
        for (int pointNo = 0; pointNo < leftPoints.size(); pointNo++) {
            Point leftPoint = leftPoints.get(pointNo);
            // Index size-1-pointNo undoes the reversal, giving the right point at the same line
            // and position as leftPoint.
            Point rightPoint = rightPoints.get(leftPoints.size() - 1 - pointNo);
            path.lineTo(leftPoints.get(pointNo).x, leftPoints.get(pointNo).y);
            if (leftPoint.x == rightPoint.x) {
                // Where a blank line has closed the gap, a new contour is started at that spot.
                path.moveTo(leftPoints.get(pointNo).x, leftPoints.get(pointNo).y);
            }
        }
        for (int pointNo = 0; pointNo < rightPoints.size(); pointNo++) {
            if (pointNo != rightPoints.size() - 1) {
                Point leftPoint = leftPoints.get(rightPoints.size() - 1 - pointNo);
                Point rightPoint = rightPoints.get(pointNo);
                path.lineTo(rightPoints.get(pointNo).x, rightPoints.get(pointNo).y);
                if (leftPoint.x == rightPoint.x) {
                    path.moveTo(rightPoints.get(pointNo).x, rightPoints.get(pointNo).y);
                }
            } else {
                path.lineTo(rightPoints.get(pointNo).x, rightPoints.get(pointNo).y);
            }

        }
        path.lineTo(point.x, point.y);
        // Painted before super.draw so the text lies on top of the background.
        canvas.drawPath(path, paint);
        path.close();
        super.draw(canvas);
    }

    public boolean isBlankRunStart(int lineNo) {
        return (isBlankLine(lineNo) && (lineNo - 1 >=0)) && isBlankLine(lineNo) && !isBlankLine(lineNo - 1);
    }

    public boolean isTextRunStart(int lineNo) {
        return (!isBlankLine(lineNo) && (lineNo - 1 >= 0)) && !isBlankLine(lineNo) && isBlankLine(lineNo - 1);
    }

    /**
     * Compares only two lines that both have text; the last line gives false.
     */
    public boolean isNarrowerThanNext(int lineNo) {
        if (lineNo + 1 >= getLineCount()) return false;
        return (!isBlankLine(lineNo) && !isBlankLine(lineNo + 1)) && getLineWidth(lineNo) < getLineWidth(lineNo + 1);
    }

    public boolean isWiderThanNext(int lineNo) {
        if (lineNo + 1 >= getLineCount()) {
            return false;
        }
        return (!isBlankLine(lineNo) && !isBlankLine(lineNo + 1)) && getLineWidth(lineNo) > getLineWidth(lineNo + 1);
    }

    /**
     * The threshold is in raw pixels: a line holding only a line break has width 0 and counts as
     * blank.
     */
    public boolean isBlankLine(int lineNo) {
        return (getLayout().getLineRight(lineNo) - getLayout().getLineLeft(lineNo)) < 10;
    }

    public boolean isNarrowerThanPrevious(int lineNo) {
        if (lineNo - 1 < 0)
            return false;
        return (!isBlankLine(lineNo) && !isBlankLine(lineNo - 1)) && getLineWidth(lineNo) < getLineWidth(lineNo - 1);
    }

    public boolean isWiderThanPrevious(int lineNo) {
        if (lineNo - 1 < 0) {
            return false;
        }
        return (!isBlankLine(lineNo) && !isBlankLine(lineNo - 1)) && getLineWidth(lineNo) > getLineWidth(lineNo - 1);
    }

    /**
     * Any change in length re-sets the whole text and restores the cursor, except while the
     * keyboard builds a word (composing text), which a re-set would cut off. The nested call sees
     * equal before and after lengths, so it does not repeat. Exceptions are printed and ignored.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (lengthBefore != lengthAfter && BaseInputConnection.getComposingSpanStart(getText()) < 0) {
            try {
                int endSelection = getSelectionStart();
                setText(text);
                setSelection(endSelection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the shared paint at once but does not invalidate, so the new colour shows on the next
     * draw.
     */
    public void setParagraphBgColor(int paragraphBgColor) {
        this.paragraphBgColor = paragraphBgColor;
        paint.setColor(paragraphBgColor);
    }
}
