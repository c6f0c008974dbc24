/*
 * Gives every item of a RecyclerView the same inset on all four sides, so with a spacing of s two
 * adjacent items end up 2s apart while the outer edges get s.
 */
package app.publish.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {


    public int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 设置等距的间隔
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}
