/*
 * A RecyclerView that turns nested scrolling off in each of its three constructors, so it never
 * joins nested scrolling with an enclosing parent and handles its own scroll gestures alone. The
 * setting is applied right after the super constructor, so it holds from the moment the view
 * exists.
 */
package cn.talvafen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class UnNestedScrollRecyclerView extends RecyclerView {

    public UnNestedScrollRecyclerView(Context context) {
        super(context);
        this.setNestedScrollingEnabled(false);
    }

    public UnNestedScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setNestedScrollingEnabled(false);
    }

    public UnNestedScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setNestedScrollingEnabled(false);
    }
}
