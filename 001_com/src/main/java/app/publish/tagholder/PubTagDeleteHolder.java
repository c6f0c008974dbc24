/*
 * View holder for a tag item with a text label, a delete icon and a root layout. The view fields
 * stay null until bind is called, and bind only looks up those three views; tag is left for
 * callers to set.
 */
package app.publish.tagholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

public class PubTagDeleteHolder extends RecyclerView.ViewHolder {
    public TextView tagText;

    public ImageView deleteButton;

    public String tag;

    public View rootLayout;

    public PubTagDeleteHolder(View itemView) {
        super(itemView);
    }

    public void bindViews() {
        tagText = itemView.findViewById(R.id.pub_tag_text);
        deleteButton = itemView.findViewById(R.id.pub_tag_del);
        rootLayout = itemView.findViewById(R.id.rootLay);
    }

    public void bind() {
        bindViews();
    }

}
