/*
 * Generic RecyclerView adapter that keeps rows in its own list and leaves row drawing and view
 * holder creation to subclasses. It wires a throttled click on each row to an optional listener.
 * While attached it holds the RecyclerView and a window attach listener: on window attach a
 * LinearLayoutManager is set to recycle children on detach, and on window detach the adapter is
 * removed. onDetachedFromRecyclerView then drops the RecyclerView, that listener and the click
 * listener, so the click listener must be set again after reattaching.
 */
package com.cynevel.android.middleware.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemViewHolder;

import app.rx.consumer.RxUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Positions in this list are adapter positions; insertItem and addItem notify only the
     * inserted position.
     */
    public List<T> items = new ArrayList<>();
    public Context context;
    public RecyclerView recyclerView;
    public OnItemClickListener<T> itemClickListener;
    private View.OnAttachStateChangeListener attachStateListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void insertItem(int position, T object) {
        items.add(position, object);
        notifyItemInserted(position);
    }

    public void addItem(T object) {
        items.add(object);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Clicks go through RxUtils.bindThrottledClick with a 500 ms window. The item and position are
     * those captured at bind time, and a null listener ignores the click.
     */
    public void bindItemClick(VH vh, T item, int position) {
        RxUtils.bindThrottledClick(click -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item, vh.itemView, position);
            }
        }, 500L, vh.itemView);
    }

    public abstract void bindItem(VH vh, T item, int position, List<Object> payloads);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // On detach the listener removes itself and sets the adapter to null; on attach a
        // LinearLayoutManager gets setRecycleChildrenOnDetach(true).
        attachStateListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View arg0) {
                RecyclerView.LayoutManager layoutManager = BaseAdapter.this.recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).setRecycleChildrenOnDetach(true);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View arg0) {
                // The listener removes itself first. setAdapter(null) then makes RecyclerView call
                // onDetachedFromRecyclerView, which sets this.recyclerView to null.
                BaseAdapter.this.recyclerView.removeOnAttachStateChangeListener(this);
                BaseAdapter.this.recyclerView.setAdapter(null);
            }
        };
        recyclerView.addOnAttachStateChangeListener(attachStateListener);

    }

    /**
     * Left empty because overriding the payload overload makes RecyclerView bind through that
     * overload instead.
     */
    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position, @NonNull List<Object> payloads) {
        // The item is read by position, so items must already hold a change before any notify call
        // for it.
        bindItem(vh, items.get(position), position, payloads);
        bindItemClick(vh, items.get(position), position);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(attachStateListener);
        attachStateListener = null;
        this.recyclerView = null;
        this.itemClickListener = null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live list; edits made through it are not followed by notifyItemInserted or notifyDataSetChanged.
     */
    public List<T> getItems() {
        return items;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the given elements into the existing list and redraws every row; a null argument
     * throws from addAll.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public abstract VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i);

    /**
     * bindItemClick ignores the returned boolean.
     */
    public interface OnItemClickListener<T> {
        boolean onItemClick(T item, View v, int position);
    }
}
