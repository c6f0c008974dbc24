/*
 * View holder for a tag item with a text label, a delete icon and a root layout. Its fields stay
 * null until bind looks the three views up; callers fill in tag themselves.
 */
package app.publish.tagholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.publish.R;

public class PubTagHolder extends RecyclerView.ViewHolder {
    public TextView tagText;

    public ImageView deleteButton;

    public String tag;

    public View rootLayout;

    public PubTagHolder(View itemView) {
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
