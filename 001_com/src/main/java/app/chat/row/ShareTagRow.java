/*
 * Renders two kinds of shared content in chat. A tag share, recognised by message type 31, shows
 * fixed text, the tag name and a logo background. A reposted post shows its text, the author's
 * signature and avatar, and a thumbnail chosen by media type. bindMessage sets the visibility of
 * the views each branch relies on, because one holder may show either kind over time, and then
 * updates the status views. A bubble click goes to the base row first; if the base does not handle
 * it and the message is a tag share, the tag's square opens through the square service.
 */
package app.chat.row;

import android.text.Spannable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.RePostMsg;
import cn.talvafen.imlib.msg.chat.ShareTagMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.bumptech.glide.Glide;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.entity.user.Avatar;
import com.cynevel.android.middleware.bean.MediaType;

import androidx.annotation.NonNull;

import app.avatar.AvatarLoader;
import app.common.OssImageUrls;
import app.camera.dictionary.SmileyText;
import app.service.square.SquareServiceProvider;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import app.chat.adapter.ChatAdapter;

public abstract class ShareTagRow extends RowChat<ShareTagRow.ShareTagHolder> {


    /**
     * Thumbnail width in pixels: 70dp converted with the app's display metrics. For example, at
     * density 3.0 this is 210 px. It is computed once per row instance, and bindMessage uses it
     * only to request resized images.
     */
    public int thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, MartianApp.getInstance().getResources().getDisplayMetrics());

    public ShareTagRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
        super(bubbleClickListener, chatUser);
    }

    @NonNull
    @Override
    public ShareTagHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ShareTagHolder(inflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(ImMessage message, ShareTagHolder holder) {
        //分享话题
        if (message.getChatMessage().getMsgType() == 31) {
            // Tag-share content is cast to ShareTagMsg. The signature wraps the tag name in
            // quotes, so a tagName of cats gives 每日话题"cats".
            ShareTagMsg tagMsg = (ShareTagMsg) message.getChatMessage().getMsgContent();
            holder.content.setText("分享给你一个超有意思的话题～ 快来看看吧～");
            holder.image.setVisibility(View.GONE);
            holder.cover.setVisibility(View.GONE);
            holder.content.setMaxLines(5);
            holder.signature.setText("每日话题\"" + tagMsg.tagName + "\"");
            holder.shareHead.setVisibility(View.GONE);
            // The avatar is hidden on this branch and the logo background is shown in its place;
            // the repost branch below switches both back.
            holder.shareHeadBg.setBackgroundResource(R.drawable.logo_soul_circle);
            // The early return skips the rest of the method, so this branch has to update the
            // status views itself.
            updateStatusViews(message, true, holder);
            return;
        }
        // Any failure here, such as a bad cast or an unknown media name, is only printed. The row
        // clears its text and image on failure, and status views are still updated below.
        try {
            // Undoes the hidden avatar and logo background that the tag branch may have left on
            // this reused holder.
            holder.shareHead.setVisibility(View.VISIBLE);
            holder.shareHeadBg.setBackgroundResource(R.drawable.avatar);

            RePostMsg msg = (RePostMsg) message.getChatMessage().getMsgContent();
            // valueOf requires msg.type to match a constant name exactly, case included; any other
            // string throws IllegalArgumentException and null throws NullPointerException, and
            // both go to the outer catch.
            MediaType type = MediaType.valueOf(msg.type);
            if (type == MediaType.TEXT) { //文本帖子私信展示
                holder.content.setMaxLines(5);
                holder.image.setVisibility(View.GONE);
                holder.cover.setVisibility(View.GONE);
            } else {
                // Media posts limit the text to two lines next to the thumbnail, while text-only
                // posts allow five.
                holder.content.setMaxLines(2);
                // One options object is shared by all three loads below: a loading placeholder and
                // center-crop scaling.
                BaseRequestOptions<?> options = new RequestOptions();
                options.placeholder(R.drawable.placeholder_loading);
                options.centerCrop();
                holder.image.setVisibility(View.VISIBLE);
                switch (type) {
                    case IMAGE:
                        holder.cover.setVisibility(View.GONE);
                        // Image posts load the stored path resized to thumbSize pixels wide.
                        Glide.with(holder.image).asBitmap().apply(options).load(OssImageUrls.resizeWidth("https://img.media.example/" + msg.url, thumbSize)).into(holder.image);
                        break;
                    case VIDEO:
                        holder.cover.setVisibility(View.VISIBLE);
                        // Video posts load a snapshot URL built from the stored path and make the
                        // cover view visible.
                        Glide.with(holder.image).asBitmap().apply(options).load(OssImageUrls.videoSnapshotUrl("https://img.media.example/" + msg.url)).into(holder.image);
                        break;
                    case AUDIO:
                        holder.cover.setVisibility(View.GONE);
                        // Audio posts load a bundled drawable instead of a remote image.
                        Glide.with(holder.image).asBitmap().apply(options).load(R.drawable.chat_share_audio).into(holder.image);
                        break;
                    // Any other media type keeps the image view visible and starts no new load.
                    default:
                        break;
                }
            }

            // The text size is read in pixels and cast to int before the Spannable is built;
            // BufferType.SPANNABLE keeps the spans when the text is set.
            Spannable spannable = SmileyText.getSmileyTextWithSize(getContext(), msg.content, (int) holder.content.getTextSize());
            holder.content.setText(spannable, TextView.BufferType.SPANNABLE);

            holder.signature.setText(msg.userSignature);
            Avatar avatar = new Avatar();
            try {
                avatar.color = msg.userAvatarColor;
                avatar.name = msg.userAvatarName;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Only the avatar name reaches the loader.
            AvatarLoader.loadUserAvatar(avatar.name, holder.shareHead);
            holder.signature.setText(msg.userSignature);


        } catch (Exception e) {
            e.printStackTrace();
            holder.content.setText("");
            holder.signature.setText("");
            holder.image.setVisibility(View.GONE);
            holder.cover.setVisibility(View.GONE);
        }

        updateStatusViews(message, true, holder);
    }

    @Override
    public boolean handleBubbleClick(View v, ImMessage message, int position) {
        // The base row gets the click first; this row acts only when the base returns false. The
        // method returns true in every case, so a repost tap also counts as handled although
        // nothing opens here.
        if (!super.handleBubbleClick(v, message, position)) {
            int type = message.getChatMessage().getMsgType();
            if (type == 31) {
                ShareTagMsg tagMsg = (ShareTagMsg) message.getChatMessage().getMsgContent();
                if (SquareServiceProvider.getSquareService() != null){
                    // The tag name is prefixed with '#' and sent along with the tag id, so cats
                    // becomes #cats. If the service is null, the tap does nothing.
                    SquareServiceProvider.getSquareService().toTagSquare("#" + tagMsg.tagName, tagMsg.tagId);
                }
            }

        }
        return true;
    }

    public static class SentShareTagRow extends ShareTagRow {


        public SentShareTagRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
            super(bubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_share_post;
        }
    }

    /**
     * 表示收到的动态
     */
    public static class ReceivedShareTagRow extends ShareTagRow {


        public ReceivedShareTagRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
            super(bubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_share_post;
        }
    }

    /**
     * A static holder whose views are found by id once, at construction.
     */
    public static class ShareTagHolder extends RowChatViewHolder {
        public TextView content;
        public TextView signature;
        public ImageView image;
        public ImageView shareHead;
        public FrameLayout shareHeadBg;
        public ImageView cover;

        public ShareTagHolder(@NonNull View itemView, RowChat rowChat, ChatAdapter adapter) {
            super(itemView, rowChat, adapter);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            content = itemView.findViewById(R.id.tv_chatcontent);
            signature = itemView.findViewById(R.id.text_signature);
            image = itemView.findViewById(R.id.img_post);
            shareHead = itemView.findViewById(R.id.head_share);
            shareHeadBg = itemView.findViewById(R.id.head_share_bg);
            cover = itemView.findViewById(R.id.img_cover);
        }
    }


}
