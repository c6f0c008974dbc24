/*
 * Screen that lets a web page pick up to four still images, copies each chosen image to a new file
 * and returns the copies to the caller. start opens it for a result. initView sets up the shared
 * PickBean and the gallery fragment, whose preview callback opens H5PreviewActivity under request
 * 403. The preview's result is written back into the PickBean, and the confirm button converts the
 * current selection and finishes with a PhotoList under the picker_result key.
 */
package com.cynevel.android.h5.ui.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.rx.consumer.RxUtils;
import app.media.storage.MediaFiles;
import app.camera.dictionary.BitmapUtils;
import app.camera.dictionary.MediaPaths;

import cn.talvafen.android.lib.common.utils.ImageUtil;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.cynevel.android.h5.R;
import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;

public class H5PickerActivity extends BaseActivity {
    /**
     * Selection settings shared with the gallery fragment; its selectedPhoto list is replaced when
     * the preview returns.
     */
    public PickBean pickBean;
    public PhotoPickFragment photoFragment;

    private void initPickBean() {
        pickBean = new PickBean();
        pickBean.selectedPhoto = new ArrayList<>();
        pickBean.canEdit = false;
        // This cap of 4 matches canSelect and the preview's maxCount, so all three limits must
        // change together.
        pickBean.maxSelectNum = 4;
        pickBean.canSelectGif = false;
        pickBean.canSelectVideo = false;
        pickBean.selectMode = 1;

    }

    public static void start(Activity act, int requestCode) {
        Intent intent = new Intent(act, H5PickerActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initListeners() {
        bindClick(R.id.tv_confirm, v -> {
            // With nothing selected, the tap is ignored and the loader never shows.
            if (ListUtils.isEmpty(photoFragment.getSelectedPhotos())) {
                return;
            }
            LoadingDialog.Companion.getDialog().showDefault();
            RxUtils.emitTrueDefault(o -> {
                List<Photo> photoList = new ArrayList<>(4);
                for (Photo photo : photoFragment.getSelectedPhotos()) {
                    // Each copy gets a timestamp-based .png name in the app's external media
                    // directory.
                    String name = MediaPaths.timestampName(".png");
                    // Photos whose bitmap cannot be loaded are skipped, so the result can hold
                    // fewer entries than were selected, or none.
                    Bitmap bitmap = ImageUtil.loadBitmap(photo.getPath());
                    if (bitmap != null) {
                        File file = MediaFiles.getFileInExternalDir(MartianApp.getInstance(), null, name);
                        FileUtil.prepareFile(file.getPath());
                        BitmapUtils.saveBitmap(file, bitmap, 200);
                        Photo converted = new Photo(file.getPath());
                        converted.setType(MediaType.IMAGE);
                        photoList.add(converted);
                    }
                }
                // The loader is dismissed, the result set and the screen finished only after every
                // selected photo has been processed.
                RxUtils.emitTrue(finished -> {
                    LoadingDialog.Companion.getDialog().dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("picker_result", new PhotoList(photoList));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            });
        });
        bindClick(R.id.iv_back, v -> {
            finish();
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.h5_act_picker);
        initPickBean();
        if (photoFragment == null) {
            // Reuses a fragment that the manager restored, if there is one; otherwise it creates
            // one in the container.
            photoFragment = PhotoPickFragment.restoredOrNew(getSupportFragmentManager(), R.id.container, pickBean);
            photoFragment.setPhotoCallback(new PhotoPickFragment.PhotoCallback() {
                @Override
                public void onFolderSelect(String pathName) {

                }

                @Override
                public boolean canSelect(List<Photo> selectedPhotos, Photo photo) {
                    // Blocks a fifth selection.
                    return selectedPhotos.size() < 4;
                }

                @Override
                public void toPreview(List<Photo> photos, boolean fromSelected, int index, int editFileIndex) {
                    H5PreviewActivity.start(H5PickerActivity.this, 403, photos, index);
                }

                @Override
                public void onCustomClick(int index) {

                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && null != data) {
            // Only preview results are handled; the returned list replaces the whole selection and
            // is then pushed to the fragment.
            if (requestCode == 403) {
                PhotoList list = (PhotoList) data.getSerializableExtra("GALLERY_PICK");
                if (list != null && pickBean != null) {
                    pickBean.selectedPhoto = list.list;
                    photoFragment.updatePickBean(pickBean);
                }
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
