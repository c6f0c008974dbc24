package com.cynevel.android.detail.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager;
import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.detail.PostCommentProvider;
import com.cynevel.android.detail.R;
import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.detail.mediemenu.CommentMediaMenu;
import com.cynevel.android.detail.preview.helper.ImgPreBottomSheetBehavior;
import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.base.NoAnimationActivity;
import com.cynevel.android.middleware.post.AtUserNewList;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.HotComment;
import com.cynevel.android.middleware.post.Post;

import app.annotation.Toggleable;
import app.camera.message.CameraMessage;
import app.avatar.DataCenter;
import app.common.MentionSorter;
import app.postdetail.PostHeaderAdapter;
import i.x.a.d.comment.CommentPresenter;
import app.comment.submit.CommentBuilder;
import app.util.ActivityUtils2;
import app.util.ListUtils;
import app.util.ScreenUtils;
import app.util.event.EventBusUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Toggleable(enable = false)
public abstract class CommentActivity<TP extends CommentPresenter> extends NoAnimationActivity<TP> implements ICommentView {
    public int anonymousTimes;
    public LightAdapter<CommentInfo> commentAdapter;
    public PostCommentProvider commentProvider;
    public ImgPreBottomSheetBehavior<RelativeLayout> bottomSheetBehavior;
    public EasyRecyclerView recyclerView;
    /**
     * Passed to sendComment as the anonymous choice; updateComment switches it back off after each
     * comment is shown.
     */
    public boolean anonymousMode = false;
    public CommentMediaMenu inputMenu;
    public PostHeaderAdapter mediaAdapter;
    public Post post;
    public RelativeLayout rootLayout;
    /**
     * Alternates between 0 and 3 in toggleSort. Mode 0 hands new local comments to F and scrolls
     * to them; other values place them with D after the hot comments.
     */
    public int sortMode = 0;
    public String topicTag;
    /**
     * Next page to request. At 0 the result goes to r0 with the hot comments in front; it advances
     * only after a non-empty page.
     */
    public int pageIndex = 0;
    /**
     * Set when the load-more callback sends a request and cleared when a page or the hot comments
     * arrive, so scrolling does not send a second request meanwhile.
     */
    public boolean loading = false;
    /**
     * Hot comments last received, or null. setPost clears this field.
     */
    public HotComment hotComments = null;
    public int commentLimit = 17;
    /**
     * Armed by setPost and consumed by loadNextPage, so that call requests the first page at most
     * once per post.
     */
    public boolean hasPendingLoad;

    /**
     * Builds a request plus a local placeholder, gives both to the presenter, then shows the
     * placeholder through updateComment. A null target posts a top-level comment and returns
     * silently when no post is set. A non-null target makes a reply addressed to that comment's id
     * and author.
     */
    private void sendComment(final String str, CommentInfo commentInfo, boolean anonymous) {
        this.inputMenu.getEditText();
        ActivityUtils2.setKeyboardShown(this, false);
        if (commentInfo == null) {
            if (this.post == null) {
                return;
            }
            RequestComment requestComment = new RequestComment();
            requestComment.state = !anonymous ? "NORMAL" : "ANONYMOUS";
            requestComment.postId = this.post.id;
            requestComment.content = str;
            // Mention positions are computed against the final text before the list is attached to
            // the request.
            MentionSorter.computeAtPositions(this.inputMenu.getAtList(), str);
            requestComment.atInfoModels = this.inputMenu.getAtList();
            // Top-level placeholders get the topic-owner label, the post author's id and 0 where a
            // reply passes the parent comment's id.
            CommentInfo localComment = CommentBuilder.buildComment(str, getString(R.string.detail_topicer), String.valueOf(this.post.authorId), 0L, requestComment, this.inputMenu.selectedPhotos);
            // The official mark is copied only when the post has officialTag 1 and the current
            // user is its author.
            if (this.post.officialTag == 1 && !TextUtils.isEmpty(this.post.authorId) && this.post.authorId.equals(DataCenter.getUserId())) {
                localComment.officialTag = 1;
            }
            this.presenter.submitComment(this.inputMenu.selectedPhotos, requestComment, localComment, this.post.id);
            updateComment(localComment);
            return;
        }
        final RequestComment replyRequest = new RequestComment();
        replyRequest.content = str;
        replyRequest.postId = this.post.id;
        replyRequest.state = !anonymous ? "NORMAL" : "ANONYMOUS";
        MentionSorter.computeAtPositions(this.inputMenu.getAtList(), str);
        replyRequest.atInfoModels = this.inputMenu.getAtList();
        final CommentInfo localReply = CommentBuilder.buildComment(str, commentInfo.signature, String.valueOf(commentInfo.authorId), commentInfo.id, replyRequest, this.inputMenu.selectedPhotos);
        if (this.post.officialTag == 1 && !TextUtils.isEmpty(this.post.authorId) && this.post.authorId.equals(DataCenter.getUserId())) {
            localReply.officialTag = 1;
        }
        this.presenter.submitCommentWithId(this.inputMenu.selectedPhotos, commentInfo.id, replyRequest, localReply);
        updateComment(localReply);
    }

    /**
     * Flips 0 to 3 and 3 to 0, tells the provider, and requests page 0 in the new order. The
     * request bypasses the loading flag.
     */
    public void toggleSort() {
        int i;
        if (this.sortMode == 0) {
            i = 3;
        } else {
            i = 0;
        }
        this.sortMode = i;
        this.commentProvider.setHighlightPosition(this.sortMode);
        this.pageIndex = 0;
        this.presenter.loadComments(this.post.id, this.pageIndex, this.sortMode);
    }

    public void loadNextPage() {
        if (this.hasPendingLoad) {
            // The flag is cleared before the request, so repeated calls send only one.
            this.hasPendingLoad = !this.hasPendingLoad;
            this.presenter.loadComments(this.post.id, this.pageIndex, this.sortMode);
        }
    }

    /**
     * Builds the adapter only once; later calls do nothing. Comments and the Post header are
     * registered by class with separate providers. Swipe-to-refresh is off, so new pages come from
     * load-more, toggleSort or loadNextPage.
     */
    public void initCommentList() {
        if (this.commentAdapter == null) {
            this.commentAdapter = new LightAdapter<>(this, true);
            this.commentProvider = new PostCommentProvider(true);
            this.commentAdapter.i0(CommentInfo.class, this.commentProvider);
            this.commentProvider.setAdapter(this.commentAdapter);
            this.commentProvider.setSource(this.topicTag);
            this.mediaAdapter = new PostHeaderAdapter();
            this.commentAdapter.i0(Post.class, this.mediaAdapter);
            this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
            this.recyclerView.setAdapter(this.commentAdapter);
            this.recyclerView.setRefreshListener(null);
            this.recyclerView.getSwipeToRefresh().setEnabled(false);
            // loading is set before the call, so another trigger is ignored until a result
            // arrives.
            this.commentAdapter.s0((i, skip) -> {
                if (!this.loading && !skip) {
                    this.loading = true;
                    this.presenter.loadComments(this.post.id, this.pageIndex, this.sortMode);
                }
            });
            // Tapping someone else's comment arms a reply: the comment is stored under key_data,
            // which sendComment later reads as its target. Comments by the post author are
            // addressed with the topic-owner label instead of their signature.
            this.commentAdapter.u0((i, obj, view) -> {
                CommentInfo commentInfo = (CommentInfo) obj;
                if (commentInfo != null) {
                    if (DataCenter.getUserId().equals(commentInfo.authorId)) {
                        // own comments are not replied to
                    } else if (TextUtils.isEmpty(commentInfo.authorId) || !commentInfo.authorId.equals(this.post.authorId)) {
                        ActivityUtils2.setKeyboardShown(this, true);
                        this.inputMenu.setTag(R.id.key_data, commentInfo);
                        this.inputMenu.setHint(getString(R.string.common_reply) + commentInfo.signature);
                    } else {
                        ActivityUtils2.setKeyboardShown(this, true);
                        this.inputMenu.setTag(R.id.key_data, commentInfo);
                        this.inputMenu.setHint(getString(R.string.common_reply) + getString(R.string.detail_topicer));
                    }
                }
            });
            this.bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View view, float slideOffset) {
                }

                @Override
                public void onStateChanged(View view, int i) {
                    // STATE_EXPANDED shows the input. COLLAPSED and HIDDEN hide it. Other states
                    // leave it as it is.
                    switch (i) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            CommentActivity.this.inputMenu.setVisibility(View.VISIBLE);
                            return;
                        default:
                            if (i == BottomSheetBehavior.STATE_COLLAPSED || i == BottomSheetBehavior.STATE_HIDDEN) {
                                CommentActivity.this.inputMenu.setVisibility(View.GONE);
                                return;
                            }
                            return;
                    }
                }
            });
        }
    }

    public void initInputMenu() {
        this.inputMenu.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout. If the root view plus the status bar is shorter than the
                // screen, the menu is told a navigation bar is showing.
                CommentActivity.this.inputMenu.setNavigationBarShow(CommentActivity.this.viewFinder.getView(R.id.rootRl).getHeight() + ScreenUtils.getStatusBarHeight() < KeyboardUtil.getScreenHeight(CommentActivity.this));
            }
        });
        this.inputMenu.setIsStatusBarShow(false);
        this.inputMenu.setOnInputMenuListener((str, list) -> {
            // Over 500 characters is refused with a toast and nothing is sent; 501 stops here, 500
            // passes.
            if (str.length() > 500) {
                showSoulToast(BaseActivity.ToastType.failure(), getString(R.string.detail_comment_length_limit));
                return;
            }
            this.inputMenu.behavior.setState(4);
            // The target is whatever comment key_data holds, or null for a top-level comment.
            sendComment(str, (CommentInfo) this.inputMenu.getTag(R.id.key_data), this.anonymousMode);
        });
    }

    @Override
    public void commentFailed(CommentInfo commentInfo) {
        this.commentAdapter.m0(commentInfo);
    }

    @Override
    public void commentSuccess(CommentInfo commentInfo) {
        // Takes the first isAdd placeholder with the same content and either the same first file
        // URL or no files on both sides. If none matches, nothing changes. Two pending text-only
        // comments with identical content both match, so the earlier one in list order receives
        // this result.
        Iterator it = this.commentAdapter.P().iterator();
        while (true) {
            if (it.hasNext()) {
                CommentInfo existing = (CommentInfo) it.next();
                if (existing.isAdd && commentInfo.content.equals(existing.content)) {
                    if ((!ListUtils.isEmpty(commentInfo.fileModelList) && !ListUtils.isEmpty(existing.fileModelList) && commentInfo.fileModelList.get(0).url.equals(existing.fileModelList.get(0).url)) || (ListUtils.isEmpty(commentInfo.fileModelList) && ListUtils.isEmpty(existing.fileModelList))) {
                        existing.signature = commentInfo.signature;
                        existing.id = commentInfo.id;
                        existing.isAdd = false;
                        this.commentAdapter.h();
                        return;
                    }
                }
            } else {
                return;
            }
        }
    }

    @Override
    public void keyboardChange(boolean shown, int height) {
        if (shown) {
            // The menu is raised by the keyboard height less the navigation bar, e.g. 900 − 120 =
            // 780.
            this.inputMenu.setKeyBoardShow(height - ScreenUtils.getNavigationBarHeight());
            this.inputMenu.setVisibility(View.VISIBLE);
            this.inputMenu.getEditText().requestFocus();
            return;
        }
        this.inputMenu.setKeyBoardHide();
    }

    @Override
    public void loadComments(List<CommentInfo> list) {
        try {
            this.loading = false;
            this.commentProvider.setShowAllPosition(0);
            // An empty result passes false to f0 and calls L without advancing pageIndex.
            if (ListUtils.isEmpty(list)) {
                this.commentAdapter.f0(false);
                this.commentAdapter.L();
                this.mediaAdapter.setCommentCount(this.commentAdapter.c());
                return;
            }
            if (this.pageIndex == 0) {
                if (this.hotComments != null) {
                    // Adds to the received list itself, putting the hot comments ahead of the
                    // page-0 items.
                    list.addAll(0, this.hotComments.comments);
                }
                this.commentAdapter.r0(list);
            } else {
                try {
                    // Leftover isAdd placeholders are dropped before a later page is passed to G.
                    Iterator it = this.commentAdapter.P().iterator();
                    while (it.hasNext()) {
                        if (((CommentInfo) it.next()).isAdd) {
                            it.remove();
                        }
                    }
                } catch (Exception ignored) {
                }
                this.commentAdapter.G(list);
            }
            this.pageIndex++;
            this.commentAdapter.f0(list.size() > 0);
            this.mediaAdapter.setCommentCount(this.commentAdapter.c());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void loadHotComments(HotComment hotComment) {
        int i = 0;
        if (hotComment != null) {
            try {
                this.loading = false;
                this.commentProvider.setShowAllPosition(0);
                this.commentProvider.setHotCount(hotComment.comments.size());
                this.commentProvider.setAllowInteraction(hotComment.isHasAll);
                for (CommentInfo commentInfo : hotComment.comments) {
                    this.commentAdapter.D(i, commentInfo);
                    i++;
                }
                this.hotComments = hotComment;
                this.mediaAdapter.setCommentCount(this.commentAdapter.c());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 203 expects an AtUserNewList under selectedList, which is applied to the input
        // before the keyboard is reopened. A null intent changes nothing.
        if (requestCode == 203) {
            if (intent == null) {
                return;
            }
            AtUserNewList atUserNewList = (AtUserNewList) intent.getSerializableExtra("selectedList");
            this.inputMenu.applyAtChanges((ArrayList<AtInfo>) atUserNewList.atUserNews);
            ActivityUtils2.setKeyboardShown(this, true);
        }
    }

    @Override
    public void setAnonymousTimes(int times) {
        this.anonymousTimes = times;
    }

    @Override
    public void setPost(Post newPost) {
        if (newPost == null) {
            finish();
            return;
        }
        // Every paging value and the reply target are reset, so comments for the new post start
        // from page 0 in sort mode 0.
        this.hasPendingLoad = true;
        this.pageIndex = 0;
        this.sortMode = 0;
        this.loading = false;
        this.hotComments = null;
        this.inputMenu.setTag(R.id.key_data, null);
        LightAdapter<CommentInfo> lightAdapter = this.commentAdapter;
        if (lightAdapter != null) {
            lightAdapter.K();
            this.commentAdapter.p0(0);
            this.commentAdapter.I(0, newPost);
        }
        this.post = newPost;
        // commentProvider is used without a null check, so initCommentList must have run first.
        this.commentProvider.setPostBean(new PostCommentProvider.PostCommonBean(newPost.id, newPost.authorId, newPost.postInteractionInfoModel.commentCount, newPost.creator));
    }

    @Override
    public void updateComment(CommentInfo commentInfo) {
        if (commentInfo != null) {
            try {
                // Bumps the post's comment count and posts the post on the event bus in a
                // CameraMessage with code 701.
                this.post.postInteractionInfoModel.commentCount++;
                EventBusUtils.post(new CameraMessage(701, this.post));
                this.commentAdapter.h();
                this.anonymousMode = false;
                // During a load, the comment goes to F and the show-all position moves down by
                // one. Otherwise that position resets to 0, and in non-zero modes D places the
                // comment after the hot comments: index 3 when three are loaded.
                if (this.loading) {
                    this.commentProvider.setShowAllPosition(this.commentProvider.getShowAllPosition() + 1);
                    this.commentAdapter.F(commentInfo);
                    this.commentAdapter.h();
                } else {
                    this.commentProvider.setShowAllPosition(0);
                    if (this.sortMode == 0) {
                        this.commentAdapter.F(commentInfo);
                    } else {
                        this.commentAdapter.D(this.hotComments.comments.size(), commentInfo);
                        this.commentAdapter.h();
                    }
                    this.loading = false;
                }
                ActivityUtils2.setKeyboardShown(this, false);
                this.inputMenu.resetPhotos();
                if (this.sortMode == 0) {
                    // Only in mode 0 does the list scroll, after 200 ms, to the position O()
                    // returns.
                    this.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommentActivity.this.recyclerView.scrollToPosition(CommentActivity.this.commentAdapter.O());
                        }
                    }, 200);
                }
                this.inputMenu.getEditText().setText("");
                onCommentsReset();
                this.mediaAdapter.setCommentCount(this.commentAdapter.c());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Called after each locally shown comment, once the input text has been cleared.
     */
    public abstract void onCommentsReset();

    @Override
    public Activity getActivity() {
        return this;
    }
}
