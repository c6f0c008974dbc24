/*
 * Fills a RecyclerView grid with EaseEmojicon items, using one layout per adapter chosen from the
 * type given at construction. Each bind stores the item in the key_data tags of the icon and
 * container views. The listeners attached once in the holder read those tags back, so a tap posts
 * the current item on the event bus and a long press opens a PhotoPreview of a larger image.
 * setEnable lays a shadow over every cell by rebinding, and setData swaps the list.
 */
package app.detail.preview.popup;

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
import com.cynevel.android.detail.R;
import com.cynevel.android.entity.chat.EaseEmojicon;

import app.util.ScreenUtils;
import app.util.ActivityUtils2;
import app.util.event.EventBusUtils;

import app.post.vote.PhotoPreview;

import java.util.List;

/**
 * emoji 适配器类，主要用户构建emoji视图容器的适配器
 */
public class EmojiAdapter extends RecyclerView.Adapter< EmojiAdapter.EmojiViewHolder > {
    /**
     * Fixed at construction; it picks one layout for every row in onCreateViewHolder, so a single
     * adapter never mixes layouts.
     */
    public EaseEmojicon.Type type;
    public List< EaseEmojicon > emojis;
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Computed once per adapter from the screen width less dp2px(20), divided by 4; if those
     * return 1080 and 60, itemSize is (1080 - 60) / 4 = 255 pixels.
     */
    public int itemSize = (int) ( ( ScreenUtils.getScreenWidth() - ScreenUtils.dp2px( 20.0F ) ) / 4f );
    public PhotoPreview imageLoader;
    public boolean mutualFollow = true;
    /**
     * When false, every bound cell shows selectedShadow; change it through setEnable so rows are
     * rebound.
     */
    public boolean enabled = true;

    public EmojiAdapter ( Activity activity, List< EaseEmojicon > data, EaseEmojicon.Type type ) {
        this.type = type;
        emojis = data;
        this.activity = activity;
        inflater = LayoutInflater.from( MartianApp.getInstance() );
        // Bound to the activity; the holders use it to show long-press previews.
        imageLoader = new PhotoPreview().withActivity( activity );
    }

    public EmojiAdapter ( Activity activity, List< EaseEmojicon > data, EaseEmojicon.Type type, boolean mutualFollow ) {
        this.type = type;
        emojis = data;
        this.activity = activity;
        this.mutualFollow = mutualFollow;
        inflater = LayoutInflater.from( MartianApp.getInstance() );
        imageLoader = new PhotoPreview().withActivity( activity );
    }

    public EaseEmojicon.Type getType () {
        return type;
    }

    @Override
    public void onBindViewHolder ( EmojiViewHolder holder, int pos ) {
        EaseEmojicon emojicon = emojis.get( pos );
        // Set on every bind because holders are recycled; a holder last bound while disabled would
        // otherwise keep its shadow.
        holder.selectedShadow.setVisibility( !enabled ? View.VISIBLE : View.GONE );
        // A no-op listener makes the shadow clickable, so taps landing on it are consumed instead
        // of passing to the views beneath.
        holder.selectedShadow.setOnClickListener( _v -> {
        } );
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( itemSize, itemSize );
        lp = new FrameLayout.LayoutParams( itemSize, itemSize );
        // A non-zero getIcon is a drawable resource id; the icon and its shadow then fill the
        // cell.
        if ( emojicon.getIcon() != 0 ) {
            holder.iconView.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
            holder.selectedShadow.setLayoutParams( new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
            holder.iconView.setImageResource( emojicon.getIcon() );
        } else if ( emojicon.getIconPath() != null ) {
        }
        // Both tags are rewritten on every bind because the click listeners are attached once in
        // the holder constructor and read the item from these tags; skipping this would make a
        // recycled holder report its previous item.
        holder.iconView.setTag( R.id.key_data, emojicon );
        holder.customContainer.setTag( R.id.key_data, emojicon );
    }

    @Override
    public EmojiViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        // viewType is ignored, and any type not listed falls back to the same layout as NORMAL.
        // With a null parent, the root's XML layout params are not applied.
        if ( type == EaseEmojicon.Type.CUSTOM_EXPRESSION ) {
            return new EmojiViewHolder( inflater.inflate( R.layout.detail_layout_custom_expression, null, false ) );
        } else if ( type == EaseEmojicon.Type.BIG_EXPRESSION ) {
            return new EmojiViewHolder( inflater.inflate( R.layout.detail_layout_big_expression, null, false ) );
        } else if ( type == EaseEmojicon.Type.NORMAL ) {
            return new EmojiViewHolder( inflater.inflate( R.layout.detail_layout_expression, null, false ) );
        } else if ( type == EaseEmojicon.Type.OFFICIAL_EXPRESSION ) {
            return new EmojiViewHolder( inflater.inflate( R.layout.detail_layout_official_expression, null, false ) );
        } else {
            return new EmojiViewHolder( inflater.inflate( R.layout.detail_layout_expression, null, false ) );
        }
    }

    @Override
    public int getItemCount () {
        // The list must be non-null, since size() is called on it directly.
        return emojis.size();
    }

    /**
     * Replaces the list reference as given and rebinds every row via notifyDataSetChanged.
     */
    public void setData ( List< EaseEmojicon > emojis ) {
        this.emojis = emojis;
        notifyDataSetChanged();
    }

    public void setEnable ( boolean enable ) {
        // Rebinding only on an actual change avoids refreshing the whole grid when the same state
        // is set again.
        if ( enabled != enable ) {
            this.enabled = enable;
            notifyDataSetChanged();
        }
    }

    public void setMutualFollow ( boolean mutualFollow ) {
        this.mutualFollow = mutualFollow;
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        public final String resourcePrefix = "android.resource://";
        public ImageView iconView;
        public LottieAnimationView customAnimView;
        public RelativeLayout customContainer;
        public TextView nameView;
        public ImageView selectedShadow;

        public EmojiViewHolder ( View convertView ) {
            super( convertView );
            // Every layout from onCreateViewHolder must contain iv_expression and
            // cd_custome_expression, because listeners are attached to both unconditionally.
            iconView = convertView.findViewById( R.id.iv_expression );
            customAnimView = convertView.findViewById( R.id.iv_custom_expression );
            customContainer = convertView.findViewById( R.id.cd_custome_expression );
            nameView = convertView.findViewById( R.id.tv_name );
            selectedShadow = convertView.findViewById( R.id.selected_shadow );
            iconView.setOnLongClickListener( view -> {
                EaseEmojicon easeEmojicon = ( EaseEmojicon ) view.getTag( R.id.key_data );
                // The add-custom entry consumes the long press without any preview.
                if ( ActivityUtils2.isEqual( ExpressionKeys.ADD_CUSTOM_EXPRESSION, easeEmojicon.getIconPath() ) ) {
                    return true;
                }
                if ( easeEmojicon.getType() == EaseEmojicon.Type.OFFICIAL_EXPRESSION || easeEmojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION || easeEmojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION ) {
                    // Official and big expressions preview the bundled bigIcon through a resource
                    // URI, while custom expressions preview their iconPath parsed as a URI. Other
                    // types show nothing, but returning true still consumes the long press so no
                    // click follows it.
                    imageLoader.showPreview( view, easeEmojicon.getType() == EaseEmojicon.Type.OFFICIAL_EXPRESSION || easeEmojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION ? getResourceUri( easeEmojicon.getBigIcon() ) : Uri.parse( easeEmojicon.getIconPath() ) );
                }
                return true;
            } );
            iconView.setOnClickListener( v -> {
                EaseEmojicon tagData = ( EaseEmojicon ) v.getTag( R.id.key_data );
                // A tap posts the bound emojicon on the event bus; the container below does the
                // same, so either view reports the pick.
                EventBusUtils.post( tagData );
            } );

            customContainer.setOnClickListener( v -> {
                EaseEmojicon tagData = ( EaseEmojicon ) v.getTag( R.id.key_data );
                EventBusUtils.post( tagData );
            } );
        }

        public Uri getResourceUri ( int resId ) {
            return Uri.parse( resourcePrefix + MartianApp.getInstance().getPackageName() + "/" + resId );
        }
    }

}
