/*
 * Shows a row of mosaic style choices as circular icons with a border and keeps one of them marked
 * selected. populateItems must run before the list shows anything; it fills six entries whose
 * positions line up with the six icon resources. A tap clears every flag, marks the tapped entry,
 * reports its style to the listener if one is set, and redraws the whole list so every border is
 * repainted.
 */
package cn.talvafen.lib.sensetime.ui.page.pre_image.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.dorvevio.photoedit.mosaic.MosaicUtil;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.view.CircleColorView;

import app.util.ScreenUtils;

import java.util.ArrayList;

/**
 * @description 图片美化
 */
public class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.MosaicViewHolder> {

    public Context context;
    public onMosaicChangeListener listener;
    /**
     * Entries are indexed by adapter position, and the same position indexes iconResIds, so the
     * list must not hold more than the six icons.
     */
    public ArrayList<MosaicItem> items = new ArrayList<>();
    //选择边框色值
    public int selectedBorderColor = -14297904;
    //没有选中的色值
    public int borderColor = -723724;
    //加载图片资源id
    public int[] iconResIds = new int[]{R.drawable.camera_icon_mosaic_1, R.drawable.camera_icon_mosaic_2, R.drawable.camera_icon_mosaic_3, R.drawable.camera_icon_mosaic_4, R.drawable.camera_icon_mosaic_5, R.drawable.camera_icon_mosaic_6};

    public MosaicAdapter(Context context) {
        this.context = context;
    }

    public void populateItems() {
        items.clear();
        items.add(new MosaicItem(true, MosaicUtil.MosaicStyle.NORMAL));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL0));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL1));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL2));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL3));
        items.add(new MosaicItem(false, MosaicUtil.MosaicStyle.NORMAL4));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MosaicViewHolder holder, int position) {
        // The unselected color is applied first because a recycled holder still carries the border
        // color from its previous bind.
        holder.icon.setBorderColor(borderColor);
        if (items.get(position).selected) {
            holder.icon.setBorderColor(selectedBorderColor);
        }
        // With seven or more items this index throws ArrayIndexOutOfBoundsException, since only
        // six icon ids exist.
        holder.icon.setImageResource(iconResIds[position]);

        holder.itemView.setOnClickListener(v -> {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).selected = false;
            }
            // The position captured at bind time is used; this holds because every click ends in
            // notifyDataSetChanged, which rebinds all rows.
            items.get(position).selected = true;
            if (listener != null) {
                listener.onMosaicChange(items.get(position).style);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    public MosaicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_mosaic, null);
        // Spreads the leftover width over six right margins. If dpToPx(1) is 3 pixels on a
        // 1080-pixel screen: 1080 - 114 - 108 - 684 = 174, and integer division gives 29 pixels
        // per item.
        int margin = (int) (ScreenUtils.getScreenWidth() - (ScreenUtils.dpToPx(19.0F) * 2.0F) - (ScreenUtils.dpToPx(36.0F)) - (ScreenUtils.dpToPx(38.0F) * 6.0F)) / 6;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.rightMargin = margin;
        view.setLayoutParams(param);

        return new MosaicViewHolder(view);
    }

    /**
     * Marks index 0 and clears the rest; on an empty list nothing ends up selected.
     */
    public void selectFirst() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = false;
            if (i == 0) {
                items.get(i).selected = true;
            }
        }
        notifyDataSetChanged();
    }


    public static class MosaicViewHolder extends RecyclerView.ViewHolder {

        public CircleColorView icon;

        public MosaicViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_mosaic);
        }
    }


    public interface onMosaicChangeListener {
        void onMosaicChange(MosaicUtil.MosaicStyle mosaicStyle);
    }


    public void setOnMosaicChangeListener(onMosaicChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The selected flag is changed in place by the click handler and by selectFirst rather than by
     * creating new items.
     */
    public static class MosaicItem {
        public boolean selected;
        public MosaicUtil.MosaicStyle style;

        public MosaicItem(boolean selected, MosaicUtil.MosaicStyle style) {
            this.selected = selected;
            this.style = style;
        }
    }

}
