/*
 * Adds bottom spacing below the adapter's first item only, leaving every other item's offset
 * rectangle as passed in.
 */
package app.square.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CloverItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 间距
     */
    public int offset = 0;


    /**
     * 设置间距
     */
    public CloverItemDecoration (int pixels) {
        super();
        setOffset(pixels);
    }

    @Override
    public void getItemOffsets(Rect pOutRect, View pView, RecyclerView pParent, RecyclerView.State pState) {
        // A view that is being removed can report NO_POSITION (-1), so it never matches position
        // 0.
        int position = pParent.getChildAdapterPosition(pView);
        if (pParent.getAdapter() != null) {
            if (position == 0) {
                // 左上右下
                pOutRect.set(0, 0, 0, offset);
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }


    /**
     * 设置间距，负数忽略
     */
    public void setOffset(int pixels) {
        // Negative values are ignored: new CloverItemDecoration(-5) keeps the offset at 0.
        if (pixels >= 0) {
            offset = pixels;
        }
    }


}
