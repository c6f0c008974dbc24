/*
 * Supplies preview pages for a pager, built either from plain path strings or from Photo objects,
 * and picks an image preview page or a video player page for each item. Which list drives the
 * pages depends on usePhotoList, which only the Photo constructor sets. setPrimaryItem records the
 * page currently shown, so callers can reach that fragment or its root view.
 */
package app.gallery.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.bean.MediaType;

import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseMvpFragment;
import app.ui.preview.ImagePreviewFragment;
import app.ui.preview.VideoPlayerFragment;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> paths = new ArrayList<>();
    public boolean original;
    public boolean usePhotoList;
    public List<Photo> photos = new ArrayList<>();
    public BaseMvpFragment primaryItem;
    public String bizType;
    public String bizId;

    public PreviewPagerAdapter(FragmentManager fm, List<String> paths) {
        super(fm, 1);
        this.paths = paths;
    }

    /**
     * useEveryThing becomes usePhotoList; if it is false, the pages come from paths, which this
     * constructor leaves as the initial empty list.
     */
    public PreviewPagerAdapter(FragmentManager fm, List<Photo> photos, boolean useEveryThing, boolean useOriginal) {
        super(fm, 1);
        this.photos = photos;
        usePhotoList = useEveryThing;
        original = useOriginal;
    }

    /**
     * A non-empty bizType sends path pages to the newInstance variant together with bizId.
     */
    public PreviewPagerAdapter(FragmentManager fm, List<String> paths, String bizType, String bizId) {
        this(fm, paths);
        this.bizType = bizType;
        this.bizId = bizId;
    }

    public PreviewPagerAdapter(FragmentManager fm, List<String> paths, boolean original) {
        super(fm, 1);
        this.paths = paths;
        this.original = original;
    }

    // -2: pages are always recreated when the data changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return -2;
    }

    @Override
    public int getCount() {
        // The count comes from photos in photo mode and from paths otherwise.
        if (usePhotoList) {
            return ListUtils.isEmpty(photos) ? 0 : photos.size();
        }
        return ListUtils.isEmpty(paths) ? 0 : paths.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast requires every page fragment to be a BaseMvpFragment.
        primaryItem = (BaseMvpFragment) object;
    }

    @Override
    public Fragment getItem(int position) {
        // Path mode: a page gets the biz-aware image page when bizType is non-empty, otherwise the
        // plain image page with the original flag.
        if (!usePhotoList) {
            String path = paths.get(position);
            if (!TextUtils.isEmpty(bizType)) {
                return ImagePreviewFragment.newInstance(path, bizType, bizId);
            } else {
                return ImagePreviewFragment.newExpressionInstance(path, original);
            }
        }
        // Photo mode: a VIDEO item gets a video player page with both flags false, and any other
        // type gets an image page.
        if (photos.get(position).getType() == MediaType.VIDEO) {
            return VideoPlayerFragment.newInstance(photos.get(position).getPath(), false, false);
        }
        return ImagePreviewFragment.newExpressionInstance(photos.get(position).getPath(), original);
    }

    public BaseMvpFragment getPrimaryItem() {
        return primaryItem;
    }

    public View getPrimaryView() {
        // Null until the pager has marked some page as primary.
        if (primaryItem == null) {
            return null;
        }
        return primaryItem.getView();
    }

    /**
     * Because getItemPosition reports every page as changed, notifying rebuilds all existing
     * pages; the new list only drives the pages when usePhotoList is set.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

}
