package com.lufficc.lightadapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the list library's RecyclerView whose context menus name the row they were opened
 * on.
 */
public class ContextMenuRecyclerView extends RecyclerView {

    public static class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public final int position;
        public final long id;
        public final View targetView;

        public RecyclerViewContextMenuInfo(int position, long id, View targetView) {
            this.position = position;
            this.id = id;
            this.targetView = targetView;
        }
    }

    private RecyclerViewContextMenuInfo contextMenuInfo;

    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        int position = getChildAdapterPosition(originalView);
        if (position == NO_POSITION) {
            return false;
        }
        contextMenuInfo = new RecyclerViewContextMenuInfo(position, getAdapter().getItemId(position), originalView);
        return super.showContextMenuForChild(originalView);
    }
}
