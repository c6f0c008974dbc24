/*
 * Chat rows for image messages, both normal and snap-chat (getSnapChat() == 1). Binding chooses a
 * source, sizes the image, blur layout and blur mask to one box from computeBounds, and loads a
 * width-resized URL with Glide over a grey placeholder of that box size. Snap-chat rows then pick
 * the burn icon, texts and image visibility from the message status and the image's mark, while
 * normal rows toggle a read icon. Taps follow the same status and mark cases: images drawn as
 * burned ignore them, other snap-chat images open FlashPhotoActivity, and normal images go to
 * imageClickListener.
 */
package app.chat.row;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.talvafen.android.lib.common.view.RoundImageView;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.ChatMessage;
import cn.talvafen.imlib.msg.chat.ImgMsg;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.ui.FlashPhotoActivity;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.chat.widget.RowChatMultiImage;

import app.chat.adapter.ChatAdapter;
import app.common.OssImageUrls;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.log.Logger;
import app.util.ResourceUtils;
import app.util.ScreenUtils;

public class PictureRow extends RowChat<PictureRow.PictureHolder> {
    /**
     * The activity that FlashPhotoActivity is started from when a snap-chat image is tapped.
     */
    public Activity activity;
    public ShapeDrawable placeholderDrawable;
    /**
     * Set only by the two subclass constructors; a plain PictureRow leaves it null, and taps on
     * normal images are then not forwarded.
     */
    public RowChatMultiImage.OnBubbleClickListener imageClickListener;

    /**
     * Edge lengths in pixels for 101, 125 and 180 dp, e.g. 202, 250 and 360 at density 2; they
     * stay 0 until createViewHolder calls initSizes.
     */
    public int smallSize;
    public int mediumSize;
    public int largeSize;

    public static class SentPictureRow extends PictureRow {
        public SentPictureRow(Activity activity, BubbleClickListener onBubbleClickListener, IMUser chatUser, RowChatMultiImage.OnBubbleClickListener onImageBubbleClickListener) {
            super(activity, onBubbleClickListener, chatUser);
            // The base constructor takes no image listener, so it is assigned after super.
            this.imageClickListener = onImageBubbleClickListener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_sent_picture;
        }
    }

    public static class ReceivedPictureRow extends PictureRow {
        public ReceivedPictureRow(Activity activity, BubbleClickListener onBubbleClickListener, IMUser chatUser, RowChatMultiImage.OnBubbleClickListener onImageBubbleClickListener) {
            super(activity, onBubbleClickListener, chatUser);
            this.imageClickListener = onImageBubbleClickListener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_picture;
        }
    }

    public PictureRow(Activity activity, BubbleClickListener onBubbleClickListener, IMUser chatUser) {
        super(onBubbleClickListener, chatUser);
        this.activity = activity;
        // One opaque light-grey rectangle serves as the template; getPlaceholder returns a
        // separately sized copy of it on each call.
        placeholderDrawable = new ShapeDrawable(new RectShape());
        placeholderDrawable.getPaint().setColor(Color.parseColor("#eeeeee"));
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set here to 38 by 48
     * dp before the icon is used.
     */
    private Drawable loadIcon(int drawableId) {
        Drawable burnIconDrawable = MartianApp.getInstance().getResources().getDrawable(drawableId);
        burnIconDrawable.setBounds(0, 0, (int) ScreenUtils.dpToPx(38.0F), (int) ScreenUtils.dpToPx(48.0F));
        return burnIconDrawable;
    }

    /**
     * readIcon is null-checked in bindMessage because findViewById returns null when a layout has
     * no iv_read view.
     */
    public static class PictureHolder extends RowChatViewHolder {
        public TextView readMarkText;
        public RoundImageView image;
        public TextView burnIcon;
        public FrameLayout blurLayout;
        public View readIcon;
        public View blurMask;

        public PictureHolder(@NonNull View itemView, RowChat adapter, ChatAdapter chatAdapter) {
            super(itemView, adapter, chatAdapter);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            image = (RoundImageView) itemView.findViewById(R.id.image);
            blurLayout = itemView.findViewById(R.id.blurlayout);
            burnIcon = (TextView) itemView.findViewById(R.id.text_burn_icon);
            readMarkText = itemView.findViewById(R.id.txt_read_mark);
            readIcon = itemView.findViewById(R.id.iv_read);
            blurMask = itemView.findViewById(R.id.blur_mask);
        }
    }

    /**
     * Returns a new copy of the template with the given intrinsic size, so each caller keeps
     * its own size.
     */
    private Drawable getPlaceholder(int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable(placeholderDrawable.getShape());
        drawable.getPaint().setColor(placeholderDrawable.getPaint().getColor());
        drawable.setIntrinsicHeight(height);
        drawable.setIntrinsicWidth(width);
        return drawable;
    }

    private void initSizes(Context context) {
        smallSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 101, MartianApp.getInstance().getResources().getDisplayMetrics());
        mediumSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, MartianApp.getInstance().getResources().getDisplayMetrics());
        largeSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, MartianApp.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Chooses one box size and applies it to the image, blur layout and blur mask, returning
     * {width, height} for the URL resize and the placeholder.
     */
    private int[] computeBounds(int w, int h, ImMessage message, PictureHolder holder) {
        int[] sizes = new int[2];
        int width = 0;
        int height = 0;
        ChatMessage chatMessage = message.getChatMessage();
        float ratio = w / (float) h;
        // Square images and every snap-chat image get a largeSize square in the else branch; the 1
        // by 1 size used when dimensions are unknown lands there too.
        if (ratio != 1 && chatMessage.getSnapChat() != 1) {
            // These are exact float matches: 1920 by 1080 divides to the same float as 16/9 and
            // gets largeSize by smallSize, while 1921 by 1080 falls through to the h < w case.
            if (ratio == 16 / (float) 9) {
                width = largeSize;
                height = smallSize;
            } else if (ratio == 9 / (float) 16) {
                width = smallSize;
                height = largeSize;
            } else if (ratio == 4 / (float) 3) {
                width = largeSize;
                height = mediumSize;
            } else if (ratio == 3 / (float) 4) {
                width = mediumSize;
                height = largeSize;
            } else if (h > w) {
                // Portrait: height is capped at largeSize, width is scaled to keep the ratio, then
                // raised to at least dpToPx(50); e.g. at density 3 (largeSize 540), 100 by 1000
                // gives height 540 and width 54, which rises to that floor. The landscape branch
                // mirrors this.
                height = h > largeSize ? largeSize : h;
                width = (int) (w * height / (float) h);
                if (width <= ScreenUtils.dpToPx(50.0F)) width = (int) ScreenUtils.dpToPx(50.0F);
            } else if (h < w) {
                width = w > largeSize ? largeSize : w;
                height = (int) (h * width / (float) w);
                if (height <= ScreenUtils.dpToPx(50.0F)) height = (int) ScreenUtils.dpToPx(50.0F);
            }
        } else {
            height = width = largeSize;
        }
        // All three views get the same centred size so the blur frame and mask cover the image
        // exactly.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.image.setLayoutParams(lp);
        RelativeLayout.LayoutParams maskPop = new RelativeLayout.LayoutParams(width, height);
        maskPop.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.blurLayout.setLayoutParams(maskPop);
        RelativeLayout.LayoutParams mask = new RelativeLayout.LayoutParams(width, height);
        mask.addRule(RelativeLayout.CENTER_IN_PARENT);
        holder.blurMask.setLayoutParams(mask);
        sizes[0] = width;
        sizes[1] = height;
        return sizes;
    }

    @NonNull
    @Override
    public PictureHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(getLayoutId(), parent, false);
        PictureHolder holder = new PictureHolder(view, this, getChatAdapter());
        // Sizes are recomputed for every new holder; computeBounds reads them, so binding relies
        // on a holder from this row having been created first.
        initSizes(getContext());
        return holder;
    }


    @Override
    public void bindMessage(ImMessage message, PictureHolder holder) {
        // Any exception, such as content that is not an ImgMsg, is logged by its message and ends
        // binding midway, leaving the holder partly updated.
        try {
            ChatMessage chatMessage = message.getChatMessage();
            ImgMsg imgMsg = (ImgMsg) chatMessage.getMsgContent();
            int msgType = chatMessage.getMsgType();

            // Visibility is reset first because holders are reused across messages; the snap-chat
            // branch below may change it again.
            holder.readMarkText.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            String url;
            // A local path wins over the remote URL; for snap-chat images the remote URL is passed
            // through OssImageUrls.blurUrl, while a local path is used as is.
            if (chatMessage.getSnapChat() == 1) {
                if (TextUtils.isEmpty(imgMsg.imageLocalPath)) {
                    url = OssImageUrls.blurUrl(imgMsg.imageUrl);
                } else {
                    url = imgMsg.imageLocalPath;
                }
            } else{
                if (TextUtils.isEmpty(imgMsg.imageLocalPath)) {
                    url = imgMsg.imageUrl;
                } else {
                    url = imgMsg.imageLocalPath;
                }
            }

            new RequestOptions().lock();
            if (imgMsg.imageW > 0 && imgMsg.imageH > 0) {
                int[] bounds = computeBounds(imgMsg.imageW, imgMsg.imageH, message, holder);
                // The URL asks for an image as wide as the box, and the placeholder is made the
                // same size as the box.
                String resizedImageUrl = OssImageUrls.resizeWidth(url, bounds[0]);
                Glide.with(getContext()).load(resizedImageUrl).centerCrop()
                        .placeholder(getPlaceholder(bounds[0], bounds[1]))
                        .into(holder.image);
            } else { // 还没保存宽高
                // A 1 by 1 size gives ratio 1, so computeBounds picks the largeSize square.
                int[] bounds = computeBounds(1, 1, message, holder);
                String resizedImageUrl = OssImageUrls.resizeWidth(url, bounds[0]);
                Glide.with(getContext()).load(resizedImageUrl).centerCrop()
                        .placeholder(getPlaceholder(bounds[0], bounds[1]))
                        .into(holder.image);
            }

            // 阅后即焚
            if (chatMessage.getSnapChat() == 1) {
                holder.blurLayout.setVisibility(View.VISIBLE);
                holder.blurMask.setVisibility(View.VISIBLE);
                // Status 2 picks the first read-mark text and other statuses the second; the text
                // only shows where a branch below makes readMarkText visible.
                holder.readMarkText.setText(ResourceUtils.getString(message.getMsgStatus() == 2 ? R.string.chat_pic_already_looked_and_click : R.string.chat_pic_already_looked));
                int mark = imgMsg.mark;
                // With status 2, a mark of 0 or more draws the image as burned: hidden, burn-done
                // icon and text, read mark shown; any other mark shows the image with the flash
                // icon.
                if (message.getMsgStatus() == 2) {
                    if (mark > -1) {
                        holder.image.setVisibility(View.INVISIBLE);
                        holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_pic_already_burn));
                        holder.burnIcon.setCompoundDrawables(null, loadIcon(R.drawable.img_readed_burn), null, null);
                        holder.readMarkText.setVisibility(View.VISIBLE);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.burnIcon.setCompoundDrawables(null, loadIcon(R.drawable.img_read_burn), null, null);
                        holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_flash_image));
                    }
                } else {
                    // With other statuses, a mark of 0 or more shows the image with the flash icon
                    // and read mark; -2 and -4 draw it burned with the read mark, -3 burned
                    // without it, and other marks such as -1 show it with the flash icon.
                    if (mark > -1) {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.burnIcon.setCompoundDrawables(null, loadIcon(R.drawable.img_read_burn), null, null);
                        holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_flash_image));
                        holder.readMarkText.setVisibility(View.VISIBLE);
                    } else if (mark == -2 || mark == -4) {
                        holder.image.setVisibility(View.INVISIBLE);
                        holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_pic_already_burn));
                        holder.burnIcon.setCompoundDrawables(null, loadIcon(R.drawable.img_readed_burn), null, null);
                        holder.readMarkText.setVisibility(View.VISIBLE);
                    } else if (mark == -3) {
                        holder.image.setVisibility(View.INVISIBLE);
                        holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_pic_already_burn));
                        holder.burnIcon.setCompoundDrawables(null, loadIcon(R.drawable.img_readed_burn), null, null);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                        holder.burnIcon.setCompoundDrawables(null, loadIcon(R.drawable.img_read_burn), null, null);
                        holder.burnIcon.setText(ResourceUtils.getString(R.string.chat_flash_image));
                    }
                }

                if (holder.readIcon != null) {
                    holder.readIcon.setVisibility(View.GONE);
                }
            } else {
                holder.blurMask.setVisibility(View.GONE);
                holder.blurLayout.setVisibility(View.GONE);
                // Normal images show the read icon only at status 3; INVISIBLE rather than GONE
                // keeps its space, so the layout is the same at other statuses.
                if (message.getMsgStatus() == 3) {
                    if (holder.readIcon != null) {
                        holder.readIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.readIcon != null) {
                        holder.readIcon.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (msgType == 2 || msgType == 3) {
                updateStatusViews(message, true, holder);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * The burned cases here match the ones bindMessage draws as burned, so a tap on such an image
     * does nothing beyond the super call; every path returns true.
     */
    @Override
    public boolean handleBubbleClick(View v, ImMessage message, int position) {
        super.handleBubbleClick(v, message, position);
        ImgMsg imgMsg = (ImgMsg) message.getChatMessage().getMsgContent();
        int mark = imgMsg.mark;
        if (message.getChatMessage().getSnapChat() == 1) {
            if (message.getMsgStatus() == 2) {
                if (mark > -1) return true;
            } else {
                if (mark == -2 || mark == -3 || mark == -4) return true;
            }
            // isReceive is true for status 2, in which case the mark reaching this call is below
            // 0, since marks of 0 or more returned above.
            openFlashImage(mark, imgMsg.imageUrl, message.getMsgStatus() == 2);
        } else {
            if (imageClickListener == null) {
                return true;
            }
            imageClickListener.onImageBubbleClick(v, imgMsg.imageUrl, message);
        }
        return true;
    }

    /**
     * Returns without opening when the mark is 0 or more and isReceive is true, the same case
     * handleBubbleClick treats as burned.
     */
    private void openFlashImage(int mark, String imgUrl, boolean isReceive) {
        if (mark > -1 && isReceive) {
            return;
        }
        FlashPhotoActivity.startFlashPhoto(activity, imgUrl, isReceive);
    }


    /**
     * The base row has no layout of its own; SentPictureRow and ReceivedPictureRow return theirs.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }
}
