/*
 * Feeds a RecyclerView grid of emoji cells from a list of EaseEmojicon items, with each cell a
 * quarter of the screen width less 20 dp. The row layout comes from the adapter's single type,
 * while each bind picks the image source per item: a drawable id, one of two named cover
 * drawables, or a path loaded through Glide. Each bound item is stored as a view tag, so the
 * listeners set once per holder can post the tapped item through EventBusUtils or open a
 * PhotoPreview on long press. Setting enabled to false shows a shadow over every cell.
 */
package app.chat.ui.emoji.adapter;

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

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import app.post.vote.PhotoPreview;
import app.util.ActivityUtils2;
import app.util.ScreenUtils;
import app.util.event.EventBusUtils;

import cn.talvafen.lib.basic.app.MartianApp;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.chat.R;
import com.cynevel.android.entity.chat.EaseEmojicon;

import java.util.List;

/**
 * 表情列表适配器
 *
 */
public class EmojiGridAdapter extends RecyclerView.Adapter<EmojiGridAdapter.EmojiViewHolder> {

    public List<EaseEmojicon> emojis;
    public LayoutInflater inflater;
    public EaseEmojicon.Type type;
    public PhotoPreview requestManager;
    public Activity activity;
    public boolean enabled = true;
    public boolean mutualFollow = true;
    /**
     * Evaluated once per adapter. Example: if the screen is 1080 px wide and dp2px(20f) returns
     * 60, each cell is (1080 - 60) / 4 = 255 px square.
     */
    public int itemSize = (int)((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20f)) / 4f);


    public EmojiGridAdapter(Activity activity, List<EaseEmojicon> emojis, EaseEmojicon.Type type) {
        this.type = type;
        this.emojis = emojis;
        this.activity = activity;
        inflater = LayoutInflater.from(MartianApp.getInstance());
        requestManager = new PhotoPreview().withActivity(activity);
    }

    public EmojiGridAdapter(Activity activity, List<EaseEmojicon> emojis, EaseEmojicon.Type type, boolean mutualFollow) {
        this.type = type;
        this.emojis = emojis;
        this.activity = activity;
        this.mutualFollow = mutualFollow;
        inflater = LayoutInflater.from(MartianApp.getInstance());
        requestManager = new PhotoPreview().withActivity(activity);
    }

    public EaseEmojicon.Type getType() {
        return type;
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder,final int position) {
        final EaseEmojicon emojicon = emojis.get(position);
        // The shadow is shown only while enabled is false. The empty listener makes it clickable,
        // so taps landing on it do nothing.
        holder.selectedShadowView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        holder.selectedShadowView.setOnClickListener(v -> { });

        // Two distinct itemSize-square params, one for the icon and one for the shadow, used by
        // the path branches.
        FrameLayout.LayoutParams normalParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        FrameLayout.LayoutParams wholeParams = new FrameLayout.LayoutParams(itemSize, itemSize);
        // A non-zero drawable id wins over any path, and the icon and shadow then fill their
        // parent (-1 is MATCH_PARENT). When the id is 0 and the path is null, no image step runs
        // and the cell keeps what its previous bind set.
        if (emojicon.getIcon() != 0) {
            holder.iconView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
            holder.selectedShadowView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
            // Cancels any Glide request left on this recycled view, so a late load cannot
            // overwrite the drawable set next.
            Glide.with(holder.iconView).clear(holder.iconView);
            holder.iconView.setImageResource(emojicon.getIcon());
        }
        else if (emojicon.getIconPath() != null) {
            switch (emojicon.getIconPath()) {
                case "custom_expression_dice":
                    holder.customContainer.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setScaleType(ImageView.ScaleType.CENTER);
                    // The cover is set directly first so the cell shows it at once; Glide then
                    // loads the same drawable at itemSize without animation.
                    holder.iconView.setImageResource(R.drawable.dice_cover);
                    holder.iconView.setLayoutParams(normalParams);
                    holder.selectedShadowView.setLayoutParams(wholeParams);
                    Glide.with(holder.iconView).asDrawable().load(R.drawable.dice_cover).dontAnimate().override(itemSize, itemSize).into(holder.iconView);
                    break;
                case "custom_expression_finger":
                    holder.customContainer.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.iconView.setScaleType(ImageView.ScaleType.CENTER);
                    holder.iconView.setImageResource(R.drawable.finger_cover);
                    holder.iconView.setLayoutParams(normalParams);
                    holder.selectedShadowView.setLayoutParams(wholeParams);
                    Glide.with(holder.iconView).asDrawable().load(R.drawable.finger_cover).dontAnimate().override(itemSize, itemSize).into(holder.iconView);
                    break;
                default:
                        holder.customContainer.setVisibility(View.GONE);
                        holder.iconView.setVisibility(View.VISIBLE);
                        holder.iconView.setLayoutParams(normalParams);
                        holder.selectedShadowView.setLayoutParams(wholeParams);
                        // Any other path string is handed to Glide as the model and
                        // center-cropped.
                        Glide.with(holder.iconView).asDrawable().load(emojicon.getIconPath()).centerCrop()
                                .into(holder.iconView);
                        break;

            }
        }

        // The listeners in EmojiViewHolder are bound once per holder, so they read the current
        // item from this tag at event time rather than from a position.
        holder.iconView.setTag(R.id.key_data, emojicon);
        holder.customContainer.setTag(R.id.key_data,emojicon);
    }

    @Override
    @NonNull
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not read. Every row uses the layout for the adapter's type, and any type not
        // listed falls back to ease_row_expression, the same as NORMAL.
        if (this.type == EaseEmojicon.Type.CUSTOM_EXPRESSION) {
            return new EmojiViewHolder(inflater.inflate(R.layout.ease_row_custom_expression, null, false));
        }  else if (this.type == EaseEmojicon.Type.BIG_EXPRESSION) {
            return new EmojiViewHolder(inflater.inflate(R.layout.ease_row_big_expression, null, false));
        } else if (this.type == EaseEmojicon.Type.NORMAL) {
            return new EmojiViewHolder(inflater.inflate(R.layout.ease_row_expression, null, false));
        } else if (this.type == EaseEmojicon.Type.OFFICIAL_EXPRESSION){
            return new EmojiViewHolder(inflater.inflate(R.layout.ease_row_official_expression, null, false));
        }else{
            return new EmojiViewHolder(inflater.inflate(R.layout.ease_row_expression, null, false));
        }
    }

    @Override
    public int getItemCount() {
        return emojis.size();
    }

    /**
     * Stores the given list reference itself and rebinds everything, so later outside changes to
     * that list appear on the next bind.
     */
    public void setData(List<EaseEmojicon> data) {
        this.emojis = data;
        notifyDataSetChanged();
    }

    /**
     * Returns early when the value is unchanged, so repeated calls do not trigger a full rebind.
     */
    public void setEnable(boolean enabled) {
        if (this.enabled == enabled)
            return;
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public void setMutualFollow(boolean mutualFollow) {
        this.mutualFollow = mutualFollow;
    }

    /**
     * An inner class, so its listeners can reach the adapter's requestManager.
     */
    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public LottieAnimationView customIconView;
        public RelativeLayout customContainer;
        public TextView nameView;
        public ImageView selectedShadowView;

        public final  String resourcePrefix = "android.resource://";
        public EmojiViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_expression);
            customIconView = (LottieAnimationView) itemView.findViewById(R.id.iv_custom_expression);
            customContainer = (RelativeLayout) itemView.findViewById(R.id.cd_custome_expression);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            selectedShadowView = (ImageView) itemView.findViewById(R.id.selected_shadow);
            // Returns true in every case, consuming the long press so the click listener does not
            // also fire. The entry whose path is custom_expression_add gets no preview.
            iconView.setOnLongClickListener(v -> {
                EaseEmojicon emojicon = (EaseEmojicon) v.getTag(R.id.key_data);
                if(!ActivityUtils2.isEqual("custom_expression_add",emojicon.getIconPath())){
                    if (emojicon.getType() == EaseEmojicon.Type.OFFICIAL_EXPRESSION || emojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION || emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
                        // CUSTOM_EXPRESSION previews its icon path parsed as a Uri.
                        // OFFICIAL_EXPRESSION and BIG_EXPRESSION preview their bigIcon drawable
                        // through getResourceUri.
                        requestManager.showPreview(v, emojicon.getType() != EaseEmojicon.Type.OFFICIAL_EXPRESSION && emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION ? Uri.parse(emojicon.getIconPath()) : getResourceUri(emojicon.getBigIcon()));
                    }
                }
                return true;
            });
            // Posts the bound EaseEmojicon itself as the event; the customContainer listener below
            // does the same.
            iconView.setOnClickListener(v -> {
                EventBusUtils.post((EaseEmojicon) v.getTag(R.id.key_data));
            });

            customContainer.setOnClickListener(v -> {
                    EventBusUtils.post((EaseEmojicon) v.getTag(R.id.key_data));
            });
        }

        public Uri getResourceUri(int resourceId) {
            StringBuilder sb = new StringBuilder();
            sb.append(resourcePrefix)
                    .append(MartianApp.getInstance().getPackageName())
                    .append("/")
                    .append(resourceId);
            return Uri.parse(sb.toString());
        }
    }
}
