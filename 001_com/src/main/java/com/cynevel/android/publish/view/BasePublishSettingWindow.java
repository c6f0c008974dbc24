/*
 * Base for popup panels that open above an anchor view and act on a PostRequest. The PopupWindow
 * is built lazily on the first show call. The subclass's createContentView builds the view and
 * then bindContent fills it, so both run once per instance, in that order, and later shows reuse
 * the same window. Each show reapplies the background, measures the content and places the window
 * from the anchor's screen position, the content size and fixed dp offsets.
 */
package com.cynevel.android.publish.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.cynevel.android.middleware.post.PostRequest;
import com.cynevel.android.publish.R;

import androidx.annotation.DrawableRes;

import app.util.DensityUtils;

public abstract class BasePublishSettingWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    public Context context;
    public PopupWindow popupWindow;
    public View contentView;
    public OnDismissListener onDismissListener;
    public PostRequest postRequest;
    public int width;
    public int height;

    public BasePublishSettingWindow(Activity context, PostRequest postRequest, int width, int height) {
        this.postRequest = postRequest;
        this.context = context;
        this.height = height;
        this.width = width;
    }

    /**
     * 初始化 View
     */
    public abstract View createContentView(Context context, PostRequest postRequest);

    public abstract void bindContent(PostRequest postRequest);

    /**
     * Does nothing if the window was never created or is already hidden.
     */
    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 判断是否显示
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * 在指定的View之上显示
     */
    public void showAbove(View anchor, @DrawableRes int layoutBackground) {
        // Whichever show method runs first creates the window, and a later call to either one
        // reuses it.
        if (popupWindow == null) {
            contentView = createContentView(context, postRequest);
            popupWindow = new PopupWindow(contentView, width, height);
            // With focus, outside touch and a background drawable set, the window takes input
            // focus and a touch outside it can close it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.popupWindowTopAnim);
            bindContent(postRequest);
            // The listener field is read at dismiss time, so a listener set after the first show
            // still gets called.
            popupWindow.setOnDismissListener(() -> {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            });
        }
        //设置背景
        contentView.setBackgroundResource(layoutBackground);
        //以不限制的尺寸测量内容
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // If dpToPx gives 3 px per dp, an anchor at (500, 1200) and content of 300 by 200 px give
        // x = 500 - 300 + 105 = 305 and y = 1200 - 200 - 24 = 976. The content's right edge then
        // sits 35 dp right of the anchor's left edge.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - contentWidth + DensityUtils.dpToPx(35.0F), location[1] - contentHeight - DensityUtils.dpToPx(8.0F));
    }

    /**
     * 在指定的View之上显示
     */
    public void showAboveAligned(View anchor, boolean centerX, @DrawableRes int layoutBackground) {
        if (popupWindow == null) {
            contentView = createContentView(context, postRequest);
            popupWindow = new PopupWindow(contentView, width, height);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.popupWindowTopAnim);
            bindContent(postRequest);
            popupWindow.setOnDismissListener(() -> {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            });
        }
        //设置背景
        contentView.setBackgroundResource(layoutBackground);
        //以不限制的尺寸测量内容
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Both branches put the bottom 10 dp above the anchor. At 3 px per dp, with anchor x 500
        // and width 300, true gives x = 500 - 300 + 81 = 281 and false gives x = 500 - 60 = 440.
        if (centerX) {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - contentWidth + DensityUtils.dpToPx(27.0F), location[1] - contentHeight - DensityUtils.dpToPx(10.0F));
        } else {
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - DensityUtils.dpToPx(20.0F), location[1] - contentHeight - DensityUtils.dpToPx(10.0F));
        }
    }
}
