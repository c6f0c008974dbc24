// Stand-in for EasyRecyclerView (the library is served by no registry this project reaches): a
// RecyclerView inside a pull-to-refresh layout, with an empty view shown in its place while the
// adapter holds no items.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private View emptyView;
    private RecyclerView.OnScrollListener scrollListener;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    /** Shows the adapter's rows, or the empty view whenever it holds no items. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = adapter instanceof RecyclerArrayAdapter
                        ? ((RecyclerArrayAdapter<?>) adapter).getCount() : adapter.getItemCount();
                if (count == 0) {
                    showEmpty();
                } else {
                    showRecycler();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** A pull calls listener; with none the pull is off. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setOnRefreshListener(listener);
        swipeToRefresh.setEnabled(listener != null);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyView(int layoutRes) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(layoutRes, this, false));
    }

    /** The empty view in place of the list, when there is one. */
    public void showEmpty() {
        swipeToRefresh.setRefreshing(false);
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
            swipeToRefresh.setVisibility(GONE);
        }
    }

    public void p() {
        showEmpty();
    }

    public void showRecycler() {
        swipeToRefresh.setRefreshing(false);
        swipeToRefresh.setVisibility(VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    public void d(RecyclerView.OnScrollListener listener) {
        addOnScrollListener(listener);
    }

    /** Replaces the listener set here before. */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = listener;
        if (listener != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }
}
