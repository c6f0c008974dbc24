/*
 * Shows a chat message whose JSON content describes a room invite, and opens that room when the
 * bubble is tapped. The abstract row inflates the layout a subclass names and parses the message's
 * JSON into ChatItemRoomInfo on every bind and again on every tap. From it the row fills the
 * holder's thumbnail, a fixed invite title and the tag name. The sent and received variants differ
 * only in layout.
 */
package app.chat.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.JsonMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.ChatItemRoomInfo;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.component.componentlib.service.renroro.RenroRoService;

import app.camera.dictionary.JsonUtils;
import app.camera.dictionary.ImageLoadUtils;
import app.util.ResourceUtils;
import app.util.ClickUtils;
import app.service.virtualparty.VirtualPartyServiceProvider;

import app.chat.adapter.ChatAdapter;

import androidx.annotation.NonNull;

public abstract class RenroRoInviteRow extends RowChat<RenroRoInviteRow.RenroRoInviteViewHolder> {

    public RenroRoInviteRow(IMUser user) {
        super(user);
    }

    @NonNull
    @Override
    public RenroRoInviteViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching to the parent, leaving attachment to the list; the holder
        // looks up its three views right away in its constructor.
        return new RenroRoInviteViewHolder(inflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, RenroRoInviteViewHolder holder) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        // The raw content string is parsed again on each bind; no parsed result is kept on the row
        // or the message.
        ChatItemRoomInfo data = JsonUtils.parseObject(msg.content, ChatItemRoomInfo.class);
        // When parsing fails, the thumbnail and tag are cleared and the status views are still
        // refreshed.
        if (data == null) {
            holder.thumbView.setImageDrawable(null);
            holder.tagText.setText(null);
            updateStatusViews(message, true, holder);
            return;
        }
        ImageLoadUtils.loadImage(getContext(), data.getThumbUrl(), holder.thumbView);
        // The title comes from one string resource, not from the message content.
        holder.titleText.setText(ResourceUtils.getString(R.string.chat_virtual_party_invite_text));
        holder.tagText.setText(data.getTagName());
        updateStatusViews(message, true, holder);
    }

    @Override
    public boolean handleBubbleClick(View v, ImMessage imMessage, int position) {
        // A tap on the same message within 1000 ms of the previous one counts as a fast click and
        // falls through to return false without opening anything.
        if (!ClickUtils.isFastClick(imMessage, v, 1000L)) {
            JsonMsg msg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            ChatItemRoomInfo data = JsonUtils.parseObject(msg.content, ChatItemRoomInfo.class);
            RenroRoService service = VirtualPartyServiceProvider.getRenroRoService();
            // The tap is consumed only when the JSON parses and the provider returns a service;
            // otherwise false is returned.
            if (data != null && service != null) {
                service.toRenroRoActivity(data.getRoomId(), 5);
                return true;
            }
        }
        return false;

    }

    /**
     * The views are looked up once in the constructor, so the layouts of both subclasses must
     * contain ivThumb, tvTitle and tvDesc, where tvDesc holds the tag text.
     */
    public static class RenroRoInviteViewHolder extends RowChat.RowChatViewHolder {

        public ImageView thumbView;
        public TextView titleText;
        public TextView tagText;

        public RenroRoInviteViewHolder(@NonNull View itemView, RowChat row, ChatAdapter adapter) {
            super(itemView, row, adapter);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            thumbView = view.findViewById(R.id.ivThumb);
            titleText = view.findViewById(R.id.tvTitle);
            tagText = view.findViewById(R.id.tvDesc);
        }
    }

    /**
     * Supplies the sent-side layout; all binding and click handling comes from the outer class.
     */
    public static class SentRenroRoInviteRow extends RenroRoInviteRow {

        public SentRenroRoInviteRow(IMUser user) {
            super(user);
        }

        @Override
        public int getLayoutId() {
            return R.layout.chat_item_row_send_vp_invite;
        }
    }

    public static class ReceivedRenroRoInviteRow extends RenroRoInviteRow {

        public ReceivedRenroRoInviteRow(IMUser user) {
            super(user);
        }

        @Override
        public int getLayoutId() {
            return R.layout.chat_item_row_receive_vp_invite;
        }
    }
}
