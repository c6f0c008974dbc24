/*
 * Adapter base for lists where every row uses one layout. Each holder inflates layoutRes into a
 * plain ItemViewHolder, then onViewHolderCreated lets subclasses prepare it.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynevel.android.middleware.base.BaseAdapter;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class SingleTypeAdapter<T> extends BaseAdapter<T, ItemViewHolder> {
    public int layoutRes;

    /**
     * the context上下文
     */
    public SingleTypeAdapter(Context context, int layoutRes) {
        this(context, layoutRes, null);
    }

    public SingleTypeAdapter(Context context, int layoutRes, List<T> list) {
        super(context);
        // A null list keeps whatever items the BaseAdapter constructor set. A non-null list is
        // stored by reference, not copied, so later changes to it show in the adapter.
        if (list != null) {
            this.items = list;
        }
        this.layoutRes = layoutRes;
    }


    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets parent supply layout params while RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        ItemViewHolder holder = ItemViewHolder.create(itemView);
        onViewHolderCreated(holder, parent, viewType);
        return holder;
    }

    /**
     * Empty by default. It runs once per new holder, before any binding.
     */
    public void onViewHolderCreated(ItemViewHolder holder, ViewGroup parent, int viewType) {
    }
}
