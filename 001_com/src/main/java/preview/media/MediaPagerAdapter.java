/*
 * Feeds preview pages to a ViewPager from a list of PreviewMedia, making a video fragment for type
 * 1 and an image fragment for every other type. It records whichever fragment the pager marks as
 * primary, so callers can reach the current page or its root view.
 */
package preview.media;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynevel.android.chat.bean.PreviewMedia;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseMvpFragment;
import app.util.ListUtils;

import java.util.List;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    public List<PreviewMedia> mediaList;
    public BaseMvpFragment primaryFragment;

    public MediaPagerAdapter(FragmentManager fm, List<PreviewMedia> mediaList) {
        super(fm);
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero pages, so getItem is never called for it.
        return ListUtils.isEmpty(mediaList) ? 0 : mediaList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast assumes every page fragment is a BaseMvpFragment; this is updated on each
        // primary-item change.
        primaryFragment = (BaseMvpFragment) object;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Videos show the progress bar and are allowed to auto-play; images are never expressions
        // here.
        if (mediaList.get(position).type == 1) {
            fragment = VideoPreviewFragment.newInstance(mediaList.get(position).url, true, true);
        } else {
            fragment = ImagePreviewFragment.newInstance(mediaList.get(position).url, false);
        }
        return fragment;
    }

    public BaseMvpFragment getPrimaryFragment() {
        return primaryFragment;
    }

    public View getPrimaryView() {
        if (primaryFragment == null) {
            // Null until the pager has chosen a primary page.
            return null;
        }
        return primaryFragment.getRootView();
    }
}
