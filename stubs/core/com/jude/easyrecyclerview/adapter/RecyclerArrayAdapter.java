// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (the library is served by no registry this
// project reaches): an adapter over a list, with header and footer views before and after the items
// and, once setMore is called, a last row that asks its listener for more when it shows.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_HEADER_BASE = -1000;
    private static final int TYPE_FOOTER_BASE = -2000;
    private static final int TYPE_MORE = -3000;

    private final Context context;
    private final List<T> objects;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnMoreListener moreListener;
    private int moreLayout;
    private int noMoreLayout;
    /** True once an added page came back empty: the last row then shows noMoreLayout. */
    private boolean noMore;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setMore(int layoutRes, OnMoreListener listener) {
        moreLayout = layoutRes;
        moreListener = listener;
    }

    public void setNoMore(int layoutRes) {
        noMoreLayout = layoutRes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void add(T object) {
        objects.add(object);
        noMore = false;
        notifyDataSetChanged();
    }

    /** An empty page means the list has reached its end. */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        noMore = collection == null || collection.isEmpty();
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        notifyDataSetChanged();
    }

    public void update(T object, int position) {
        objects.set(position, object);
        notifyItemChanged(headers.size() + position);
    }

    public void remove(T object) {
        objects.remove(object);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        objects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        noMore = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** The number of items, headers and footers left out. */
    public int getCount() {
        return objects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    /** For a grid of maxCount columns: headers, footers and the last row fill a whole line, each item one cell. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int item = position - headers.size();
                return item >= 0 && item < objects.size() ? 1 : maxCount;
            }
        };
    }

    /** The view type of the item at position; one type unless overridden. */
    public int getViewType(int position) {
        return 0;
    }

    private boolean hasMoreRow() {
        return noMore ? noMoreLayout != 0 : moreListener != null && moreLayout != 0 && !objects.isEmpty();
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footers.size() + (hasMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE - position;
        }
        int item = position - headers.size();
        if (item < objects.size()) {
            return getViewType(item);
        }
        int footer = item - objects.size();
        return footer < footers.size() ? TYPE_FOOTER_BASE - footer : TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new BaseViewHolder<>(parent, noMore ? noMoreLayout : moreLayout);
        }
        if (viewType <= TYPE_FOOTER_BASE) {
            return new BaseViewHolder<>(footers.get(TYPE_FOOTER_BASE - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_HEADER_BASE) {
            return new BaseViewHolder<>(headers.get(TYPE_HEADER_BASE - viewType).onCreateView(parent));
        }
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int item = holder.getAdapterPosition() - headers.size();
            if (itemClickListener != null && item >= 0 && item < objects.size()) {
                itemClickListener.onItemClick(item);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MORE) {
            if (!noMore) {
                holder.itemView.setOnClickListener(v -> moreListener.onMoreClick());
                moreListener.onMoreShow();
            }
        } else if (type <= TYPE_FOOTER_BASE) {
            footers.get(TYPE_FOOTER_BASE - type).onBindView(holder.itemView);
        } else if (type <= TYPE_HEADER_BASE) {
            headers.get(TYPE_HEADER_BASE - type).onBindView(holder.itemView);
        } else {
            holder.setData(getItem(position - headers.size()));
        }
    }
}
