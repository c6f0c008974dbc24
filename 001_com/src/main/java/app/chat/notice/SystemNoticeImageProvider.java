/*
 * Binds image system notices into list rows. convert sets the time, sizes the image frame to the
 * screen width, loads a rounded image with Glide, shows or hides the type label and stores the
 * notice as a tag on the image view. The view holder's click listener reads that tag back, sends a
 * click-tracking event and then, by contentType, opens a tag square for 1 or an H5 page for 2.
 */
package app.chat.notice;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.SystemNotice;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import app.avatar.DataCenter;
import app.analytics.EventTracker;
import app.common.TimeUtils;
import app.chat.adapter.MessageRowBase;
import app.service.h5.H5ServiceProvider;
import app.service.square.SquareServiceProvider;
import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.rx.consumer.RxUtils;
import i.x.a.k.transform.RoundedCornersTransformation;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class SystemNoticeImageProvider
        extends MessageRowBase<SystemNotice, SystemNoticeImageProvider.ImageNoticeViewHolder> {

    @Override
    public void convert(@NonNull ImageNoticeViewHolder holder, @NonNull SystemNotice data) {
        holder.timeView.setText(TimeUtils.formatSmartTime(data.showTime, "yyyy/MM/dd"));

        // Any exception while binding is printed and swallowed, so the row can stay partly bound.
        try {
            holder.imageLayout.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = holder.imageLayout.getLayoutParams();
            // Only the height is set; the width here is just the screen width minus 32dp, used to
            // derive it.
            int                    width        =
                    ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(32.0F);
            // Keeps a 750:355 ratio with integer division: a 1080px screen at density 3 gives
            // width 1080 - 96 = 984 and height 984 * 355 / 750 = 465.
            layoutParams.height = width * 355 / 750;

            holder.imageLayout.setLayoutParams(layoutParams);

            RequestOptions options =
                    new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_loading_corner6)
                            .transform(new RoundedCornersTransformation(8));

            // devices with a higher memory level also get a transition
            if (DataCenter.deviceInfo != null && DataCenter.deviceInfo.getMemoryLevel() > 3) {
                Glide
                        .with(getContext())
                        .asBitmap()
                        .apply(options)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .load(data.imgUrl)
                        .into(holder.imageView);
            } else {
                // A null deviceInfo also takes this branch, loading without the cross-fade.
                Glide.with(getContext())
                        .asBitmap()
                        .apply(options)
                        .load(data.imgUrl)
                        .into(holder.imageView);
            }

            // This tag is the only link from the bound notice to the click listener made in the
            // view holder; it is replaced on each bind, so a recycled row opens its latest notice.
            holder.imageView.setTag(R.id.key_data, data);

            // TextUtils.isEmpty is true for both null and empty text, so either hides the label
            // with GONE.
            if (!TextUtils.isEmpty(data.typeDesc)) {
                holder.typeDescView.setVisibility(View.VISIBLE);
                holder.typeDescView.setText(data.typeDesc);
            } else {
                holder.typeDescView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ImageNoticeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        return new ImageNoticeViewHolder(
                inflater.inflate(R.layout.chat_item_system_notice_image, parent, false));
    }


    public static class ImageNoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView    timeView;
        public ImageView   imageView;
        public FrameLayout imageLayout;
        public TextView    typeDescView;

        public ImageNoticeViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.text_time);
            imageView = itemView.findViewById(R.id.img_notice);
            imageLayout = itemView.findViewById(R.id.imageLayout);
            typeDescView = itemView.findViewById(R.id.typeDesc);
            // Listener bound to imageView with a 1000 ms argument; it returns early when no notice
            // has been tagged on the image yet.
            RxUtils.bindThrottledClick(v -> {
                SystemNotice data = (SystemNotice) imageView.getTag(R.id.key_data);
                if (data == null) {
                    return;
                }

                // The event is sent before the switch, so it is counted even when no navigation
                // follows.
                EventTracker.trackClickPairs("SoulOfficial_ActivityBanner", "banner_id",
                        String.valueOf(data.id));

                switch (data.contentType) {
                    case 1:
                        // Needs a positive tagId, non-empty content and an available square
                        // service; content and tagId are passed on together.
                        if (data.tagId > 0 && !TextUtils.isEmpty(data.content) &&
                                SquareServiceProvider.getSquareService() != null) {
                            SquareServiceProvider.getSquareService()
                                    .toTagSquare(data.content, data.tagId);
                        }
                        break;
                    case 2:
                        // Any contentType other than 1 or 2 only sends the tracking event.
                        if (!TextUtils.isEmpty(data.content) &&
                                H5ServiceProvider.getH5Service() != null) {
                            H5ServiceProvider.getH5Service().launchH5Activity(data.content);
                        }
                        break;

                }

            }, 1000L, imageView);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
