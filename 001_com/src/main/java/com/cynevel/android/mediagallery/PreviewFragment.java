/*
 * Full-screen pager that previews photos and videos, lets the user pick or unpick each one, and
 * returns the pick to the activity as a PhotoList under "GALLERY_PICK". loadArguments fills
 * pagerPhotos from the static PhotoAdapter.photos in showAll mode, otherwise from the passed
 * selection, and builds selectedFlags with one flag per page. Every edit must keep pagerPhotos,
 * selectedFlags and selectedPhotos in step. Page changes report the page's pick number to an
 * OnPreviewSelect listener, and a thumbnail strip of picked items moves the pager on tap.
 * canAddPhoto enforces the pick limits, and edits made in an external editor are merged back in
 * onActivityResult.
 */
package com.cynevel.android.mediagallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import cn.talvafen.android.lib.common.view.ScaleViewPager;
import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager;
import cn.talvafen.lib.basic.app.MartianApp;

import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.mediagallery.bean.SelectPhoto;
import com.cynevel.android.middleware.bean.MediaType;

import androidx.annotation.Nullable;

import app.annotation2.StatusBarStyle;
import app.mvp.BasePresenter;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.net.util.ToastUtils;
import app.media.storage.StorageDirs;

import app.base.BaseMvpFragment;
import app.common.TransitionUtils;
import app.gallery.adapter.PreviewPagerAdapter;
import app.gallery.adapter.SelectPhotoAdapter;
import app.ui.preview.ImagePreviewFragment;
import app.ui.preview.VideoPlayerFragment;
import app.service.st.StServiceProvider;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(show = false)
public class PreviewFragment extends BaseMvpFragment implements View.OnClickListener {
    public static final String KEY_PHOTO_SELECT = "KEY_PHOTO_SELECT";
    /**
     * Index of the page the pager opens on.
     */
    public static final String KEY_IDX = "KEY_IDX";

    public OnPreviewSelect selectListener;
    //页面上的图片
    public List<Photo> pagerPhotos = new ArrayList<>();
    //已选中的图片
    public List<Photo> selectedPhotos;
    /**
     * Read from the arguments with a default of 0; at 0, canAddPhoto refuses every add because the
     * size is already at least the limit.
     */
    public int maxCount;
    /**
     * Starts from KEY_IDX and then follows onPageSelected.
     */
    public int currentPage;
    public PreviewPagerAdapter pagerAdapter;
    public ScaleViewPager viewPager;
    public LightAdapter<SelectPhoto> selectAdapter;
    /**
     * True when the pager shows the whole grid list instead of only the picked items.
     */
    public boolean showAll;

    public int pageFlag; //点击图片时在 0 和 1 之间切换
    /**
     * 是否显示小图标
     */
    public boolean showSmallIcon = true;
    /**
     * Index in selectedPhotos of the page sent to the editor, set by startEdit and used by
     * onActivityResult to swap in the edited copy.
     */
    public int editIndex;
    /**
     * True for the page last passed to updateSelection when its path does not end in ".gif" and it
     * has no video entity.
     */
    public boolean editable;
    /**
     * Parallel to pagerPhotos: entry i is true when page i is picked.
     */
    public List<Boolean> selectedFlags = new ArrayList<>();
    /**
     * The page last passed to updateSelection; removal, editing and finishing act on this index,
     * not on the pager's current item.
     */
    public int lastPosition;

    /**
     * Checks run in order. First the count limit: with maxCount 9 and 9 picked, the add is
     * refused. When maxCount is exactly 4 and something is picked, there is a mixing rule based on
     * 10 * 1000. If the first pick is a video longer than that, nothing more may be added.
     * Otherwise a new video longer than that is refused. Finally any video above 50 * 1024 * 1024
     * (52,428,800) in size or below 3 * 1000 in duration is refused, each with its own toast.
     */
    private boolean canAddPhoto(Photo photo) {
        if (selectedPhotos.size() >= maxCount) {
            ToastUtils.showText(getString(R.string.media_over_limit_size, maxCount));
            return false;
        }
        if (!ListUtils.isEmpty(selectedPhotos) && maxCount == 4) {
            if (selectedPhotos.get(0).getType() == MediaType.VIDEO) {
                if (selectedPhotos.get(0).getVideoEntity().duration > 10 * 1000) {
                    ToastUtils.showToast(R.string.media_type_conflict);
                    return false;
                }
                if (photo.getType() == MediaType.VIDEO && photo.getVideoEntity().duration > 10 * 1000) {
                    ToastUtils.showToast(R.string.media_type_conflict);
                    return false;
                }
            } else if (photo.getType() == MediaType.VIDEO && photo.getVideoEntity().duration > 10 * 1000) {
                ToastUtils.showToast(R.string.media_type_conflict);
                return false;
            }
        }
        if (photo.getType() == MediaType.VIDEO) {
            if (photo.getVideoEntity().size > 50 * 1024 * 1024) {
                ToastUtils.showToast(R.string.media_video_too_large);
                return false;
            }
            if (photo.getVideoEntity().duration < 3 * 1000) {
                ToastUtils.showToast(R.string.media_video_too_short);
                return false;
            }
        }
        return true;
    }

    /**
     * The first thumbnail has no margin and each later one gets an 8 dp left margin, so gaps
     * appear only between items.
     */
    private FrameLayout.LayoutParams createItemParams(int pos) {
        if (pos == 0) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dpToPx(8.0F);
        return params;
    }

    private void initSelectList() {
        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.select_recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        selectAdapter = new LightAdapter<>();
        selectAdapter.i0(SelectPhoto.class, new SelectPhotoAdapter());
    }

    /**
     * 初始化view
     */
    private void initViewPager() {
        viewPager = (ScaleViewPager) viewHolder.getView(R.id.preview_vp);
        pagerAdapter = new PreviewPagerAdapter(getChildFragmentManager(), pagerPhotos, true, false);
        viewPager.setAdapter(pagerAdapter);
        // The page is set before the listener is added, so onPageSelected does not fire for it;
        // updateSelection is therefore called directly for the first page.
        viewPager.setCurrentItem(currentPage);
        updateSelection(currentPage);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateSelection(currentPage);
                onPageChange(currentPage);
            }
        });
        refreshSelectList();
        onPageChange(currentPage);

        viewPager.setiPictureDrag(new ScaleViewPager.IPictureDrag() {
            @Override
            public void onPictureClick(int clickType, int currentMode) {
                // Taps on a video page are left to the player. Otherwise pageFlag flips between 0
                // and 1 and the listener gets the new value; with no listener the flag does not
                // change.
                if (pagerAdapter.getPrimaryItem() instanceof VideoPlayerFragment) {
                    return;
                }
                if (pageFlag == 0) {
                    if (selectListener != null) {
                        pageFlag = 1;
                        selectListener.onPhotoClick(pageFlag);
                    }
                } else {
                    if (selectListener != null) {
                        pageFlag = 0;
                        selectListener.onPhotoClick(pageFlag);
                    }
                }
            }

            @Override
            public void onAlphaChange(float alpha) {
            }

            @Override
            public boolean canIntercept(int downY) {
                BaseMvpFragment fragment = pagerAdapter.getPrimaryItem();
                if (fragment instanceof ImagePreviewFragment) {
                    ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) fragment;
                    return !imagePreviewFragment.canScrollUp();
                } else if (fragment instanceof VideoPlayerFragment) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPictureRelease(View view) {
                // No result is set on this path, unlike finishWithResult.
                TransitionUtils.fadeOutAndFinish(getActivity(), viewHolder.getView(R.id.rootRl), false);
            }

            @Override
            public void onPictureLongPress() {
            }

            @Override
            public void onDoubleClick(int clickType, int currentMode) {
            }

        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * The "isAll" and "maxCount" keys must match the literals in loadArguments; "showSmallIcon" is
     * never put here, so it defaults to true.
     */
    public static PreviewFragment newInstance(boolean showAllMedia, int indexType, int maxNum, PhotoList selectPhoto) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_IDX, indexType);
        bundle.putBoolean("isAll", showAllMedia);
        bundle.putInt("maxCount", maxNum);
        bundle.putSerializable(KEY_PHOTO_SELECT, selectPhoto);
        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.setArguments(bundle);
        return previewFragment;
    }

    @Override
    public void initView() {
        // Must precede initViewPager, which builds the pager and the flags from what this loads.
        loadArguments();
        initViewPager();
    }

    /**
     * Out-of-range positions are ignored, and lastPosition is left unchanged. Otherwise the
     * listener gets the page's 1-based place in selectedPhotos, or -1 when the page is unpicked.
     * Example: if page 5 is picked and is the third entry in selectedPhotos, it reports
     * onSelect(3, editable).
     */
    private void updateSelection(int position) {
        if (position < 0) return;
        if (selectedFlags == null) return;
        if (selectedFlags.size() <= position) return;
        // Reads pagerPhotos at an index checked only against selectedFlags, so the two lists must
        // have the same length.
        editable = !pagerPhotos.get(position).getPath().endsWith(".gif")
                && pagerPhotos.get(position).getVideoEntity() == null;
        if (selectedFlags.get(position)) {
            if (selectListener != null) {
                selectListener.onSelect(selectedPhotos.indexOf(pagerPhotos.get(position)) + 1, editable);
            }
        } else {
            if (selectListener != null) {
                selectListener.onSelect(-1, editable);
            }
        }
        lastPosition = position;
    }

    private void onPageChange(int current) {

    }

    /**
     * Rebuilds the whole strip from selectedPhotos on each call; it does nothing when small icons
     * are off.
     */
    private void refreshSelectList() {
        if (!showSmallIcon) {
            return;
        }

        ViewGroup selectList = (ViewGroup) viewHolder.getView(R.id.select_list);
        selectList.removeAllViews();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            Photo selectPhoto = selectedPhotos.get(i);
            View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_select_preview, null);
            ImageView selectPic = item.findViewById(R.id.select_pic);
            ImageView mediaType = item.findViewById(R.id.media_type);
            // When resolveUri gives null, Glide loads the raw path string instead.
            Object source = StorageDirs.resolveUri(selectPhoto.getPath(), MartianApp.getInstance());
            RequestManager requests = Glide.with(this);
            if (source == null) {
                source = selectPhoto.getPath();
            }
            requests.load(source)
                    .placeholder(R.drawable.placeholder_loading_corner6)
                    .into(selectPic);
            //是否为视频
            if (selectPhoto.getVideoEntity() != null) {
                mediaType.setVisibility(View.VISIBLE);
                mediaType.setImageResource(R.drawable.icon_mark_video);
            } else if (selectPhoto.getPath().endsWith("gif")) {
                mediaType.setVisibility(View.VISIBLE);
                mediaType.setImageResource(R.drawable.icon_mark_gif);
            } else {
                mediaType.setVisibility(View.GONE);
            }
            item.setOnClickListener(v -> {
                // Tapping a thumbnail moves the pager to that photo's page, found by equals in
                // pagerPhotos.
                viewPager.setCurrentItem(pagerPhotos.indexOf(selectPhoto));
            });
            selectList.addView(item, createItemParams(i));
        }
    }


    /**
     * Removes the same index from both pagerPhotos and selectedPhotos, which match when the pager
     * was built from the selection. It finishes with the result once the pager is empty, and any
     * exception, such as an out-of-range index, is printed and swallowed.
     */
    public void removeCurrentPhoto() {
        try {
            pagerPhotos.remove(lastPosition);
            selectedPhotos.remove(lastPosition);
            pagerAdapter.notifyDataSetChanged();
            if (pagerPhotos.size() == 0) {
                finishWithResult();
            }
            updateSelection(lastPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the edit service exists. editIndex is updated only if the current page is
     * picked and otherwise keeps its earlier value; the edited path comes back as the "path" extra
     * in onActivityResult.
     */
    public void startEdit(int requestCode) {
        if (StServiceProvider.getStService() != null) {
            if (selectedPhotos.contains(pagerPhotos.get(lastPosition))) {
                editIndex = selectedPhotos.indexOf(pagerPhotos.get(lastPosition));
            }
            StServiceProvider.getStService().launchEditActivityForResult( getActivity(),requestCode, "photo", pagerPhotos.get(lastPosition).getPath(), "publishPreview");
        }
    }

    public void clearSelection() {
        for (int j = 0; j < selectedFlags.size(); j++) {
            selectedFlags.set(j, false);
        }

        selectedPhotos.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data and a non-empty path is merged; anything else leaves
        // all lists untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String editedPath = data.getStringExtra("path");
            if (TextUtils.isEmpty(editedPath)) {
                return;
            }
            Photo selectPhoto = new Photo(editedPath);
            selectPhoto.setType(MediaType.IMAGE);
            // In showAll mode the edited copy is inserted before the original, which moves one
            // place right, unpicked, in both the pager and the shared grid list; the copy takes
            // the original's flag. Otherwise it replaces the pager entry and goes to the front of
            // the shared grid list.
            if (showAll) {
                pagerPhotos.add(lastPosition, selectPhoto);
                selectedFlags.add(lastPosition + 1, false);
                PhotoAdapter.photos.add(lastPosition, selectPhoto);
            } else {
                pagerPhotos.remove(lastPosition);
                pagerPhotos.add(lastPosition, selectPhoto);
                PhotoAdapter.photos.add(0, selectPhoto);
            }
            // If the page was picked, the copy replaces the entry at editIndex and the flag stays
            // true. Otherwise the copy is added at the end and flagged, but only while there is
            // room. The listener gets the current selection count either way.
            if (selectedFlags.get(currentPage)) {
                selectedPhotos.set(editIndex, selectPhoto);
                selectedFlags.set(lastPosition, true);
                if (selectListener != null) {
                    selectListener.onSelect(selectedPhotos.size(), editable);
                    refreshSelectList();
                }
            } else {
                if (selectedPhotos.size() < maxCount) {
                    selectedPhotos.add(selectPhoto);
                    selectedFlags.set(lastPosition, true);
                    if (selectListener != null) {
                        selectListener.onSelect(selectedPhotos.size(), editable);
                        refreshSelectList();
                    }
                }
            }

            if (this.pagerAdapter != null) {
                this.pagerAdapter.notifyDataSetChanged();
            }
            // The pager returns to lastPosition, which now holds the edited copy.
            this.viewPager.setCurrentItem(lastPosition);

        }
    }

    /**
     * 完成
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview_over) {
            // Ensure current photo is selected before finishing if the selection list is not full
            if (pagerPhotos != null && pagerPhotos.size() > lastPosition && !selectedFlags.get(lastPosition)) {
                int selected = selectedPhotos.size();
                // Example: with maxCount 9 and 9 already picked, a toast is shown and the preview
                // stays open, so the unpicked current page is not added.
                if (selected >= maxCount) {
                    ToastUtils.showText("最多只能选择" + maxCount + "张图片");
                    return;
                }
                selectedPhotos.add(pagerPhotos.get(lastPosition));
            }
            finishWithResult();
        }
    }

    /**
     * The result is set only while attached; finish() is called in every case.
     */
    public void finishWithResult() {
        if (getActivity() != null) {
            Intent data = new Intent();
            data.putExtra("GALLERY_PICK", new PhotoList(selectedPhotos));
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    /** Back from the preview: the selection made here goes back to the picker. */
    public void goBack() {
        finishWithResult();
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * Acts on the pager's current item, not lastPosition. It returns the new 1-based pick number
     * after an add, for example 3 when two were picked. It returns -1 after a removal, a refused
     * add, an out-of-range page or a caught exception; the flag flips only after the list change
     * succeeds.
     */
    public int toggleSelect() {
        int curIdx = viewPager.getCurrentItem();
        int sCount = -1;
        try {
            if (pagerPhotos == null || pagerPhotos.size() <= curIdx) {
                return -1;
            }
            if (!selectedFlags.get(curIdx)) {
                if (!canAddPhoto(pagerPhotos.get(curIdx))) {
                    return -1;
                }
                selectedPhotos.add(pagerPhotos.get(curIdx));
                sCount = selectedPhotos.indexOf(pagerPhotos.get(curIdx)) + 1;
            } else {
                selectedPhotos.remove(pagerPhotos.get(curIdx));
            }
            selectedFlags.set(curIdx, !selectedFlags.get(curIdx));
            pagerAdapter.notifyDataSetChanged();
            refreshSelectList();
            onPageChange(curIdx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sCount;
    }

    public void setOnPreviewSelect(OnPreviewSelect selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 获取传入的参数，判断是否全部显示所有图片
     */
    private void loadArguments() {
        if (getArguments() == null) {
            return;
        }
        // The arguments must carry a PhotoList under KEY_PHOTO_SELECT.
        selectedPhotos = ((PhotoList) getArguments().getSerializable(KEY_PHOTO_SELECT)).list;
        maxCount = getArguments().getInt("maxCount", 0);
        showAll = getArguments().getBoolean("isAll", false);
        showSmallIcon = getArguments().getBoolean("showSmallIcon", true);
        currentPage = getArguments().getInt(KEY_IDX, 0);
        // A negative index triggers finishWithResult, yet loading still continues below.
        if (currentPage < 0) {
            finishWithResult();
        }
        // A null or empty list is replaced with a new ArrayList before any add.
        if (ListUtils.isEmpty(selectedPhotos)) {
            selectedPhotos = new ArrayList<>();
        }
        if (showAll) {
            //显示全部图片时使用适配器中保存的图片列表
            if (PhotoAdapter.photos == null) {
                finishWithResult();
                return;
            }
            // The pager takes its own copy of the shared list's references, so later changes to
            // that list do not reach the pager.
            pagerPhotos.addAll(PhotoAdapter.photos);
        } else {
            pagerPhotos.addAll(selectedPhotos);
        }
        // Example: pager [A, B, C] with selection [C] gives flags [false, false, true]; matching
        // uses equals.
        for (int i = 0; i < pagerPhotos.size(); i++) {
            boolean selected = selectedPhotos.contains(pagerPhotos.get(i));
            selectedFlags.add(selected);
        }
    }

    //显示或隐藏下部选择区
    public void setSelectPreviewVisible(boolean visible) {
        viewHolder.setVisible(R.id.select_preview, visible);
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_preview;

    }

    /**
     * onSelect receives a 1-based pick number, -1 for an unpicked page, or the selection count
     * after an edit; onPhotoClick receives the new pageFlag.
     */
    public interface OnPreviewSelect {
        /**
         * @param position 预览图中已选择的图片位置
         * @param editable 是否支持编辑
         */
        void onSelect(int position, boolean editable);

        void onPhotoClick(int pageFlag);
    }
}
