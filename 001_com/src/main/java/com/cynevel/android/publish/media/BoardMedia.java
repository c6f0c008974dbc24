/*
 * Wraps the photo picker for a publish board in a fragment with a title bar that holds an album
 * switcher and close and next buttons, and applies the selection limits. onViewCreated reads a
 * PickBean from the arguments, restores or creates the child picker and registers itself as the
 * picker's callback; a camera photo delivered before that point is held in pendingPhoto and handed
 * over once the picker exists. updateSelection and updateSelectedPhotos replace the bean's
 * selected list, refresh the picker and enable next only when something is selected. The container
 * height comes from setContainerHeight and is applied again on resume and each time the fragment
 * is shown.
 */
package com.cynevel.android.publish.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.talvafen.lib.basic.utils.DateUtils;

import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.publish.PublishPreviewActivity;
import com.cynevel.android.publish.R;

import androidx.annotation.Nullable;

import app.net.util.ToastUtils;
import app.util.ListUtils;
import app.mvp.BasePresenter;
import app.base.BaseMvpFragment;

import app.log.Logger;

import java.util.List;

public class BoardMedia extends BaseMvpFragment implements PhotoPickFragment.PhotoCallback {

    public PickBean pickBean;
    public PhotoPickFragment photoPickFragment;
    public OnTitleClick titleClickListener;
    public int containerHeight;
    /**
     * Holds at most one photo; a second updateSelection made before the picker exists replaces the
     * first.
     */
    public Photo pendingPhoto;

    /**
     * Stores the bean under pick_param, the key onViewCreated reads back.
     */
    public static BoardMedia newInstance(PickBean pickBean) {
        BoardMedia boardMedia = new BoardMedia();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pick_param", pickBean);
        boardMedia.setArguments(bundle);
        return boardMedia;
    }

    /**
     * Before the picker exists only the photo is kept; currentPhotos is not stored in that case.
     */
    public void updateSelection(List<Photo> currentPhotos, Photo photo) {
        if (photoPickFragment != null) {
            photoPickFragment.addCameraPhoto(photo);
            if (pickBean != null) {
                // Clearing and then adding replaces the contents of the list the bean already
                // holds instead of assigning a new list.
                pickBean.selectedPhoto.clear();
                pickBean.selectedPhoto.addAll(currentPhotos);
                photoPickFragment.updatePickBean(pickBean);
                viewHelper.setEnabled(R.id.next_step, !ListUtils.isEmpty(currentPhotos));
            }
        } else {
            pendingPhoto = photo;
        }
    }

    /**
     * Reloads the picker's media with the updated bean; before the picker exists the call has no
     * effect.
     */
    public void setCanSelectVideo(boolean canSelectVideo) {
        if (photoPickFragment != null) {
            if (pickBean != null) {
                pickBean.canSelectVideo = canSelectVideo;
                photoPickFragment.loadPhotos(pickBean);
            }
        }
    }

    public void setTitleVisible(boolean isVisible) {
        if (viewHelper != null) {
            viewHelper.setVisible(R.id.titleLayout, isVisible);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_board_media;
    }

    @Override
    public void bindClickListeners() {
        bindClick(R.id.album_layout, v -> {
            // The returned state chooses the arrow icon; without a picker it counts as closed and
            // the all icon is shown.
            boolean isAlbumOpen = photoPickFragment != null ? photoPickFragment.showFolderList() : false;
            viewHelper.setImageResource(R.id.arrowImg, isAlbumOpen ? R.drawable.icon_camera_open : R.drawable.icon_camera_all);

        });
        bindClick(R.id.close, v -> {
            // The close and next buttons do nothing while no listener is set.
            if (titleClickListener != null) titleClickListener.onCloseClick();
        });
        bindClick(R.id.next_step, v -> {
            if (titleClickListener != null) titleClickListener.onNextClick();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger.error("BoardMedia onActivityResult requestCode = " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onPageReset() {

    }

    @Override
    public void onCustomClick(int id) {

    }

    @Override
    public void onFolderSelect(String folderName) {
        viewHelper.setText(R.id.album_name, folderName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Setting the height before the view exists only stores it, so it is applied here and
            // in onResume.
            updateContainerLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateContainerLayout();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, pickBean and photoPickFragment stay null and the other methods skip
        // their picker work.
        if (getArguments() != null) {
            pickBean = (PickBean) getArguments().getSerializable("pick_param");
            // A picker restored with this fragment is reused rather than added a second time.
            photoPickFragment = PhotoPickFragment.restoredOrNew(getChildFragmentManager(), R.id.media_container, pickBean);
            // Hands over the photo stored by updateSelection, then clears it so it is added only
            // once.
            if (pendingPhoto != null) {
                photoPickFragment.addCameraPhoto(pendingPhoto);
                pendingPhoto = null;
            }
            photoPickFragment.setPhotoCallback(this);
            // Requires the bean read from the arguments to be non-null and to hold a non-null
            // selectedPhoto list.
            viewHelper.setEnabled(R.id.next_step, !ListUtils.isEmpty(pickBean.selectedPhoto));
        }
    }

    @Override
    public void toPreview(List<Photo> photos, boolean right, int index, int requestCode) {
        PublishPreviewActivity.startPreviewForResult(getActivity(), 904, photos, index);
    }

    public void setContainerHeight(int height) {
        this.containerHeight = height;
        updateContainerLayout();
    }

    public void setTitleClickListener(OnTitleClick titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    /**
     * The checks run in order and the first failure shows a toast and rejects: at most four items,
     * a video no larger than the size limit and not shorter than 3000, an over-ten-seconds video
     * only as the first item, and nothing added next to a single selected video over ten seconds;
     * for example, with three photos selected a fourth photo passes, and a fifth item is refused.
     */
    @Override
    public boolean canSelect(List<Photo> selectList, Photo item) {
        if (selectList.size() >= 4) {
            ToastUtils.showToast(R.string.publish_media_max_tips);
            return false;
        }
        if (item.getType() == MediaType.VIDEO) {
            // 100 * 1024 * 1024 is 104,857,600, compared with the video's size field.
            if (item.getVideoEntity().size > 100 * 1024 * 1024) {
                ToastUtils.showToast(R.string.media_video_too_large);
                return false;
            }
            if (item.getVideoEntity().duration < 3000) {
                ToastUtils.showToast(R.string.media_video_too_short);
                return false;
            }
            // A long video cannot join an existing selection.
            if (selectList.size() > 0 && DateUtils.isSecondsOverTen(item.getVideoEntity().duration)) {
                ToastUtils.showToast(R.string.media_type_conflict);
                return false;
            }
        }
        // A lone long video blocks any further item, whether photo or video.
        if (selectList.size() == 1) {
            if (selectList.get(0).getType() == MediaType.VIDEO && DateUtils.isSecondsOverTen(selectList.get(0).getVideoEntity().duration)) {
                ToastUtils.showToast(R.string.media_type_conflict);
                return false;
            }
        }
        return true;
    }

    public interface OnTitleClick {
        void onCloseClick();

        void onNextClick();
    }

    /**
     * Does nothing until the view exists; before setContainerHeight is called the height is 0, so
     * the container has no height.
     */
    public void updateContainerLayout() {
        if (viewHelper != null && viewHelper.getView(R.id.media_container) != null)
            viewHelper.getView(R.id.media_container).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight));
    }

    /**
     * Works like updateSelection without adding a camera photo; nothing is kept when the picker or
     * the bean is missing.
     */
    public void updateSelectedPhotos(List<Photo> currentPhotos) {
        if (photoPickFragment != null && pickBean != null) {
            pickBean.selectedPhoto.clear();
            pickBean.selectedPhoto.addAll(currentPhotos);
            photoPickFragment.updatePickBean(pickBean);
            viewHelper.setEnabled(R.id.next_step, !ListUtils.isEmpty(currentPhotos));
        }
    }
}
