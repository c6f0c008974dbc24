/*
 * Lists 27 text-and-background color resource pairs in a RecyclerView, each drawn as a
 * ConnerRectView swatch, and hands the tapped pair to a listener. items starts empty and
 * getItemCount returns its size, so no swatch appears until populateItems has filled the list.
 * When a swatch is bound, its text color is resolved through the stored context and its background
 * is passed on as a resource id.
 */
package cn.talvafen.lib.sensetime.ui.page.edt_image.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.ui.view.ConnerRectView;

import java.util.ArrayList;

public class WordBgAdapter extends RecyclerView.Adapter<WordBgAdapter.WordBgViewHolder> {

    public static class WordBgViewHolder extends RecyclerView.ViewHolder {

        public ConnerRectView bgView;

        public WordBgViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout has to contain shapeCornerBgView, since binding calls bgView without
            // a null check.
            bgView = itemView.findViewById(R.id.shapeCornerBgView);
        }
    }

    public ArrayList<WordBgItem> items = new ArrayList<>();
    public ArrayList<Integer> ids = new ArrayList<>();

    public Context context;

    public WordBgAdapter(Context context) {
        this.context = context;
    }

    public void populateItems() {
        // Clearing first makes repeated calls replace the list instead of appending a second copy
        // of the 27 pairs.
        items.clear();
        ids.clear();
        // Each pair is text color first, background second; for example, position 7 pairs
        // word_text_red with word_bg_FFFFD2D3.
        items.add(new WordBgItem(R.color.word_text_black, R.color.word_bg_FFFFFFFF));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FFED0013));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF262626));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF000000));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FFED858D));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF363636));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF3797F0));
        items.add(new WordBgItem(R.color.word_text_red, R.color.word_bg_FFFFD2D3));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF555555));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF70C050));
        items.add(new WordBgItem(R.color.word_text_FF87867C, R.color.word_bg_FFDCD3B2));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF737373));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FFFCC800));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF996439));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF999999));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FFFD8C32));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF422223));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FFB2B2B2));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FFED4855));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF005243));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FFC7C7C7));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF884898));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF028760));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FFDBDBDB));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF4B5CC4));
        items.add(new WordBgItem(R.color.word_text_white, R.color.word_bg_FF92B8C0));
        items.add(new WordBgItem(R.color.word_text_FF999999, R.color.word_bg_FFEFEFEF));
        // Rebinds every shown holder, so the positions captured by click handlers match the new
        // list.
        notifyDataSetChanged();
    }

    @Override
    public WordBgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WordBgViewHolder(View.inflate(context, R.layout.item_word_bg, null));
    }

    @Override
    public void onBindViewHolder(@NonNull WordBgViewHolder holder, final int position) {
        // The background stays a resource id, while the text color is resolved to an ARGB int
        // through the one-argument getColor, which applies no theme.
        holder.bgView.setContentColorResource(items.get(position).bgColorRes);
        holder.bgView.setTextColor(context.getResources().getColor(items.get(position).textColorRes));
        // Captures the position at bind time, but reads the listener field at click time, so a
        // listener set after binding still receives taps and a null one makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            onWordBgChangeListener listener = this.changeListener;
            if (listener != null) {
                listener.onWordBgChange(items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until populateItems runs.
        return items.size();
    }

    public onWordBgChangeListener changeListener;

    public void setOnWordBgChangeListener(onWordBgChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public static class WordBgItem {
        /**
         * Both fields hold color resource ids, not ARGB values.
         */
        public int textColorRes;
        public int bgColorRes;

        public WordBgItem(int textColorRes, int bgColorRes) {
            this.textColorRes = textColorRes;
            this.bgColorRes = bgColorRes;
        }
    }

    public interface onWordBgChangeListener{

        void onWordBgChange(WordBgItem changeBgItem);
    }
}
