/*
 * View holder for a tag item with a text view and a LinearLayout container. Both stay null until
 * bind looks them up, and tag is set by callers.
 */
package app.publish.tagholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

public class TagLayoutHolder extends RecyclerView.ViewHolder {
    public TextView tagText;
    public String tag;

    public LinearLayout tagLayout;

    public TagLayoutHolder(View itemView) {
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
