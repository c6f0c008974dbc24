/*
 * Shows a chat message whose JSON content describes a web link card, and opens the link in an H5
 * page when tapped. Each bind parses the content into ChatItemWebInfo and fills the thumbnail,
 * title and description; each tap parses it again, with fast taps filtered through ClickUtils.
 * Subclasses only choose the sent or received layout.
 */
package app.chat.row;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.JsonMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ChatItemWebInfo;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;

import app.camera.dictionary.JsonUtils;
import app.camera.dictionary.ImageLoadUtils;
import app.util.ClickUtils;
import app.service.h5.H5ServiceProvider;

import app.chat.adapter.ChatAdapter;

import androidx.annotation.NonNull;

public abstract class WebRow extends RowChat<WebRow.WebViewHolder> {

    public WebRow(IMUser user) {
        super(user);
    }

    @NonNull
    @Override
    public WebViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This holder's constructor does not look up its views; they are assigned in
        // setupExtraViews.
        return new WebViewHolder(inflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, WebViewHolder holder) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();

        ChatItemWebInfo data = JsonUtils.parseObject(msg.content, ChatItemWebInfo.class);
        // Unparseable JSON clears the thumbnail and texts, and the status views are still
        // refreshed.
        if (data == null) {
            holder.thumbView.setImageDrawable(null);
            holder.titleText.setText(null);
            holder.descText.setText(null);
            updateStatusViews(message, true, holder);
            return;
        }
        // Title and description both come from the parsed message data, so empty fields in the
        // JSON show as empty text.
        ImageLoadUtils.loadImage(getContext(), data.getThumb(), holder.thumbView);
        holder.titleText.setText(data.getTitle());
        holder.descText.setText(data.getDesc());

        updateStatusViews(message, true, holder);
    }

    @Override
    public boolean handleBubbleClick(View v, ImMessage imMessage, int position) {
        // A tap within 1000 ms of the previous one on this message returns false without opening
        // anything.
        if (!ClickUtils.isFastClick(imMessage, v, 1000L)) {
            JsonMsg msg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            ChatItemWebInfo data = JsonUtils.parseObject(msg.content, ChatItemWebInfo.class);
            // A link opens only when the JSON parses, the URL is non-empty and the H5 service is
            // available, and only then is true returned.
            if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                if (H5ServiceProvider.getH5Service() != null) {
                    H5ServiceProvider.getH5Service().launchH5Activity(data.getUrl());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * thumbView, titleText and descText stay null until setupExtraViews runs, so bindMessage needs
     * it to have been called with the inflated view.
     */
    public static class WebViewHolder extends RowChat.RowChatViewHolder {
        public ImageView thumbView;
        public TextView titleText;
        public TextView descText;

        public WebViewHolder(@NonNull View itemView, RowChat row, ChatAdapter adapter) {
            super(itemView, row, adapter);
        }

        @Override
        public void setupExtraViews(View itemView) {
            thumbView = itemView.findViewById(R.id.ivThumb);
            titleText = itemView.findViewById(R.id.tvTitle);
            descText = itemView.findViewById(R.id.tvDesc);
        }
    }

    /**
     * The two variants differ only in layout, and both layouts need ivThumb, tvTitle and tvDesc.
     */
    public static class SentWebRow extends WebRow {

        public SentWebRow(IMUser user) {
            super(user);
        }

        @Override
        public int getLayoutId() {
            return R.layout.chat_item_row_web_send;
        }
    }

    public static class ReceivedWebRow extends WebRow {

        public ReceivedWebRow(IMUser user) {
            super(user);
        }

        @Override
        public int getLayoutId() {
            return R.layout.chat_item_row_web_receive;
        }
    }
}
