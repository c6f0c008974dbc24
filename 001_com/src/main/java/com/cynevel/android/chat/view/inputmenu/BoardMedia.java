/*
 * Hosts a photo and video picker for chat, with flash and original-image options. onViewCreated
 * attaches a PhotoPickFragment child built from the PickBean argument and makes this fragment its
 * callback, so canSelect limits picks to 9 items and screens videos. The picker's choices arrive
 * as a PhotoSelectionEvent, are mirrored into selectedPhotos and forwarded to mediaSelectCallback.
 * sendMedia posts them with both option flags and clears the selection here and in the picker. The
 * panel height set by setHeight is reapplied on resume and whenever the fragment is shown again.
 */
package com.cynevel.android.chat.view.inputmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.talvafen.lib.basic.utils.DateUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.chat.ui.ChatPreviewActivity;
import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.middleware.bean.MediaType;

import androidx.annotation.Nullable;

import app.annotation2.Register;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.ListUtils;
import app.util.event.EventBusUtils;
import app.base.BaseMvpFragment;
import app.mvp.BasePresenter;
import app.media.holder.PhotoSelectionEvent;
import app.chat.model.MediaSelection;
import app.service.st.StServiceProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Register
public class BoardMedia extends BaseMvpFragment implements View.OnClickListener, PhotoPickFragment.PhotoCallback {
    public CheckBox flashCheck;
    public CheckBox originCheck;
    public RelativeLayout titleLayout;
    public LinearLayout faceContainer;
    public ImageView arrowImage;

    /**
     * Set only in onViewCreated when arguments exist. sendMedia, selectPhoto and setSelectedPhotos
     * use it and pickFragment without a check.
     */
    public PickBean pickBean;
    public PhotoPickFragment pickFragment;
    /**
     * Initial capacity matches the 9-item limit in canSelect.
     */
    public List<Photo> selectedPhotos = new ArrayList<>(9);
    /**
     * Panel height used by updateLayoutParams; it stays 0 until setHeight is called.
     */
    public int height;
    public OnCloseCallback closeCallback;
    public OnAlbumCallback albumCallback;
    public OnMediaSelectCallback mediaSelectCallback;

    @Override
    public void initViews() {
        faceContainer = (LinearLayout) viewHolder.getView(R.id.ll_face_container);
        arrowImage = (ImageView) viewHolder.getView(R.id.arrowImg);
        titleLayout = (RelativeLayout) viewHolder.getView(R.id.titleLayout);
        flashCheck = (CheckBox) viewHolder.getView(R.id.check_flash_media);
        originCheck = (CheckBox) viewHolder.getView(R.id.check_origin_pic);

        arrowImage.setOnClickListener(this);
        viewHolder.getView(R.id.close).setOnClickListener(this);
        viewHolder.getView(R.id.album_layout).setOnClickListener(this);
    }

    public static BoardMedia newInstance(PickBean pickBean) {
        BoardMedia fragment = new BoardMedia();
        Bundle bundle = new Bundle();
        bundle.putSerializable("pick_param", pickBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.board_media;
    }

    /**
     * Checks run in order, and 9 or more already selected rejects at once. A video over
     * 104,857,600 bytes (100 x 1024 x 1024) or with duration under 3000 is rejected with its own
     * toast. If the only item so far is a video, whether more may be added depends on that video
     * passing DateUtils.exceedsDurationLimit.
     */
    @Override
    public boolean canSelect(final List<Photo> selectedPhoto, final Photo photo) {
        if (selectedPhoto.size() >= 9) {
            ToastUtils.showText(getString(R.string.media_over_limit_size, 9));
            return false;
        }
        if (photo.getType() == MediaType.VIDEO) {
            if (photo.getVideoEntity().size > 1024 * 1024 * 100) {
                ToastUtils.showToast(R.string.media_video_too_large);
                return false;
            }
            if (photo.getVideoEntity().duration < 1000 * 3) {
                ToastUtils.showToast(R.string.media_video_too_short);
                return false;
            }
        }
        if (selectedPhoto.size() == 1 && selectedPhoto.get(0).getType() == MediaType.VIDEO) {
            return !DateUtils.exceedsDurationLimit(selectedPhoto.get(0).getVideoEntity().duration);
        }
        return true;
    }

    @Override
    public void initViewsAndEvents() {
        viewHolder.setVisible(R.id.next_step, false);
    }

    /**
     * A null event is ignored. The list handed to mediaSelectCallback is this fragment's own
     * selectedPhotos instance, which sendMedia and setSelectedPhotos later clear.
     */
    @Subscribe
    public void handleMediaSelect(PhotoSelectionEvent photoList2) {
        if (photoList2 != null) {
            selectedPhotos.clear();
            selectedPhotos.addAll(photoList2.photos);
            if (mediaSelectCallback != null) {
                mediaSelectCallback.onMediaSelect(selectedPhotos);
            }
        }
    }

    /**
     * The album name and the arrow both toggle the picker's folder list. The return value picks
     * the arrow icon, and with no picker the list counts as closed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.album_layout || id == R.id.arrowImg) {
            boolean show = pickFragment != null ? pickFragment.showFolderList() : false;
            viewHolder.setImageResource(R.id.arrowImg, show ? R.drawable.icon_camera_open : R.drawable.icon_camera_all);
        } else if (id == R.id.close) {
            if (closeCallback != null) {
                closeCallback.onClose();
            }
        }
    }

    /**
     * customType is not consulted; the launch happens only when StServiceProvider has a service.
     */
    @Override
    public void onCustomClick(final int customType) {
        if (StServiceProvider.getStService() != null) {
            StServiceProvider.getStService().startLaunchActivityForResult(getActivity(),
                                                                          "chat",
                                                                          103,
                                                                          1,
                                                                          0);
        }
    }

    @Override
    public void onFolderSelect(final String folder) {
        viewHolder.setText(R.id.album_name, folder);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateLayoutParams();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLayoutParams();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            pickBean = (PickBean) getArguments().getSerializable("pick_param");
            // A picker restored with this fragment is reused rather than added a second time.
            pickFragment = PhotoPickFragment.restoredOrNew(getChildFragmentManager(), R.id.media_container, pickBean);
            pickFragment.setPhotoCallback(this);
        }
    }

    @Override
    public void toPreview(final List<Photo> photos, final boolean originShow, final int index, final int count) {
        ChatPreviewActivity.startForResult(getActivity(), photos, index);
    }

    /**
     * Does nothing with an empty selection. After posting, both options are unchecked and the
     * selection is cleared here and in pickBean. The cleared bean is then pushed to the picker so
     * it matches.
     */
    public void sendMedia() {
        if (!ListUtils.isEmpty(selectedPhotos)) {
            EventBusUtils.post(new MediaSelection(selectedPhotos, flashCheck.isChecked(), originCheck.isChecked()));
            originCheck.setChecked(false);
            flashCheck.setChecked(false);
            selectedPhotos.clear();
            pickBean.selectedPhoto.clear();
            pickFragment.updatePickBean(pickBean);
        }
    }

    /**
     * Needs initViews to have found titleLayout.
     */
    public void setTitleVisible(boolean visible) {
        titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHeight(int height) {
        this.height = height;
        updateLayoutParams();
    }

    public void setAlbumCallback(OnAlbumCallback albumCallback) {
        this.albumCallback = albumCallback;
    }

    public void setCloseCallback(OnCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void setMediaSelectCallback(OnMediaSelectCallback mediaSelectCallback) {
        this.mediaSelectCallback = mediaSelectCallback;
    }

    public void selectPhoto(Photo one) {
        pickFragment.addCameraPhoto(one);
    }

    /**
     * Copies the given list into both selectedPhotos and the picker's bean, then refreshes the
     * picker with it.
     */
    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
        pickBean.selectedPhoto.clear();
        pickBean.selectedPhoto.addAll(selectedPhotos);
        pickFragment.updatePickBean(pickBean);
    }

    /**
     * Sizes the panel to full screen width by the stored height. It is skipped before the views
     * exist, and setHeight, onResume and onHiddenChanged all call it.
     */
    public void updateLayoutParams() {
        if (faceContainer != null) {
            faceContainer.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), height));
        }
    }

    public void release() {

    }

    public interface OnCloseCallback {
        void onClose();
    }

    public interface OnAlbumCallback {
        void onAlbumClick();
    }

    /**
     * Receives this fragment's live selectedPhotos list on each PhotoSelectionEvent.
     */
    public interface OnMediaSelectCallback {
        void onMediaSelect(List<Photo> selectedPhotos);
    }
}
