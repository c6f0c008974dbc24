/*
 * Reserves dividerHeight pixels below every RecyclerView item and paints a divider in that gap,
 * spanning the list's width inside its padding. The divider is the theme's listDivider drawable, a
 * drawable resource, or a solid colour drawn with paint. The colour constructor keeps the theme
 * drawable as well, so both are painted. getItemOffsets and the draw pass both read dividerHeight,
 * so the gap and the drawing stay the same size.
 */
package app.ui.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    public int dividerHeight = 2;
    public int orientation;
    public Paint paint;

    public DividerItemDecoration(Context context, int orientation) {
        // Only VERTICAL or HORIZONTAL from LinearLayoutManager pass; the value is stored, but
        // neither the offsets nor the drawing read it.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, dividerId);
        // The gap takes the new drawable's intrinsic height instead of the default of 2.
        dividerHeight = divider.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only a bottom offset is set, whatever the orientation.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Drawn under each child in both orientations, where getItemOffsets leaves the room.
        drawHorizontalDivider(c, parent);
    }

    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin and fills exactly the
            // dividerHeight gap reserved in getItemOffsets.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
