/*
 * Adds spacing below the item at adapter position 0 only; every other item keeps zero offsets.
 */
package app.chat.ui.span;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopSpaceDecoration extends RecyclerView.ItemDecoration {
    public int spacing = 0;

    public TopSpaceDecoration(int spacing) {
        setSpacing(spacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.set(0, 0, 0, spacing);
        }
    }

    public void setSpacing(int spacing) {
        // Negative values are ignored and the current spacing is kept, so a negative constructor
        // argument leaves it at 0.
        if (spacing >= 0) {
            this.spacing = spacing;
        }
    }
}
