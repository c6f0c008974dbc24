/*
 * Keeps the timeline header row and hands its views to outside code instead of filling them
 * itself. onBindViewHolder only records the bound holder in header, so getTagContainer works only
 * after the first bind. After that it returns the container of the most recently bound holder.
 * recommendTags and pageCursor are plain state that is written and read through their accessors.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.view.PostGuideView;
import com.cynevel.android.square.R;
import com.cynevel.android.square.bean.RecommendTag;

import com.lufficc.lightadapter.ViewHolderProvider;

import java.util.ArrayList;
import java.util.List;

public class TimelineHeaderAdapter extends ViewHolderProvider<ArrayList, TimelineHeaderAdapter.TimelineHeaderHolder> {

    /**
     * Starts empty and is replaced by reference in setRecommendTags.
     */
    public List<RecommendTag> recommendTags = new ArrayList<>();

    public String pageCursor;

    public TimelineHeaderHolder header;

    /**
     * Throws NullPointerException if called before any bind, because header is still null then.
     */
    public LinearLayout getTagContainer() {
        return header.tagContainer;
    }

    public List<RecommendTag> getRecommendTags() {
        return recommendTags;
    }

    @Override
    public TimelineHeaderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.square_layout_timeline_header, parent, false);
        return new TimelineHeaderHolder(v);
    }

    @Override
    public void onBindViewHolder(Context context, ArrayList data, final TimelineHeaderHolder viewHolder, int itemViewType) {
        // Nothing is drawn here. The holder is kept so that getTagContainer can reach its views
        // from outside.
        header = viewHolder;
    }

    public void setPageCursor(String pageCursor) {
        this.pageCursor = pageCursor;
    }

    public void setRecommendTags(List<RecommendTag> recommendTags) {
        this.recommendTags = recommendTags;
    }

    public static class TimelineHeaderHolder extends RecyclerView.ViewHolder {

        public LinearLayout tagContainer;

        public HorizontalScrollView tagScroll;

        public LinearLayout tagLayout;

        public TextView title;

        public PostGuideView appGuide;

        public LinearLayout appGuideLayout;

        public TimelineHeaderHolder(View itemView) {
            super(itemView);
            tagContainer = itemView.findViewById(R.id.tagContainer);
            tagScroll = itemView.findViewById(R.id.hs_tag);
            tagLayout = itemView.findViewById(R.id.tagLayout);
            title = itemView.findViewById(R.id.title);
            appGuideLayout = itemView.findViewById(R.id.ll_appGuide);
            appGuide = itemView.findViewById(R.id.appGuidePost);
            // Closing the guide view hides the whole surrounding layout, not just the guide
            // itself.
            appGuide.setCloseCallback(() -> appGuideLayout.setVisibility(View.GONE));
        }
    }

}
