/*
 * Full-screen preview of a photo list in which the user toggles each photo's selection.
 * startPreview or startPreviewForResult packs the photos, the start index and a maxCount of 4 into
 * the intent. initView reads these back into a PreviewFragment, which holds the paging and
 * selection state. The activity routes clicks, back presses and OK results to that fragment. It
 * also receives the fragment's onPhotoClick and onSelect callbacks to slide the bars and show the
 * selection order. previewFragment is created in initView, and every handler checks it for null
 * first.
 */
package com.cynevel.android.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.mediagallery.PreviewFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.base.BaseActivity;

import androidx.annotation.Nullable;

import app.annotation2.StatusBarStyle;
import cn.talvafen.lib.basic.mvp.IPresenter;

import java.util.List;


@StatusBarStyle(show = false)
public class PublishPreviewActivity extends BaseActivity implements PreviewFragment.OnPreviewSelect {
    /**
     * Null until initView creates it, so every handler below checks it before use.
     */
    public PreviewFragment previewFragment;
    /**
     * Looked up in initListeners; onSelect checks it for null before updateSelectState writes to
     * it.
     */
    public TextView selectView;


    /**
     * 预览全部
     *
     * @param selectedPhotos 选中
     * @param clickIndex     点击索引
     */
    public static void startPreview(List<Photo> selectedPhotos, int clickIndex) {
        // initView reads these extras back by the same key names, but it hard-codes the first
        // fragment argument to true rather than reading "isAll". maxCount 4 goes straight through
        // to PreviewFragment.newInstance.
        ActivityUtils.startActivityWithBuilder(PublishPreviewActivity.class,intent -> {
            intent.putExtra("isAll", true);
            intent.putExtra("KEY_PHOTO_SELECT", new PhotoList(selectedPhotos));
            intent.putExtra("KEY_IDX", clickIndex);
            intent.putExtra("maxCount", 4);
        });

    }

    /**
     * 预览全部
     *
     * @param mActivity      context
     * @param selectedPhotos 选中
     * @param clickIndex     点击索引
     */
    public static void startPreviewForResult(Activity mActivity, int requestCode, List<Photo> selectedPhotos, int clickIndex) {
        // Same extras as startPreview, but started from mActivity with requestCode, so the result
        // is delivered to that activity's onActivityResult.
        ActivityUtils.startActivityForResultWithBuilder(mActivity,PublishPreviewActivity.class,requestCode,intent -> {
            intent.putExtra("isAll", true);
            intent.putExtra("KEY_PHOTO_SELECT", new PhotoList(selectedPhotos));
            intent.putExtra("KEY_IDX", clickIndex);
            intent.putExtra("maxCount", 4);
        });
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {
        selectView = (TextView) viewFinder.getView(R.id.preview_select);
        // The back and done buttons both call goBack, as onBackPressed does, so every exit passes
        // through the fragment.
        bindClick(R.id.preview_back, v -> {
            if (previewFragment != null) {
                previewFragment.goBack();
            }
        });
        bindClick(R.id.preview_over, v -> {
            if (previewFragment != null) {
                previewFragment.goBack();
            }
        });
        bindClick(R.id.edit, v -> {
            if (previewFragment != null) {
                // The edit button is enabled only while onSelect reports rightBottomIsAudio as
                // true.
                previewFragment.startEdit(901);
            }
        });
        //预览全部-选择
        bindClick(R.id.preview_select, v -> {
            if (previewFragment != null) {
                // updateSelectState treats -1 as unselected and any other value as the order to
                // show. For example, if toggleSelect returns 2, the button becomes selected with
                // text "2".
                updateSelectState(previewFragment.toggleSelect());
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.publish_act_preview);
        // If an extra is absent, the defaults are index 0 and maxCount 1, and a missing photo list
        // is passed on as null.
        previewFragment = PreviewFragment.newInstance(
                true,
                getIntent().getIntExtra("KEY_IDX", 0),
                getIntent().getIntExtra("maxCount", 1),
                (PhotoList) getIntent().getSerializableExtra("KEY_PHOTO_SELECT")
        );
        previewFragment.setOnPreviewSelect(this);
        // The fragment is added to R.id.container and committed; it attaches after the commit
        // runs, not immediately.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, previewFragment)
                .show(previewFragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results stop here; only RESULT_OK results reach the fragment, with
        // their original request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (previewFragment != null) {
            previewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never finishes the activity directly;
        // leaving is left to goBack.
        if (previewFragment != null) {
            previewFragment.goBack();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is off, so closing the screen goes through the button and back-key handlers.
        setSwipeBackEnable(false);
    }

    @Override
    public void onPhotoClick(int verticalOffset) {
        View titleBar = viewFinder.getView(R.id.preview_title);
        View bottomBar = viewFinder.getView(R.id.preview_bottom);
        // An offset of 0 brings both bars back to rest; any other value hides them over 200 ms.
        // Hiding moves the bottom bar down by its own height and the title bar up by its height.
        // For example, a 120 px bottom bar gets translationY 120 and a 120 px title bar gets -120.
        if (verticalOffset == 0) {
            bottomBar.animate()
                    .translationY(0)
                    .setDuration(200)
                    .start();
            titleBar.animate()
                    .translationY(0)
                    .setDuration(200)
                    .start();
        } else {
            bottomBar.animate()
                    .translationY(bottomBar.getHeight())
                    .setDuration(200)
                    .start();
            titleBar.animate()
                    .translationY(-titleBar.getHeight())
                    .setDuration(200)
                    .start();
        }
    }

    @Override
    public void onSelect(int selectedCount, boolean rightBottomIsAudio) {
        if (selectView != null) {
            updateSelectState(selectedCount);
        }
        // Edit is enabled exactly when the fragment reports rightBottomIsAudio as true.
        viewFinder.setEnabled(R.id.edit, rightBottomIsAudio);
    }

    private void updateSelectState(int order) {
        // -1 means the current photo is not selected, so the text is cleared and the selected
        // state is dropped.
        if (order == -1) {
            selectView.setSelected(false);
            selectView.setText("");
        } else {
            selectView.setSelected(true);
            selectView.setText(String.valueOf(order));
        }
    }
}
