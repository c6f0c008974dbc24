// Stand-in for EasyRecyclerView's BaseViewHolder (the library is served by no registry this project
// reaches): a view holder made from a layout, handed each item of a RecyclerArrayAdapter to show.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Shows data, the adapter's item at this holder's place. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
