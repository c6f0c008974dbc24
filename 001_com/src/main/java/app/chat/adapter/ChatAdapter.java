package app.chat.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.imlib.msg.ImMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat list's adapter: the messages, then the fixed items that registerItem adds at the end.
 * Each item class has its rows; a class with several rows picks one per item through its linker.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Picks the row of an item among the rows registered for its class. */
    public interface ClassLinker<T> {
        Class<? extends MessageRowBase> index(T item);
    }

    public interface OneToManyFlow<T> {
        OneToManyEndpoint<T> to(MessageRowBase<T, ?>... rows);
    }

    public interface OneToManyEndpoint<T> {
        void withClassLinker(ClassLinker<T> linker);
    }

    private static class Type {
        final Class<?> itemClass;
        final MessageRowBase row;
        ClassLinker linker;

        Type(Class<?> itemClass, MessageRowBase row) {
            this.itemClass = itemClass;
            this.row = row;
        }
    }

    /** Asked for the next page (1, 2, ...) when the last item shows while there is more. */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, boolean byUser);
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean hasMore;
    private int page;

    private List items = new ArrayList<>();
    private final List<Object> fixedItems = new ArrayList<>();
    private final List<Type> types = new ArrayList<>();

    public <T> void register(Class<? extends T> itemClass, MessageRowBase<T, ?> row) {
        row.adapter = this;
        types.add(new Type(itemClass, row));
    }

    /** Registers the row of a fixed item and puts the item after the messages. */
    public <T> void registerItem(Class<? extends T> itemClass, MessageRowBase<T, ?> row, T item) {
        register(itemClass, row);
        fixedItems.add(item);
    }

    public <T> OneToManyFlow<T> register(Class<? extends T> itemClass) {
        return rows -> {
            List<Type> added = new ArrayList<>();
            for (MessageRowBase<T, ?> row : rows) {
                register(itemClass, row);
                added.add(types.get(types.size() - 1));
            }
            return linker -> {
                for (Type type : added) type.linker = linker;
            };
        };
    }

    public List getMessages() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public List<ImMessage> getItems() {
        return items;
    }

    public List<ImMessage> getDataList() {
        return getItems();
    }

    /** Shows a copy of items: the caller may clear and refill its list before it adds an item here. */
    public void setItems(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    /** The number of messages, without the fixed items. */
    public int getLoadedCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    public void addItem(Object item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @SuppressWarnings("unchecked")
    public void insert(int position, Object item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(Object item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition();
    }

    public int getItemPosition(RecyclerView.ViewHolder holder) {
        return getPosition(holder);
    }

    /** The items, to change in place (then notify). */
    public List getData() {
        return items;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Whether a further page may be asked for; each page that comes back says so again. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** The last page failed: the next showing of the last item asks for it again. */
    public void showLoadMoreError() {
        page--;
        hasMore = true;
    }

    /** The items from start up to end (excluded) were added. */
    public void notifyItemRangeAdded(int start, int end) {
        notifyItemRangeInserted(start, end - start);
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyPositionChanged(int position) {
        notifyItemChanged(position);
    }

    public void notifyRangeInserted(int start, int count) {
        notifyItemRangeInserted(start, count);
    }

    private Object itemAt(int position) {
        return position < items.size() ? items.get(position) : fixedItems.get(position - items.size());
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        Object item = itemAt(position);
        for (int i = 0; i < types.size(); i++) {
            Type type = types.get(i);
            if (!type.itemClass.isInstance(item)) continue;
            if (type.linker == null) return i;
            Class<?> rowClass = type.linker.index(item);
            for (int j = i; j < types.size(); j++) {
                if (types.get(j).itemClass == type.itemClass && types.get(j).row.getClass() == rowClass) return j;
            }
            throw new IllegalStateException("No row " + rowClass + " for " + item.getClass());
        }
        throw new IllegalStateException("No row registered for " + item.getClass());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return types.get(viewType).row.create(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        types.get(holder.getItemViewType()).row.onBindViewHolder(holder, itemAt(position));
        if (hasMore && loadMoreListener != null && position == getItemCount() - 1) {
            hasMore = false;
            loadMoreListener.onLoadMore(++page, false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + fixedItems.size();
    }
}
