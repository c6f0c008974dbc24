/*
 * LinearLayoutManager that measures the list tall enough to show every item at once. It assumes
 * each row is as tall as row 0: it measures that one child and multiplies its height by the item
 * count.
 */
package cn.talvafen.lib.basic.utils.jude.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoLinearLayoutManager extends LinearLayoutManager {

    public AutoLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // For example, 5 items with a first row of 48 px give a height of 240 px; the width is the
        // spec size whatever the mode.
        int count = state.getItemCount();
        if (count > 0) {
            View child = recycler.getViewForPosition(0);//这里可能报错：java.lang.IndexOutOfBoundsException: Inconsistency detected. Invalid view holder adapter positionViewHolder
            measureChild(child, widthSpec, heightSpec);
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            int measuredHeight = child.getMeasuredHeight() * count;
            // The probe view goes back to the recycler so the real layout pass can reuse it.
            recycler.recycleView(child);
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            // With no items there is no row to probe, so the default measurement is used.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
