/*
 * Renders the followed-tag header row as a horizontal strip of "#name" chips built from the tags
 * field, and each chip opens TagSquareActivity for its tag. The data item passed to
 * onBindViewHolder is ignored. Content must come through setTags before the row is bound, and the
 * strip is hidden when that list is empty.
 */
package app.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.square.R;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;

import app.util.DensityUtils;
import app.util.ListUtils;

import com.lufficc.lightadapter.ViewHolderProvider;

import java.util.ArrayList;
import java.util.List;

public class FocusTagHeaderAdapter extends ViewHolderProvider<ArrayList, FocusTagHeaderAdapter.FocusTagHolder> {

    /**
     * setTags replaces this list as a whole, keeping the caller's list reference rather than a
     * copy.
     */
    public List<Tag> tags = new ArrayList<>();

    @Override
    public FocusTagHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.square_layout_focus_header, viewGroup, false);
        return new FocusTagHolder(view);
    }

    @Override
    public void onBindViewHolder(Context context, ArrayList data, FocusTagHolder viewHolder, int itemViewType) {
        if (ListUtils.isEmpty(tags)) {
            viewHolder.tagScroll.setVisibility(View.GONE);
        } else {
            viewHolder.tagScroll.setVisibility(View.VISIBLE);
            // Holders are reused, so old chips are cleared first. Without this, each rebind would
            // append another full set of chips.
            viewHolder.tagContainer.removeAllViews();

            for (final Tag tag : tags) {

                // Null entries produce no chip, but they still count as list positions for the
                // margin checks below.
                if (null == tag) continue;
                TextView view = (TextView) LayoutInflater.from(context).
                        inflate(R.layout.square_item_focus_tag, viewHolder.tagContainer, false);

                // Edge margins follow list position. For [A, B, C], A gets a 16dp left margin and
                // C a 16dp right margin, and a one-element list gives its chip both. indexOf
                // returns the first equal element, so duplicate tags take the margins of their
                // first occurrence.
                if (tags.indexOf(tag) == 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.leftMargin = DensityUtils.dp2px(16f);
                    view.setLayoutParams(layoutParams);
                }

                if (tags.indexOf(tag) == tags.size() - 1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.rightMargin = DensityUtils.dp2px(16f);
                    view.setLayoutParams(layoutParams);
                }

                view.setText(String.format("#%s", tag.name));
                // The lambda captures this iteration's final tag, so each chip opens its own tag,
                // with the title carrying the same # prefix as the label.
                view.setOnClickListener(v -> TagSquareActivity.startWithTagId("#" + tag.name, tag.id));
                viewHolder.tagContainer.addView(view);
            }
        }
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public static class FocusTagHolder extends RecyclerView.ViewHolder {
        public HorizontalScrollView tagScroll;
        public LinearLayout tagContainer;

        public FocusTagHolder(View itemView) {
            super(itemView);

            tagContainer = itemView.findViewById(R.id.tagContainer);
            tagScroll = itemView.findViewById(R.id.hs_tag);
            // Replaces the scroll strip's inflated layout params with full width, wrapped height
            // and a 16dp bottom margin, set once per holder.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = DensityUtils.dp2px(16f);
            tagScroll.setLayoutParams(layoutParams);
        }
    }
}
