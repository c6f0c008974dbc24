/*
 * Shows a grid of images and videos from a photo list held in a static field, optionally preceded
 * by a camera tile, and tracks which items the user has picked. getView picks one of three layouts
 * from getItemViewType, reuses a cached holder where it can, and binds the selection badge, the
 * limit shadow and a Glide thumbnail. Clicks go to listeners that setSelectMode builds; they wait
 * 500 ms between clicks, toggle entries in selectedPhotos, tell the callback and redraw the grid.
 * setSelectMode has to run before rows are created, because listeners are attached only when a row
 * view is first inflated.
 */
package com.cynevel.android.mediagallery.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.DateUtils;
import cn.talvafen.lib.basic.utils.FileUtil;

import com.cynevel.android.mediagallery.R;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.VideoEntity;
import com.cynevel.android.middleware.bean.MediaType;

import com.bumptech.glide.Glide;
import app.net.util.ToastUtils;
import app.media.storage.StorageDirs;
import app.util.ScreenUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    public String logTag = PhotoAdapter.class.getSimpleName();
    /**
     * Order matters: a selected item's badge number is its index here plus one. The capacity of 9
     * is only an initial size, not a limit.
     */
    public List<Photo> selectedPhotos = new ArrayList<>(9);
    /**
     * Static, so every adapter instance shares this one list, and the constructor and setPhotos
     * replace it for all of them.
     */
    public static List<Photo> photos;
    public Activity activity;//当前activity
    public boolean cameraHeaderShown = false;//是否显示相机头部
    /**
     * This and the next field hold the time of the last accepted click; a click less than 500 ms
     * after it is ignored.
     */
    public long lastSelectClickTime;
    public long lastPreviewClickTime;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_CUSTOM = 3;
    public boolean selectable = true;
    /**
     * Value 1 shows the numbered badge and lets a tile tap open the preview; any other value hides
     * the badge and makes a tap on the image toggle selection.
     */
    public int selectMode = 0;
    /**
     * Compared with == against the selected count, so the shadow and disabled state appear only
     * when the count equals this value exactly.
     */
    public int maxSelectCount = 9;


    public int itemSize;

    public PhotoClickCallBack clickCallBack;

    public PhotoAdapter(Activity activity, List<Photo> photos) {
        this.photos = photos;
        this.activity = activity;
        // Four columns across the screen width less 20 dp, truncated by integer division; if 20 dp
        // comes to 60 px on a 1080 px wide screen, each tile is (1080 - 60) / 4 = 255 px.
        itemSize = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(20.0F)) / 4;
        // One LayoutParams object is handed to every tile view, so changing it would resize all of
        // them.
        itemLayoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
    }

    public FrameLayout.LayoutParams itemLayoutParams;

    public View.OnClickListener selectClickListener;
    public View.OnClickListener previewClickListener;
    /**
     * Copies the given selection into this adapter's own list and rebuilds both listeners; until
     * this runs both listeners are null and inflated rows get no click handling.
     */
    private void initListeners(List<Photo> selectedData) {
        selectedPhotos.clear();
        selectedPhotos.addAll(selectedData);
        previewClickListener = v -> {
            // A zero timestamp lets the first click through; after that a click counts only if
            // more than 500 ms have passed.
            if (lastPreviewClickTime == 0 || System.currentTimeMillis() - lastPreviewClickTime > 500) {
                lastPreviewClickTime = System.currentTimeMillis();
                // This listener sits on the wrap layout, so it finds the child image view and
                // reads the Photo that getView stored under key_data.
                Photo photo = (Photo) v.findViewById(R.id.imageview_photo).getTag(R.id.key_data);
                List<String> paths = new ArrayList<>();
                for (Photo data : photos) {
                    if (data.getType() == MediaType.IMAGE) {
                        paths.add(data.getPath());
                    }
                }
                if (clickCallBack != null) {
                    // The index comes from photos.indexOf, so it counts from the start of the
                    // photo list and leaves out the camera tile; it is -1 if the photo is not in
                    // the list.
                    clickCallBack.toPreview(selectedPhotos, true, photos.indexOf(photo),
                                            maxSelectCount);
                }
            }
        };
        selectClickListener = view -> {
            if (lastSelectClickTime == 0 || System.currentTimeMillis() - lastSelectClickTime > 500) {
                lastSelectClickTime = System.currentTimeMillis();
                // The clicked view is the badge or the image view, both tagged with their Photo in
                // getView.
                Photo photo = (Photo) view.getTag(R.id.key_data);
                // A video over 50 * 1024 * 1024 = 52,428,800 bytes is refused with a toast before
                // the selection changes.
                if (photo.getType() == MediaType.VIDEO &&
                        photo.getVideoEntity().size > 50 * 1024 * 1024) {
                    ToastUtils.showToast(R.string.media_video_too_large);
                    return;
                }
                // Picking an unselected item asks canSelect first when a callback is set; no count
                // check happens here, so canSelect is the only gate on how many are picked.
                if (!selectedPhotos.contains(photo)) {//点击未选中的
                    if (clickCallBack != null && !clickCallBack.canSelect(selectedPhotos, photo)) {
                        return;
                    }
                    // Appending at the end gives the new item the highest badge number.
                    selectedPhotos.add(photo);
                } else {//点击已经选中的
                    // Removing an item shifts every later item down one place, so their badge
                    // numbers each drop by one on the redraw below.
                    selectedPhotos.remove(photo);
                }
                if (clickCallBack != null) {
                    clickCallBack.onPhotoClick();
                }
                // A full redraw is needed because one toggle can change the badge number, shadow
                // and enabled state of every tile.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getViewTypeCount() {
        // Android needs each view type to lie between 0 and this count minus one; the types used
        // are 1 to 3, all below 4.
        return 4;
    }

    @Override
    public Photo getItem(int position) {
        // With the camera tile shown, position 0 has no Photo and later positions shift down by
        // one, so position 5 reads photos.get(4).
        if (cameraHeaderShown) {
            return position == 0 ? null : photos.get(position - 1);
        }
        return photos.get(position);
    }

    public List<Photo> getSelectedData() {
        return selectedPhotos;
    }

    public boolean isCameraHeaderShown() {
        return cameraHeaderShown;
    }

    @Override
    public int getCount() {
        // One extra row for the camera tile when it is shown.
        return cameraHeaderShown ? (photos.size() + 1) : photos.size();
    }

    @Override
    public long getItemId(int position) {
        // Position 0 returns 0 whether or not the camera tile is shown, so getItem is never called
        // on the null header.
        return position <= 0 ? 0 : getItem(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first because getItem(0) returns null while the header is shown.
        if (position == 0 && cameraHeaderShown) {//显示照相机的头部
            return TYPE_CUSTOM;
        }
        if (getItem(position).getType() == MediaType.IMAGE) {
            return TYPE_PHOTO;
        }
        if (getItem(position).getType() == MediaType.VIDEO) {
            return TYPE_VIDEO;
        }
        // Items that are neither image nor video fall through to the custom layout and are drawn
        // as the camera tile.
        return TYPE_CUSTOM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each branch reuses convertView only if its tag holds that branch's holder type; if not,
        // a fresh layout is inflated and tagged.
        if (getItemViewType(position) == TYPE_PHOTO) {
            PhotoHolder photoHolder;
            if (convertView == null) {//view标记位置
                photoHolder = new PhotoHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo_layout,
                                                                    null);
                photoHolder.setImageView((ImageView) convertView.findViewById(R.id.imageview_photo));
                photoHolder.setSelectNumView((TextView) convertView.findViewById(R.id.select_num));
                photoHolder.setSelectedShadow(convertView.findViewById(R.id.selected_shadow));
                photoHolder.setWrapLayout((FrameLayout) convertView.findViewById(R.id.wrap_layout));
                photoHolder.setGifMark((TextView) convertView.findViewById(R.id.gif_mark));


                // Listeners are attached only here at inflation, so a recycled view keeps
                // whichever listener objects existed when it was made.
                if (selectMode == 1) {// 选择模式还是拍照模式
                    //设置点击事件
                    photoHolder.getSelectNumView().setOnClickListener(selectClickListener);
                    photoHolder.getWrapLayout().setOnClickListener(previewClickListener);
                } else {
                    photoHolder.getImageView().setOnClickListener(selectClickListener);
                }
                convertView.setTag(photoHolder);
                // Both the shadow and the image take the shared square size.
                photoHolder.getSelectedShadow().setLayoutParams(itemLayoutParams);
                photoHolder.getImageView().setLayoutParams(itemLayoutParams);
            } else {
                if (convertView.getTag() instanceof PhotoHolder) {//防复用错乱
                    photoHolder = (PhotoHolder) convertView.getTag();
                } else {
                    photoHolder = new PhotoHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo_layout,
                                                                        null);
                    photoHolder.setImageView(
                            (ImageView) convertView.findViewById(R.id.imageview_photo));
                    photoHolder.setSelectNumView(
                            (TextView) convertView.findViewById(R.id.select_num));
                    photoHolder.setSelectedShadow(convertView.findViewById(R.id.selected_shadow));
                    photoHolder.setWrapLayout(
                            (FrameLayout) convertView.findViewById(R.id.wrap_layout));
                    photoHolder.setGifMark((TextView) convertView.findViewById(R.id.gif_mark));

                    if (selectMode == 1) {// 选择模式还是拍照模式
                        //设置点击事件
                        photoHolder.getSelectNumView().setOnClickListener(selectClickListener);
                        photoHolder.getWrapLayout().setOnClickListener(previewClickListener);
                    } else {
                        photoHolder.getImageView().setOnClickListener(selectClickListener);
                    }
                    convertView.setTag(photoHolder);
                    photoHolder.getSelectedShadow().setLayoutParams(itemLayoutParams);
                    photoHolder.getImageView().setLayoutParams(itemLayoutParams);
                }
            }

            //处理事件 和界面状态

            Photo photo = getItem(position);

            //给control标记当前photo
            photoHolder.getImageView().setTag(R.id.key_data, photo);

            //给control标记当前photo
            photoHolder.getSelectNumView().setTag(R.id.key_data, photo);

            //遮盖蒙版
            photoHolder.getSelectedShadow()
                    .setVisibility(
                            selectedPhotos.size() == maxSelectCount ? View.VISIBLE : View.GONE);


            // Before this, the shadow was shown on every tile once the selected count reached the
            // limit; selected tiles clear it again below. With a limit of 9 and 9 picked,
            // unselected tiles are shaded and their wrap layout is disabled so preview taps do
            // nothing.
            if (selectMode == 1) {// 如果是多选模式
                photoHolder.getSelectNumView().setVisibility(View.VISIBLE);
                // The badge shows the one-based order of selection, so the third item picked reads
                // "3".
                if (selectedPhotos != null && selectedPhotos.contains(photo)) {//判断是否选中
                    photoHolder.getSelectNumView().setSelected(true);
                    photoHolder.getSelectNumView()
                            .setText(String.valueOf(selectedPhotos.indexOf(photo) + 1));

                    // 此时选中，应该去掉黑色的蒙版
                    photoHolder.getSelectedShadow().setVisibility(View.GONE);
                    photoHolder.getWrapLayout().setEnabled(true);

                } else {
                    photoHolder.getSelectNumView().setSelected(false);
                    photoHolder.getSelectNumView().setText("");
                    // Disabled only when the selected count equals the limit, which stops the
                    // preview listener on unselected tiles.
                    photoHolder.getWrapLayout()
                            .setEnabled(!(selectedPhotos.size() == maxSelectCount));

                }
            } else {
                // In other modes the badge is hidden, but the shadow still follows the
                // count-equals-limit rule set above.
                photoHolder.getSelectNumView().setVisibility(View.GONE);
            }


            // A plain suffix test on the path, case-sensitive and with no dot required.
            photoHolder.getGifMark().setVisibility(photo.getPath().endsWith("gif") ? View.VISIBLE : View.GONE);
            //设置图片
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_loading_corner6);
            // When resolveUri returns null the raw path string is handed to Glide instead.
            Object source = StorageDirs.resolveUri(photo.getPath(), MartianApp.getInstance());
            Glide.with(activity).asBitmap().apply(options).transition(BitmapTransitionOptions.withCrossFade())
                    .load(source == null ? photo.getPath() : source).into(photoHolder.getImageView());
            return convertView;
        } else if (getItemViewType(position) == TYPE_VIDEO) {
            VideoHolder videoHolder;
            if (convertView == null) {
                videoHolder = new VideoHolder();
                convertView = LayoutInflater.from(activity)
                        .inflate(R.layout.item_video_layout, null);
                videoHolder.imageView = convertView.findViewById(R.id.imageview_photo);
                videoHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoHolder.wrapLayout = convertView.findViewById(R.id.wrap_layout);
                videoHolder.videoMarkView = convertView.findViewById(R.id.videoMark);
                videoHolder.selectNumView = convertView.findViewById(R.id.select_num);
                videoHolder.selectedShadow = convertView.findViewById(R.id.selected_shadow);

                // In video rows the badge gets the select listener in every mode, though it is
                // only visible in mode 1.
                videoHolder.selectNumView.setOnClickListener(selectClickListener);
                if (selectMode == 1) {// 选择模式还是拍照模式
                    //设置点击事件
                    videoHolder.wrapLayout.setOnClickListener(previewClickListener);
                }
                convertView.setTag(videoHolder);
                videoHolder.imageView.setLayoutParams(itemLayoutParams);
            } else {
                if (convertView.getTag() instanceof VideoHolder) {
                    videoHolder = (VideoHolder) convertView.getTag();
                } else {
                    videoHolder = new VideoHolder();
                    convertView = LayoutInflater.from(activity)
                            .inflate(R.layout.item_video_layout, null);
                    videoHolder.imageView = convertView.findViewById(R.id.imageview_photo);
                    videoHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    videoHolder.wrapLayout = convertView.findViewById(R.id.wrap_layout);
                    videoHolder.videoMarkView = convertView.findViewById(R.id.videoMark);
                    videoHolder.selectNumView = convertView.findViewById(R.id.select_num);
                    videoHolder.selectedShadow = convertView.findViewById(R.id.selected_shadow);

                    videoHolder.selectNumView.setOnClickListener(selectClickListener);
                    if (selectMode == 1) {// 选择模式还是拍照模式
                        //设置点击事件
                        videoHolder.wrapLayout.setOnClickListener(previewClickListener);
                    }
                    convertView.setTag(videoHolder);
                    videoHolder.imageView.setLayoutParams(itemLayoutParams);
                }
            }

            // Without a VideoEntity nothing is bound, and the view is returned as it was inflated
            // or recycled.
            VideoEntity videoEntity = getItem(position).getVideoEntity();
            if (videoEntity != null) {
                videoHolder.videoMarkView
                        .setText(DateUtils.formatDurationClock(videoEntity.duration));

                if (selectMode == 1) {// 如果是多选模式
                    // The key_data tags are set only in mode 1; the select and preview listeners
                    // read them.
                    videoHolder.imageView.setTag(R.id.key_data, getItem(position));
                    videoHolder.selectNumView.setTag(R.id.key_data, getItem(position));
                    videoHolder.selectNumView.setVisibility(View.VISIBLE);
                    videoHolder.selectedShadow
                            .setVisibility(
                                    selectedPhotos.size() == maxSelectCount ? View.VISIBLE :
                                            View.GONE);
                    if (selectedPhotos != null && selectedPhotos.contains(getItem(position))) {//判断是否选中
                        videoHolder.selectNumView.setSelected(true);
                        videoHolder.selectNumView.setText(
                                String.valueOf(selectedPhotos.indexOf(getItem(position)) + 1));

                        // 此时选中，应该去掉黑色的蒙版
                        videoHolder.selectedShadow.setVisibility(View.GONE);
                        videoHolder.wrapLayout.setEnabled(true);

                    } else {
                        videoHolder.selectNumView.setSelected(false);
                        videoHolder.selectNumView.setText("");
                        // Same rule as for photos: disabled only while the selected count equals
                        // the limit.
                        videoHolder.wrapLayout.setEnabled((selectedPhotos.size() != maxSelectCount));
                    }
                } else {
                    videoHolder.selectNumView.setVisibility(View.GONE);
                }

                Object uri;
                // A content URI string is parsed as it is; any other path is looked up through
                // findVideoUri, and if that gives null Glide loads the raw path.
                if (FileUtil.isContentUri(videoEntity.filePath)) {
                    uri = Uri.parse(videoEntity.filePath);
                } else {
                    uri = StorageDirs.findVideoUri(MartianApp.getInstance(), videoEntity.filePath);
                }

                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_loading_corner6);
                Glide.with(activity).asBitmap().apply(options)
                        .load(uri != null ? uri : videoEntity.filePath).into(videoHolder.imageView);
            }

            return convertView;
        }
        // Handles the camera tile and any item of another media type.
        CustomHolder customHolder;
        if (convertView == null) {//view标记位置
            customHolder = new CustomHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_custom_layout, null);
            customHolder.setImageView((ImageView) convertView.findViewById(R.id.imageview_photo));
            convertView.setTag(customHolder);
            customHolder.getImageView().setLayoutParams(itemLayoutParams);
        } else {
            if (convertView.getTag() instanceof CustomHolder) {
                customHolder = (CustomHolder) convertView.getTag();
            } else {
                customHolder = new CustomHolder();
                convertView = LayoutInflater.from(activity)
                        .inflate(R.layout.item_custom_layout, null);
                customHolder.setImageView(
                        (ImageView) convertView.findViewById(R.id.imageview_photo));
                convertView.setTag(customHolder);
                customHolder.getImageView().setLayoutParams(itemLayoutParams);
            }
        }

        // A new listener replaces the old one on every bind; it always passes the constant 3 to
        // onCustomClick.
        customHolder.getImageView().setImageResource(R.drawable.media_icon_camera);
        customHolder.getImageView()
                .setOnClickListener(v -> {
                    if (clickCallBack != null) {
                        clickCallBack.onCustomClick(3);
                    }
                });

        return convertView;
    }

    /**
     * Caches the photo row's child views so a recycled row needs no findViewById; each setter
     * returns the view it was given.
     */
    public static class PhotoHolder {
        private ImageView imageView;
        private TextView selectNumView;
        private View selectedShadow;
        private FrameLayout wrapLayout;
        private TextView gifMark;

        public ImageView getImageView() {
            return imageView;
        }

        public ImageView setImageView(ImageView imageView) {
            this.imageView = imageView;
            return imageView;
        }

        public TextView getSelectNumView() {
            return selectNumView;
        }

        public TextView setSelectNumView(TextView selectNumView) {
            this.selectNumView = selectNumView;
            return selectNumView;
        }

        public View getSelectedShadow() {
            return selectedShadow;
        }

        public View setSelectedShadow(View selectedShadow) {
            this.selectedShadow = selectedShadow;
            return selectedShadow;
        }

        public FrameLayout getWrapLayout() {
            return wrapLayout;
        }

        public FrameLayout setWrapLayout(FrameLayout wrapLayout) {
            this.wrapLayout = wrapLayout;
            return wrapLayout;
        }

        public TextView getGifMark() {
            return gifMark;
        }

        public TextView setGifMark(TextView gifMark) {
            this.gifMark = gifMark;
            return gifMark;
        }
    }

    /**
     * Video rows keep their cached views in public fields, which getView sets and reads directly.
     */
    public static class VideoHolder {
        public ImageView imageView;
        public TextView selectNumView;
        public FrameLayout wrapLayout;
        public TextView videoMarkView;
        public View selectedShadow;
    }

    public static class CustomHolder {
        private ImageView imageView;

        public ImageView getImageView() {
            return imageView;
        }

        public ImageView setImageView(ImageView imageView) {
            this.imageView = imageView;
            return imageView;
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Replaces the shared static list without a redraw, so the caller has to call
     * notifyDataSetChanged.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    /**
     * Changes every position after 0 by one, yet does not redraw by itself.
     */
    public void setCameraHeaderShown(boolean cameraHeaderShown) {
        this.cameraHeaderShown = cameraHeaderShown;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setClickCallBack(PhotoClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Must run before rows are inflated, since it creates the listeners those rows take; it also
     * sets the starting selection.
     */
    public void setSelectMode(int selectMode, List<Photo> selectedData) {
        this.selectMode = selectMode;
        initListeners(selectedData);
    }

    /**
     * Copies the given list rather than keeping it, and applies no limit check before redrawing.
     */
    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the front of the shared photos list, which must therefore be mutable. The list
     * holds no camera header row, so the front is index 0 either way.
     */
    public void addPhoto(Photo photo) {
        photos.add(0, photo);
        notifyDataSetChanged();
    }

    /**
     * canSelect is asked before an unselected item is added, onPhotoClick follows each accepted
     * toggle, and toPreview receives the live selection list, true, the photo's index in the list,
     * and the limit.
     */
    public interface PhotoClickCallBack {
        boolean canSelect(List<Photo> areadyListData, Photo photo);

        void onCustomClick(int areadyNum);

        void onPhotoClick();

        void toPreview(List<Photo> data, boolean isSelect, int currentPosition, int maxSize);
    }
}
