/*
 * Full-screen photo preview opened by the picker. It shows a list from a chosen index in a
 * PreviewFragment, lets the user toggle selection with a numbered badge, and opens editing. start
 * packs the list, the index and a limit of four into the Intent, and initView reads them back with
 * defaults. Selection changes come either from the badge tap or from the fragment's onSelect
 * callback, and both pass through updateSelectState.
 */
package com.cynevel.android.h5.ui.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.annotation2.StatusBarStyle;
import app.mvp.BasePresenter;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.h5.R;
import com.cynevel.android.mediagallery.PreviewFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.base.BaseActivity;

import androidx.annotation.Nullable;

import java.util.List;


@StatusBarStyle(show = false)
public class H5PreviewActivity extends BaseActivity implements PreviewFragment.OnPreviewSelect {
    public PreviewFragment previewFragment;

    public TextView selectView;

    /**
     * The list is wrapped in a PhotoList so it travels as a single extra; isAll is put here, but
     * initView ignores it and always uses true.
     */
    public static void start(Activity act, int code, List<Photo> list, int index) {
        ActivityUtils.startActivityForResultWithBuilder(act, H5PreviewActivity.class, code, intent -> {
            intent.putExtra("isAll", true);
            PhotoList previewList = new PhotoList(list);
            intent.putExtra("KEY_PHOTO_SELECT", previewList);
            intent.putExtra("KEY_IDX", index);
            intent.putExtra("maxCount", 4);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is disabled; the back button delegates to previewFragment.goBack instead.
        setSwipeBackEnable(false);
    }

    @Override
    public void initListeners() {
        selectView = (TextView) viewFinder.getView(R.id.preview_select);


        bindClick(R.id.iv_back, v -> {
            if (previewFragment != null) {
                previewFragment.goBack();
            }
        });

        bindClick(R.id.edit, v -> {
            if (previewFragment != null) {
                previewFragment.startEdit(401);
            }
        });

        bindClick(R.id.preview_select, v -> {
            if (previewFragment != null) {
                // The returned value goes to updateSelectState, where -1 means unselected and any
                // other value is shown as the badge number.
                int num = previewFragment.toggleSelect();
                updateSelectState(num);
            }
        });
    }

    private void updateSelectState(int num) {
        // -1 clears the badge; a value such as 2 shows "2" in the selected state.
        if (num == -1) {
            selectView.setSelected(false);
            selectView.setText("");
        } else {
            selectView.setSelected(true);
            selectView.setText(String.valueOf(num));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.h5_act_media_preview);
        boolean isAll = true;
        // Missing extras default to index 0 and a limit of 1.
        previewFragment = PreviewFragment.newInstance(isAll, getIntent().getIntExtra("KEY_IDX", 0), getIntent().getIntExtra("maxCount", 1),
                ((PhotoList) getIntent().getSerializableExtra("KEY_PHOTO_SELECT")));
        previewFragment.setOnPreviewSelect(this);
        this.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, previewFragment)
                .show(previewFragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, such as a cancelled edit from request 401, are not passed to
        // the fragment.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (previewFragment != null) {
            previewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSelect(int position, boolean isSelected) {
        if (selectView != null) {
            // position is shown as the badge value, and -1 clears it.
            updateSelectState(position);
        }
        // Edit stays enabled only while the current photo is selected.
        viewFinder.setEnabled(R.id.edit, isSelected);
    }

    @Override
    public void onPhotoClick(int position) {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
