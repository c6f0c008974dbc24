/*
 * A RecyclerView that turns off nested scrolling in each of its three constructors, so its
 * scrolling is not passed to a nested-scrolling parent.
 */
package com.cynevel.android.chat.view.inputmenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

/**
 * @des 禁用嵌套滚动的RecyclerView
 */

public class UnNestedScrollRecyclerView extends RecyclerView
{
    public UnNestedScrollRecyclerView(Context context)
    {
        super(context);
        // This is set after super() so that it replaces the value in effect when the base
        // constructor returns.
        this.setNestedScrollingEnabled(false);
    }

    public UnNestedScrollRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.setNestedScrollingEnabled(false);
    }

    public UnNestedScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setNestedScrollingEnabled(false);
    }
}
