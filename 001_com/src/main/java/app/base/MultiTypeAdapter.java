package app.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.base.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Description RecyclerAdapter
 */
public abstract class MultiTypeAdapter<T> extends BaseAdapter<T, ItemViewHolder> {
    /**
     * Binders are keyed by getBinderKey and created lazily in getItemViewType(). 20 is only an initial capacity.
     */
    public SparseArray<ItemBinder<T, ? extends ItemViewHolder>> binders = new SparseArray<>(20);

    /**
     * context上下文
     **/
    public MultiTypeAdapter(Context context) {
        super(context);
    }

    /**
     * Throws for a key with no binder. Binders come into existence only through getItemViewType(), so a view
     * type must first be returned by getItemViewType().
     */
    private ItemBinder<T, ItemViewHolder> getBinder(int itemType) {
        ItemBinder<T, ItemViewHolder> binder = (ItemBinder<T, ItemViewHolder>) binders.get(itemType);
        if (binder == null) {
            throw new RuntimeException("can not get AdapterBinder which type is:" + itemType);
        }
        return binder;
    }

    @Override
    public void bindItemClick(ItemViewHolder holder, T data, int position) {
        getBinder(holder.getItemViewType()).setItemClickListener(holder, data, position);
    }

    @Override
    public void bindItem(ItemViewHolder holder, T data, int position, List<Object> payloads) {
        getBinder(holder.getItemViewType()).bindItem(holder, data, position, payloads);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ItemBinder<T, ItemViewHolder> binder = getBinder(viewType);
        ItemViewHolder viewHolder = binder.createViewHolder(layoutInflater, parent, viewType);
        binder.onViewCreated(viewHolder, parent, viewType);
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        getBinder(holder.getItemViewType()).onViewAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        getBinder(holder.getItemViewType()).onViewDetached(holder);
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        getBinder(holder.getItemViewType()).onViewRecycled(holder);
    }

    /**
     * Final because binder creation happens here. The first position seen for a key builds its
     * binder from that item's data. The same binder then serves every later item with that key, so
     * it must not keep state tied to that first item.
     */
    @Override
    public final int getItemViewType(int position) {
        final int type = getItemType(position);
        // The returned key is also the view type passed to onCreateViewHolder() and stored on the holder, so every
        // getBinder lookup uses this key. Defaults to the item type. Overriding lets one item type
        // map to several binders.
        int binderType = getBinderKey(position, type);
        ItemBinder<T, ? extends ItemViewHolder> binder = binders.get(binderType);
        if (binder == null) {
            binder = createBinder(items.get(position), type);
            // adapter and context are set before registerBinder and onAttachedToRecyclerView, so
            // both hooks can use them.
            binder.adapter = this;
            binder.context = context;
            registerBinder(binder);
            binders.put(binderType, binder);
            // Runs once per binder, at creation. onAttachedToRecyclerView() does not repeat it on a later reattach.
            binder.onAttachedToRecyclerView(recyclerView);
        }

        return binderType;
    }

    public int getBinderKey(int position, int type) {
        return type;
    }

    public void registerBinder(ItemBinder<T, ? extends ItemViewHolder> binder) {

    }

    public abstract int getItemType(int position);

    public abstract ItemBinder<T, ? extends ItemViewHolder> createBinder(T data, int viewType);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView rcv) {
        super.onAttachedToRecyclerView(rcv);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView rcv) {
        super.onDetachedFromRecyclerView(rcv);
        // Binders stay in the map after detaching and are reused if the adapter is attached again.
        for (int i = 0, size = binders.size(); i < size; i++) {
            ItemBinder binder = binders.valueAt(i);
            binder.onDetachedFromRecyclerView(rcv);
        }
    }

    public abstract static class ItemBinder<T, VH extends ItemViewHolder> {
        public BaseAdapter<T, ?> adapter;
        public Context context;


        public int dpToPx(int dpValue) {
            // Returns 0 while context is unset. Example: 10dp at density 2.75 is 27.5, which
            // rounds to 28px.
            return context == null ? 0 : Math.round(dpValue * context.getResources().getDisplayMetrics().density);
        }

        public BaseAdapter<T, ?> getAdapter() {
            return adapter;
        }

        /**
         * adapter is set only in getItemViewType(). Calling this earlier throws NullPointerException.
         */
        public List<T> getData() {
            return adapter.getItems();
        }

        /**
         * Get layout res int.
         *
         * @return the int
         */
        public abstract int getLayoutRes();

        /**
         * 创建holder
         *
         * @param layoutInflater the layout inflater
         * @param parent         the parent
         * @param type           the type
         * @return the vh
         */
        public VH createViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int type) {
            View view = inflateItemView(layoutInflater, parent, type);
            return newViewHolder(view);
        }

        /**
         * Inflate item view view.
         *
         * @param layoutInflater the layout inflater
         * @param parent         the parent
         * @param type           the type
         * @return the view
         */
        public View inflateItemView(LayoutInflater layoutInflater, ViewGroup parent, int type) {
            // attachToRoot is false: parent only supplies layout params, and RecyclerView adds the
            // view itself.
            return layoutInflater.inflate(getLayoutRes(), parent, false);
        }

        /**
         * 构造新的 ViewHolder
         *
         * @param itemView 视图
         * @return 一个ViewHolder
         */
        public abstract VH newViewHolder(View itemView);

        /**
         * Bind item.
         *
         * @param holder   the holder
         * @param data     the data
         * @param position the position
         * @param payloads the payloads
         */
        public abstract void bindItem(@NonNull VH holder, @NonNull T data, int position, List<Object> payloads);

        /**
         * Notify data changed.
         */
        public void notifyDataChanged() {
            adapter.notifyDataSetChanged();
        }

        /**
         * Notify item removed.
         *
         * @param position the position
         */
        public void notifyItemRemoved(int position) {
            adapter.notifyItemRemoved(position);
        }

        /**
         * 更新
         *
         * @param position 位置
         * @param payload  负载
         */
        public void notifyItemUpdated(int position, Object payload) {
            adapter.notifyItemChanged(position, payload);
        }

        /**
         * A listener that returns true consumes the click. If it returns false or is absent,
         * onItemClick runs. position is the value passed at bind time.
         */
        public void setItemClickListener(VH holder, T data, int position) {
            holder.itemView.setOnClickListener(v -> {
                if (getAdapter().itemClickListener != null) {
                    if (!getAdapter().itemClickListener.onItemClick(data, v, position)) {
                        onItemClick(holder.itemView, data, position);
                    }
                } else {
                    onItemClick(holder.itemView, data, position);
                }
            });
        }

        public void onAttachedToRecyclerView(RecyclerView view) {

        }

        public void onDetachedFromRecyclerView(RecyclerView view) {

        }

        public void onViewCreated(VH holder, ViewGroup parent, int viewType) {

        }

        public void onViewAttached(VH holder) {

        }

        public void onViewDetached(VH holder) {

        }

        public void onViewRecycled(VH holder) {

        }

        public void onItemClick(View view, T data, int position) {

        }
    }

    /**
     * Binder whose holder is a plain ItemViewHolder.
     */
    public abstract static class SimpleItemBinder<T> extends ItemBinder<T, ItemViewHolder> {

        @Override
        public ItemViewHolder newViewHolder(View itemView) {
            return ItemViewHolder.create(itemView);
        }
    }

}
