/*
 * Shows a list of tag strings as rows whose text is the tag prefixed with "#", and reports taps on
 * each row's delete view. Each bind copies the row's string into its holder. The delete view
 * carries that holder under the publish_key_hold view-tag key, and the adapter itself is its click
 * listener, so a tap maps back to the tag currently bound to that row and goes to
 * onItemClickListener. setTags swaps the whole list and rebinds every row.
 */
package com.cynevel.android.publish.tag.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

import app.publish.tagholder.PubTagHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 标签带"X"
 */
public class PubTagAdapter extends RecyclerView.Adapter<PubTagHolder> implements View.OnClickListener {
    public List<String> tags = new ArrayList<>();

    public PubTagAdapter(List<String> tags) {
        this.tags = tags;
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
    public void onBindViewHolder(PubTagHolder holder, int position) {
        // Rows outside the list get a null tag, so a stale tag from an earlier binding is never
        // reported on click.
        if (position >= 0 && position < tags.size()) {
            String tag = tags.get(position);
            holder.tag = tag;
            bindTagText(holder, tag);
        } else {
            holder.tag = null;
        }
    }

    @Override
    public PubTagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.publish_item_tag, parent, false);
        PubTagHolder holder = new PubTagHolder(view);
        holder.bind();
        view.setSelected(true);
        // One listener instance serves every row. The holder stored beside it on the next line is
        // how onClick tells rows apart.
        view.findViewById(R.id.pub_tag_del).setOnClickListener(this);
        view.findViewById(R.id.pub_tag_del).setTag(R.id.publish_key_hold, holder);
        return holder;
    }

    private void bindTagText(PubTagHolder holder, String tag) {
        if (tag != null) {
            holder.tagText.setText(new StringBuilder().append("#").append(tag).toString());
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
        PubTagHolder holder = (PubTagHolder) v.getTag(R.id.publish_key_hold);
        String tag = null;
        if (holder != null) {
            tag = holder.tag;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(tag);
        }
    }
}
