package com.cynevel.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The chat screen's message list. */
public class SwitchRecyclerView extends RecyclerView {

    public SwitchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwitchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
