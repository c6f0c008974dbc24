/*
 * Chat rows for location messages (type 33): binding writes the place's title and address and
 * loads, with Glide, a static map image centred on and marked at the message's coordinates. Sent
 * and received variants differ only in their layout.
 */
package app.chat.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.PositionMsg;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;

import app.chat.adapter.ChatAdapter;
import com.bumptech.glide.Glide;

public abstract class MapRow extends RowChat<MapRow.MapHolder> {

    /**
     * The request URL is this prefix, the centre point, the suffix, the marker point and
     * markerStyle joined in that order; the suffix fixes a 242 by 150 image at zoom 15 and scale
     * 2.
     */
    public String mapUrlPrefix = "http://api.map.baidu.com/staticimage?center=";
    public String mapUrlSuffix = "&width=" + 242 + "&height=" + 150 + "&zoom=" + 15 + "&scale=" + 2 + "&markers=";
    public String markerStyle = "&markerStyles=-1,http://img.chatapp.example/interestTest/25437ae1e46583de668e03a127fe25a1_1548747538906.png,-1";

    public MapRow(BubbleClickListener onBubbleClickListener, IMUser chatUser) {
        super(onBubbleClickListener, chatUser);
    }

    private void loadMap(PositionMsg positionMsg, final MapHolder holder) {
        // Longitude comes before latitude in both the centre and the marker, e.g. lng 116.4 and
        // lat 39.9 give center=116.4,39.9 and markers=116.4,39.9 on either side of the fixed
        // suffix.
        String url = mapUrlPrefix + positionMsg.lng + "," + positionMsg.lat + mapUrlSuffix + positionMsg.lng + "," + positionMsg.lat + markerStyle;
        // centerCrop fills the ImageView, cropping the map when the view's shape differs from the
        // requested 242 by 150.
        Glide.with(getContext()).load(url).centerCrop().into(holder.mapImage);
        holder.mapImage.setOnClickListener(v -> {
        });
    }

    @NonNull
    @Override
    public MapHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        return new MapHolder(view, this, getChatAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, MapHolder holder) {
        // Other message types leave the text and map untouched, so a reused holder keeps its
        // previous content, but the status views are still updated below.
        if (message.getChatMessage().getMsgType() == 33) {
            PositionMsg positionMsg = (PositionMsg) message.getChatMessage().getMsgContent();
            holder.title.setText(positionMsg.title);
            holder.address.setText(positionMsg.address);
            loadMap(positionMsg, holder);
        }
        updateStatusViews(message, true, holder);
    }

    public static class SentMapRow extends MapRow {

        public SentMapRow(BubbleClickListener onBubbleClickListener, IMUser chatUser) {
            super(onBubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_map;
        }


    }

    public static class ReceivedMapRow extends MapRow {

        public ReceivedMapRow(BubbleClickListener onBubbleClickListener, IMUser chatUser) {
            super(onBubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_map;
        }

    }

    /**
     * All four view ids must exist in both map layouts; any that is missing leaves its field null.
     */
    public static class MapHolder extends RowChatViewHolder {
        public TextView title;
        public TextView address;
        public ImageView mapImage;
        public LinearLayout loadingLayout;

        public MapHolder(@NonNull View itemView, RowChat adapter, ChatAdapter chatAdapter) {
            super(itemView, adapter, chatAdapter);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            title = (TextView) itemView.findViewById(R.id.position_title);
            address = (TextView) itemView.findViewById(R.id.position_address);
            mapImage = (ImageView) itemView.findViewById(R.id.mTexturemap);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.ll_loading);
        }
    }
}
