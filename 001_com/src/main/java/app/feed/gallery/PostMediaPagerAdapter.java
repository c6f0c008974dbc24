/*
 * Pages through a post's media, or through a bare list of URLs. Video attachments get a
 * VideoPlayerFragment and everything else gets an ImagePreviewFragment. urls, titles and
 * attachments are parallel lists indexed by page position and filled by the chosen constructor,
 * and getItem reads them. setPrimaryItem records the visible fragment, which getCurrentFragment,
 * getCurrentView and updatePost then act on. Because getItemPosition reports every page as gone,
 * notifyDataSetChanged rebuilds all pages.
 */
package app.feed.gallery;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;

import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseMvpFragment;
import app.detail.preview.fragment.VideoFragment;
import app.ui.preview.ImagePreviewFragment;
import app.ui.preview.VideoPlayerFragment;
import app.util.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostMediaPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> urls = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public Post post;
    public BaseMvpFragment currentFragment;
    public boolean autoPlay;
    public String sourceTag;
    public List<Attachment> attachments = new ArrayList<>();

    /**
     * The URL-only constructor leaves post null and attachments empty, so every page becomes an
     * expression-style ImagePreviewFragment. The 1 passed to super is FragmentStatePagerAdapter's
     * resume-only-current-fragment behavior.
     */
    public PostMediaPagerAdapter(FragmentManager fm, List<String> urls, boolean autoPlay) {
        super(fm, 1);
        if (this.urls == null) {
            this.urls = Collections.emptyList();
        }
        this.urls.addAll(urls);
        this.autoPlay = autoPlay;
    }

    /**
     * A null list is ignored; otherwise the contents are replaced in place. The pager sees the
     * change only after notifyDataSetChanged.
     */
    public void setUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        if (this.urls == null) {
            this.urls = Collections.emptyList();
        }
        this.urls.clear();
        this.urls.addAll(urls);
    }


    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE: pages are always recreated
        return -2;
    }

    @Override
    public int getCount() {
        // The page count comes from urls alone. When attachments is non-empty, it needs an entry
        // at every URL index, because getItem reads it by the same position.
        return ListUtils.isEmpty(urls) ? 0 : urls.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Every fragment built by getItem is a BaseMvpFragment, so this cast holds.
        currentFragment = ((BaseMvpFragment) object);
    }

    @Override
    public Fragment getItem(int position) {
        BaseMvpFragment fragment;
        // Any attachment type other than 1 yields a VideoPlayerFragment. For example, types [1, 2]
        // give page 0 an image and page 1 a video. Without a post, every page is an image.
        if (post != null && post.attResModelList.get(position).type != 1) {
            if (post.attResModelList.get(position).type == 2) {
                fragment = VideoPlayerFragment.newInstance(urls.get(position), true, true);
            } else {
                fragment = VideoPlayerFragment.newInstance(urls.get(position), true, true);
            }
        } else {
            if (attachments.isEmpty()) {
                fragment = ImagePreviewFragment.newExpressionInstance(urls.get(position), autoPlay);
            } else {
                // The title falls back to "" when titles is too short; for example, with 2 titles,
                // position 3 gets "".
                String text = !ListUtils.isEmpty(titles) && titles.size() > position ? titles.get(position) : "";
                fragment = ImagePreviewFragment.newPreviewInstance(urls.get(position), autoPlay, text, attachments.get(position));
            }
            // post and sourceTag are read only when a page is created, so setting them later
            // affects only pages built afterwards.
            if (this.post != null) {
                ((ImagePreviewFragment) fragment).setPost(post);
            }

            if (!TextUtils.isEmpty(sourceTag)) {
                ((ImagePreviewFragment) fragment).setSource(sourceTag);
            }
        }
        return fragment;
    }


    public BaseMvpFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Returns null before the first setPrimaryItem, or while the current fragment has no view.
     */
    public View getCurrentView() {
        if (currentFragment == null) {
            return null;
        }
        return currentFragment.getView();
    }

    public Post getPost() {
        return post;
    }

    public void updatePost(Post p) {
        // Only a current VideoFragment receives the new post and its comments; image pages are
        // left as they are.
        if (currentFragment instanceof VideoFragment) {
            ((VideoFragment) currentFragment).setPost(p);
            ((VideoFragment) currentFragment).showComments(p);
        }

    }

    /**
     * attachments copies post.attResModelList. When the post has a first attachment, each
     * attachment adds one URL: realFileUrl for a post marked isSend, getFileUrl() otherwise. post
     * and titles must be non-null.
     */
    public PostMediaPagerAdapter(FragmentManager fm, ArrayList<String> titles, List<String> urls, boolean autoPlay, Post post) {
        super(fm, 1);
        if (attachments == null) {
            attachments = Collections.emptyList();
        }
        if (this.urls == null) {
            this.urls = Collections.emptyList();
        }
        if (this.titles == null) {
            this.titles = Collections.emptyList();
        }
        this.autoPlay = autoPlay;
        this.titles.addAll(titles);

        this.attachments.addAll(post.attResModelList);
        this.post = post;
        if (post.getFirstAttachment() != null) {
            for (Attachment att :
                    post.attResModelList) {
                if (post.isSend) {
                    this.urls.add(att.realFileUrl);
                } else {
                    this.urls.add(att.getFileUrl());
                }

            }
        }
    }

    /**
     * Like the titled constructor, but without titles and always using getFileUrl(); autoPlay is
     * fixed to false.
     */
    public PostMediaPagerAdapter(FragmentManager fm, Post post) {
        super(fm, 1);
        if (attachments == null) {
            attachments = Collections.emptyList();
        }
        if (this.urls == null) {
            this.urls = Collections.emptyList();
        }
        autoPlay = false;

        this.post = post;
        if (post.getFirstAttachment() != null) {
            for (Attachment att :
                    post.attResModelList) {
                this.urls.add(att.getFileUrl());
            }
        }
        this.attachments.addAll(post.attResModelList);

    }
}
