/*
 * Hosts a single-photo picker for choosing a chat background and hands the choice back to the
 * caller. start opens the screen for a result. init builds the pick settings and attaches the
 * picker fragment, and the fragment's preview callback opens ChatBgPreviewActivity. The confirm
 * button wraps the fragment's current selection in a PhotoList under "picker_result" and finishes
 * with RESULT_OK. Back finishes without setting a result.
 */
package com.cynevel.android.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynevel.android.chat.R;
import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.middleware.base.BaseActivity;

import app.annotation2.StatusBarStyle;
import app.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(show = false)
public class ChatBackgroundPickerActivity extends BaseActivity {
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChatBackgroundPickerActivity.class), requestCode);
    }

    public PhotoPickFragment photoPickFragment;
    public PickBean pickBean;

    /**
     * Limits picking to one still photo with no editing, GIFs or videos. selectMode is passed to
     * the fragment as 1.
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

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.chat_act_bg_picker);
        initPickBean();
        // The null check keeps init from creating and wiring the picker a second time on the same
        // instance.
        if (photoPickFragment == null) {
            photoPickFragment = PhotoPickFragment.restoredOrNew(getSupportFragmentManager(), R.id.container, pickBean);
            photoPickFragment.setPhotoCallback(new PhotoPickFragment.PhotoCallback() {
                @Override
                public boolean canSelect(List<Photo> photoList, Photo newPhoto) {
                    // No extra filter is applied here, so any limit comes only from the pick
                    // settings.
                    return true;
                }

                @Override
                public void toPreview(List<Photo> list, boolean b, int i, int maxCount) {
                    // Preview opens with isAll true, the fragment's list and position, and a fixed
                    // max count of 1.
                    ChatBgPreviewActivity.start(true, list, i, 1);
                }

                @Override
                public void onCustomClick(int i) {
                }

                @Override
                public void onFolderSelect(String s) {
                }
            });

        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindEvent() {
        // Confirm returns whatever the fragment has selected at that moment. The caller reads it
        // under the "picker_result" key.
        bindClick(R.id.tv_confirm, v -> {
            Intent i = new Intent();
            i.putExtra("picker_result", new PhotoList(photoPickFragment.getSelectedPhotos()));
            setResult(Activity.RESULT_OK, i);
            finish();
        });
        bindClick(R.id.iv_back, v -> finish());
    }
}
