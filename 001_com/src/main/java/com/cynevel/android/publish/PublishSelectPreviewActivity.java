/*
 * Previews only the photos the user has already chosen and lets them page through, edit or delete
 * the current one. startSelectPreview launches the activity for a result with "isAll" false, the
 * list, the start index and a maxCount of 4. initView keeps the list in photos for the page
 * counter and passes the same extras to a PreviewFragment. Clicks and RESULT_OK results go to the
 * fragment. Its onSelect callback refreshes the "pos/total" counter and the edit button.
 */
package com.cynevel.android.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.mediagallery.PreviewFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.base.BaseActivity;

import androidx.annotation.Nullable;

import app.annotation2.StatusBarStyle;
import cn.talvafen.lib.basic.mvp.IPresenter;
import app.util.ListUtils;

import java.util.List;


@StatusBarStyle(show = false)
public class PublishSelectPreviewActivity extends BaseActivity implements PreviewFragment.OnPreviewSelect {
    /**
     * Taken from the intent in initView and used only for its size in the page counter.
     */
    public List<Photo> photos;
    public PreviewFragment previewFragment;

    /**
     * @param mActivity      context
     * @param selectedPhotos 选中
     * @param clickIndex     点击索引
     */
    public static void startSelectPreview(Activity mActivity, int requestCode, List<Photo> selectedPhotos, int clickIndex) {
        // "isAll" false is read back in initView and passed to the fragment, unlike
        // PublishPreviewActivity, which hard-codes true.
        ActivityUtils.startActivityForResultWithBuilder(mActivity,PublishSelectPreviewActivity.class, requestCode, intent -> {
            intent.putExtra("isAll", false);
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
        bindClick(R.id.preview_back, v -> {
            if (previewFragment != null) {
                previewFragment.goBack();
            }

        });

        //预览选中-编辑
        bindClick(R.id.edit, v -> {
            if (previewFragment != null) {
                // The edit result comes back through onActivityResult only if it is RESULT_OK.
                previewFragment.startEdit(902);
            }
        });
        //预览选中-删除
        bindClick(R.id.preview_delete, v -> {
            if (previewFragment != null) {
                previewFragment.removeCurrentPhoto();
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.publish_act_select_preview);
        // KEY_PHOTO_SELECT must be present, because the cast result is dereferenced directly here.
        photos = ((PhotoList) getIntent().getSerializableExtra("KEY_PHOTO_SELECT")).list;

        previewFragment =
                PreviewFragment.newInstance(
                        getIntent().getBooleanExtra("isAll", true),
                        getIntent().getIntExtra("KEY_IDX", 0),
                        getIntent().getIntExtra("maxCount", 1),
                        (PhotoList) getIntent().getSerializableExtra("KEY_PHOTO_SELECT"));
        previewFragment.setOnPreviewSelect(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, previewFragment)
                .show(previewFragment)
                .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are dropped; only OK ones are forwarded with their request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (previewFragment != null) {
            previewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public void onPhotoClick(int verticalOffset) {
        View titleBar = viewFinder.getView(R.id.preview_title);
        View bottomBar = viewFinder.getView(R.id.preview_bottom);
        // An offset of 0 restores both bars. Any other value slides the bottom bar down by its
        // height and the title bar up by its height, over 200 ms.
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from edit, so the fragment's select-preview
        // element stays hidden in this screen.
        if (previewFragment != null) {
            previewFragment.setSelectPreviewVisible(false);
        }
    }

    @Override
    public void onSelect(int pos, boolean rightBottomIsAudio) {
        // Shows pos against the list size; for pos 2 and 4 photos the text is "2/4". The counter
        // is skipped when photos is null or empty.
        if (!ListUtils.isEmpty(photos)) {
            viewFinder.setText(R.id.index, pos + "/" + photos.size());
        }
        // Edit is enabled only while rightBottomIsAudio is true.
        viewFinder.setEnabled(R.id.edit, rightBottomIsAudio);
    }
}
