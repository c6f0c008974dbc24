/*
 * Supplies a fixed list of two beauty presets to a RecyclerView and tracks the selected one by
 * adapter position. Each bind marks the icon selected when its position matches, and draws the
 * Nature preset as a close icon with no label. On click the adapter notifies the listener, stores
 * the new position and rebinds every row so the old highlight clears.
 */
package cn.talvafen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.BeautifyParams;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import app.rx.consumer.RxUtils;
import app.holder.DelegatingViewHolder;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BeautifyAdapter extends RecyclerArrayAdapter<BeautifyParams> {
    /**
     * Built in the constructor and copied into the adapter with addAll; it is not read again
     * afterwards.
     */
    private List<BeautifyParams> beautifyList = new ArrayList<>();
    /**
     * Defaults to 0, so the first preset, Nature, shows as selected until a click or
     * setSelectedPosition changes it.
     */
    private int selectedPosition;

    public BeautifyAdapter(Context context) {

        super(context);
        // Both presets carry eight float values; Nature's are all zero, and it uses the
        // constructor that takes an extra string argument.
        beautifyList.add(new BeautifyParams("Nature", "自然", new float[]{0, 0, 0, 0, 0, 0, 0, 0}, ""));
        beautifyList.add(new BeautifyParams("Immature", "青涩", new float[]{0.1f, 0.4f, 0.55f, 0.05f, 0.4f, 0.05f, 0f, 0f}));
        addAll(beautifyList);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DelegatingViewHolder<BeautifyParams>(parent, R.layout.item_beautify_filter) {
            // The layout's own icon is captured when the holder is created, before any bind, so a
            // recycled holder can restore it after showing the Nature icon.
            private final Drawable defaultIcon = ((ImageView) getView(R.id.icon)).getDrawable();

            @Override
            public void setItem(BeautifyParams item) {
                super.setItem(item);
                Logger.e(String.valueOf(item));

                itemView.setTag(R.id.item_view_tag, item);
                itemView.setTag(R.id.item_view_position, getAdapterPosition());
                ImageView imageView = getView(R.id.icon);
                TextView textView = getView(R.id.text);
                imageView.setSelected(selectedPosition == getAdapterPosition());
                if (!StringUtils.isEmpty(item.nameEN) && item.nameEN.equals("Nature")) {
                    imageView.setImageResource(R.drawable.camera_icon_expression_close);
                    textView.setText("");
                } else {
                    imageView.setImageDrawable(defaultIcon);
                    textView.setText(item.nameCN);
                }
                RxUtils.bindClick(o -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, item);
                    }
                    // The listener runs before the selection changes, so getSelectedPosition()
                    // called inside it still returns the previous preset.
                    selectedPosition = getAdapterPosition();
                    BeautifyAdapter.this.notifyDataSetChanged();
                }, getView(R.id.icon));
            }
        };
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; the list shows it after the next rebind.
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClick {
        void onItemClick(View itemView, BeautifyParams item);
    }

    private OnItemClick onItemClickListener;

    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
