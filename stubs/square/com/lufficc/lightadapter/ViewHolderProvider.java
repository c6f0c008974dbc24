package com.lufficc.lightadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the list library's row provider: makes and binds the rows of one item class of a
 * LightAdapter.
 */
public abstract class ViewHolderProvider<T, VH extends RecyclerView.ViewHolder> {

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(Context context, T data, VH holder, int position);
}
