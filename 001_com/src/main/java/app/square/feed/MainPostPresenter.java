/*
 * Presenter that loads post pages and tag headers through SquareFeedModel and turns each result
 * into IMainPostView calls, with every load subscribed through subscribeWithLifecycle. The post
 * loaders share one pattern: a refresh triggers dataChanged, a page triggers addData over the tail
 * of the shared posts list, and an empty batch ends load-more and adds a footer. dataLoaded
 * records which of two loaders last succeeded. The remove, update and insert helpers let the model
 * edit the list first and then notify the view.
 */
package app.square.feed;

import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.square.exception.SquareException;
import com.cynevel.android.square.page.mainpost.IMainPostView;

import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.rx.consumer.ConsumerObserver;

import java.util.List;

public class MainPostPresenter extends BasePresenter<IMainPostView, SquareFeedModel> {
    /**
     * Set to true after a successful loadPostsByLastId page and back to false after a successful
     * focus load; errors and the other loaders leave it unchanged.
     */
    public boolean dataLoaded = false;

    public MainPostPresenter(IMainPostView mView, SquareFeedModel mModel) {
        super(mView, mModel);
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void loadPostsForRefresh(final List<Post> posts, final boolean refresh) {
        subscribeWithLifecycle(model.loadFocusPosts(posts, refresh), new ConsumerObserver<List<Post>>() {
            @Override
            public void onNext(List<Post> list) {
                super.onNext(list);
                dataLoaded = false;
                if (refresh) {
                    view.dataChanged();
                } else {
                    // The start index assumes the new items end the posts list: if posts now holds
                    // 30 entries and list has 10, items 20 to 29 are reported.
                    view.addData(posts.size() - list.size(), list.size());
                }
                // An empty refreshed focus feed switches to hot posts and skips the load-more and
                // footer handling entirely.
                if (refresh && ListUtils.isEmpty(list)) {
                    view.loadHotPost();
                } else {
                    view.removeRemindHeader();
                    // hasMore depends only on this batch being non-empty; an empty page stops
                    // load-more and adds the footer.
                    boolean hasMore = list.size() > 0;
                    view.isLoadMoreFinish(hasMore);
                    if (!hasMore) {
                        view.addFoot();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.errorCommon();
                // Every failure gets errorCommon; only a SquareException adds loadError.
                if (e instanceof SquareException) {
                    view.loadError();
                }
            }
        });
    }

    public void loadTags() {
        subscribeWithLifecycle(model.loadTags(), new ConsumerObserver<List<Tag>>() {
            @Override
            public void onNext(List<Tag> tags) {
                super.onNext(tags);
                // A null or empty tag list and any error both remove the tag header, so a failed
                // load leaves no header behind.
                if (ListUtils.isEmpty(tags)) {
                    view.removeTagHeader();
                } else {
                    view.addTagHead(tags);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.removeTagHeader();
            }
        });
    }

    public void loadPostsForMore(final List<Post> posts, final boolean refresh) {
        subscribeWithLifecycle(model.loadPostsByLastId(posts, refresh), new ConsumerObserver<List<Post>>() {
            @Override
            public void onNext(List<Post> list) {
                super.onNext(list);
                dataLoaded = true;
                if (refresh) {
                    view.dataChanged();
                } else {
                    view.addData(posts.size() - list.size(), list.size());
                }
                // The remind header follows the batch: it is shown for any non-empty page,
                // including load-more pages, and removed for an empty page or an error.
                if (ListUtils.isEmpty(list)) {
                    view.removeRemindHeader();
                } else {
                    view.addRemindHeader();
                }
                // An empty refresh shows the empty state instead of touching load-more, so no
                // footer is added.
                if (refresh && ListUtils.isEmpty(list)) {
                    view.showEmpty();
                } else {
                    boolean hasMore = list.size() > 0;
                    view.isLoadMoreFinish(hasMore);
                    if (!hasMore) {
                        view.addFoot();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.errorCommon();
                view.removeRemindHeader();
                if (e instanceof SquareException) {
                    view.loadError();
                }
            }
        });
    }


    public void loadPostsForPosts(final List<Post> posts, final boolean refresh) {
        subscribeWithLifecycle(model.loadPostsByExtValue(posts, refresh), new ConsumerObserver<List<Post>>() {
            @Override
            public void onNext(List<Post> list) {
                super.onNext(list);
                if (refresh) {
                    view.dataChanged();
                } else {
                    view.addData(posts.size() - list.size(), list.size());
                }
                if (refresh && ListUtils.isEmpty(list)) {
                    view.showEmpty();
                } else {
                    boolean hasMore = list.size() > 0;
                    view.isLoadMoreFinish(hasMore);
                    if (!hasMore) {
                        view.addFoot();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.errorCommon();
                if (e instanceof SquareException) {
                    // SquareException code 100010 goes to connectError and any other code to
                    // loadError; errors of other types get only errorCommon.
                    if (((SquareException) e).code == 100010) {
                        view.connectError();
                    } else {
                        view.loadError();
                    }
                }
            }
        });
    }


    /**
     * Same header handling as loadTags, but the tags come from model.loadTagList().
     */
    public void loadTagsForSquare() {
        subscribeWithLifecycle(model.loadTagList(), new ConsumerObserver<List<Tag>>() {
            @Override
            public void onNext(List<Tag> tags) {
                super.onNext(tags);
                if (ListUtils.isEmpty(tags)) {
                    view.removeTagHeader();
                } else {
                    view.addTagHead(tags);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.removeTagHeader();
            }
        });
    }

    public void removePost(List<Post> posts, long postId) {
        // -1 means no post with that id was found, in which case the view is not notified.
        int removedPosition = model.removePostById(posts, postId);
        if (removedPosition != -1) {
            view.dataRemoved(removedPosition);
        }
    }

    public void updatePost(List<Post> posts, Post otherPost) {
        model.updatePostInfo(posts, otherPost);
        // The whole list is reported changed, since no position is taken from updatePostInfo.
        view.dataChanged();
    }

    public void insertPosts(List<Post> posts, boolean forTop, boolean forInsert) {
        List<Integer> insertedPositions = model.insertLocalPosts(posts, forTop);
        // Each position the model returns is reported as a single insert, in the returned order;
        // the scroll to the sent post runs only after all of them and only when forInsert is set.
        for (int pos : insertedPositions) {
            view.dataInserted(pos);
        }
        if (forInsert) view.scrollToSendPostPosition();
    }
}
