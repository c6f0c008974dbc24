/*
 * Shows each Banner as a full-width ImageView loaded through Glide and opens the banner's url as
 * an H5 page when tapped. The adapter itself is the one click listener shared by every holder.
 * onBindViewHolder stores the bound Banner on the view under R.id.key_data, and onClick reads it
 * back to learn which banner was tapped, so a view must be bound before it can handle a click.
 */
package app.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynevel.android.middleware.post.Banner;
import com.cynevel.android.square.R;

import com.lufficc.lightadapter.ViewHolderProvider;
import app.service.h5.H5ServiceProvider;

/** Banner 列表项，点击后打开对应的 H5 页面
 */

public class BannerAdapter extends ViewHolderProvider<Banner, BannerAdapter.BannerHolder> implements View.OnClickListener {

    public Context context;
    public BannerAdapter(Context context) {
        super();
        this.context = context;
    }

    public class BannerHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public BannerHolder(View itemView) {
            super(itemView);
            // The item view is the bare ImageView built in onCreateViewHolder, so this cast always
            // holds. FIT_XY stretches the picture to the full width and the wrapped height.
            image = (ImageView) itemView;
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setOnClickListener(BannerAdapter.this);
        }
    }

    @Override
    public BannerHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new BannerHolder(new ImageView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(Context context, Banner data, BannerHolder viewHolder, int itemViewType) {
        // Glide loads into the view asynchronously, but the tag is set right away, so a tap before
        // the image arrives still finds its Banner.
        viewHolder.image.setTag(R.id.key_data, data);
        Glide.with(context).load(data.image).into(viewHolder.image);
    }

    @Override
    public void onClick(View v) {
        Banner item = (Banner) v.getTag(R.id.key_data);

        // TextUtils.isEmpty is true for both null and "", so a banner with no link ignores taps.
        if (TextUtils.isEmpty(item.url)) {
            return;
        }

        // When no H5 service is registered, the tap does nothing.
        if (H5ServiceProvider.getH5Service() != null) {
            H5ServiceProvider.getH5Service().launchH5Activity(item.url);
        }
    }

}
