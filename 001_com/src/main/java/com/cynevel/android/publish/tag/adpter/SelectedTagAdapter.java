/*
 * Shows tags as "#tag" rows with a delete view, and reports which row's delete view was tapped.
 * Each bind stores the row's string in its holder. The delete view keeps that holder, and onClick
 * reads it back to hand the current tag to onItemClickListener. The list reference is kept as
 * given, so a caller that changes it must call refresh() or setTags for the rows to update.
 */
package com.cynevel.android.publish.tag.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

import app.publish.tagholder.PubTagDeleteHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * 已加标签适配器
 */
public class SelectedTagAdapter extends RecyclerView.Adapter<PubTagDeleteHolder> implements View.OnClickListener {
    public List<String> tags = new ArrayList<>();

    public SelectedTagAdapter(List<String> tags) {
        this.tags = tags;
    }

    /**
     * The no-argument form keeps the initial empty list, so the adapter shows no rows until
     * setTags is called.
     */
    public SelectedTagAdapter() {
    }

    public List<String> getTags() {
        return tags;
    }

    public interface OnItemClickListener {
        void onItemClick(String tag);
    }

    public OnItemClickListener onItemClickListener;

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PubTagDeleteHolder holder, int position) {
        if (position >= 0 && position < tags.size()) {
            String tag = tags.get(position);
            holder.tag = tag;
            bindTagText(holder, tag);
        } else {
            holder.tag = null;
        }

    }

    @Override
    public PubTagDeleteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_item_tag_selected, parent, false);
        PubTagDeleteHolder holder = new PubTagDeleteHolder(view);
        holder.bind();
        view.findViewById(R.id.pub_tag_del).setOnClickListener(this);
        view.findViewById(R.id.pub_tag_del).setTag(R.id.publish_key_hold, holder);
        return holder;
    }

    private void bindTagText(PubTagDeleteHolder holder, String tag) {
        if (tag != null) {
            // For example, "food" is shown as "#food". A null tag leaves whatever text the
            // recycled row last had.
            holder.tagText.setText(String.format("#%s", tag));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
        refresh();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onClick(View v) {
        // A view without the holder key yields a null tag, and the listener is still called with
        // it.
        PubTagDeleteHolder holder = (PubTagDeleteHolder) v.getTag(R.id.publish_key_hold);
        String tag = null;
        if (holder != null) {
            tag = holder.tag;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(tag);
        }
    }

}
