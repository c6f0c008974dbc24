/*
 * Binds a media history list into a grid whose items are either date title rows or square
 * thumbnails, with a mark for video (type 2) and gif (type 1) and a check mark, visible only in
 * select mode, that toggles the item in selectedItems. Tapping a thumbnail publishes all non-title
 * items to PreviewHolder.medias and opens PreviewActivity at the tapped uri. setHistoryList must
 * be called before a thumbnail is tapped, since the preview list is built from historyList. Static
 * helpers resolve and create an app directory on external storage.
 */
package i.x.a.chat.media;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.android.lib.common.utils.AnimUtil;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.MediaHistory;
import com.cynevel.android.chat.bean.PreviewMedia;
import com.cynevel.android.chat.ui.preview.PreviewActivity;

import androidx.annotation.NonNull;

import app.glide.ext.Glide2;
import com.lufficc.lightadapter.ViewHolderProvider;
import app.util.ListUtils;
import app.util.ScreenUtils;
import app.square.post.view.PreviewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史消息页adapter
 */
public class MediaHistoryAdapter extends ViewHolderProvider<MediaHistory, MediaHistoryAdapter.MediaHistoryViewHolder> {

    /**
     * Source for the preview and uri lists; null until setHistoryList is called.
     */
    public List<MediaHistory> historyList;
    public boolean selectMode;
    /**
     * Matched with contains and remove, so MediaHistory equality decides which items count as the
     * same; emptied when select mode is switched off.
     */
    public List<MediaHistory> selectedItems = new ArrayList<>();
    /**
     * Thumbnail side in pixels: screen width minus 20dp, divided by four; e.g. a 1080px screen at
     * 3x density gives (1080 - 60) / 4 = 255.
     */
    public int itemSize = (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20.0F)) / 4.0F);
    public String userId;

    public MediaHistoryAdapter(String userId) {
        this.userId = userId;
    }

    public void setHistoryList(List<MediaHistory> historyList) {
        this.historyList = historyList;
    }

    @Override
    public void onBindViewHolder(Context context, MediaHistory mediaHistory, MediaHistoryViewHolder realHolder, int pos) {

        // Title rows show only the date view and hide the media layout; media rows do the
        // opposite.
        MediaHistoryViewHolder.getMediaLayout(realHolder).setVisibility(mediaHistory.isTitle ? View.GONE : View.VISIBLE);
        MediaHistoryViewHolder.getDateView(realHolder).setVisibility(mediaHistory.isTitle ? View.VISIBLE : View.GONE);
        // 是否多选标记显示
        MediaHistoryViewHolder.getCheckLayout(realHolder).setVisibility(selectMode ? View.VISIBLE : View.GONE);

        // 当前是否选中
        MediaHistoryViewHolder.getCheckMark(realHolder).setSelected(selectedItems.contains(mediaHistory));
        if (mediaHistory.isTitle) {
            MediaHistoryViewHolder.getDateView(realHolder).setText(mediaHistory.date);
        } else {
            // Each thumbnail is forced to an itemSize by itemSize square so four fit across the
            // row.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
            MediaHistoryViewHolder.getImageView(realHolder).setLayoutParams(layoutParams);
            // 视频标记是否显示
            MediaHistoryViewHolder.getVideoPlayMark(realHolder).setVisibility(
                    mediaHistory.type == 2 ? View.VISIBLE : View.GONE);
            // gif标记是否显示
            MediaHistoryViewHolder.getGifMark(realHolder).setVisibility(
                    mediaHistory.type == 1 ? View.VISIBLE : View.GONE);
            // 选中按钮点击事件
            MediaHistoryViewHolder.getCheckMark(realHolder).setOnClickListener(v -> {
                // Clicks within 500 ms of the last accepted one are ignored; lastClickTime is
                // shared by all items, so a tap on one item also blocks a quick tap on another.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (selectedItems.contains(mediaHistory)) {
                        AnimUtil.playScaleAnimation(MediaHistoryViewHolder.getImageView(realHolder), () -> {
                        });
                        // 已选中，则重置选中状态
                        MediaHistoryViewHolder.getCheckMark(realHolder).setSelected(false);
                        // Deselecting also clears the mark's text; selecting only sets the
                        // selected state.
                        MediaHistoryViewHolder.getCheckMark(realHolder).setText("");
                        selectedItems.remove(mediaHistory);
                    } else {
                        AnimUtil.playScaleAnimation(MediaHistoryViewHolder.getImageView(realHolder), () -> {
                        });
                        // 未选中，则选中项加入到list中
                        MediaHistoryViewHolder.getCheckMark(realHolder).setSelected(true);
                        selectedItems.add(mediaHistory);
                    }
                }
            });
            // 图片显示
            Glide2.with(context)
                    .load(mediaHistory.uri)
                    .centerCrop()
                    .placeholder(R.drawable.ic_photo_loading)
                    .into(MediaHistoryViewHolder.getImageView(realHolder));
            // 图片点击事件
            MediaHistoryViewHolder.getImageView(realHolder).setOnClickListener(v -> {
                // The preview list is rebuilt from historyList on every tap and handed over
                // through the static PreviewHolder.medias rather than through the intent.
                PreviewHolder.medias = buildPreviewList();
                // The intent carries the tapped uri, the adapter's userId and the source
                // "history".
                ActivityUtils.startActivityWithBuilder(PreviewActivity.class, intent -> {
                    intent.putExtra("KEY_URL", mediaHistory.uri);
                    intent.putExtra("KEY_USER_ID", userId);
                    intent.putExtra("KEY_SOURCE", "history");
                });
            });
        }
    }

    /**
     * Skips title rows, maps type 2 to preview type 1 and every other type to 0, and attaches the
     * sender from imMessage, so each non-title item needs a non-null imMessage.
     */
    private List<PreviewMedia> buildPreviewList() {
        List<PreviewMedia> list = new ArrayList<>(historyList.size());
        for (MediaHistory history : historyList) {
            if (history.isTitle) {
                continue;
            }
            list.add(new PreviewMedia(history.uri, history.type == 2 ? 1 : 0, history.imMessage.getFrom()));
        }
        return list;
    }

    /**
     * Returns an empty list for a null or empty historyList; otherwise collects uris of non-title
     * items whose type is not 2, e.g. types 0 and 1.
     */
    private ArrayList<String> buildUriList() {
        ArrayList<String> uriList = new ArrayList<>();
        if (ListUtils.isEmpty(historyList)) {
            return uriList;
        }
        for (MediaHistory mediaHistory : historyList) {
            if (!mediaHistory.isTitle && mediaHistory.type != 2) {
                uriList.add(mediaHistory.uri);
            }
        }
        return uriList;
    }

    @Override
    public MediaHistoryViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new MediaHistoryViewHolder(layoutInflater.inflate(R.layout.chat_item_chat_media_history, viewGroup, false));
    }

    public class MediaHistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView dateView;
        public TextView videoPlayMark;
        public TextView gifMarkView;
        public FrameLayout mediaLayout;
        public TextView videoMarkView;
        public TextView checkMark;
        public RelativeLayout checkLayout;

        /**
         * Looks up each child view once when the holder is created, so binding needs no further
         * lookups.
         */
        public MediaHistoryViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview_photo);
            mediaLayout = view.findViewById(R.id.media_layout);
            dateView = view.findViewById(R.id.date);
            videoPlayMark = view.findViewById(R.id.video_play_mark);
            videoMarkView = view.findViewById(R.id.videoMark);
            gifMarkView = view.findViewById(R.id.gif_mark);
            checkMark = view.findViewById(R.id.checkmark);
            checkLayout = view.findViewById(R.id.checkmarkLayout);
        }

        /**
         * These static accessors are how onBindViewHolder reaches the holder's views.
         */
        public static FrameLayout getMediaLayout(MediaHistoryViewHolder realHolder) {
            return realHolder.mediaLayout;
        }

        public static TextView getDateView(MediaHistoryViewHolder realHolder) {
            return realHolder.dateView;
        }

        public static RelativeLayout getCheckLayout(MediaHistoryViewHolder realHolder) {
            return realHolder.checkLayout;
        }

        public static TextView getCheckMark(MediaHistoryViewHolder realHolder) {
            return realHolder.checkMark;
        }

        public static ImageView getImageView(MediaHistoryViewHolder realHolder) {
            return realHolder.imageView;
        }

        public static TextView getVideoPlayMark(MediaHistoryViewHolder realHolder) {
            return realHolder.videoPlayMark;
        }

        public static TextView getGifMark(MediaHistoryViewHolder realHolder) {
            return realHolder.gifMarkView;
        }

    }

    /**
     * Resolved once when the class loads, from the external storage root.
     */
    public static final String externalRootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appDir = externalRootDir + "/sampleapp";

    /**
     * Returns false for a null path or when the directory is missing and cannot be created.
     */
    public static boolean ensureDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs returns false if the directory appeared in the meantime, so isDirectory is
            // checked as a fallback.
            return dir.mkdirs() || dir.isDirectory();
        }
        return true;
    }

    /**
     * Leaving select mode empties the selection; entering it keeps whatever is already selected.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            selectedItems.clear();
        }
    }

    /**
     * Epoch milliseconds of the last accepted check-mark click, shared across all items.
     */
    public long lastClickTime;

    /**
     * Returns the live list, not a copy, so changes by the caller alter the adapter's selection.
     */
    public List<MediaHistory> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Returns an empty string when the directory can be neither found nor created, so callers must
     * check for it before use.
     */
    public static String getSaveDir() {
        if (!ensureDir(appDir)) {
            return "";
        }
        return appDir;
    }
}
