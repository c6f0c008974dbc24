/*
 * Builds the content of a settings popup that holds three permission checkboxes and a group of
 * visibility options. It fills them from a PostRequest in bindContent, which relies on the views
 * found in createContentView. Checked permissions are kept as label strings in selectedAuths, and
 * the whole list is reported after each click. A visibility option is selected exclusively and
 * reported as the value at its index in visibilityValues.
 */
package com.cynevel.android.publish.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynevel.android.middleware.post.PostRequest;
import com.cynevel.android.publish.R;

import app.util.ResourceViewUtils;
import app.util.ViewSelectUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishSettingWindow extends BasePublishSettingWindow {
    public LinearLayout authLayout;   //权限布局
    public ConstraintLayout visibilityLayout;  //可见性布局

    //权限内容
    public String[] authLabels;
    public List<String> selectedAuths = new ArrayList<>();
    public int[] visibilityValues = {1, 2, 3};  // 对应可见性的值

    public OnVisibleClickListener visibilityListener;
    public OnAuthClickListener authListener;

    public PublishSettingWindow(Activity context, PostRequest postRequest, int width, int height) {
        super(context, postRequest, width, height);

        // Index i of these labels matches child i of authLayout and, in bindContent, the download,
        // relay and tort flags.
        authLabels = new String[]{ResourceViewUtils.getStringById(R.string.publish_forbid_download),
                ResourceViewUtils.getStringById(R.string.publish_forbid_transmit),
                ResourceViewUtils.getStringById(R.string.publish_forbid_reprint)};
    }

    @Override
    public View createContentView(Context context, PostRequest postRequest) {
        View inflatView = LayoutInflater.from(context).inflate(R.layout.publish_layout_setting_window, null);

        authLayout = inflatView.findViewById(R.id.prefessionLayout);
        for (int i = 0; i < authLayout.getChildCount(); i++) {
            final int position = i;
            authLayout.getChildAt(position).setOnClickListener(v -> {
                // The listener reads the checkbox state after the click has toggled it. Removal is
                // by label, so it drops the first equal string.
                if (((CheckBox) authLayout.getChildAt(position)).isChecked()) {
                    selectedAuths.add(authLabels[position]);
                } else {
                    selectedAuths.remove(authLabels[position]);
                }

                if (authListener != null) {
                    authListener.onAuthClick(selectedAuths);
                }
            });
        }

        visibilityLayout = inflatView.findViewById(R.id.visibleLayout);
        for (int i = 0; i < visibilityLayout.getChildCount(); i++) {
            final int position = i;
            visibilityLayout.getChildAt(position).setOnClickListener(v -> {
                // Tapping the option that is already selected does nothing and sends no callback.
                if (visibilityLayout.getChildAt(position).isSelected()) {
                    return;
                }
                ViewSelectUtils.setExclusiveSelected(visibilityLayout.getChildAt(position));

                // An option past the end of visibilityValues is still selected but not reported.
                if (visibilityListener != null)
                    if (position < visibilityValues.length)
                        visibilityListener.onVisibleClick(visibilityValues[position]);
            });
        }

        return inflatView;
    }

    @Override
    public void bindContent(PostRequest postRequest) {
        // Index 0 is used when no value matches. For example, visibility 3 selects index 2, while
        // 5 falls back to index 0.
        int visibility = 0;
        if (postRequest.download) {
            selectedAuths.add(authLabels[0]);
            ((CheckBox) authLayout.getChildAt(0)).setChecked(postRequest.download);
        }

        if (postRequest.relay) {
            selectedAuths.add(authLabels[1]);
            ((CheckBox) authLayout.getChildAt(1)).setChecked(postRequest.relay);
        }

        if (postRequest.tort) {
            selectedAuths.add(authLabels[2]);
            ((CheckBox) authLayout.getChildAt(2)).setChecked(postRequest.tort);
        }

        //查找可见性是否匹配
        for (int i = 0; i < visibilityValues.length; i++) {
            if (visibilityValues[i] == postRequest.visibility) {
                visibility = i;
                break;
            }
        }

        // The selection is set without the click listener running, so visibilityListener is not
        // told the bound value.
        ViewSelectUtils.setExclusiveSelected(visibilityLayout.getChildAt(visibility));
    }

    public void setOnAuthClickListener(OnAuthClickListener listener) {
        this.authListener = listener;
    }

    public void setOnVisibleClickListener(OnVisibleClickListener listener) {
        this.visibilityListener = listener;
    }

    public interface OnVisibleClickListener {
        void onVisibleClick(int visibility);
    }

    public interface OnAuthClickListener {
        void onAuthClick(List<String> selectedAuth);
    }
}
