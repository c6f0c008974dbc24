/*
 * Binds each post comment row in a comment list and handles the row's avatar, like, VIP badge and
 * long-press actions. The owning screen sets the adapter, post bean, hot-comment count and
 * show-all position before rows are bound, and bind reads those values to choose section labels,
 * floor numbers and name colours. Each bind stores the comment on its holder and in view tags, and
 * the click, long-press and menu handlers read it back from there. Deletes and likes call
 * CommentRepository and then change the comment, the adapter and postBean.comments to match.
 */
package com.cynevel.android.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.basic.app.MartianApp;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.lufficc.lightadapter.LightAdapter;
import com.cynevel.android.detail.preview.CommonImgPreActivity;
import com.cynevel.android.entity.user.Role;
import com.cynevel.android.middleware.constant.VipFrom;
import com.cynevel.android.middleware.post.CommentFile;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostInteractionInfo;
import com.cynevel.android.middleware.utils.PostHelper;
import com.cynevel.android.middleware.view.LoadingDialog;
import com.cynevel.android.middleware.view.PopupMenu;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.vanniktech.emoji.TextViewFixTouchConsume;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import androidx.annotation.NonNull;

import app.camera.dictionary.NumberUtils;
import app.camera.dictionary.SmileyText;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.media.storage.StorageDirs;

import com.bumptech.glide.request.RequestOptions;
import com.lufficc.lightadapter.ViewHolderProvider;
import app.sdk.constants.H5Urls;
import i.x.a.k.transform.RoundedCornersTransformation;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.common.TimeUtils;
import app.common.H5Launcher;
import app.common.TransitionUtils;
import app.common.TextSpanHelper;
import app.detail.social.CommentRepository;
import app.service.main.MainServiceProvider;
import app.service.user.UserServiceProvider;

import skin.support.content.res.SkinCompatResources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 帖子评论提供者
 */
public class PostCommentProvider extends ViewHolderProvider<CommentInfo, PostCommentProvider.CommentViewHolder> implements View.OnClickListener {
    /**
     * When false, bind clears the time text instead of formatting createTime.
     */
    public boolean showTime = true;

    /**
     * Must be set before binding: bind reads its P() list, and delete, report and like failures
     * call m0 or h on it.
     */
    public LightAdapter<CommentInfo> adapter;
    /**
     * Overwritten on every bind and later used by the click handlers, the popup menu and the
     * delete dialog, so nothing that needs it may run before the first bind.
     */
    public Context context;
    /**
     * Created lazily on the first bind from the current skin colour, then reused to colour the
     * replied-to name in every reply row.
     */
    public ForegroundColorSpan replyColorSpan;
    /**
     * Passed on to at-user spans and used as the source when opening a user's home page, with
     * source as the fallback when this is empty.
     */
    public String pageId;
    public boolean allowInteraction = true;
    /**
     * Read without a null check during bind and delete, so it has to be set before the adapter
     * binds any row.
     */
    public PostCommonBean postBean;
    /**
     * A 1-based row count: the row at index showAllPosition - 1 shows showAllLayout, and 0 or less
     * turns that row off.
     */
    public int showAllPosition = 0;
    /**
     * The first hotCount rows are hot comments; floor numbers count only the rows after them.
     */
    public int hotCount = 0;
    public String source;
    public int highlightPosition = 0;

    public PostCommentProvider(boolean showTime) {
        this.showTime = showTime;
    }

    public void setAdapter(LightAdapter<CommentInfo> adapter) {
        this.adapter = adapter;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
    }

    public void setPostBean(PostCommonBean postBean) {
        this.postBean = postBean;
    }

    public void setAllowInteraction(boolean allowInteraction) {
        this.allowInteraction = allowInteraction;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setShowAllPosition(int showAllPosition) {
        this.showAllPosition = showAllPosition;
    }

    public void setHighlightPosition(int highlightPosition) {
        this.highlightPosition = highlightPosition;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommentViewHolder(inflater.inflate(R.layout.detail_item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(Context context, CommentInfo comment, CommentViewHolder holder, int position) {
        // Kept so that later clicks and menus have an Activity; casting it to Activity below
        // assumes the list sits in one.
        this.context = context;
        if (replyColorSpan == null) {
            replyColorSpan = new ForegroundColorSpan(SkinCompatResources.getColor(context, R.color.color_s_00));
        }
        holder.comment = comment;
        if (position > 0) {
            int topPosition = hotCount - 1;
            // For hotCount 3, only position 3 passes the first check, and since 3 is not below 3
            // it gets the all-comments label.
            if (position > topPosition && position <= hotCount && showAllPosition <= 0) {
                holder.topLayout.setVisibility(View.GONE);
                holder.typeView.setText(ResourceUtils.getString(position < hotCount ? R.string.detail_hot_comment : R.string.detail_all_comment));
            } else {
                holder.topLayout.setVisibility(View.GONE);
            }
        } else {
            // The first row is labelled hot when there are hot comments, and all-comments
            // otherwise.
            holder.typeView.setText(ResourceUtils.getString((hotCount > 0 ? R.string.detail_hot_comment : R.string.detail_all_comment)));
            holder.topLayout.setVisibility(View.GONE);
        }

        if (position <= hotCount - 1 && adapter.P().size() > position) {
            try {
                holder.seeAllHotView.setVisibility(View.GONE);
            } catch (Exception e) {
                holder.seeAllHotView.setVisibility(View.GONE);
            }
        } else {
            holder.seeAllHotView.setVisibility(View.GONE);
        }

        // With showAllPosition 10, only the row at index 9 shows the show-all layout.
        if (showAllPosition > 0 && position == showAllPosition - 1) {
            holder.showAllLayout.setVisibility(View.VISIBLE);
        } else {
            holder.showAllLayout.setVisibility(View.GONE);
        }
        // The name is drawn in the highlight colour only for a non-anonymous comment whose author
        // is the post's author or the current user.
        boolean authorAnonymousComment = isAnonymousComment(comment);
        if (!authorAnonymousComment && !TextUtils.isEmpty(comment.authorId) && (comment.authorId.equals(postBean.authorId) || comment.authorId.equals(DataCenter.getUserId()))) {
            holder.nameView.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_00));
        } else {
            holder.nameView.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_03));
        }

        // Anonymous authors get the generic name; the post's author is shown as me or as the topic
        // starter depending on who is viewing; everyone else gets their signature.
        if (authorAnonymousComment) {
            holder.nameView.setText(ResourceUtils.getString(R.string.common_souler));
        } else if (!TextUtils.isEmpty(postBean.authorId) && postBean.authorId.equals(comment.authorId)) {
            if (DataCenter.getUserId().equals(postBean.authorId)) {
                holder.nameView.setText(R.string.common_me);
            } else {
                holder.nameView.setText(R.string.detail_topicer);
            }
        } else {
            holder.nameView.setText(comment.signature);
        }
        AvatarLoader.setAvatar(comment.garlandUrl, holder.avatarView);
        AvatarLoader.loadUserAvatar(comment.avatarUrl, holder.avatarView);
        holder.avatarView.setTag(R.id.key_data, comment);
        // Chooses the animation from the current like state, then plays it and cancels it at once,
        // so the icon shows that state without animating during bind.
        holder.likeAnimView.setAnimation(comment.liked ? R.raw.common_post_dislike : R.raw.common_post_like);
        holder.likeAnimView.playAnimation();
        holder.likeAnimView.cancelAnimation();
        // Both tags are read back in onClick; only the like view gets the holder, so the avatar
        // and badge handlers see a null holder.
        holder.likeAnimView.setTag(R.id.key_data, comment);
        holder.likeAnimView.setTag(R.id.key_hold, holder);
        holder.likeCountView.setText(comment.getLikeNumbers());

        holder.contentView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        // A replyToId of 0 marks a top-level comment, so it gets no reply prefix.
        if (comment.replyToId == 0) {
            holder.contentView.setText(TextSpanHelper.atUserSpans(
                    comment.atInfoModels,
                    String.valueOf(SmileyText.getSmileyTextWithSize(context, comment.content, (int) holder.contentView.getTextSize())),
                    (Activity) context, pageId));
        } else {
            boolean anonymousReply = isAnonymousReply(comment);
            // An anonymous target is shown by the generic name, and a missing nickname falls back
            // to the somebody string.
            String userName = anonymousReply ? ResourceUtils.getString(R.string.common_souler) : comment.replyToNickName;
            if (TextUtils.isEmpty(userName)) {
                userName = ResourceUtils.getString(R.string.common_somebody);
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ResourceUtils.getString(R.string.detail_reply_post_prefix) + userName);
            // The span covers only the name after the prefix; for example, a prefix of length 4
            // and the name "Ann" give a span from 4 to 7.
            int start = ResourceUtils.getString(R.string.detail_reply_post_prefix).length();
            spannableStringBuilder.setSpan(replyColorSpan, start, start + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(TextSpanHelper.atUserSpans(
                    comment.atInfoModels,
                    String.valueOf(SmileyText.getSmileyTextWithSize(context, comment.content, (int) holder.contentView.getTextSize())),
                    (Activity) context, pageId));
            holder.contentView.setText(spannableStringBuilder);
        }
        // Rows with empty content, such as image-only comments, hide the text view entirely.
        holder.contentView.setVisibility(TextUtils.isEmpty(comment.content) ? View.GONE : View.VISIBLE);

        // Floor numbers start at 1 after the hot rows: with hotCount 2, position 4 shows "3F";
        // comments with isAdd set show no floor.
        if (position >= hotCount && !comment.isAdd) {
            holder.sizeView.setVisibility(View.VISIBLE);
            try {
                holder.sizeView.setText((position + 1 - hotCount) + "F");
            } catch (Exception e) {
            }
        } else {
            holder.sizeView.setVisibility(View.GONE);
        }

        if (showTime) {
            holder.timeView.setText(TimeUtils.formatRelativeTime(comment.createTime, "MM-dd HH:mm"));
        } else {
            holder.timeView.setText("");
        }

        holder.imageView.setVisibility(ListUtils.isEmpty(comment.fileModelList) ? View.GONE : View.VISIBLE);
        if (!ListUtils.isEmpty(comment.fileModelList)) {
            // Only the first attached file is previewed, and its on-screen rect is passed along
            // for the transition.
            holder.imageView.setOnClickListener((view) -> {
                ArrayList<String> rawUrls = new ArrayList<>(Collections.singleton(comment.fileModelList.get(0).url));
                ArrayList<Rect> bounds = new ArrayList<>();
                bounds.add(TransitionUtils.getGlobalRect(view));
                CommonImgPreActivity.startWithComment(context, rawUrls, 2, bounds, comment, postBean);
            });


            CommentFile file = comment.fileModelList.get(0);
            // Layout params are rebuilt on every bind because each image has its own size; the
            // constraints keep it below the text and after the avatar, with 8dp margins.
            int[] wh = computeImageSize(comment.fileModelList.get(0));
            //更新图片宽高
            ConstraintLayout.LayoutParams temp = new ConstraintLayout.LayoutParams(wh[0], wh[1]);
            temp.topMargin = DensityUtils.dp2px(8);
            temp.topToBottom = R.id.item_comment_text;
            temp.startToEnd = R.id.item_comment_icon;
            temp.leftMargin = DensityUtils.dp2px(8);
            holder.imageView.setLayoutParams(temp);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.placeholder_loading);
            options.transform(new RoundedCornersTransformation(6));
            // When StorageDirs cannot resolve the URL to a URI, the raw URL string is loaded
            // instead.
            Object uri = StorageDirs.resolveUri(file.url, MartianApp.getInstance());
            Glide.with(holder.imageView)
                    .asBitmap()
                    .apply(options)
                    .load(uri == null ? file.url : uri)
                    .into(holder.imageView);
        }

        holder.vipBadgeView.setVisibility(comment.vip ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置正确的宽高
     */
    private int[] computeImageSize(CommentFile cf) {
        // Scales the image into a box 222dp wide and 143dp high while keeping its aspect ratio. A
        // width or height of zero gives the full box size. Where one dp is one pixel, 1000x500
        // first becomes 286x143 on the height pass, then 222x111 on the width pass. Images that
        // already fit are returned unchanged and are never scaled up.
        int height = cf.height;
        int width = cf.width;
        if (height == 0 || width == 0) {
            return new int[]{(int) ScreenUtils.dpToPx(222), (int) ScreenUtils.dpToPx(143)};
        }
        while (height > ScreenUtils.dpToPx(143) || width > ScreenUtils.dpToPx(222)) {
            if (height > ScreenUtils.dpToPx(143)) {
                width = (int) (width * ScreenUtils.dpToPx(143) / height);
                height = (int) (ScreenUtils.dpToPx(143));
            } else if (width > ScreenUtils.dpToPx(222)) {
                height = (int) (height * ScreenUtils.dpToPx(222) / width);
                width = (int) (ScreenUtils.dpToPx(222));
            }
        }
        return new int[]{width, height};
    }

    public String getPageId() {
        return pageId;
    }

    private boolean isAnonymousComment(CommentInfo info) {
        // A comment counts as anonymous when its authorId parses to a negative number.
        return info != null && NumberUtils.parseLongSafe(info.authorId) < 0;
    }

    private boolean isCreatorAnonymousComment(CommentInfo info, PostCommonBean bean) {
        // True only when the comment is anonymous and the post bean marks the viewer as the post's
        // creator, so the viewer is treated as owning the anonymous comment.
        return isAnonymousComment(info) && bean != null && bean.isCreator;
    }

    private boolean isAnonymousReply(CommentInfo info) {
        return info != null && NumberUtils.parseLongSafe(info.replyToUserId) < 0;
    }

    private boolean isPostCreator(PostCommonBean bean) {
        return bean != null && bean.isCreator;
    }

    public int getShowAllPosition() {
        return showAllPosition;
    }

    @Override
    public void onClick(View view) {
        // Both tags are set during bind; the holder is present only for the like view.
        CommentInfo info = (CommentInfo) view.getTag(R.id.key_data);
        CommentViewHolder holder = (CommentViewHolder) view.getTag(R.id.key_hold);
        if (view.getId() == R.id.lotLike) {
            toggleLike(info, holder);
        } else if (view.getId() == R.id.item_comment_icon) {
            // Clicks on the avatar do nothing for negative-id anonymous comments, for comments
            // whose state is ANONYMOUS, and for official accounts.
            if (isAnonymousComment(info)) {//匿名评论点击头像不跳转
                return;
            }
            if (!TextUtils.isEmpty(info.state) && info.state.equals("ANONYMOUS")) {//匿名状态的评论不能点击
                return;
            }
            if (info.officialTag == 1) {
                return;//官方账号无法点击头像
            }
            // Tapping your own avatar goes to the main screen; any other user's avatar opens their
            // home page, and either path is skipped when its service is not available.
            if (DataCenter.getUserId().equals(info.authorId)) {//self info
                if (MainServiceProvider.getMainService() != null) {
                    MainServiceProvider.getMainService().toMainActivity(3, false, true);
                }
            } else {//打开他人资料页
                if (UserServiceProvider.getUserService() != null) {
                    UserServiceProvider.getUserService().launchUserHome(((Activity) context), String.valueOf(info.authorId), "POST_COMMENT", TextUtils.isEmpty(pageId) ? source : pageId);
                }
            }
        } else if (view.getId() == R.id.img_vip_badge) {
            H5Launcher.launchH5(H5Urls.vipUrl, VipFrom.POSTDETAIL_PAGE_COMMENT.getSource());
        }
    }

    /**
     * Comments with isAdd set are removed from the adapter and the count without a server call.
     * Any other comment is removed only after the server confirms the delete. On a failed delete,
     * only the loading dialog is dismissed and the list stays as it is.
     */
    private void deleteComment(CommentInfo info) {
        if (info == null) return;
        if (info.isAdd) {
            adapter.m0(info);
            postBean.comments -= 1;
            ToastUtils.showTextWithDuration(ResourceUtils.getString(R.string.common_delete_suc), 1000);
        } else {
            LoadingDialog.Companion.getInstance().showLoading(context.getResources().getString(R.string.detail_deleting));
            CommentRepository.deleteComment(info.id, postBean.id, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                    try {
                        LoadingDialog.Companion.getInstance().dismissLoading();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onNext(Object response) {
                    Post post = new Post();
                    PostInteractionInfo postInteractionInfo = new PostInteractionInfo();
                    post.postInteractionInfoModel = postInteractionInfo;
                    post.authorId = postBean.authorId;
                    post.id = postBean.id;
                    postInteractionInfo.commentCount = (int) postBean.comments;
                    adapter.m0(info);
                    postBean.comments -= 1;
                    ToastUtils.showTextWithDuration(ResourceUtils.getString(R.string.common_delete_suc), 1000);
                    try {
                        LoadingDialog.Companion.getInstance().dismissLoading();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Plays the animation for the current state right away, before the request, but changes liked
     * and likes only when the request succeeds. On an error, the adapter's h is called if the
     * comment is still in the list.
     */
    private void toggleLike(CommentInfo comment, CommentViewHolder holder) {
        if (comment == null || comment.id == 0) {
            return;
        }
        holder.likeAnimView.setAnimation(comment.liked ? R.raw.common_post_dislike : R.raw.common_post_like);
        holder.likeAnimView.playAnimation();
        CommentRepository.setCommentLiked(postBean.id, comment.id, !comment.liked, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                CommentInfo tempItem = null;
                for (CommentInfo item : adapter.P()) {
                    if (item.id == comment.id) {
                        tempItem = item;
                        break;
                    }
                }
                if (tempItem != null) {
                    adapter.h();
                }
            }

            @Override
            public void onNext(Object response) {
                if (comment.liked) { // 取消点赞
                    comment.liked = false;
                    comment.likes = comment.likes - 1;
                    // The holder may have been rebound to another comment while the request was
                    // running, so the count text is updated only if it still holds this comment;
                    // otherwise the adapter's h is called.
                    if (holder.comment.id == comment.id) {
                        holder.likeCountView.setText(comment.getLikeNumbers());
                    } else {
                        adapter.h();
                    }
                } else { // 点赞
                    comment.liked = true;
                    comment.likes = comment.likes + 1;
                    if (holder.comment.id == comment.id) {
                        holder.likeCountView.setText(comment.getLikeNumbers());
                    } else {
                        adapter.h();
                    }
                }
            }
        });
    }

    /**
     * Registers click listeners once per holder, all pointing at the provider. The comment field
     * is replaced on every bind, so a long-press always acts on the comment now shown.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public CommentInfo comment;

        public TextView typeView;
        public LinearLayout topLayout;
        public ImageView imageView;
        public TextView seeAllHotView;
        public LinearLayout showAllLayout;
        public SoulAvatarView avatarView;
        public TextView nameView;
        public LottieAnimationView likeAnimView;
        public TextView likeCountView;
        public TextViewFixTouchConsume contentView;
        public TextView sizeView;
        public TextView timeView;
        public ImageView vipBadgeView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.item_comment_icon);
            avatarView.setOnClickListener(PostCommentProvider.this);
            typeView = itemView.findViewById(R.id.typeTv);
            topLayout = itemView.findViewById(R.id.topLayout);
            imageView = itemView.findViewById(R.id.image);
            seeAllHotView = itemView.findViewById(R.id.seeAllHot);
            showAllLayout = itemView.findViewById(R.id.showAllLayout);
            nameView = itemView.findViewById(R.id.item_comment_name);
            likeAnimView = itemView.findViewById(R.id.lotLike);
            likeAnimView.setOnClickListener(PostCommentProvider.this);
            likeCountView = itemView.findViewById(R.id.item_comment_follownum);
            contentView = itemView.findViewById(R.id.item_comment_text);
            sizeView = itemView.findViewById(R.id.item_comment_size);
            timeView = itemView.findViewById(R.id.item_comment_time);
            vipBadgeView = itemView.findViewById(R.id.img_vip_badge);
            vipBadgeView.setOnClickListener(PostCommentProvider.this);
            // The long-press is always consumed, even when no comment is bound or showing the menu
            // throws.
            itemView.setOnLongClickListener(view -> {
                try {
                    if (comment == null) return true;
                    showPopupMenu(itemView, comment);
                } catch (Exception e) {
                }
                return true;
            });
        }

        /**
         * Menu ids are 0 copy, 1 report and 2 delete. Copy is always shown. Report is hidden from
         * the comment's owner. Delete is shown to the comment's owner, the post's owner or
         * creator, and admins.
         */
        private void showPopupMenu(View parentView, CommentInfo info) {
            ArrayList<PopupMenu.MenuItem> items = new ArrayList<>();
            PopupMenu.MenuItem copyItem = new PopupMenu.MenuItem("  " + ResourceUtils.getString(R.string.common_copy) + "  ",
                    0, 0);
            PopupMenu.MenuItem reportPostItem = new PopupMenu.MenuItem(
                    "  " + ResourceUtils.getString(R.string.common_report) + "  ", 0, 1);
            PopupMenu.MenuItem deleteItem = new PopupMenu.MenuItem(
                    "  " + ResourceUtils.getString(R.string.common_delete) + "  ", 0, 2);
            items.add(copyItem);


            boolean isCommentOwner = DataCenter.getUserId().equals(info.authorId) || isCreatorAnonymousComment(info, postBean);
            boolean isPostOwner = DataCenter.getUserId().equals(postBean.authorId) || isPostCreator(postBean);

            if (!isCommentOwner) {
                items.add(reportPostItem);
            }

            if (isCommentOwner || (isPostOwner || (DataCenter.getMine() != null && DataCenter.getMine().role == Role.ADMIN))) {
                items.add(deleteItem);
            }


            PopupMenu mPopupMenu = new PopupMenu(context,
                    items, false, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(View v, PopupMenu.MenuItem item, int position) {
                    switch (item.getId()) {
                        case 0:
                            ActivityUtils2.copyText(info.content, context);
                            break;
                        case 1:
                            // Without a post bean, -1 is sent as the post id; if the report
                            // callback passes false, m0 is called on the adapter with the comment.
                            long postId = postBean == null ? -1 : postBean.id;
                            PostHelper.reportComment(info, postId, reportSuc -> {
                                if (!reportSuc) {
                                    PostCommentProvider.this.adapter.m0(info);
                                }
                            });
                            break;
                        case 2:
                            PostCommentProvider.this.deleteComment(info);
                            break;
                        default:
                            break;
                    }
                }

                public void onMenuItemClick(View v, List<String> selectStrings) {
                }
            });
            mPopupMenu.setAnimationStyle(R.style.popupWindowBottomAnim);
            mPopupMenu.showAt(parentView, Gravity.TOP | Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Holds the post fields the provider needs. Deletes decrement comments in place, so the owner
     * of this object sees the new count.
     */
    public static class PostCommonBean implements Serializable {
        public long id;
        public String authorId;
        public long comments;
        public boolean isCreator;

        public PostCommonBean(long id, String authorId, long comments, boolean isCreator) {
            this.id = id;
            this.authorId = authorId;
            this.comments = comments;
            this.isCreator = isCreator;
        }
    }
}
