/*
 * Shows device photos, and videos when the pick parameters allow it, in a grid for picking, with a
 * slide-down folder list that switches which folder fills the grid. initView reads the PickBean
 * from the arguments and checks that external storage is mounted. It then requests the storage
 * write permission, loads the folders inside RxUtils.emitTrueDefault, and builds the adapter in a
 * nested RxUtils.emitTrue. Picking a folder refills photoList from that folder and sets the
 * adapter on the grid again. The adapter holds the live selection; syncSelectedPhotos copies it
 * into selectedPhotos and posts a PhotoSelectionEvent, while clicks, selection checks and preview
 * requests go to an optional PhotoCallback.
 */
package com.cynevel.android.mediagallery;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoFolder;
import com.cynevel.android.mediagallery.bean.PickBean;

import app.annotation.Toggleable;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.permission.PermissionCallback;
import app.permission.PermissionManager;
import app.rx.consumer.RxUtils;

import app.base.BaseMvpFragment;
import app.sdk.setup.CrashlyticsHelper;
import app.gallery.adapter.FolderAdapter;
import app.media.holder.PhotoSelectionEvent;
import app.media.loader.AppLogger;
import app.util.ScreenUtils;
import app.media.loader.PhotoUtils;
import app.log.Logger;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Toggleable(enable = false)
public class PhotoPickFragment extends BaseMvpFragment implements PhotoAdapter.PhotoClickCallBack {

    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;

    public static final String TAG = "PhotoPickerActivity";
    public static final String PICK_PARAM = "pick_param";
    /**
     * 已选图片列表的初始容量
     */
    public static final int SELECTED_CAPACITY = 9;
    /**
     * 相机图片文件夹名
     */
    public static final String CAMERA_FOLDER = "Camera";

    /**
     * Bound in initGridView; it gets its adapter in bindAdapter and again each time a folder is
     * picked.
     */
    public GridView gridView;

    /**
     * 所有的图片文件夹
     */
    public Map<String, PhotoFolder> folderMap;
    /**
     * 主屏幕的所有图片
     */
    public List<Photo> photoList = new ArrayList<>();

    /**
     * 已经选中的图片
     */
    public List<Photo> selectedPhotos = new ArrayList<>(SELECTED_CAPACITY);
    /**
     * Folders shown in the drop-down list, filled by bindAdapter with the Camera folder first and
     * marked selected; the FolderAdapter is built over this list.
     */
    public List<PhotoFolder> folderList = new ArrayList<>(20);

    /**
     * A photo taken with the camera, added by addCameraPhoto; bindAdapter or updatePickBean puts
     * it at the front of the grid list and then clears it, unless the first item already has the
     * same path.
     */
    public Photo cameraPhoto;

    /**
     * Flipped by toggleFolderList as an animation starts, not when it ends, so it tells which way
     * the list is heading.
     */
    public boolean folderShown = false;
    /**
     * Guards the one-time ViewStub inflation in showFolderList, because a ViewStub is removed from
     * its parent once inflated and cannot be inflated again.
     */
    public boolean folderInitialized = false;

    /**
     * Stays null until bindAdapter runs, which is why addPhotoToAdapter, updatePickBean and
     * syncSelectedPhotos check it first.
     */
    public PhotoAdapter photoAdapter;
    public PickBean pickBean;

    public ListView folderListView;
    /**
     * Both sets are empty until initAnimators fills them on the first showFolderList call.
     */
    public AnimatorSet showAnimator = new AnimatorSet();
    public AnimatorSet hideAnimator = new AnimatorSet();
    public PhotoCallback callback;


    /**
     * 获取传入的参数
     */
    private void loadArguments() {
        if (getArguments() != null) {
            pickBean = (PickBean) getArguments().getSerializable(PICK_PARAM);
        }
        // With no PickBean in the arguments, selectedPhotos stays empty.
        if (pickBean == null) {
            return;
        }
        // The bean's selection replaces the current one only when it is non-empty; an empty or
        // null list keeps whatever is already held.
        if (!ListUtils.isEmpty(pickBean.selectedPhoto)) {
            selectedPhotos.clear();
            selectedPhotos.addAll(pickBean.selectedPhoto);
        }
        // On the first initView photoAdapter is still null, so this returns at once; it only
        // copies and broadcasts once an adapter exists.
        syncSelectedPhotos();

    }

    private void initGridView() {
        gridView = (GridView) viewHolder.getView(R.id.photo_gridview);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_photo_picker;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The picker that manager already holds in containerId, as after a restore, else a new one for
     * pickBean, added there and shown; so a restore does not stack a second picker.
     */
    public static PhotoPickFragment restoredOrNew(FragmentManager manager, int containerId, PickBean pickBean) {
        Fragment existing = manager.findFragmentById(containerId);
        if (existing instanceof PhotoPickFragment) {
            return (PhotoPickFragment) existing;
        }
        PhotoPickFragment fragment = newInstance(pickBean);
        // commit() only schedules the transaction, so the returned fragment is not yet attached
        // and has no view when this method returns.
        manager.beginTransaction().add(containerId, fragment).show(fragment).commit();
        return fragment;
    }

    /**
     * The PickBean is stored as a Serializable under PICK_PARAM, where loadArguments reads it
     * back.
     */
    public static PhotoPickFragment newInstance(PickBean pickBean) {
        PhotoPickFragment photoPickFragment = new PhotoPickFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PICK_PARAM, pickBean);
        photoPickFragment.setArguments(bundle);
        return photoPickFragment;
    }


    /**
     * The photo is appended to selectedPhotos with no duplicate check, so calling this twice lists
     * it twice.
     */
    public void addCameraPhoto(Photo cameraPhoto) {
        this.cameraPhoto = cameraPhoto;
        selectedPhotos.add(cameraPhoto);
    }

    public void setPhotoCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks: canSelect decides whether a photo may be picked, and the fragment forwards each
     * adapter callback here only when a callback is set.
     */
    public interface PhotoCallback {
        boolean canSelect(List<Photo> selectPhotos, Photo photo);

        void onCustomClick(int type);

        void toPreview(List<Photo> list, boolean fromAdapter, int idx, int maxNum);

        void onFolderSelect(String folderName);
    }

    /**
     * 显示或隐藏图片目录
     */
    public boolean showFolderList() {
        // The first call inflates the stub, wires the list and the dim layer, and builds the
        // animators; every later call only toggles.
        if (!folderInitialized) {
            ViewStub viewStub = (ViewStub) viewHolder.getView(R.id.folder_stub);
            View view = viewStub.inflate();
            View dimLayout = view.findViewById(R.id.dim_layout);
            folderListView = (ListView) view.findViewById(R.id.list_folder);
            FolderAdapter adapter = new FolderAdapter(getActivity(), folderList);
            folderListView.setAdapter(adapter);
            // Tapping a folder clears every folder's selected flag and marks this one. It tells
            // the callback the folder's name, refills photoList from the folder, and hides the
            // list again.
            folderListView.setOnItemClickListener((parent, p2, position, p4) -> {
                for (PhotoFolder photoFolder : folderList) {
                    photoFolder.setIsSelected(false);
                }
                PhotoFolder folder = folderList.get(position);
                folder.setIsSelected(true);
                if (callback != null) {
                    callback.onFolderSelect(folder.getName());
                }
                adapter.notifyDataSetChanged();
                //更新图片列表
                photoList.clear();
                photoList.addAll(folder.getPhotoList());
                // The camera header appears only for the Camera folder, and only when the PickBean
                // allows it; any other folder never shows it.
                if (CAMERA_FOLDER.equals(folder.getName())) {
                    photoAdapter.setCameraHeaderShown(pickBean.isShowCamera);
                } else {
                    photoAdapter.setCameraHeaderShown(false);
                }
                // Setting the same adapter again makes the grid rebuild its views from the
                // refilled photoList.
                gridView.setAdapter(photoAdapter);
                toggleFolderList();
            });
            // While the list is shown, a touch on the dim layer hides it and consumes the event;
            // otherwise it returns false so the touch passes through.
            dimLayout.setOnTouchListener((v, event) -> {
                if (folderShown) {
                    toggleFolderList();
                    return true;
                }
                return false;
            });
            // folderListView must already be assigned, because initAnimators uses it as the target
            // of the slide animation.
            initAnimators(dimLayout);
            folderInitialized = true;
        }
        this.toggleFolderList();
        // The state after toggling: true means the list is now showing.
        return folderShown;
    }

    /**
     * 切换文件夹列表
     */
    private void toggleFolderList() {
        if (folderShown) {
            hideAnimator.start();
            folderShown = false;
        } else {
            showAnimator.start();
            folderShown = true;
        }
    }

    /**
     * Follows the same permission-then-load path as initView but only replaces the adapter's
     * photos with the Camera folder. It expects bindAdapter to have created photoAdapter and
     * folderMap to hold a Camera entry; photoList and folderList are not touched.
     */
    public void loadPhotos(PickBean pickBean) {
        //先动态获取文件写入权限，成功后再加载图片
        PermissionManager.getInstance().requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                RxUtils.emitTrueDefault(v ->
                        {
                            // The parameter's canSelectVideo is used here, not the pickBean
                            // field's.
                            folderMap = PhotoUtils.loadImageFolders(MartianApp.getInstance(), pickBean.canSelectVideo);
                            RxUtils.emitTrue(v1 -> {
                                photoAdapter.setPhotos(folderMap.get(CAMERA_FOLDER).getPhotoList());
                                photoAdapter.notifyDataSetChanged();
                            });
                        }
                );
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showToast(R.string.common_permission_storage);
            }
        });
    }

    /**
     * Photos passed in before bindAdapter has built the adapter are dropped.
     */
    public void addPhotoToAdapter(Photo photo) {
        if (photoAdapter != null) {
            photoAdapter.addPhoto(photo);
        }
    }

    /**
     * Replaces the stored bean and the selection with the bean's list, so pickBean.selectedPhoto
     * must not be null.
     */
    public void updatePickBean(PickBean pickBean) {
        this.pickBean = pickBean;
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        selectedPhotos.clear();
        selectedPhotos.addAll(pickBean.selectedPhoto);

        if (photoAdapter != null) {
            // A pending camera photo goes into the static PhotoAdapter.photos list, not photoList,
            // when photoList is empty or does not already start with the same path.
            if (cameraPhoto != null && (photoList.isEmpty() || !photoList.get(0).getPath().equals(cameraPhoto.getPath()))) {
                PhotoAdapter.photos.add(0, cameraPhoto);
                cameraPhoto = null;
            }
            photoAdapter.setSelectedPhotos(pickBean.selectedPhoto);
        }
    }

    @Override
    public void initView() {
        // Must run first, because the permission callback reads pickBean.canSelectVideo.
        loadArguments();
        initGridView();
        //判断设备是否有SD卡
        if (!android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            Toast.makeText(getActivity(), "No SD card!", Toast.LENGTH_SHORT).show();
            return;
        }

        PermissionManager.getInstance().requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                RxUtils.emitTrueDefault(v ->
                        {
                            folderMap = PhotoUtils.loadImageFolders(MartianApp.getInstance(), pickBean.canSelectVideo);
                            RxUtils.emitTrue(v1 -> bindAdapter());
                        }
                );
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showToast(R.string.common_permission_storage);
            }
        });
    }

    /**
     * 绑定适配器
     */
    private void bindAdapter() {
        // When loading produced no map, photoAdapter stays null and the grid stays empty.
        if (folderMap == null) {
            return;
        }
        // A missing Camera folder throws here. The error is logged and reported
        // so the adapter is still built from whatever photoList holds.
        try {
            // Appends to photoList; it does not replace its contents.
            photoList.addAll(folderMap.get(CAMERA_FOLDER).getPhotoList());
            //有了拍照后照片需要排在第一个
            if (cameraPhoto != null && (photoList.isEmpty() || !photoList.get(0).getPath().equals(cameraPhoto.getPath()))) {
                photoList.add(0, cameraPhoto);
                cameraPhoto = null;
            }
        } catch (Exception e) {
            Logger.error(e, "PhotoPickFragment: add photo list error");
            CrashlyticsHelper.INSTANCE.recordException(e);
        }
        photoAdapter = new PhotoAdapter(getActivity(), photoList);
        photoAdapter.setCameraHeaderShown(pickBean.isShowCamera);
        // The adapter gets selectedPhotos itself as the starting selection for the given mode.
        photoAdapter.setSelectMode(pickBean.selectMode, selectedPhotos);
        photoAdapter.setMaxSelectCount(pickBean.maxSelectNum);
        photoAdapter.setClickCallBack(this);
        photoAdapter.setSelectable(pickBean.canEdit);
        gridView.setAdapter(photoAdapter);
        // The Camera folder is put at index 0 and marked selected whatever its place in
        // folderMap's iteration order; other folders follow in that order.
        for (String key : folderMap.keySet()) {
            if (CAMERA_FOLDER.equals(key)) {
                PhotoFolder folder = folderMap.get(key);
                if (folder != null) {
                    folder.setIsSelected(true);
                    folderList.add(0, folder);
                }
            } else {
                folderList.add(folderMap.get(key));
            }
        }
    }

    private void initAnimators(View dimLayout) {
        // The offset is the full screen height, so the list starts completely above the screen.
        // Example: on a 1920 px screen it slides from -1920 to 0 while the dim layer fades from 0
        // to 0.7 alpha, and hide reverses this; both run 300 ms linearly.
        int offset = ScreenUtils.getScreenHeight(MartianApp.getInstance());
        ObjectAnimator showAlpha = ObjectAnimator.ofFloat(dimLayout, "alpha", 0, 0.7F);
        ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.7F, 0);
        ObjectAnimator showTrans = ObjectAnimator.ofFloat(folderListView, "translationY", 0 - offset, 0);
        ObjectAnimator hideTrans = ObjectAnimator.ofFloat(folderListView, "translationY", 0, 0 - offset);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        showAnimator.play(showTrans).with(showAlpha);
        showAnimator.setDuration(300);
        showAnimator.setInterpolator(linearInterpolator);
        hideAnimator.play(hideTrans).with(hideAlpha);
        hideAnimator.setDuration(300);
        hideAnimator.setInterpolator(linearInterpolator);
    }

    @Override
    public void toPreview(List<Photo> photos, boolean fromAdapter, int idx, int maxNum) {
        if (callback != null) {
            callback.toPreview(photos, fromAdapter, idx, maxNum);
        }
    }

    /**
     * Called after an adapter click; it copies the adapter's selection into selectedPhotos and
     * broadcasts it.
     */
    @Override
    public void onPhotoClick() {
        AppLogger.debug(TAG, "onPhotoClick");
        syncSelectedPhotos();
    }

    @Override
    public boolean canSelect(List<Photo> photos, Photo photo) {
        if (callback != null) {
            return callback.canSelect(photos, photo);
        }
        return false;
    }

    @Override
    public void onCustomClick(int type) {
        if (callback != null) {
            callback.onCustomClick(type);
        }
    }

    /**
     * Returns the field itself, so callers see later changes and their own edits affect this
     * fragment.
     */
    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFirstVisible() {
    }

    /**
     * The adapter's getSelectedData is the source of truth. selectedPhotos is cleared and refilled
     * from it, and the event carries the adapter's list.
     */
    private void syncSelectedPhotos() {
        if (photoAdapter == null) {
            return;
        }
        List<Photo> photos = photoAdapter.getSelectedData();
        selectedPhotos.clear();
        selectedPhotos.addAll(photos);
        EventBusUtils.post(new PhotoSelectionEvent(photos));
    }

}
