package com.lufficc.lightadapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for the list library's list view: a pull-to-refresh RecyclerView with a text that shows
 * when the list is empty or failed to load (a tap on the failure retries). Members keep the names
 * their callers use.
 */
public class SuperRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final TextView stateView;
    private OnClickListener retryClickListener;
    private boolean showingError;
    private boolean autoEmpty = true;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, boolean hasFixedSize) {
        this(context, null);
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.setEnabled(false);
        recyclerView = new ContextMenuRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(GONE);
        stateView.setOnClickListener(v -> {
            if (showingError && retryClickListener != null) {
                stateView.setVisibility(GONE);
                retryClickListener.onClick(v);
            }
        });
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() > 0) stateView.setVisibility(GONE);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                stateView.setVisibility(GONE);
            }
        });
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryClickListener = listener;
    }

    /** Sets the empty text and picture and shows them while the list has no rows. */
    public void u(String emptyText, int emptyDrawable) {
        stateView.setCompoundDrawablesWithIntrinsicBounds(0, emptyDrawable, 0, 0);
        t(emptyText);
    }

    /** Shows the empty text while the list has no rows. */
    public void t(String emptyText) {
        stateView.setText(emptyText);
        r();
    }

    /** false: an empty list shows no empty state (the caller shows its own). */
    public void setAutoEmpty(boolean autoEmpty) {
        this.autoEmpty = autoEmpty;
    }

    /** Shows the empty state while the list has no rows. */
    public void r() {
        showingError = false;
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        stateView.setVisibility(autoEmpty && (adapter == null || adapter.getItemCount() == 0) ? VISIBLE : GONE);
    }

    /** Shows the load failure; a tap on it retries. */
    public void w() {
        showingError = true;
        stateView.setText("Network error, tap to retry");
        stateView.setVisibility(VISIBLE);
    }

    public void f(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void c(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void p(int position) {
        recyclerView.scrollToPosition(position);
    }
}
