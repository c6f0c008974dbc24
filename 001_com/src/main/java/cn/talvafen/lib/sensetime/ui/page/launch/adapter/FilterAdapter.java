/*
 * Lists the filters from a new BeautifyFilterConfig in a RecyclerView and highlights one by
 * adapter position. Each bind gives the selected row a selector background and the selected state,
 * decodes the item's drawable resource into a rounded bitmap and shows its nameENUI label. A click
 * notifies the listener first, then records the position and rebinds all rows so only the new row
 * stays highlighted.
 */
package cn.talvafen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.FilterParams;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.rx.consumer.RxUtils;
import app.holder.DelegatingViewHolder;
import app.camera.sticker.BeautifyFilterConfig;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import app.log.Logger;

public class FilterAdapter extends RecyclerArrayAdapter<FilterParams> {
    /**
     * Position of the highlighted filter; it starts at the first entry.
     */
    private int selectedPosition = 0;

    public FilterAdapter(Context context) {

        super(context);
        addAll(new BeautifyFilterConfig().filterList);

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DelegatingViewHolder<FilterParams>(parent, R.layout.item_beautify_filter) {
            @Override
            public void setItem(FilterParams item) {
                super.setItem(item);
                Logger.e(String.valueOf(item));
                itemView.setTag(R.id.item_view_tag, item);
                itemView.setTag(R.id.item_view_position, getAdapterPosition());
                TextView textView = getView(R.id.text);
                ImageView imageView = getView(R.id.icon);
                // Unselected rows get a transparent background because a recycled holder may still
                // carry the selector from its previous position.
                if (selectedPosition == getAdapterPosition()) {
                    imageView.setBackgroundResource(R.drawable.selector_beautify);
                } else {
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                }
                imageView.setSelected(selectedPosition == getAdapterPosition());
                // The bitmap is decoded from item.resID on every bind; nothing here caches it.
                androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), BitmapFactory.decodeResource(getContext().getResources(), item.resID));
                // 8dp is converted to pixels for the current density (for example, 24px at density
                // 3.0) and handed to setCornerRadius().
                roundedBitmapDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()));
                imageView.setImageDrawable(roundedBitmapDrawable);
                textView.setText(item.nameENUI);
                RxUtils.bindClick(o -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, item);
                    }
                    // The listener is called before the position changes, so getSelectedPosition()
                    // inside it returns the previous filter.
                    selectedPosition = getAdapterPosition();
                    FilterAdapter.this.notifyDataSetChanged();
                }, getView(R.id.icon));
            }
        };
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; the list shows the change after the next rebind.
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClick {
        void onItemClick(View itemView, FilterParams item);
    }

    private FilterAdapter.OnItemClick onItemClickListener;

    public void setOnItemClickListener(FilterAdapter.OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
