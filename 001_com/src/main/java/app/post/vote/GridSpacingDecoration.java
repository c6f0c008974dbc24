/*
 * Spaces grid items by sharing one spacing value across the columns, so each cell gives up the
 * same total width. The column is taken as adapter position modulo spanCount, which treats every
 * item as filling exactly one span. The includeEdge flag chooses between spacing on the outer
 * edges too or only between cells.
 */
package app.post.vote;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 说明: 网格的分隔线
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;
    public int topSpacing;


    public GridSpacingDecoration(int spacing, int spanCount) {
        this(spacing, spanCount, false);
    }

    public GridSpacingDecoration(int spacing, int spanCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingDecoration(int topSpacing, int spacing, int spanCount, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Falls back to the layout position when the adapter position is unavailable, and leaves
        // the offsets untouched when both are missing.
        int position = parent.getChildAdapterPosition(view); // item position
        if (position == RecyclerView.NO_POSITION) {
            position = parent.getChildLayoutPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
        }
        // spanCount must be positive; a value of zero throws ArithmeticException here.
        int column = position % spanCount; // item column

        if (includeEdge) { // spacing - column * ((1f / spanCount) * spacing)
            // Integer division. For spacing 12 and spanCount 3: column 0 gets 12/4, column 1 gets
            // 8/8, column 2 gets 4/12 (left/right). The outer edges are 12 and every inner gap is
            // 12.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else { // column * ((1f / spanCount) * spacing)
            // For spacing 12 and spanCount 3: columns get 0/8, 4/4 and 8/0 (left/right). The outer
            // edges are 0 and every inner gap is 12.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            } else {
                // The first row gets topSpacing only when it is nonzero; otherwise its top offset
                // is left as it was. topSpacing is read nowhere else.
                if (topSpacing != 0) {
                    outRect.top = topSpacing; // item top
                }

            }
        }
    }
}
