/*
 * A ConstraintLayout that shows a post's vote options in a RecyclerView and sends the user's vote
 * when an option is clicked. setParams stores the post and calls bindPost, which runs the options
 * through VoteUtils, settles the image item width, and calls refreshVoteOptions.
 * refreshVoteOptions shows type 2 options as an image grid and type 1 options as a vertical text
 * list, reusing the adapter when its type already matches. The adapter reports clicks back through
 * onClickItemVoteArea, which locks the options, posts the vote and, on success, updates the counts
 * and sends the post out on the event bus. A constructor must run init first, because it inflates
 * the layout that holds the list.
 */
package com.cynevel.android.middleware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.bean.PostVoteRequestBody;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.VoteOptionShowItem;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.message.CameraMessage;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.RecyclerViewUtils;
import app.util.ResourceViewUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;

import app.common.base.kit.constant.Dimens;
import app.api.post.PostApi;
import app.analytics.EventTracker;
import app.avatar.DataCenter;
import app.common.VoteUtils;
import app.post.vote.DividerDecoration;
import app.post.vote.GridSpacingDecoration;
import app.post.vote.VoteImageAdapter;
import app.post.vote.VoteTextAdapter;

import java.util.List;

/**
 * Acts as the adapter's callback so that option clicks come back here to be sent as votes.
 */
public class VoteOperateView extends ConstraintLayout implements BaseVoteOperateAdapter.Callback {
    public RecyclerView voteOptionList;
    /**
     * Stays null until the first bind with options, and is replaced whenever the option type
     * switches between image and text.
     */
    public BaseVoteOperateAdapter<VoteOptionShowItem> adapter;

    /**
     * Optional, supplied by setVotedNumberOfPeopleTv; its text and visibility change only during
     * refreshVoteOptions.
     */
    public TextView votedNumberOfPeopleTv;
    public Post post;
    public boolean isReadOnly;
    /**
     * Image size passed to VoteImageAdapter; bindPost treats -1 as "derive from this view's
     * width".
     */
    public int itemWidth;
    public int measuredItemWidth;
    /**
     * Once true, later binds reuse measuredItemWidth instead of measuring again, even if the
     * view's width has since changed.
     */
    public boolean widthMeasured = false;
    public Context context;
    public static final int MAX_ITEM_WIDTH = Dimens.VOTE_ITEM_MAX_WIDTH;
    public String logTag;
    public Callback callback;

    /**
     * Expects post.postVoteResModel to be non-null with at least one option, which bindPost checks
     * before calling; an option type other than 1 or 2 leaves the list untouched and updates only
     * the voted count.
     */
    private void refreshVoteOptions() {
        if (post.postVoteResModel.getVoteOptionType() == 2) {
            if (voteOptionList.getLayoutManager() instanceof GridLayoutManager) {
                // More than three options use two columns, otherwise one column per option: 3
                // options give 3 spans, 5 options give 2 spans over 3 rows; the non-empty list
                // keeps the span count at least 1.
                if (post.postVoteResModel.getVoteItemModels().size() > 3) {
                    ((GridLayoutManager) voteOptionList.getLayoutManager()).setSpanCount(2);
                } else {
                    ((GridLayoutManager) voteOptionList.getLayoutManager()).setSpanCount(post.postVoteResModel.getVoteItemModels().size());
                }
                // Drops the old spacing decoration so that the new one matches the updated span
                // count instead of stacking on top of it.
                if (voteOptionList.getItemDecorationAt(0) != null) {
                    voteOptionList.removeItemDecoration(voteOptionList.getItemDecorationAt(0));
                }
                GridSpacingDecoration gridItemDecoration = new GridSpacingDecoration(Dimens.VOTE_ITEM_SPACING, ((GridLayoutManager) voteOptionList.getLayoutManager()).getSpanCount());
                voteOptionList.addItemDecoration(gridItemDecoration);
            } else {
                GridLayoutManager gridLayoutManager;
                if (post.postVoteResModel.getVoteItemModels().size() > 3) {
                    gridLayoutManager = new GridLayoutManager(context, 2);
                } else {
                    gridLayoutManager = new GridLayoutManager(context, post.postVoteResModel.getVoteItemModels().size());
                }
                GridSpacingDecoration gridItemDecoration = new GridSpacingDecoration(Dimens.VOTE_ITEM_SPACING, gridLayoutManager.getSpanCount());
                // Drops earlier decorations, such as the text list's divider, before the grid
                // spacing is added.
                for (int i = 0; i < voteOptionList.getItemDecorationCount(); i++) {
                    voteOptionList.removeItemDecorationAt(i);
                }
                voteOptionList.addItemDecoration(gridItemDecoration);
                voteOptionList.setLayoutManager(gridLayoutManager);

            }

            // Reuses an image adapter already attached: it resizes the images, swaps in the
            // current options and redraws everything.
            if (adapter != null && adapter instanceof VoteImageAdapter) {
                ((VoteImageAdapter) adapter).setImageSize(itemWidth);
                adapter.clear();
                adapter.setPost(post);
                adapter.addAll(post.postVoteResModel.getVoteItemModels());
                adapter.notifyDataSetChanged();
            } else {
                // WRAP_CONTENT lets the grid take only the width its items need; a new adapter
                // also gets this view as its callback.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                voteOptionList.setLayoutParams(layoutParams);
                adapter = new VoteImageAdapter(context, post.postVoteResModel.getVoteItemModels(), "");
                ((VoteImageAdapter) adapter).setImageSize(itemWidth);
                adapter.setCallback(this);
                adapter.setPost(post);
                voteOptionList.setAdapter(adapter);
            }
        } else if (post.postVoteResModel.getVoteOptionType() == 1) {
            // Reuses an existing text adapter by replacing its data, which keeps its layout
            // manager and decorations.
            if (adapter != null && adapter instanceof VoteTextAdapter) {
                adapter.clear();
                adapter.setPost(post);
                adapter.addAll(post.postVoteResModel.getVoteItemModels());
                adapter.notifyDataSetChanged();
            } else {
                // Text rows fill the full width, stacked vertically with a transparent 6dp divider
                // between them.
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                voteOptionList.setLayoutParams(layoutParams);
                adapter = new VoteTextAdapter(context, post.postVoteResModel.getVoteItemModels());
                RecyclerViewUtils.setVerticalLayout(context, voteOptionList);
                for (int i = 0; i < voteOptionList.getItemDecorationCount(); i++) {
                    voteOptionList.removeItemDecorationAt(i);
                }
                DividerDecoration itemDecoration = new DividerDecoration(1, DividerDecoration.TRANSPARENT_DRAWABLE, DensityUtils.dp2px(6.0F));
                voteOptionList.addItemDecoration(itemDecoration);
                adapter.setCallback(this);
                adapter.setPost(post);
                voteOptionList.setAdapter(adapter);
            }
        }
        if (votedNumberOfPeopleTv != null) {
            // The voted count is visible only to the post's author, and only once the model can no
            // longer be voted on.
            boolean show = !post.postVoteResModel.isCanVote() && post.authorId.equals(DataCenter.getUserId());
            votedNumberOfPeopleTv.setVisibility(show ? VISIBLE : GONE);
            votedNumberOfPeopleTv.setText(ResourceViewUtils.getFormattedString(R.string.app_voted_number_of_people, String.valueOf(post.postVoteResModel.getVotedPersonCount())));
        }
    }

    public static boolean callMeasureItemWidth(VoteOperateView view) {
        return view.measureItemWidth();
    }

    public static void callRefreshVoteOptions(VoteOperateView view) {
        view.refreshVoteOptions();
    }

    /**
     * Reads the field at the moment of the call, so the vote response works on whatever post and
     * adapter the view holds when it arrives.
     */
    public static Post getPost(VoteOperateView view) {
        return view.post;
    }

    public static BaseVoteOperateAdapter getAdapter(VoteOperateView view) {
        return view.adapter;
    }

    /**
     * Fits three columns with three spacings. For example, a 1080 px width with a spacing of 30
     * gives (1080 − 90) / 3 = 330, which is then capped at MAX_ITEM_WIDTH. Returns false while the
     * width is still 0, before layout.
     */
    private boolean measureItemWidth() {
        if (getWidth() > 0) {
            int itemWidth = (getWidth() - Dimens.VOTE_ITEM_SPACING * 3) / 3;
            if (itemWidth > MAX_ITEM_WIDTH) {
                itemWidth = MAX_ITEM_WIDTH;
            }
            measuredItemWidth = itemWidth;
            widthMeasured = true;
            this.itemWidth = itemWidth;
            return true;
        }
        return false;
    }

    private void init(Context context, AttributeSet attrs) {
        // Skipped in the layout editor, where voteOptionList stays null.
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        View.inflate(context, R.layout.app_view_publish_vote_operate, this);
        voteOptionList = (RecyclerView) findViewById(R.id.rv_vote_option_list);
        // Turns off nested scrolling so that an enclosing scroll container does the scrolling.
        voteOptionList.setNestedScrollingEnabled(false);
    }

    public VoteOperateView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Notifies the callback first, even for a null option. For a real option, it makes every
     * option unclickable until the request ends so a second vote can't be sent meanwhile.
     */
    @Override
    public void onClickItemVoteArea(int position, final VoteOptionShowItem voteOption) {
        if (callback != null) {
            callback.onVoteOptionCheckAreaClick(voteOption);
        }
        if (voteOption != null) {
            final List<VoteOptionShowItem> options = adapter.getAllData();
            VoteUtils.setAllVoteEntryClickable(options, false);
            adapter.notifyItemRangeChanged(0, options.size(), 111);
            PostVoteRequestBody postVoteRequestBody = new PostVoteRequestBody();
            postVoteRequestBody.setPostId(post == null ? 0L : post.id);
            postVoteRequestBody.setVoteSelect(voteOption.getId());
            EventTracker.trackClickPairs(logTag, "pId", String.valueOf(post.id));
            PostApi.postVote(postVoteRequestBody, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    // Marks this option as the user's own and adds one to its count (4 becomes 5),
                    // then closes voting, stores the list back into the model, and sends message
                    // action 103 carrying the post.
                    voteOption.setSelfSelect(true);
                    voteOption.setSelectNum(voteOption.getSelectNum() + 1L);
                    //对外发送消息刷新
                    VoteUtils.updateVoteOptions(getPost(VoteOperateView.this).postVoteResModel, false, true, true, false);
                    getPost(VoteOperateView.this).postVoteResModel.setCanVote(false);
                    getPost(VoteOperateView.this).postVoteResModel.setVoteItemModels(options);
                    getAdapter(VoteOperateView.this).notifyItemRangeChanged(0, options.size(), 222);
                    CameraMessage cameraMessage = new CameraMessage();
                    cameraMessage.action = 103;
                    cameraMessage.payload = getPost(VoteOperateView.this);
                    EventBusUtils.post(cameraMessage);
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    ToastUtils.showToast(R.string.common_net_error);
                    // Code 10002 locks every option as no longer votable, with the same payload as
                    // success. Any other error makes the options clickable again so the user can
                    // retry. Both paths show a toast.
                    if (code == 10002) {
                        VoteUtils.setAllCanVote(options, false);
                        getAdapter(VoteOperateView.this).notifyItemRangeChanged(0, options.size(), 222);
                    } else {
                        VoteUtils.setAllVoteEntryClickable(options, true);
                        getAdapter(VoteOperateView.this).notifyItemRangeChanged(0, options.size(), 111);
                    }
                }
            });
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The entry point after construction; logTag is the tag for click tracking, and itemWidth -1
     * asks for the width to be derived from the view.
     */
    public void setParams(Post post, boolean isReadOnly, String logTag, int itemWidth) {
        this.logTag = logTag;
        this.post = post;
        this.isReadOnly = isReadOnly;
        bindPost(post, itemWidth);
    }

    public void setVotedNumberOfPeopleTv(TextView votedNumberOfPeopleTv) {
        this.votedNumberOfPeopleTv = votedNumberOfPeopleTv;
    }

    /**
     * Reads the model from this.post, which setParams has just set to the same post. A null model
     * or an empty option list only clears an existing adapter.
     */
    private void bindPost(Post post, int itemWidth) {
        if (this.post.postVoteResModel == null || ListUtils.isEmpty(this.post.postVoteResModel.getVoteItemModels())) {
            if (adapter != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        VoteUtils.updateVoteOptions(this.post.postVoteResModel, this.post.postVoteResModel.isCanVote(), true, false, true);
        if (post.postVoteResModel.getVoteOptionType() == 2) {
            // -1: derive the item width from this view's width
            if (itemWidth == -1) {
                if (widthMeasured) {
                    this.itemWidth = measuredItemWidth;
                    refreshVoteOptions();
                } else if (measureItemWidth()) {
                    refreshVoteOptions();
                } else {
                    // Before layout the width is 0, so measuring waits for the first global
                    // layout. The listener removes itself so it runs once; if the width is still
                    // 0, itemWidth keeps its earlier value.
                    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            measureItemWidth();
                            refreshVoteOptions();
                        }
                    });
                }
            } else {
                this.itemWidth = itemWidth;
                refreshVoteOptions();
            }
        } else {
            this.itemWidth = itemWidth;
            refreshVoteOptions();
        }
    }


    /**
     * Called on every click on an option's vote area, before any request is sent.
     */
    public interface Callback {
        void onVoteOptionCheckAreaClick(VoteOptionShowItem voteOptionShowItem);
    }

    public VoteOperateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VoteOperateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
