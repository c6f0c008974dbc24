/*
 * Shows a row of 80 dp thumbnails in a non-focusable popup placed at the bottom of the window.
 * setImages rebuilds the row from a list of strings. Each thumbnail's delete button removes its
 * view, removes the entry from the caller's list and posts the removed string on EventBus wrapped
 * in a TextHolder. showAt and showAtBottom display the popup and show it again only when reshow is
 * requested.
 */
package app.detail.preview.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.detail.R;

import i.x.a.d.holder.TextHolder;
import app.media.storage.StorageDirs;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmallImagePopup extends PopupWindow {
    public View rootView;
    public LinearLayout container;
    public Activity activity;

    public SmallImagePopup(Activity context) {
        super(context);
        activity = context;
        // The window fills the width and wraps the height of the thumbnails.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(inflateContent(context));
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private View inflateContent(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.detail_layout_preview_small_img, null);
        container = rootView.findViewById(R.id.container);
        return rootView;
    }

    /**
     * A null or empty list returns early and leaves any thumbnails already shown; otherwise the
     * row is cleared and rebuilt in list order.
     */
    public void setImages(List<String> urls) {
        if (ListUtils.isEmpty(urls)) {
            return;
        }
        container.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.detail_item_preview_small_photo, container, false);
            ImageView sivPhoto = itemView.findViewById(R.id.imageview_photo);
            ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
            int imgWidth = DensityUtils.dp2px(80);
            // Storing the string on the view lets the delete handler find the entry that belongs
            // to this thumbnail.
            sivPhoto.setTag(R.id.key_data, urls.get(i));
            ivDelete.setOnClickListener(view -> {
                container.removeView(itemView);
                // Removal is by value on the passed list itself, so the caller's list shrinks and,
                // among duplicate strings, the first match is removed.
                urls.remove(sivPhoto.getTag(R.id.key_data));
                EventBus.getDefault().post(new TextHolder((String) sivPhoto.getTag(R.id.key_data)));
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgWidth);
            // Glide loads the URI that StorageDirs resolves for the string, or the raw string when
            // it resolves nothing.
            Object key = StorageDirs.resolveUri(urls.get(i), MartianApp.getInstance());
            Glide.with(activity).load(key == null ? urls.get(i) : key)
                    .into(sivPhoto);
            container.addView(itemView, layoutParams);
        }
    }

    // reshow: dismiss and show again if already showing
    public void showAt(View anchor, int xoff, int yoff, boolean reshow) {
        // If the popup is already showing and reshow is false, nothing happens; with reshow it is
        // dismissed and shown again at the new offset.
        if (isShowing() && !reshow) {
            return;
        }
        if (reshow && isShowing()) {
            dismiss();
        }
        showAtLocation(anchor, Gravity.BOTTOM, xoff, yoff);
    }

    public void showAtBottom(View anchor, int yOffset, boolean reshow) {
        if (isShowing() && !reshow) {
            return;
        }
        // With a navigation bar its height is added to the offset, e.g. 20 + 48 gives 68 px, so
        // the popup sits above that bar.
        if (ScreenUtils.hasNavigationBar(activity)) {
            yOffset += ScreenUtils.getNavigationBarHeight(activity);
        }
        if (reshow && isShowing()) {
            dismiss();
        }
        showAtLocation(anchor, Gravity.BOTTOM, 0, yOffset);
    }
}
