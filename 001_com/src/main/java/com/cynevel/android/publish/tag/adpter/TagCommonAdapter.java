/*
 * Lists candidate tags as "#tag" rows and highlights those found in selectedTags by setting the
 * row layout's selected state. The whole row is clickable: it carries its holder under the
 * publish_key_hold key, and onClick reports the holder's current tag to onItemClickListener. The
 * two lists are independent references. setTags rebinds at once, but setSelectedTags does not, so
 * callers must call refresh() after changing the selection.
 */
package com.cynevel.android.publish.tag.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

import app.publish.tagholder.TagLayoutHolder;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class TagCommonAdapter extends RecyclerView.Adapter<TagLayoutHolder> implements View.OnClickListener {
    public List<String> tags = new ArrayList<>();
    public List<String> selectedTags = new ArrayList<>();

    public List<String> getTags() {
        return tags;
    }

    public List<String> getSelectedTags() {
        return selectedTags;
    }

    public interface OnItemClickListener {
        void onItemClick(String tag);
    }

    public OnItemClickListener onItemClickListener;

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TagLayoutHolder holder, int position) {
        if (position >= 0 && position < tags.size()) {
            String tag = tags.get(position);
            holder.tag = tag;
            bindTag(holder, tag);
        } else {
            holder.tag = null;
        }
    }

    private void bindTag(TagLayoutHolder holder, String tag) {
        // Plain concatenation, so "travel" becomes "#travel" and a null entry would show "#null".
        String text = "#" + tag;
        holder.tagText.setText(text);
        // Matching uses equals through contains. With selectedTags ["a"] and tags ["a", "b"], row
        // 0 is selected and row 1 is not. The else branch is needed because recycled rows keep
        // their old selected state.
        if (selectedTags.contains(tag)) {
            holder.tagLayout.setSelected(true);
        } else {
            holder.tagLayout.setSelected(false);
        }
    }

    @NonNull
    @Override
    public TagLayoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_item_add_tag, parent, false);
        TagLayoutHolder holder = new TagLayoutHolder(view);
        holder.bind();
        view.setOnClickListener(this);
        view.setTag(R.id.publish_key_hold, holder);
        return holder;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Does not call refresh(), so rows on screen keep their old highlight until they are next
     * bound.
     */
    public void setSelectedTags(List<String> selectedTags) {
        this.selectedTags = selectedTags;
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
        TagLayoutHolder holder = (TagLayoutHolder) v.getTag(R.id.publish_key_hold);
        String tag = null;
        if (holder != null) {
            tag = holder.tag;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(tag);
        }
    }
}
