/*
 * Lists tags as "#tag" rows and highlights the single row whose tag equals the current text. Each
 * whole row is clickable and carries its holder under the publish_key_hold key, so onClick can
 * report the tag bound to it. Both setText and setTags trigger a full rebind, so the highlight
 * follows the latest text at once.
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

/**
 * Desc: Create Tag
 */
public class TagCreateAdapter extends RecyclerView.Adapter<TagLayoutHolder> implements View.OnClickListener {
    /**
     * Must stay non-null: bindTag calls equals on it, so after setText(null) every bind would
     * throw.
     */
    public String text = "";
    public List<String> tags = new ArrayList<>();

    public String getText() {
        return text;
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
    public void onBindViewHolder(TagLayoutHolder holder, int position) {
        if (position >= 0 && position < tags.size()) {
            String tag = tags.get(position);
            holder.tag = tag;
            bindTag(holder, tag);
        } else {
            holder.tag = null;
        }
    }

    private void bindTag(TagLayoutHolder holder, String tag) {
        String text = "#" + tag;
        holder.tagText.setText(text);

        // Exact, case-sensitive match. With text "cat" and tags ["cat", "cats"], only row 0 is
        // selected, and the else branch clears any state a recycled row may still carry.
        if (this.text.equals(tag)) {
            holder.tagLayout.setSelected(true);
        } else {
            holder.tagLayout.setSelected(false);
        }
    }

    @Override
    public TagLayoutHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_item_create_tag, parent, false);
        TagLayoutHolder holder = new TagLayoutHolder(view);
        holder.bind();
        view.setOnClickListener(this);
        view.setTag(R.id.publish_key_hold, holder);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setText(String text) {
        this.text = text;
        refresh();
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
        // If the clicked view lacks the holder, the listener still fires, with a null tag.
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
