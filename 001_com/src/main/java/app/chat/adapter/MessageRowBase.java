package app.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One row type of a ChatAdapter: makes and binds the holders of the items that the adapter's
 * linker sends to it. Rows name their hooks in several forms (onCreateViewHolder or
 * createViewHolder; onBindViewHolder, bind, bindViewHolder or convert): each form hands on to the
 * next, and a row overrides the one it uses.
 */
public abstract class MessageRowBase<T, VH extends RecyclerView.ViewHolder> {

    ChatAdapter adapter;
    private Context context;

    @NonNull
    public VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    public VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " makes no holder");
    }

    public void onBindViewHolder(@NonNull VH holder, @NonNull T data) {
        bind(holder, data);
    }

    public void bind(@NonNull VH holder, @NonNull T data) {
        bindViewHolder(holder, data);
    }

    public void bindViewHolder(@NonNull VH holder, @NonNull T data) {
        convert(holder, data);
    }

    public void convert(@NonNull VH holder, @NonNull T data) {
    }

    public ChatAdapter getAdapter() {
        return adapter;
    }

    public ChatAdapter getChatAdapter() {
        return adapter;
    }

    /** The context of the list that the rows are made for. */
    public Context getContext() {
        return context;
    }

    public int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition();
    }

    VH create(ViewGroup parent) {
        context = parent.getContext();
        return onCreateViewHolder(LayoutInflater.from(context), parent);
    }
}
