/*
 * Binds one cell of a strip of chosen media: a thumbnail loaded by path, a highlighted background
 * when the item is marked selected, a badge for GIFs or videos, and a clock-style duration for
 * videos. Cells are created and filled through the provider's create and bind callbacks.
 */
package app.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.basic.utils.DateUtils;

import com.cynevel.android.mediagallery.R;
import com.cynevel.android.mediagallery.bean.SelectPhoto;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.lufficc.lightadapter.ViewHolderProvider;

public class SelectPhotoAdapter extends ViewHolderProvider<SelectPhoto, SelectPhotoAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(final Context context, SelectPhoto item, ViewHolder holder, int position) {
        // The background is set or cleared on every bind, because a recycled cell keeps its
        // previous background.
        if (item.getSelect()) {
            holder.itemView.setBackgroundResource(R.drawable.shape_select_photo_bg);
        } else {
            holder.itemView.setBackground(null);
        }
        Glide.with(holder.itemView)
                .load(item.getPhoto().getPath())
                .into(holder.picView);
        bindMediaType(item, holder);
        bindDuration(item, holder);
    }

    private void bindMediaType(SelectPhoto item, ViewHolder holder) {
        holder.mediaTypeView.setVisibility(View.VISIBLE);
        // The GIF test is a case-sensitive suffix check on the path, so "a.GIF" gets no GIF badge;
        // it runs before the video test, so a path ending in "gif" always shows the GIF badge.
        if (item.getPhoto().getPath().endsWith("gif")) {
            holder.mediaTypeView.setImageResource(R.drawable.icon_mark_gif);
        } else if (item.getPhoto().getVideoEntity() != null) {
            holder.mediaTypeView.setImageResource(R.drawable.icon_mark_video);
        } else {
            holder.mediaTypeView.setVisibility(View.GONE);
        }
    }

    private void bindDuration(SelectPhoto item, ViewHolder holder) {
        // The duration is shown only for videos; when it is hidden, its old text stays but cannot
        // be seen.
        holder.durationView.setVisibility(item.getPhoto().getVideoEntity() != null ? View.VISIBLE : View.GONE);
        if (item.getPhoto().getVideoEntity() != null) {
            holder.durationView.setText(DateUtils.formatDurationClock(item.getPhoto().getVideoEntity().duration));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with the parent but without attaching applies the parent's layout parameters
        // and leaves attaching to the list.
        return new ViewHolder(inflater.inflate(R.layout.layout_select_preview, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public ImageView mediaTypeView;
        public TextView durationView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.select_pic);
            mediaTypeView = itemView.findViewById(R.id.media_type);
            durationView = itemView.findViewById(R.id.video_duration);
        }
    }
}
