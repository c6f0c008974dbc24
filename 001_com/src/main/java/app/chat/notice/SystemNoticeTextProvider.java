/*
 * Binds plain-text system notices into list rows: onCreateViewHolder inflates the text layout, the
 * holder finds its time and content views once, and convert fills them for each notice, formatting
 * showTime with the same "yyyy/MM/dd" pattern as the image rows.
 */
package app.chat.notice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.SystemNotice;

import androidx.annotation.NonNull;

import app.chat.adapter.MessageRowBase;
import app.common.TimeUtils;

public class SystemNoticeTextProvider
        extends MessageRowBase<SystemNotice, SystemNoticeTextProvider.TextNoticeViewHolder> {


    @Override
    public void convert(@NonNull TextNoticeViewHolder holder, @NonNull SystemNotice data) {
        holder.timeView.setText(TimeUtils.formatSmartTime(data.showTime, "yyyy/MM/dd"));
        holder.contentView.setText(data.content);
    }

    @NonNull
    @Override
    public TextNoticeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        return new TextNoticeViewHolder(
                inflater.inflate(R.layout.chat_item_system_notice_text, parent, false));
    }

    /**
     * Holds both views found once in the constructor, so convert does no view lookups on each
     * bind.
     */
    public static class TextNoticeViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView contentView;
        public TextNoticeViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.timestamp);
            contentView = itemView.findViewById(R.id.content);
        }

    }
}
