/*
 * Generic RecyclerView holder that finds child views of itemView by id and offers helpers to set
 * their text and visibility. Lookups check the views SparseArray before searching itemView.
 */
package app.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.IdRes;

/**
 * Description  : 通用的RecyclerView.ViewHolder.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * 所有的view
     */
    public SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 工厂调用
     */
    public static ItemViewHolder create(View itemView) {
        return new ItemViewHolder(itemView);
    }

    /**
     * 获取View
     */
    public ImageView getImageView(int viewId) {
        return (ImageView) findView(viewId);
    }

    /**
     * 获取View
     */
    public <T extends View> T findView(int viewId) {
        // On a miss, itemView is searched again on each call, since findView does not store what
        // it finds.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view == null) {
                return null;
            }
        }
        // Unchecked cast: asking for the wrong type fails with ClassCastException where the result
        // is assigned.
        return (T) view;
    }


    public void setText(@IdRes int viewId, String text) {
        TextView textView = findView(viewId);
        // An id absent from itemView makes findView return null, so this line throws
        // NullPointerException. setVisibility behaves the same way.
        textView.setText(text);
    }

    public void setVisibility(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
    }
}
