/*
 * View holder for a tag entry with a text view and a LinearLayout container. Neither is set until
 * bind looks them up; the tag string is filled in by callers.
 */
package app.publish.tagholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

public class TagLayoutItemHolder extends RecyclerView.ViewHolder {

    public TextView tagText;
    public String tag;

    public LinearLayout tagLayout;

    public TagLayoutItemHolder(View itemView) {
        super(itemView);
    }

    public void bindViews() {
        tagText = itemView.findViewById(R.id.tv_tag_text);
        tagLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_tag);
    }

    public void bind() {
        bindViews();
    }

}
