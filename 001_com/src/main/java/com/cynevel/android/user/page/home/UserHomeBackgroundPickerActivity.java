/*
 * Lets the user pick one photo as the home page background and pushes it to the server. start
 * launches the screen for a result with the User as an extra. init reads that User and sets up a
 * single-image picker fragment. The confirm button hands the chosen path to uploadBackground,
 * which chains three asynchronous steps: save the bitmap to device pictures, upload it, then send
 * the uploaded key as backgroundUrl through a user info update. A loading indicator stays up from
 * the start of the chain until the upload or save step reports back.
 */
package com.cynevel.android.user.page.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.talvafen.android.lib.common.utils.ImageUtil;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.FileUtil;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.cynevel.android.entity.user.User;
import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.cynevel.android.user.R;
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest;

import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.net.util.ToastUtils;
import app.storage2.MediaStorage;
import app.net.result.Response2;

import app.net.UserRequests;
import app.user.home.UserHomeBackgroundCallback;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class UserHomeBackgroundPickerActivity extends BaseActivity {

    public PhotoPickFragment photoPickFragment;

    public PickBean pickBean;

    public User user;

    /**
     * Returns the user read in init; it is null before init runs.
     */
    public static User getUser(UserHomeBackgroundPickerActivity activity) {
        return activity.user;
    }

    /**
     * Restricts the picker to one still image, with no editing, GIFs or video; selectMode is 1.
     */
    private void initPickBean() {
        pickBean = new PickBean();
        pickBean.selectedPhoto = new ArrayList<>();
        pickBean.canEdit = false;
        pickBean.maxSelectNum = 1;
        pickBean.canSelectGif = false;
        pickBean.canSelectVideo = false;
        pickBean.selectMode = 1;
    }

    /**
     * The User travels as a Serializable extra under "KEY_USER", the same key init reads; the
     * caller gets the result under requestCode.
     */
    public static void start(Activity activity, int requestCode, User user) {
        Intent intent = new Intent(activity, UserHomeBackgroundPickerActivity.class);
        intent.putExtra("KEY_USER", user);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.user_act_bg_picker);
        initPickBean();
        // A caller must start this through start so the User is present, because uploadBackground
        // reads user.userId.
        user = (User) getIntent().getSerializableExtra("KEY_USER");
        // The fragment and its callback are set up only while the field is still null, that is on
        // the first init of this instance.
        if (photoPickFragment == null) {
            photoPickFragment = PhotoPickFragment.restoredOrNew(getSupportFragmentManager(), R.id.container, pickBean);
            photoPickFragment.setPhotoCallback(new PhotoPickFragment.PhotoCallback() {
                // Refuses any further pick once a photo is selected: with one photo already in
                // selectList it shows the limit toast (limit 1) and returns false.
                @Override
                public boolean canSelect(List<Photo> selectList, Photo photo) {
                    // only a single background image may be selected
                    if (!ListUtils.isEmpty(selectList) && selectList.size() > 0) {
                        ToastUtils.showText(getString(R.string.media_over_limit_size, 1));
                        return false;
                    }
                    return true;
                }

                // The picker's custom, folder and preview events need no handling here.
                @Override
                public void onCustomClick(int customId) {

                }

                @Override
                public void onFolderSelect(String folderId) {

                }

                @Override
                public void toPreview(List<Photo> previewList, boolean isCurrentOriginal, int customId, int position) {

                }
            });
        }

    }

    @Override
    public void bindEvent() {
        // Confirm uploads the first selected photo's path; with nothing selected it just closes.
        bindClick(R.id.tv_confirm, v -> {
            if (!ListUtils.isEmpty(photoPickFragment.getSelectedPhotos())) {
                uploadBackground(photoPickFragment.getSelectedPhotos().get(0).getPath());
            } else {
                finish();
            }
        });
        bindClick(R.id.iv_back, v -> finish());
    }

    /**
     * This screen has no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void uploadBackground(String path) {
        showLoading();
        // The name is the current time in milliseconds plus ".gif" when the file type contains
        // "gif", otherwise ".png", e.g. a JPEG becomes "<millis>.png".
        String fileName = System.currentTimeMillis() + (FileUtil.getFileType(path).contains("gif") ? ".gif" : ".png");
        // The bitmap is saved to pictures first; only on success does the upload start, using the
        // saved response's title.
        MediaStorage.saveToPictures(MartianApp.getInstance(), ImageUtil.loadBitmap(path), fileName, new Callback() {
            @Override
            public void onSuccess(@NonNull Context context, @NonNull Response2 response) {

                UploadHelper.uploadFilePath(fileName, response.getTitle(), 1, 2, (uploadResult, uploadFileInfo) -> {
                    // The upload can finish after the screen is gone, so a destroyed activity
                    // skips all UI work.
                    if (isDestroyed()) {
                        return;
                    }
                    dismissLoading();
                    // A missing upload info counts as failure even if uploadResult is true.
                    if (uploadFileInfo == null) {
                        showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.common_upload_fail));
                        return;
                    }
                    if (uploadResult) {
                        UserInfoUpdateRequest updateRequest = new UserInfoUpdateRequest();
                        // userId must be a numeric string, or Long.parseLong throws; only userId
                        // and backgroundUrl are set, and the upload key becomes the background
                        // URL.
                        updateRequest.userId = Long.parseLong(user.userId);
                        updateRequest.backgroundUrl = uploadFileInfo.key;
                        // The callback receives this activity, the saved-picture response and the
                        // local path.
                        UserRequests.updateUserInfo(updateRequest, new UserHomeBackgroundCallback(UserHomeBackgroundPickerActivity.this, response, path));
                    } else {
                        showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.common_upload_fail));
                    }

                });
            }

            @Override
            public void onFailed(@NonNull Context context, @NonNull Response2 response) {
                // A failed save ends the chain here with the upload-failure toast.
                dismissLoading();
                showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.common_upload_fail));
            }
        });
    }


}
