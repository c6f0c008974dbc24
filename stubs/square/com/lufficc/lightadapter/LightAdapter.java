package com.lufficc.lightadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the list library's adapter: header rows, data rows and footer rows, each drawn by
 * the provider registered for its class; asks for the next page when the last data row binds, once
 * a page has come (f0) or the rows were cleared (K): rows put in before the first page ask for none.
 * Members keep the names their callers use.
 */
public class LightAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore(int itemCount, boolean isReload);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public interface OnItemViewClickListener {
        void onItemClick(int position, Object data, View itemView);
    }

    private final Context context;
    private final boolean loadMoreEnabled;
    private final List<Object> headers = new ArrayList<>();
    private final List<T> data = new ArrayList<>();
    private final List<Object> footers = new ArrayList<>();
    private final Map<Class<?>, ViewHolderProvider> providers = new LinkedHashMap<>();
    private final List<Class<?>> viewTypes = new ArrayList<>();
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener<T> itemClickListener;
    private OnItemViewClickListener itemViewClickListener;
    private boolean hasMore;
    private boolean loading;

    /** Providers are then handed the context of the row's view. */
    public LightAdapter() {
        this(null, false);
    }

    public LightAdapter(Context context) {
        this(context, false);
    }

    public LightAdapter(Context context, boolean loadMoreEnabled) {
        this.context = context;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    /** Registers the provider of one item class. */
    public <D> void i0(Class<D> itemClass, ViewHolderProvider<? super D, ?> provider) {
        providers.put(itemClass, provider);
        if (!viewTypes.contains(itemClass)) viewTypes.add(itemClass);
    }

    public <D> void q0(Class<D> itemClass, ViewHolderProvider<? super D, ?> provider) {
        i0(itemClass, provider);
    }

    public void s0(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void t0(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void u0(OnItemViewClickListener listener) {
        this.itemViewClickListener = listener;
    }

    /** The data rows. */
    public List<T> P() {
        return data;
    }

    public List<T> X() {
        return data;
    }

    /** The header rows. */
    public List<Object> R() {
        return headers;
    }

    /** The last data row, or null. */
    public T S() {
        return data.isEmpty() ? null : data.get(data.size() - 1);
    }

    public T a0() {
        return S();
    }

    /** The data row at an adapter position. */
    public T N(int position) {
        return data.get(position - headers.size());
    }

    public int c() {
        return data.size();
    }

    public int O() {
        return data.size();
    }

    public void J(Object header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    public void I(int index, Object header) {
        headers.add(index, header);
        notifyItemInserted(index);
    }

    /** Puts a header in place of the one at index, or appends it when there is none there. */
    public void A0(int index, Object header) {
        if (index < headers.size()) {
            headers.set(index, header);
            notifyItemChanged(index);
        } else {
            J(header);
        }
    }

    public void I0(int index, Object header) {
        A0(index, header);
    }

    public void p0(int index) {
        // A header that is not there (the tag header before any tags came) is no error.
        if (index < headers.size()) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void H(Object footer) {
        footers.add(footer);
        notifyItemInserted(getItemCount() - 1);
    }

    public void o0(Object footer) {
        int index = footers.indexOf(footer);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(headers.size() + data.size() + index);
        }
    }

    /** Replaces the data rows. */
    public void r0(List<T> items) {
        data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    public void z0(List<T> items) {
        r0(items);
    }

    /** Appends data rows. */
    public void G(List<T> items) {
        if (items == null || items.isEmpty()) return;
        int start = headers.size() + data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void O(List<T> items) {
        G(items);
    }

    public void F(T item) {
        data.add(item);
        notifyItemInserted(headers.size() + data.size() - 1);
    }

    public void D(int index, T item) {
        data.add(index, item);
        notifyItemInserted(headers.size() + index);
    }

    public void B0(int index, T item) {
        data.set(index, item);
        notifyItemChanged(headers.size() + index);
    }

    /** Removes a data row by its index in the data rows. */
    public void k0(int index) {
        data.remove(index);
        notifyItemRemoved(headers.size() + index);
    }

    public void l0(T item) {
        int index = data.indexOf(item);
        if (index >= 0) k0(index);
    }

    public void m0(T item) {
        l0(item);
    }

    /** Clears the data rows. */
    public void K() {
        data.clear();
        hasMore = true;
        loading = false;
        notifyDataSetChanged();
    }

    /** The end of the list: no page is asked for any more. */
    public void L() {
        hasMore = false;
        loading = false;
    }

    public void T() {
        L();
    }

    /** A page arrived; hasMore says whether another may follow. */
    public void f0(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
    }

    public void n0(boolean hasMore) {
        f0(hasMore);
    }

    /** A page failed: the next bind of the last row asks again. */
    public void e0() {
        loading = false;
    }

    public void h() {
        notifyDataSetChanged();
    }

    public void k() {
        notifyDataSetChanged();
    }

    public void i(int position) {
        notifyItemChanged(position);
    }

    public void l(int position) {
        notifyItemChanged(position);
    }

    public void k(int position) {
        notifyItemInserted(position);
    }

    public void o(int position, int count) {
        notifyItemRangeInserted(position, count);
    }

    public void q(int position) {
        notifyItemRemoved(position);
    }

    private Object itemAt(int position) {
        if (position < headers.size()) return headers.get(position);
        position -= headers.size();
        if (position < data.size()) return data.get(position);
        return footers.get(position - data.size());
    }

    private Class<?> typeOf(Object item) {
        for (Class<?> c = item.getClass(); c != null; c = c.getSuperclass()) {
            if (providers.containsKey(c)) return c;
        }
        for (Class<?> c : viewTypes) {
            if (c.isInstance(item)) return c;
        }
        throw new IllegalStateException("No provider registered for " + item.getClass());
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.indexOf(typeOf(itemAt(position)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return providers.get(viewTypes.get(viewType)).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = itemAt(position);
        providers.get(typeOf(item)).onBindViewHolder(context != null ? context : holder.itemView.getContext(), item, holder, position);
        int dataIndex = position - headers.size();
        if (dataIndex >= 0 && dataIndex < data.size()) {
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getBindingAdapterPosition() - headers.size(), (T) item));
            } else if (itemViewClickListener != null) {
                holder.itemView.setOnClickListener(v -> itemViewClickListener.onItemClick(holder.getBindingAdapterPosition() - headers.size(), item, v));
            }
            if (dataIndex == data.size() - 1 && loadMoreEnabled && hasMore && !loading && loadMoreListener != null) {
                loading = true;
                holder.itemView.post(() -> loadMoreListener.onLoadMore(data.size(), false));
            }
        }
    }
}
