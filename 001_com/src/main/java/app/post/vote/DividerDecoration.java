/*
 * Draws dividers between RecyclerView items in a linear list using one Drawable and a pixel size.
 * getItemOffsets reserves the space and onDraw paints into it, and both choose the axis from the
 * same orientation field, so the two stay in step. The setters ignore null drawables, negative
 * sizes and any orientation other than the two LinearLayout constants, which leaves the defaults
 * in place: a transparent drawable, size zero and horizontal.
 */
package app.post.vote;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final Drawable TRANSPARENT_DRAWABLE = new ColorDrawable(0);

    /**
     * These defaults stay in effect whenever the constructor's argument is rejected by the
     * matching setter.
     */
    public Drawable divider = TRANSPARENT_DRAWABLE;
    public int orientation = LinearLayout.HORIZONTAL;
    public int dividerSize = 0;

    public DividerDecoration(int orientation, Drawable divider, int dividerSize) {
        this.setDivider(divider);
        this.setDividerSize(dividerSize);
        this.setOrientation(orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Vertical lists reserve space only below each item. Horizontal lists reserve it on both
        // sides, so neighbours sit twice dividerSize apart; for example, size 4 gives an 8px gap.
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(dividerSize, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayout.VERTICAL) {
            drawHorizontalDividers(c, parent);
        } else {
            // Horizontal lists paint only at each child's right edge, so the space reserved on the
            // left stays unpainted.
            drawVerticalDividers(c, parent);
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just past the child's right margin and spans the parent's height
            // inside its padding; every child, the last included, gets one.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The last child draws no bar, although getItemOffsets still reserves bottom space for
            // it.
            if (i == childCount - 1) continue;// 跳过最后一个divider
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    public void setDivider(Drawable divider) {
        if (divider != null) {
            this.divider = divider;
        }
    }

    public void setDividerSize(int dividerSize) {
        if (dividerSize >= 0) {
            this.dividerSize = dividerSize;
        }
    }

    public void setOrientation(int orientation) {
        if (orientation == LinearLayout.HORIZONTAL || orientation == LinearLayout.VERTICAL) {
            this.orientation = orientation;
        }
    }
}
