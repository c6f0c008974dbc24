/*
 * Supplies a blank, full-width list row whose height switches between 110dp (collapsed) and 400dp
 * (expanded). Only the most recently created view is kept in spacerView, so setExpanded resizes
 * that one. Before any view exists, setExpanded does nothing. Binding does nothing, since
 * SpacerData carries no fields.
 */
package app.chat.row;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.MessageRowBase;

public class SpacerRow extends MessageRowBase<SpacerRow.SpacerData,SpacerRow.SpacerViewHolder> {

    public int expandedHeight,collapsedHeight;
    public View spacerView;

    public static class SpacerData {
    }
    public static class SpacerViewHolder extends RecyclerView.ViewHolder {
        public SpacerViewHolder(View view) {
            super(view);
        }
    }

    public View getSpacerView(){
        return spacerView;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull SpacerRow.SpacerViewHolder holder, @androidx.annotation.NonNull SpacerData data) {

    }

    @androidx.annotation.NonNull
    @Override
    public SpacerRow.SpacerViewHolder onCreateViewHolder(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.NonNull ViewGroup parent) {
        spacerView = new View(getContext());
        // Converts dp with the display metrics. Example: at density 2.0 this gives 220 px
        // collapsed and 800 px expanded.
        collapsedHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getContext().getResources().getDisplayMetrics());
        expandedHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, getContext().getResources().getDisplayMetrics());

        // New spacers start collapsed.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, collapsedHeight);
        spacerView.setLayoutParams(params);
        return new SpacerViewHolder(spacerView);
    }

    // 在展开高度和收起高度之间切换
    public void setExpanded(boolean expanded) {
        if (spacerView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = spacerView.getLayoutParams();
        layoutParams.height = expanded ? expandedHeight : collapsedHeight;
        spacerView.setLayoutParams(layoutParams);
    }


}
