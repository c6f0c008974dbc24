/*
 * Shows sticker thumbnails in a RecyclerView, which starts empty until items are added, and tracks
 * the selection both as a position and as the ImageView currently drawn selected. Binding loads
 * each logo with Glide, or a close icon for the stop entry, and shows a download marker when the
 * sticker's bundle is missing or fails StickerBundles.isBundleValid. Clicks move the selected flag
 * directly between two views instead of rebinding the list. The row whose item index is 0 can
 * select itself after two seconds while position 0 is still selected.
 */
package cn.talvafen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.StickerParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.rx.consumer.RxUtils;
import app.holder.DelegatingViewHolder;
import app.camera.sticker.StickerBundles;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.apache.commons.lang3.StringUtils;

/**
 * 特效
 */
public class StickerAdapter extends RecyclerArrayAdapter<StickerParams> {
    /**
     * Defaults to 0; setSelectedPosition changes only this value, not selectedView.
     */
    private int selectedPosition;
    /**
     * Icon of the selected row, recorded when that position is bound and replaced on each
     * selection change; it stays null until the selected row has been bound.
     */
    private ImageView selectedView;

    public StickerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DelegatingViewHolder<StickerParams>(parent, R.layout.item_skicker) {
            private Runnable autoSelect;

            @Override
            public void setItem(StickerParams item) {
                super.setItem(item);
                itemView.setTag(R.id.item_view_tag, item);
                itemView.setTag(R.id.item_view_position, getAdapterPosition());
                ImageView iconDownload = getView(R.id.iconDownload);
                View rlProgress = getView(R.id.rlProgress);
                // The progress overlay is always hidden on bind.
                rlProgress.setVisibility(View.GONE);

                ImageView imageView = getView(R.id.icon);
                if (selectedPosition == getAdapterPosition()) {
                    selectedView = imageView;
                }
                imageView.setSelected(selectedPosition == getAdapterPosition());
                if (!StringUtils.isEmpty(item.id) && item.id.equals("stop")) {
                    iconDownload.setVisibility(View.GONE);
                    // Any pending Glide load on this view is cleared first, so a late logo cannot
                    // replace the close icon.
                    Glide.with(getContext()).clear(imageView);
                    imageView.setImageResource(R.drawable.camera_icon_expression_close);
                } else {
                    // A transparent placeholder hides the previous item's image while the new logo
                    // loads.
                    imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // For example, an item with an empty resource, or one whose bundle fails the
                    // md5 check in isBundleValid, shows the download icon.
                    iconDownload.setVisibility(StringUtils.isEmpty(item.resource) ||
                            !StickerBundles.isBundleValid(item.resource, item.md5) ? View.VISIBLE : View.GONE);
                    RequestOptions options = new RequestOptions().centerCrop().error(R.color.gray).priority(Priority.HIGH);
                    Glide.with(getContext())
                            .asBitmap()
                            .load(item.logo)
                            .apply(options)
                            .into(imageView);
                }
                // Cancels any timer left over from this holder's previous item, so a recycled view
                // never auto-selects the wrong sticker.
                if (autoSelect != null) {
                    itemView.removeCallbacks(autoSelect);
                    autoSelect = null;
                }
                // Auto-selection is armed only for the item with index 0, and only while position
                // 0 is selected and a selected view has been recorded.
                if (item.index == 0 && selectedPosition == 0 && selectedView != null) {
                    autoSelect = () -> {
                        // A negative adapter position means the holder lost its adapter position
                        // during the 2000 ms wait, so the callback does nothing.
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        if (onItemClickListener != null) {
                            // needToast is false for this automatic selection and true for a user
                            // click.
                            onItemClickListener.onItemClick(itemView, item, false);
                        }
                        selectedView.setSelected(false);
                        selectedView = getView(R.id.icon);
                        selectedView.setSelected(true);
                        selectedPosition = getAdapterPosition();
                    };
                    itemView.postDelayed(autoSelect, 2000);
                }
                RxUtils.bindClick(o -> {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(itemView, item, true);
                            }
                            // Clicking the icon that is already selected still notifies the
                            // listener but leaves the selection unchanged.
                            if (!getView(R.id.icon).isSelected()) {
                                // Only the old and new icons change state; the list is not
                                // rebound.
                                selectedView.setSelected(false);
                                selectedView = getView(R.id.icon);
                                selectedView.setSelected(true);
                                selectedPosition = getAdapterPosition();
                            }
                        }, getView(R.id.icon)
                );
            }
        };
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClick {
        void onItemClick(View itemView, StickerParams item, boolean needToast);
    }

    private OnItemClick onItemClickListener;

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
