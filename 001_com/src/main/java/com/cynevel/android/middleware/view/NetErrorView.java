package com.cynevel.android.middleware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cynevel.android.middleware.R;

/**
 * Shown in place of a screen's content when its data could not be loaded; its reload button asks
 * the screen to load again.
 */
public class NetErrorView extends FrameLayout {

    public interface OnReloadListener {
        void onReload();
    }

    private OnReloadListener onReloadListener;

    public NetErrorView(Context context) {
        this(context, null);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.middleware_view_net_error, this, true);
        findViewById(R.id.tvNetErrorReload).setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onReload();
            }
        });
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }
}
