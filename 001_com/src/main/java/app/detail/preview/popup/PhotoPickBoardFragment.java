/*
 * Embeds a PhotoPickFragment as a child in media_container and answers its callbacks, allowing at
 * most one selected photo, no videos and no GIF over 1 MiB. The PickBean travels from newInstance
 * through the arguments to onViewCreated, which creates the child. Until then photoPickFragment is
 * null, and neither the toggle bar nor syncSelectedPhotos does anything with it. The face
 * container's height is stored by setContainerHeight and reapplied on resume and whenever the
 * fragment is shown again.
 */
package app.detail.preview.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynevel.android.detail.R;
import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PickBean;
import com.cynevel.android.middleware.bean.MediaType;

import androidx.annotation.Nullable;

import app.mvp.BasePresenter;

import app.net.util.ToastUtils;

import app.base.BaseMvpFragment;

import java.io.File;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 相册Fragment
 *
 */
public class PhotoPickBoardFragment extends BaseMvpFragment  implements PhotoPickFragment.PhotoCallback {
    public FrameLayout frameContainer;
    public ImageView arrowView;
    public TextView albumNameView;
    public LinearLayout faceContainer;
    public PhotoPickFragment photoPickFragment;
    public PickBean pickBean;
    /**
     * Starts at 0, so the face container gets zero height until setContainerHeight supplies a
     * value.
     */
    public int containerHeight;

    /**
     * 获取MediaFragment
     */
    public static PhotoPickBoardFragment newInstance(PickBean pickBean){
        PhotoPickBoardFragment fragment=new PhotoPickBoardFragment();
        Bundle bundle=new Bundle();
        // The key must match the one read in onViewCreated, and PickBean must be Serializable to
        // be stored this way.
        bundle.putSerializable("pick_param",pickBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.detail_board_media;
    }

    @Override
    public void initViews() {
        frameContainer=viewHelper.getView(R.id.media_container);
        arrowView=viewHelper.getView(R.id.img_arrow);
        albumNameView=viewHelper.getView(R.id.album_name);
        faceContainer=viewHelper.getView(R.id.ll_face_container);
        bindClick(R.id.bar_img_video, view -> {
            boolean isShow = false;
            if (photoPickFragment != null) {
                // showFolderList's result picks the arrow: true gives icon_camera_all, false gives
                // icon_camera_open; with no child the arrow falls back to icon_camera_open.
                isShow = photoPickFragment.showFolderList();
            }
            arrowView.setImageDrawable(SkinCompatResources.getDrawable(getContext(), isShow ? R.drawable.icon_camera_all : R.drawable.icon_camera_open));
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onFolderSelect(String title) {
        viewHelper.setText(R.id.album_name, title);
    }

    @Override
    public void onCustomClick(int type) {

    }

    @Override
    public boolean canSelect(List<Photo> selectedPhotos, Photo photo) {
        // Checked first, so once one photo is chosen every further pick is refused with a toast,
        // whatever its type.
        if (selectedPhotos.size()>=1){
            ToastUtils.showText(getString(R.string.media_over_limit_size, 1));
            return false;
        }
        // Videos are refused silently; types other than VIDEO and IMAGE pass.
        if (photo.getType()== MediaType.VIDEO){
            return false;
        }else if (photo.getType()==MediaType.IMAGE){
            // 1048576 bytes is 1024 × 1024, so a 2,000,000-byte GIF is refused and a 900,000-byte
            // one passes. File.length() returns 0 for a missing file, so such a path passes too.
            if (photo.getPath().contains(".gif")&&new File(photo.getPath()).length()>1048576L){
                ToastUtils.showToast(R.string.media_image_too_large);
                return false;
            }
        }
        return true;
    }

    @Override
    public void toPreview(List<Photo> photos, boolean isAdd, int index, int limit) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // setContainerHeight may have run while hidden or before faceContainer existed, so the
            // height is reapplied when shown.
            updateFaceContainerHeight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFaceContainerHeight();

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments()!=null) {
            pickBean = (PickBean) getArguments().getSerializable("pick_param");
            photoPickFragment= PhotoPickFragment.newInstance(pickBean);
            // Registering this fragment as the callback is what routes canSelect and
            // onFolderSelect here.
            photoPickFragment.setPhotoCallback(this);
            // commit() schedules the transaction, so the child is not yet attached when this
            // method returns.
            getChildFragmentManager().beginTransaction().add(R.id.media_container,photoPickFragment).show(photoPickFragment).commit();
        }
        arrowView.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.icon_camera_open));
    }

    public void setContainerHeight(int height) {
        this.containerHeight = height;
        updateFaceContainerHeight();
    }

    public void updateFaceContainerHeight() {
        // Null until initViews runs; calls before that only keep containerHeight for later.
        if (faceContainer != null) {
            // The height is containerHeight in pixels.
            faceContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, containerHeight));
        }
    }

    public void syncSelectedPhotos(List<Photo> selectedPhotos) {
        if (photoPickFragment!=null&&pickBean!=null){
            // The bean's selectedPhoto list is cleared and refilled in place, then handed back to
            // the child.
            pickBean.selectedPhoto.clear();
            pickBean.selectedPhoto.addAll(selectedPhotos);
            photoPickFragment.updatePickBean(pickBean);
        }
    }
}
