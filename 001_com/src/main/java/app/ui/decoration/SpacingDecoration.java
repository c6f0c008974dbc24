/*
 * RecyclerView decoration that adds bottom spacing, in pixels, below the last item only.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing = 0;

    public SpacingDecoration(int spacing) {
        setSpacing(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the item at the adapter's last position gets a bottom offset; every other item gets
        // no offset.
        if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, this.spacing);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
    }

    public void setSpacing(int spacing) {
        // Negative values are ignored and the old value is kept, so new SpacingDecoration(-5)
        // keeps 0.
        if (spacing >= 0)
            this.spacing = spacing;
    }

}
