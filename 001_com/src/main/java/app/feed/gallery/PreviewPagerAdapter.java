/*
 * Pages through posts, one MediaPreviewFragment per post, starting from the post in the
 * PreviewParams the adapter was built with. That launching post's page receives the full
 * parameters: URLs, previous list, start index, source and start rectangles. Other pages get only
 * from and their post. lastPosition remembers the last page built, so a page reached by moving
 * backward can open at its end. currentFragment is set by the pager and used by updatePost and the
 * getters.
 */
package app.feed.gallery;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Post;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseMvpFragment;
import app.detail.preview.fragment.MediaPreviewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览图片类
 */
public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<Post> posts = new ArrayList<>();
    public PreviewParams params;
    public BaseMvpFragment currentFragment;
    public int lastPosition;

    /**
     * A null params leaves the adapter with no posts and params null.
     */
    public PreviewPagerAdapter(FragmentManager fm, PreviewParams params) {
        super(fm, 1);
        if (params == null) {
            return;
        }

        posts.add(params.post);
        this.params = params;
    }


    public ArrayList<Post> getPosts() {
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts.clear();
        this.posts.addAll(posts);
    }

    public void updatePost(Post newPost) {
        for (Post post : posts) {
            // Only the first post with a matching id is updated, and only its interaction info is
            // copied. The fragment currently in the pager is then told through onPostUpdated.
            if (post.id == newPost.id) {
                post.postInteractionInfoModel = newPost.postInteractionInfoModel;
                if (currentFragment == null) return;
                ((MediaPreviewFragment) currentFragment).onPostUpdated(newPost);
                break;
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = ((BaseMvpFragment) object);
    }

    @Override
    public Fragment getItem(int position) {
        if (params.post.id == posts.get(position).id) {
            PreviewParams previewParams = new PreviewParams();
            previewParams.from = params.from;
            previewParams.post = posts.get(position);
            previewParams.urls = params.urls;
            previewParams.preList = params.preList;
            previewParams.idx = params.idx;
            previewParams.source = params.source;
            previewParams.startRects = params.startRects;
            MediaPreviewFragment fragment = MediaPreviewFragment.newInstance(previewParams);
            // idx is reset after the launching page is built once, so if that page is destroyed
            // and recreated, it opens at media index 0 instead of the launch index.
            params.idx = 0;
            lastPosition = position;
            return fragment;
        } else {

            PreviewParams previewParams = new PreviewParams();
            previewParams.from = params.from;
            previewParams.post = posts.get(position);
            MediaPreviewFragment fragment = MediaPreviewFragment.newInstance(previewParams);
            // For example, after page 5 was built, building page 4 passes true (5 > 4) and that
            // page starts at its last media item. Building page 6 passes false.
            fragment.setStartAtEnd(lastPosition > position);
            lastPosition = position;
            return fragment;
        }
    }


    /**
     * Appending keeps existing positions and notifies the pager of the change.
     */
    public void appendPosts(List<Post> posts) {
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    public void prependPosts(List<Post> posts) {
        // Inserting at the front shifts every existing position by posts.size(); unlike
        // appendPosts, no change notification is sent here.
        this.posts.addAll(0, posts);
    }

    public BaseMvpFragment getCurrentFragment() {
        if (currentFragment == null) {
            return null;
        }
        // Returns the media fragment inside the current post page, not the page itself. The cast
        // relies on getItem only ever building MediaPreviewFragments.
        return ((MediaPreviewFragment) currentFragment).currentMediaView();
    }

    public View getCurrentView() {
        if (getCurrentFragment() == null) {
            return null;
        }
        return getCurrentFragment().getView();
    }
}
