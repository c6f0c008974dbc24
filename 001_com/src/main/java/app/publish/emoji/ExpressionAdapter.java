/*
 * Grid adapter for one page of the emoji board. The adapter's type picks the cell layout, and each
 * item picks how its picture is drawn. Items with a drawable id show that resource. Items with a
 * path either show one of the special cells named in ExpressionKeys or are loaded through Glide as
 * square cells a quarter of the screen width, less 20dp. Every bound view carries its EaseEmojicon
 * as a tag. The holder's listeners post the tapped emoji on the event bus, or open a preview on
 * long press. Disabling the adapter covers every cell with a shadow that absorbs taps.
 */
package app.publish.emoji;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.basic.app.MartianApp;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.publish.R;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.entity.chat.EaseEmojicon.Type;

import com.bumptech.glide.Glide;

import app.util.ActivityUtils2;
import app.util.ScreenUtils;
import app.util.PreferenceUtils;
import app.util.event.EventBusUtils;
import app.post.vote.PhotoPreview;

import java.util.List;

public class ExpressionAdapter extends RecyclerView.Adapter<ExpressionAdapter.ExpressionViewHolder> {

    public EaseEmojicon.Type type;
    public List<EaseEmojicon> emojis;
    public LayoutInflater inflater;
    public Activity activity;
    public PhotoPreview previewHelper;
    public boolean enabled = true;
    /**
     * Computed once per adapter. For example, on a 1080px-wide screen at density 3, 20dp is 60px,
     * so the cell size is (1080 - 60) / 4 = 255px.
     */
    public int itemSize = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20f)) / 4f);
    public boolean mutualFollow = true;

    public ExpressionAdapter(final Activity activity, List<EaseEmojicon> data, EaseEmojicon.Type type) {
        this.type = type;
        this.emojis = data;
        this.activity = activity;
        // Both constructors inflate from the application instance rather than the activity. The
        // activity is used only by the preview helper.
        inflater = LayoutInflater.from(MartianApp.getInstance());
        previewHelper = new PhotoPreview().withActivity(activity);
    }

    public ExpressionAdapter(Activity activity, List<EaseEmojicon> data, EaseEmojicon.Type type, final boolean mutualFollow) {
        this.type = type;
        this.emojis = data;
        this.activity = activity;
        this.mutualFollow = mutualFollow;
        inflater = LayoutInflater.from(MartianApp.getInstance());
        previewHelper = new PhotoPreview().withActivity(activity);
    }

    public Type getType() {
        return type;
    }

    @Override
    public void onBindViewHolder(ExpressionViewHolder expressionViewHolder, int position) {
        EaseEmojicon emoji = emojis.get(position);
        // Visibility is set on every bind because holders are recycled and may still hold another
        // item's state.
        expressionViewHolder.selectedShadow.setVisibility(enabled ? View.GONE : View.VISIBLE);
        // Swallow clicks on the disabled overlay
        expressionViewHolder.selectedShadow.setOnClickListener((v) -> {
        });
        // Two separate LayoutParams objects are built because each is later assigned to a
        // different view in the same cell.
        ViewGroup.LayoutParams customLayoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        ViewGroup.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(itemSize, itemSize);
        // A drawable id takes priority over a path. Such items fill their cell. If an item has
        // neither an id nor a path, only the tags below are set.
        if (emoji.getIcon() != 0) {
            expressionViewHolder.image.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            expressionViewHolder.selectedShadow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            expressionViewHolder.image.setImageResource(emoji.getIcon());
        } else if (emoji.getIconPath() != null) {
            String resId = emoji.getIconPath();
            switch (resId) {
                // The add cell hides the image and shows the animated container instead. The
                // animation resource depends on the night-mode preference.
                case ExpressionKeys.CUSTOM_ADD: {
                    expressionViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    expressionViewHolder.image.setImageResource(R.drawable.publish_icon_photo_emoji);
                    expressionViewHolder.lottieView.setAnimation(PreferenceUtils.getBooleanByResId(R.string.sp_night_mode) ? R.raw.publish_board_custom_expression_night : R.raw.publish_board_custom_expression);
                    expressionViewHolder.lottieView.playAnimation();
                    expressionViewHolder.customContainer.setVisibility(View.VISIBLE);
                    expressionViewHolder.customContainer.setLayoutParams(customLayoutParams);
                    expressionViewHolder.customContainer.setBackgroundResource(R.drawable.publish_shape_custom_expression);
                    expressionViewHolder.selectedShadow.setLayoutParams(layoutParams2);
                    expressionViewHolder.image.setVisibility(View.GONE);
                    break;
                }
                case ExpressionKeys.CUSTOM_DICE: {
                    expressionViewHolder.customContainer.setVisibility(View.GONE);
                    expressionViewHolder.image.setVisibility(View.VISIBLE);
                    expressionViewHolder.image.setScaleType(ImageView.ScaleType.CENTER);
                    expressionViewHolder.image.setImageResource(R.drawable.publish_dice_cover);
                    expressionViewHolder.image.setLayoutParams(customLayoutParams);
                    expressionViewHolder.selectedShadow.setLayoutParams(layoutParams2);
                    // Glide reloads the same cover after setImageResource, scaled to fit an
                    // itemSize square.
                    Glide.with(expressionViewHolder.image).asDrawable().load(R.drawable.publish_dice_cover).fitCenter().override(itemSize, itemSize).into(expressionViewHolder.image);

                    break;
                }
                case ExpressionKeys.CUSTOM_FINGER: {
                    expressionViewHolder.customContainer.setVisibility(View.GONE);
                    expressionViewHolder.image.setVisibility(View.VISIBLE);
                    expressionViewHolder.image.setScaleType(ImageView.ScaleType.CENTER);
                    expressionViewHolder.image.setImageResource(R.drawable.publish_finger_cover);
                    expressionViewHolder.image.setLayoutParams(customLayoutParams);
                    expressionViewHolder.selectedShadow.setLayoutParams(layoutParams2);
                    Glide.with(expressionViewHolder.image).asDrawable().load(R.drawable.publish_finger_cover).fitCenter().override(itemSize, itemSize).into(expressionViewHolder.image);

                    break;
                }
                default: {
                    expressionViewHolder.customContainer.setVisibility(View.GONE);
                    expressionViewHolder.image.setVisibility(View.VISIBLE);
                    expressionViewHolder.image.setLayoutParams(customLayoutParams);
                    expressionViewHolder.selectedShadow.setLayoutParams(layoutParams2);

                    // Any other path, such as a pack picture URL, is loaded with centre-crop into
                    // the square cell.
                    Glide.with(expressionViewHolder.image).asDrawable().load(emoji.getIconPath()).centerCrop().into(expressionViewHolder.image);
                }
            }
        }
        // The holder's listeners read these tags to learn which emoji was tapped, so the tags must
        // be refreshed on every bind.
        expressionViewHolder.image.setTag(R.id.key_data, emoji);
        expressionViewHolder.customContainer.setTag(R.id.key_data, emoji);
    }

    @Override
    public ExpressionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The layout depends on the adapter's single type, not on each item's type. Types not
        // listed here fall back to the normal layout.
        if (type == Type.CUSTOM_EXPRESSION) {
            return new ExpressionViewHolder(inflater.inflate(R.layout.publish_layout_custom_expression, null, false));
        }
        if (type == Type.BIG_EXPRESSION) {
            return new ExpressionViewHolder(inflater.inflate(R.layout.publish_layout_big_expression, null, false));
        }
        if (type == Type.NORMAL) {
            return new ExpressionViewHolder(inflater.inflate(R.layout.publish_layout_expression, null, false));
        }
        if (type == Type.OFFICIAL_EXPRESSION) {
            return new ExpressionViewHolder(inflater.inflate(R.layout.publish_layout_official_expression, null, false));
        }
        return new ExpressionViewHolder(inflater.inflate(R.layout.publish_layout_expression, null, false));

    }

    @Override
    public int getItemCount() {
        // emojis must not be null. The fragment's pack loader always passes a list, which may be
        // empty.
        return emojis.size();
    }

    /**
     * Swaps the list and redraws every cell. The fragment calls this once a pack's details have
     * arrived.
     */
    public void setData(List<EaseEmojicon> emojicons) {
        this.emojis = emojicons;
        notifyDataSetChanged();
    }

    public void setEnable(final boolean enable) {
        // An unchanged value returns early, so repeated calls do not trigger a full redraw.
        if (this.enabled == enable) {
            return;
        }
        this.enabled = enable;
        notifyDataSetChanged();
    }

    public void setMutualFollow(final boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
    }

    public class ExpressionViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public LottieAnimationView lottieView;
        public RelativeLayout customContainer;
        public TextView nameView;
        public ImageView selectedShadow;
        public final String resourcePrefix = "android.resource://";

        public ExpressionViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.iv_expression);
            lottieView = itemView.findViewById(R.id.iv_custom_expression);
            customContainer = (RelativeLayout) itemView.findViewById(R.id.cd_custome_expression);
            nameView = itemView.findViewById(R.id.tv_name);
            selectedShadow = itemView.findViewById(R.id.selected_shadow);
            // Every path returns true, so a long press is consumed and never also fires the click.
            // The add cell gets no preview.
            image.setOnLongClickListener((v) -> {
                EaseEmojicon icon = (EaseEmojicon) v.getTag(R.id.key_data);
                if (ActivityUtils2.isEqual(ExpressionKeys.CUSTOM_ADD, icon.getIconPath())) {
                    return true;
                }
                if (icon.getType() == Type.OFFICIAL_EXPRESSION || icon.getType() == Type.CUSTOM_EXPRESSION || icon.getType() == Type.BIG_EXPRESSION) {
                    // Official and big expressions preview their bundled big icon through a
                    // resource URI. Custom expressions preview the URI parsed from their icon
                    // path.
                    getPreviewHelper(ExpressionAdapter.this).showPreview(v,
                            icon.getType() == Type.OFFICIAL_EXPRESSION || icon.getType() == Type.BIG_EXPRESSION ? buildResourceUri(icon.getBigIcon()) : Uri.parse(icon.getIconPath()));
                    return true;
                }

                return true;
            });
            image.setOnClickListener((v) -> {
                EaseEmojicon icon = (EaseEmojicon) v.getTag(R.id.key_data);
                EventBusUtils.post(icon);
            });
            customContainer.setOnClickListener((v) -> {
                EaseEmojicon icon = (EaseEmojicon) v.getTag(R.id.key_data);
                EventBusUtils.post(icon);
            });

        }

        public Uri buildResourceUri(final int resourceId) {
            return Uri.parse(resourcePrefix + MartianApp.getInstance().getPackageName() + "/" + resourceId);

        }


    }

    public static PhotoPreview getPreviewHelper(ExpressionAdapter expressionAdapter) {
        return expressionAdapter.previewHelper;
    }
}
