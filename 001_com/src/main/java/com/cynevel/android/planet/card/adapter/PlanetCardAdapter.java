/*
 * Feeds PlanetCard items to a RecyclerView, picking a binder by card type; each binder inflates
 * its own layout, plays a Lottie icon animation and sends taps to an OnCardClick listener.
 * setItems drops cards whose show flag is false unless the adapter is editable. In that case every
 * card is kept, and a settings overlay lets the user flip each card's show flag in place. Binders
 * are inner classes that read shared adapter state: the editable flag, the listener, the item list
 * and pixel sizes used to center the row. setRecyclerView must be called before
 * updateCardAnimations can reach any holder.
 */
package com.cynevel.android.planet.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemViewHolder;
import app.base.MultiTypeAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.exts.MiddlewareViewExtKt;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.PlanetCard;
import com.cynevel.android.planet.bean.PlanetConfig;

import androidx.annotation.NonNull;

import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;


import java.util.ArrayList;
import java.util.List;

/**
 * Binders are inner classes so they can read items, editable, cardClickListener and the sizes
 * below without passing them in.
 */
public class PlanetCardAdapter extends MultiTypeAdapter<PlanetCard> {

    public PlanetConfig config;
    public RecyclerView recyclerView;
    public int sidePadding;
    public final int spanCount;
    public int minSpacing;
    public int edgeMargin;
    public int defaultCardWidth;
    public int cardSpacing;
    public int screenWidth;
    /**
     * Only setEditMode writes this; the binders test editable, not editMode, when showing the
     * settings overlay or blocking taps.
     */
    public boolean editMode;
    public OnCardClick cardClickListener;
    public boolean editable;
    /**
     * itemWidth, totalPadding and itemSpacing are the three inputs of the row-width formula in
     * centerCards.
     */
    public int itemWidth;

    public int totalPadding;
    public int itemSpacing;

    /**
     * Every size is converted from dp to pixels once here, and screenWidth is also read only once
     * here.
     */
    public PlanetCardAdapter(Context context, boolean editable) {
        super(context);
        spanCount = 8;
        minSpacing = DensityUtils.dpToPx(8.0F);
        edgeMargin = DensityUtils.dpToPx(16.0F);
        sidePadding = DensityUtils.dpToPx(20.0F);
        defaultCardWidth = DensityUtils.dpToPx(88.0F);
        cardSpacing = DensityUtils.dpToPx(10.0F);
        screenWidth = ScreenUtils.getScreenWidth();
        itemWidth = DensityUtils.dpToPx(91.0F);
        itemSpacing = DensityUtils.dpToPx(10.0F);
        // 20dp of padding on each side of the row, so 40dp in total.
        totalPadding = DensityUtils.dpToPx(20.0F) * 2;
        this.editable = editable;
    }

    @Override
    public void setItems(List<PlanetCard> items) {
        List<PlanetCard> showCards = new ArrayList<>();
        if (editable) {
            showCards.addAll(items);
        } else {
            for (PlanetCard item : items) {
                if (item.getShow()) {
                    showCards.add(item);
                }
            }
        }
        super.setItems(showCards);
    }

    @Override
    public int getItemType(int position) {
        // The card's own type is the view type, and createBinder receives that same value to
        // choose a binder.
        return items.get(position).getType();
    }

    @Override
    public ItemBinder<PlanetCard, ? extends ItemViewHolder> createBinder(PlanetCard item, int type) {
        // Types 1, 2, 3 and 5 get dedicated binders; any other value, including 4, falls back to
        // TestItem.
        switch (type) {
            case 1:
                return new SoulMatchItem();
            case 2:
                return new VoiceMatchItem();
            case 3:
                return new CameraItem();
            case 5:
                return new RenroRoItem();
            default:
                return new TestItem();
        }
    }
    /**
     * Does nothing until setRecyclerView has supplied the list. Otherwise it looks up the holder
     * at each adapter position and plays or cancels its lot_icon. getLotIcon is null for layouts
     * without that id, so such holders are passed over.
     */
    public void updateCardAnimations(boolean isLimitedTime) {
        if (recyclerView != null) {
            PlanetCardAdapter.CardViewHolder viewHolder = null;
            for (int i = 0; i < getItemCount(); i++) {
                if (recyclerView.findViewHolderForAdapterPosition(i) instanceof PlanetCardAdapter.CardViewHolder) {
                    viewHolder = (PlanetCardAdapter.CardViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                }

                if (viewHolder != null && viewHolder.getLotIcon() != null) {
                    if (isLimitedTime) {
                        viewHolder.getLotIcon().playAnimation();
                    } else {
                        viewHolder.getLotIcon().cancelAnimation();
                    }
                }
            }
        }
    }
    public PlanetConfig getConfig() {
        return config;
    }

    public void setConfig(PlanetConfig config) {
        this.config = config;
    }
    
    public void setCardClickListener(OnCardClick listener) {
        this.cardClickListener = listener;
    }
    
    /**
     * Only delegates and does not keep the RecyclerView, which is why updateCardAnimations depends
     * on setRecyclerView instead.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    
    public void setEditMode(boolean editable) {
        this.editMode = editable;
    }

    /**
     * The new value applies to binding and taps on the next bind, but the filtered item list
     * changes only after setItems is called again.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Shared binding for all card types: row centering, title and description text, and the
     * show/hide settings overlay.
     */
    public abstract class BaseCardItem extends ItemBinder<PlanetCard, CardViewHolder> {

        /**
         * The holder and position are not used; the margin depends only on the adapter's item
         * count.
         */
        private void bindRowLayout(CardViewHolder holder, int position) {
            centerCards(holder.itemView, recyclerView, 0);
        }

        // centers the row of cards when it is narrower than the screen
        private void centerCards(View itemView, ViewGroup recyclerView, int totalCardWidth) {
            getAdapter().getItemCount();
            // The cast requires the RecyclerView to carry FrameLayout params, otherwise a
            // ClassCastException is thrown.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
            // In dp terms, 3 cards give 3*91 + 40 + 2*10 = 333; on a 360dp screen the margin is
            // (360 - 333) / 2 = 13 after integer division.
            int totalWidth = PlanetCardAdapter.this.getItemCount() * itemWidth + totalPadding
                    + (PlanetCardAdapter.this.getItemCount() - 1) * itemSpacing;
            // When the row is as wide as the screen or wider, the margin is reset to zero so it
            // starts at the left edge.
            if (screenWidth > totalWidth) {
                params.leftMargin = (screenWidth - totalWidth)  / 2;
            } else {
                params.leftMargin = 0;
            }
        }

        /**
         * A width of 0 means the view has not been measured yet, so the 88dp default stands in.
         * Example: position 2, 88dp cards, 10dp spacing on a 360dp screen gives (360 - 196) / 2 =
         * 82dp.
         */
        private int getCardOffsetX(View itemView, int position) {
            int cardWidth = itemView.getWidth() == 0 ? defaultCardWidth : itemView.getWidth();
            return (screenWidth - (cardWidth + cardSpacing) * position) / 2;
        }

        /**
         * Example: on a 480dp screen with 88dp cards, 480 - 396 - 16 = 68, split four ways gives
         * 17dp. Narrower screens make the result zero or negative.
         */
        private int getFlexibleSpacing(View itemView) {
            // 屏幕宽度减去4.5张卡片宽度和边距后，平分为4份
            int cardWidth = itemView.getWidth() == 0 ? defaultCardWidth : itemView.getWidth();
            double totalCardWidth = cardWidth * 4.5;
            double totalFlexibleSpace = screenWidth - totalCardWidth - edgeMargin;
            double internalSpacing = totalFlexibleSpace / 4.0;
            return (int) internalSpacing;
        }

        /**
         * Brings the overlay views in line with the editable flag and the card's show flag; the
         * display-setting click handler calls it again after each toggle.
         */
        private void bindSettings(CardViewHolder holder, PlanetCard item) {
            // INVISIBLE rather than GONE keeps the mask's space in the layout for cards that
            // cannot be hidden.
            holder.getSettingMask().setVisibility(editable &&  item.getCanSetDisplay() ? View.VISIBLE : View.INVISIBLE);
            holder.getCardDisplaySetting().setText(item.getShow() ? R.string.planet_card_dismiss : R.string.planet_card_show);
            // The cover's background shows whether the card is currently shown or disabled.
            holder.getCover().setVisibility(editable ? View.VISIBLE : View.GONE);
            holder.getCover().setBackgroundResource(item.getShow() ? R.drawable.planet_shape_card_setting_mask : R.drawable.planet_shape_card_disable);
        }

        @Override
        public void bindItem(@NonNull CardViewHolder holder, @NonNull PlanetCard item, int position, List<Object> payloads) {
            bindRowLayout(holder, position);
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_content, item.getDesc());
            bindSettings(holder, item);

            // The tap changes the PlanetCard object directly and redraws only this holder's
            // overlay. The adapter is not notified and the list is not re-filtered, so a card
            // hidden in edit mode stays on screen.
            holder.getCardDisplaySetting().setOnClickListener(v -> {
                item.setShow(!item.getShow());
                bindSettings(holder, item);
            });
        }

        @Override
        public void onViewCreated(CardViewHolder holder, ViewGroup parent, int viewType) {
            super.onViewCreated(holder, parent, viewType);
        }
    }

    public class TestItem extends BaseCardItem {

        /**
         * These fields hold the views of the holder this binder created most recently; bindItem
         * and the tap handler use these fields rather than the holder passed in.
         */
        public LottieAnimationView lotIcon;
        public ImageView newVersionBadge;
        @Override
        public void setItemClickListener(CardViewHolder holder, PlanetCard item, int position) {
            holder.itemView.setOnClickListener(v -> {
                if (ListUtils.isEmpty(items)) return;
                if (cardClickListener != null && !editable) {
                    cardClickListener.onCardClick(item);
                    // Saving the card's version means later binds compare equal and keep the badge
                    // hidden until the card arrives with a different version.
                    newVersionBadge.setVisibility(View.GONE);
                    PreferenceUtils.putString("sp_test_card_version", item.getVersion());
                }
            });
        }

        @Override
        public CardViewHolder newViewHolder(View itemView) {
            CardViewHolder holder = new CardViewHolder(itemView);
            lotIcon = (LottieAnimationView) holder.findView(R.id.lot_icon);
            newVersionBadge = (ImageView) holder.findView(R.id.img_new_version_remind);
            return holder;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.planet_item_filter_test;
        }

        @Override
        public void bindItem(@NonNull CardViewHolder holder, @NonNull PlanetCard item, int position, List<Object> payloads) {
            super.bindItem(holder, item, position, payloads);
            holder.findView(R.id.rl_bg).setBackgroundResource(R.drawable.planet_shape_test_bg);
            // Without a URL the bundled raw animation is used; otherwise the animation is loaded
            // from the URL through the middleware extension.
            if (TextUtils.isEmpty(item.getCardLottieUrl())) {
                lotIcon.setAnimation(R.raw.planet_lot_soul_test);
            } else {
                MiddlewareViewExtKt.safeSetAnimationFromUrl(lotIcon, item.getCardLottieUrl());
            }
            // A repeat count of -1 is Lottie's infinite value, so the icon loops until it is
            // cancelled.
            lotIcon.setRepeatCount(-1);
            lotIcon.playAnimation();
            // The badge shows only when the card has a version and it differs from the version
            // saved under sp_test_card_version by an earlier tap.
            if (!TextUtils.isEmpty(item.getVersion()) && !PreferenceUtils.getStringByKey("sp_test_card_version").equals(item.getVersion())) {
                newVersionBadge.setVisibility(View.VISIBLE);
            } else {
                newVersionBadge.setVisibility(View.GONE);
            }
        }

    }
    public class CameraItem extends BaseCardItem {

        public LottieAnimationView lotIcon;
        @Override
        public void setItemClickListener(CardViewHolder holder, PlanetCard item, int position) {
            // Taps are ignored while the list is empty, no listener is set, or the adapter is
            // editable; the same guard appears in every card binder.
            holder.itemView.setOnClickListener(v -> {
                if (ListUtils.isEmpty(items)) return;
                if (cardClickListener != null && !editable) {
                    cardClickListener.onCardClick(item);
                }
            });
        }

        @Override
        public CardViewHolder newViewHolder(View itemView) {
            CardViewHolder holder = new CardViewHolder(itemView);
            lotIcon = (LottieAnimationView) holder.findView(R.id.lot_icon);
            return holder;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.planet_item_filter_camera;
        }

        @Override
        public void bindItem(@NonNull CardViewHolder holder, @NonNull PlanetCard item, int position, List<Object> payloads) {
            super.bindItem(holder, item, position, payloads);
            holder.findView(R.id.rl_bg).setBackgroundResource(R.drawable.planet_shape_soul_camera_bg);
            // Points Lottie at the asset folder holding images referenced by the camera
            // animation's image layers.
            lotIcon.setImageAssetsFolder("lot_soul_camera/");
            if (TextUtils.isEmpty(item.getCardLottieUrl())) {
                lotIcon.setAnimation(R.raw.planet_lot_soul_camera);
            } else {
                MiddlewareViewExtKt.safeSetAnimationFromUrl(lotIcon, item.getCardLottieUrl());
            }
            lotIcon.setRepeatCount(-1);
            lotIcon.playAnimation();
        }

    }
    /**
     * Base for binders that create a plain holder and fill their content after the shared base
     * binding.
     */
    public abstract class ContentCardItem extends BaseCardItem {
        @Override
        public CardViewHolder newViewHolder(View itemView) {
            return new CardViewHolder(itemView);
        }

        public abstract int getItemType();

        @Override
        public void bindItem(@NonNull CardViewHolder holder, @NonNull PlanetCard item, int position, List<Object> payloads) {
            super.bindItem(holder, item, position, payloads);
            // This path always passes isHead as false.
            bindItemContent(false, holder, item, position, payloads);
        }

        public abstract void bindItemContent(boolean isHead, CardViewHolder holder, PlanetCard item, int position, List<Object> payloads);
    }
    /**
     * Each getter looks its view up by id on every call, so it returns null when the inflated
     * layout has no view with that id.
     */
    public static class CardViewHolder extends ItemViewHolder {

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
        public View getCover() { return findView(R.id.cover);}
        public View getSettingMask() { return findView(R.id.settingMask);}

        public LottieAnimationView getLotIcon () {
            return (LottieAnimationView) findView(R.id.lot_icon);
        }

        public TextView getIconTip() {
            return (TextView) findView(R.id.iv_icon_tip);
        }

        public TextView getCardDisplaySetting() {
            return (TextView) findView(R.id.cardDisplaySetting);
        }
    }
    /**
     * setItemClickListener is left empty here because the tap handler is installed in
     * bindItemContent instead, and replaced on every bind.
     */
    public class VoiceMatchItem extends ContentCardItem {

        @Override
        public void setItemClickListener(CardViewHolder holder, PlanetCard item, int position) {
        }

        @Override
        public int getLayoutRes() {
            return R.layout.planet_item_filter_voice_match;
        }

        @Override
        public int getItemType() {
            return 2;
        }

        @Override
        public void bindItemContent(boolean isHead, CardViewHolder holder, PlanetCard item, int position, List<Object> payloads) {
            LottieAnimationView titleLeftImg = (LottieAnimationView) holder.findView(R.id.lot_icon);
            holder.findView(R.id.rl_bg).setBackgroundResource(R.drawable.planet_shape_voice_match_bg);
            if (TextUtils.isEmpty(item.getCardLottieUrl())) {
                titleLeftImg.setAnimation(R.raw.planet_lot_voice_match);
            } else {
                MiddlewareViewExtKt.safeSetAnimationFromUrl(titleLeftImg, item.getCardLottieUrl());
            }
            titleLeftImg.setRepeatCount(-1);
            titleLeftImg.playAnimation();
            // The guard matches the other binders: the list must be non-empty, a listener must be
            // set, and the adapter must not be editable.
            holder.itemView.setOnClickListener(v -> {
                if (ListUtils.isEmpty(items)) return;
                if (cardClickListener != null && !editable) {
                    cardClickListener.onCardClick(item);
                }
            });
        }


    }
    /**
     * Unlike the other binders this one has no bundled fallback animation.
     */
    public class RenroRoItem extends BaseCardItem {

        public LottieAnimationView lotIcon;

        @Override
        public void setItemClickListener(CardViewHolder holder, PlanetCard item, int position) {
            holder.itemView.setOnClickListener(v -> {
                if (ListUtils.isEmpty(items)) return;
                if (cardClickListener != null && !editable) {
                    cardClickListener.onCardClick(item);
                }
            });
        }

        @Override
        public CardViewHolder newViewHolder(View itemView) {
            CardViewHolder holder = new CardViewHolder(itemView);
            lotIcon = (LottieAnimationView) holder.findView(R.id.lot_icon);
            return holder;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.planet_item_virtual_party;
        }

        @Override
        public void bindItem(@NonNull CardViewHolder holder, @NonNull PlanetCard item, int position, List<Object> payloads) {
            super.bindItem(holder, item, position, payloads);
            holder.findView(R.id.rl_bg).setBackgroundResource(R.drawable.planet_shape_vp_bg);
            // When the card has no URL no animation is assigned here, and the icon loops whatever
            // composition it already holds.
            if (!TextUtils.isEmpty(item.getCardLottieUrl())) {
                MiddlewareViewExtKt.safeSetAnimationFromUrl(lotIcon, item.getCardLottieUrl());
            }
            lotIcon.setRepeatCount(-1);
            lotIcon.playAnimation();
        }
    }

    /**
     * Shares ContentCardItem's flow; the icon's image layers are loaded from the lot_soul_match
     * asset folder.
     */
    public class SoulMatchItem extends ContentCardItem {

        @Override
        public void setItemClickListener(CardViewHolder holder, PlanetCard item, int position) {
        }

        @Override
        public CardViewHolder newViewHolder(View itemView) {
            return new CardViewHolder(itemView);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.planet_item_filter_soulmatch;
        }

        @Override
        public int getItemType() {
            return 3;
        }

        @Override
        public void bindItemContent(boolean isHead, CardViewHolder holder, PlanetCard item, int position, List<Object> payloads) {
            LottieAnimationView lotIcon1 = (LottieAnimationView) holder.findView(R.id.lot_icon);
            holder.findView(R.id.rl_bg).setBackgroundResource(R.drawable.planet_shape_soul_match_bg);
            lotIcon1.setImageAssetsFolder("lot_soul_match/");
            if (TextUtils.isEmpty(item.getCardLottieUrl())) {
                lotIcon1.setAnimation(R.raw.planet_lot_soul_match);
            } else {
                MiddlewareViewExtKt.safeSetAnimationFromUrl(lotIcon1, item.getCardLottieUrl());

            }
            lotIcon1.setRepeatCount(-1);
            lotIcon1.playAnimation();
            // As with voice matching, the tap handler is set on every bind rather than in
            // setItemClickListener.
            holder.itemView.setOnClickListener(v -> {
                if (ListUtils.isEmpty(items)) return;
                if (cardClickListener != null && !editable) {
                    cardClickListener.onCardClick(item);
                }
            });
        }


    }

    /**
     * Called with the tapped card only when the adapter is not editable and the item list is
     * non-empty.
     */
    public interface OnCardClick {
        void onCardClick(PlanetCard card);
    }
}
