/*
 * Binds one feed post into a list row and reacts to taps on it. onBindViewHolder runs a fixed
 * series of bind steps, from author and text through attachments, vote, likes and gifts to send
 * state. PostHolder wires buttons whose handlers read the holder's current post at click time.
 * Attachment and tag child views are recycled through provider-wide pools: recycleChildren and
 * bindTags fill them, and the obtain and bind methods draw from them. Taps on the row body,
 * images, videos, audio and the location line go through handleTap and wait CLICK_DELAY_MS, so a
 * second tap inside that window becomes a double-tap like.
 */
package com.cynevel.android.square.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayerSimple;
import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.DateUtils;
import cn.talvafen.lib.storage.request.callback.Callback;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.cynevel.android.entity.share.ShareFrom;
import com.cynevel.android.entity.share.ShareRequest;
import com.cynevel.android.entity.share.SoulShareChannel;
import com.cynevel.android.entity.share.SoulShareType;
import com.cynevel.android.middleware.api.net.LikePostNet;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.demand.business.Commodity;
import com.cynevel.android.middleware.demand.business.InterceptFrameLayout;
import com.cynevel.android.middleware.player.MusicPlayer;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostPosition;
import com.cynevel.android.middleware.post.PostVoteInfo;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.middleware.utils.PostHelper;
import com.cynevel.android.middleware.view.AudioPostView;
import com.cynevel.android.middleware.view.ExpandTextView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.middleware.view.VoteOperateView;
import com.cynevel.android.square.R;
import com.cynevel.android.square.bean.SendGiftResult;
import com.cynevel.android.square.page.PostListActivity;
import com.cynevel.android.square.page.dialog.RuleDialog;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;
import com.cynevel.android.square.view.DoubleClickLayout;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import com.lufficc.lightadapter.ViewHolderProvider;
import androidx.annotation.NonNull;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.camera.dictionary.JsonUtils;
import app.camera.dictionary.MediaPaths;
import app.camera.dictionary.NumberUtils;
import app.camera.dictionary.SmileyText;
import app.camera.message.CameraMessage;
import app.click.SimpleAnimatorListener;
import app.common.H5Launcher;
import app.common.PostDraftStore;
import app.common.TextSpanHelper;
import app.common.TimeUtils;
import app.common.TransitionUtils;
import com.bumptech.glide.Glide;
import app.sdk.constants.H5Urls;
import app.holder.DelegatingViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import app.model.event.PostPreviewEvent;
import app.model.event.PostState;
import app.log.Logger;
import app.service.business.BusinessServiceProvider;
import app.service.chat.ChatServiceProvider;
import app.service.detail.DetailServiceProvider;
import app.service.main.MainServiceProvider;
import app.service.publish.PublishServiceProvider;
import app.service.share.ShareServiceProvider;
import app.service.user.UserServiceProvider;
import skin.support.content.res.SkinCompatResources;
import app.square.api.SquareApiRequests;
import app.square.gift.cache.PostGiftCache;
import app.square.gift.cache.PostVoteEvents;
import app.storage2.MediaStorage;
import app.media.storage.StorageDirs;
import app.net.result.Response2;
import i.x.a.k.transform.RoundedCornersTransformation;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;
import app.util.ResourceViewUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.square.post.view.VideoUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class SquarePostProvider extends ViewHolderProvider<Post, SquarePostProvider.PostHolder> implements DoubleClickLayout.OnEventListener {
    /**
     * Double-tap window in milliseconds. handleTap treats a second tap within 220 ms of the first
     * as a double tap, and each deferred single-tap handler sleeps this long before acting so that
     * a second tap can still cancel it.
     */
    public static final long CLICK_DELAY_MS = 220;
    /**
     * Time of the pending first tap, or 0 when none is pending. It is static, so every provider
     * instance shares one pending tap. resetClickTime, handleTap and playDoubleClickLike set it
     * back to 0.
     */
    public static long lastClickTime;
    /**
     * Pools of detached child views, kept per provider and shared by all its holders, with no size
     * limit. Only recycleChildren adds to the image, video and audio pools, and only bindTags adds
     * to the tag pool. The obtain and bind methods take from index 0 before inflating anything
     * new.
     */
    public List<TextView> tagViewPool = new ArrayList<>();
    public List<View> imageViewPool = new ArrayList<>();
    public List<View> videoViewPool = new ArrayList<>();
    public List<AudioPostView> audioViewPool = new ArrayList<>();

    /**
     * Which feed this provider serves. followSquare and recentSquare decide whether admin-topped
     * posts show the hot flag and which share origin sharePost reports. topSquare keeps a dislike
     * from counting as a recommend dislike and is passed to the dislike listener.
     */
    public boolean followSquare;
    public boolean topSquare;
    public boolean recentSquare;
    public Context context;
    /**
     * Pixel sizes converted once from dp in the constructor. itemSizePx is the side of a grid cell
     * and gapPx the space between cells. The two margins apply only to tag chips created by
     * obtainTagView.
     */
    public int itemSizePx;
    public int topMarginPx;
    public int rightMarginPx;
    public int gapPx;
    /**
     * Last touch position, stored by setTouchEvent, which each row's DoubleClickLayout calls
     * because every PostHolder registers this provider as its listener. playDoubleClickLike places
     * the like animation from it, so it follows the most recent touch in any row.
     */
    public float touchY, touchX;
    /**
     * sourcePage is stored on each item view and passed on to the user home, detail preview, audio
     * and vote calls. tagName also selects the image preview entry point and its "from" value.
     */
    public String sourcePage;
    public String tabType;
    public long tagId;
    public String tagName;
    public String pageTag;

    public LayoutInflater inflater;
    /**
     * Interaction label handed to audio views. bindInteractionTime overwrites it when
     * interactionMode is 0, 1 or 2; any other mode leaves this starting value.
     */
    public String interactionType = "squareRecommend";

    public int pageType = -1;
    /**
     * Expanded (1) or collapsed (0) state of each row's text, keyed by adapter position and
     * written by bindContent's expand listener. A missing key reads as 0, so rows start collapsed.
     * Because the keys are positions and not post ids, a state stays with the position when the
     * list content shifts.
     */
    public SparseIntArray expandStates = new SparseIntArray();
    /**
     * Selects the interaction badge in bindInteractionTime: 0, 1 and 2 show a badge with a date,
     * and the default -1 or any other value hides it.
     */
    public int interactionMode = -1;
    /**
     * Set by the show and dismiss callbacks of every holder's menu layout, so it reflects the most
     * recent menu event across all rows.
     */
    public boolean menuShowing = false;
    public boolean recommendEnabled = true;
    /**
     * True from the second tap of a double tap until playDoubleClickLike clears it about 270 ms
     * later. Deferred single-tap handlers check it after their sleep and drop their action when it
     * is set.
     */
    public boolean doubleClicking;
    public OnDislikeClickListener dislikeClickListener;
    public OnFollowClickListener followClickListener;

    /**
     * Shared click handler for the author area, name, comment, delete, resend, hot flag and tag
     * chips. It finds the post by walking up from the clicked view to the key_item_post tag that
     * onBindViewHolder puts on the item view and attach container. It then branches on the clicked
     * view's id, and a click with no post found does nothing.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = findPostTag(v, 0);
            if (!(tag instanceof Post)) return;
            Post post = (Post) tag;

            int viewId = v.getId();

            if (viewId == R.id.headLayout) {
                openAuthorHome(context, post);
            } else if (viewId == R.id.resend) {
                // sendStatus 1 is the success state in onBindViewHolder's status switch, so
                // resending a post that already went out is ignored.
                if (post.sendStatus == 1) {
                    return;
                }
                if (PublishServiceProvider.getPublishService() != null) {
                    PublishServiceProvider.getPublishService().publishResend(context, JsonUtils.toJson(post));
                }
            } else if (viewId == R.id.delete) {
                PostDraftStore.removePost(post, false);
                EventBusUtils.post(new PostState(post, 1));
            } else if (viewId == R.id.ll_comment) {
                // Posts without a server id (0) cannot be opened. The third argument is true here
                // for the comment button, while a tap on the row body passes false through
                // toPostDetail.
                if (post.id == 0) return;
                if (DetailServiceProvider.getDetailService() != null) {
                    String s = JsonUtils.toJson(post);
                    DetailServiceProvider.getDetailService().toPostDetail(s, DataCenter.getUserId().equals(post.authorId), true);
                }
            } else if (viewId == R.id.key_tag_id) {
                // The chip text is read first so that the catch can still open the tag page by
                // name if the Tag under key_data is missing or of another type. In the normal path
                // the id is passed and the name gets a "#" prefix added here.
                String tagName = ((TextView) v).getText().toString();
                try {
                    Tag tag1 = (Tag) v.getTag(R.id.key_data);
                    TagSquareActivity.startWithTagId("#" + tag1.name, tag1.id);
                } catch (Exception e) {
                    TagSquareActivity.start(tagName);
                }
            } else if (viewId == R.id.tvHotFlag) {
                PostListActivity.startWithTitle(ResourceUtils.getString(R.string.square_admin_topped), 3);
            } else if (viewId == R.id.tv_title) {
                // The name opens a planet list only for a visible author who is not the current
                // user and is not followed, and never on the planet tab. Apart from soulmate
                // posts, these are the cases in which bindAuthorName shows the planet name rather
                // than a signature or the own-user label.
                if (!isAuthorHidden(post) && !DataCenter.getUserId().equals(post.authorId) && !post.followedAuthor) {
                    if (!"PLANET".equals(tabType)) {
                        PostListActivity.startWithTitleAndPlanet("#" + post.authorPlanet, 2, post.authorPlanetCode);
                    }
                }
            }
        }
    };
    /**
     * Only logs, and returns false so the long press is not consumed.
     */
    public View.OnLongClickListener longClickListener = v -> {
        Logger.d("onLongClick() called with: v = [" + v + "]");
        return false;
    };
    /**
     * Tap handler set once on each newly inflated audio view. It reads the holder that
     * bindAudioAttachment stored under key_holder and runs the shared tap logic. After waiting
     * CLICK_DELAY_MS, and only if no double tap happened, it hands the play or stop toggle in
     * bindAudioView to RxUtils.emitTrue.
     */
    public final AudioPostView.OnAudioPostClick audioClickListener = new AudioPostView.OnAudioPostClick() {
        @SuppressLint("CheckResult")
        @Override
        public void onAudioClick(@NonNull final AudioPostView audioPostView) {
            Object tag = findPostTag(audioPostView, 0);
            if (tag instanceof Post) {
                Post post = (Post) tag;
                RxUtils.emitTrueDefault(aBoolean -> {
                    try {
                        final PostHolder holder = (PostHolder) audioPostView.getTag(R.id.key_holder);
                        handleTap(holder);
                        if (!doubleClicking) Thread.sleep(CLICK_DELAY_MS);
                        if (!doubleClicking) {
                            RxUtils.emitTrue(aBoolean1 -> {
                                if (holder == null) return;
                                bindAudioView(audioPostView, post);
                                resetClickTime();
                            });
                        }
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                });
            }
        }
    };


    /**
     * Builds a provider that is none of the recent, follow or top feeds.
     */
    public SquarePostProvider(Context context) {
        this(context, false, false, false);
    }

    public void setInteractionMode(int interactionMode) {
        this.interactionMode = interactionMode;
    }

    /**
     * Converts the fixed dp sizes once. At a density of 3 they become a 15 px gap, a 24 px chip
     * right margin, a 30 px chip top margin and a 294 px grid cell. The third boolean is not
     * stored.
     */
    public SquarePostProvider(Context context, boolean recentSquare, boolean flag, boolean topSquare) {
        super();
        this.context = context;
        this.topSquare = topSquare;
        this.recentSquare = recentSquare;
        this.gapPx = DensityUtils.dpToPx(5);
        this.rightMarginPx = DensityUtils.dpToPx(8);
        this.topMarginPx = DensityUtils.dpToPx(10);
        this.itemSizePx = DensityUtils.dpToPx(98);
    }

    /**
     * The single flag sets both recentSquare and topSquare.
     */
    public SquarePostProvider(Context context, boolean recentSquare) {
        this(context, recentSquare, false, recentSquare);
    }

    /**
     * The only constructor that sets followSquare, which it assigns after the chained constructors
     * have run.
     */
    public SquarePostProvider(Context context, boolean recentSquare, boolean followSquare) {
        this(context, recentSquare);
        this.followSquare = followSquare;
    }

    public void setDislikeClickListener(OnDislikeClickListener dislikeClickListener) {
        this.dislikeClickListener = dislikeClickListener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setFollowClickListener(OnFollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setRecommendEnabled(boolean recommendEnabled) {
        this.recommendEnabled = recommendEnabled;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    /**
     * Rebinds a recycled row for a new post. The steps run inside one try block. A step that
     * throws ends the bind, and the later steps keep whatever the row showed for its previous
     * post.
     */
    @SuppressWarnings("CheckResult")
    @Override
    public void onBindViewHolder(Context context, Post post, PostHolder holder, int position) {
        if (post == null) return;
        try {
            Logger.e("post = " + post + ",position = " + position);

            // The spacer above the row is dropped only for the first item.
            holder.stubView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // The more menu, which carries the dislike action, is hidden for the user's own posts
            // and for posts marked as created by the user.
            holder.moreIcon.setVisibility(DataCenter.getUserId().equals(post.authorId) || post.creator ? View.GONE : View.VISIBLE);

            // The page's tag id is copied onto the post before the holder receives it.
            post.localCurrentTagId = this.tagId;
            holder.setData(post);
            holder.likeAnimator.setVisibility(View.GONE);
            // The DoubleClickLayout carries its holder as plain tag. The attach container and item
            // view carry the post under key_item_post, and that is how findPostTag resolves the
            // post from any child view.
            holder.doubleClickLayout.setTag(holder);
            holder.attachContainer.setTag(R.id.key_item_post, post);
            holder.attachContainer.setTag(R.id.key_post_id, post.id);

            holder.itemView.setTag(R.id.key_item_post, post);
            holder.itemView.setTag(R.id.key_post_source, sourcePage);
            holder.itemView.setTag(R.id.key_post_tagname, tagName);

            // Row tap: handleTap records the tap or detects a double tap, then the deferred block
            // sleeps CLICK_DELAY_MS and opens the detail page only if no second tap arrived. Taps
            // at 0 ms and 150 ms: the second sets doubleClicking, so the first tap's block wakes
            // at 220 ms, sees the flag and returns.
            holder.doubleClickLayout.setOnClickListener(
                    v -> {
                        handleTap(holder);
                        RxUtils.emitTrueDefault(aBoolean -> {
                            try {
                                if (!doubleClicking) Thread.sleep(CLICK_DELAY_MS);
                                if (doubleClicking) return;
                                openPostDetail(post);
                                resetClickTime();
                            } catch (InterruptedException e2) {
                            }
                        });
                    });
            // Order matters here. recycleChildren must empty the attach container before
            // bindAttachments adds this post's children. bindInteractionTime runs after
            // bindAttachments, so an audio view bound here gets the interactionType left by the
            // previous bind.
            bindAdminFlags(holder, post);
            hideCloverAnimLayout(holder);

            bindAvatar(holder, post);
            bindAuthorName(holder, post);
            bindContent(holder, post, position);
            bindTags(holder, post);
            recycleChildren(holder);
            bindAttachments(holder, post, position);
            bindVote(holder, post);
            bindLikeState(holder, post);
            bindInteractionTime(holder, post);
            bindFollowButton(holder, post);

            // Posts sent from this device show a send status instead of the time and hide the more
            // icon. A sendStatus outside 0 to 2 leaves the status and button texts as the previous
            // bind left them.
            if (post.isSend) {
                holder.moreIcon.setVisibility(View.GONE);
                holder.sendStatusLayout.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.GONE);
                switch (post.sendStatus) {
                    case 0://发送失败
                        holder.resendText.setVisibility(View.VISIBLE);
                        holder.deleteText.setVisibility(View.VISIBLE);
                        holder.sendStatusText.setText(ResourceUtils.getString(R.string.square_send_failed));
                        holder.resendText.setText(ResourceUtils.getString(R.string.square_post_resend));
                        break;
                    case 1://发送成功
                        holder.resendText.setVisibility(View.GONE);
                        holder.deleteText.setVisibility(View.GONE);
                        holder.sendStatusText.setText(ResourceUtils.getString(R.string.square_just_now));
                        break;
                    case 2://发送中
                        holder.resendText.setVisibility(View.GONE);
                        holder.deleteText.setVisibility(View.GONE);
                        holder.sendStatusText.setText(ResourceUtils.getString(R.string.square_sending));
                        break;
                }
            } else {
                holder.sendStatusLayout.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.menuLayout.setVisibility(View.VISIBLE);
                holder.resendText.setVisibility(View.GONE);
                holder.deleteText.setVisibility(View.GONE);
                String createTime = TimeUtils.formatSmartTime(post.utcCreateTime, "yyyy/MM/dd");
                holder.timeText.setText(createTime);
            }

            // Posted so the name width is read after the new text has been laid out, since
            // measured widths stay 0 until the view has been measured.
            holder.nameText.post(() -> adjustNameWidth(holder, post));

            // The location line shows only when the model exists and its text is non-empty. The
            // text is cleared otherwise, so a recycled row keeps no old place.
            if (post.postPositionResModel != null && !TextUtils.isEmpty(post.postPositionResModel.position)) {
                holder.positionLayout.setVisibility(View.VISIBLE);
                holder.locationText.setText(post.postPositionResModel.position);
            } else {
                holder.positionLayout.setVisibility(View.GONE);
                holder.locationText.setText("");
            }
            // Location tap, following the same wait-then-act pattern. The layout only takes clicks
            // while visible, which needs a non-null position model. A latitude or longitude of
            // exactly 0 returns early.
            holder.positionLayout.setOnClickListener(v -> RxUtils.emitTrueDefault(aBoolean -> {
                handleTap(holder);
                if (!doubleClicking) Thread.sleep(CLICK_DELAY_MS);
                if (doubleClicking) return;
                RxUtils.emitTrue(a -> {
                    PostPosition position1 = post.postPositionResModel;
                    if (position1.latitude == 0 || position1.longitude == 0) {
                        return;
                    }
                    resetClickTime();
                });
            }));
            // This runs after bindTags, so this check on the tag list sets the final visibility of
            // the tag row.
            if (!ListUtils.isEmpty(post.tagsResModel)) {
                holder.tagsLayout.setVisibility(View.VISIBLE);
            } else {
                holder.tagsLayout.setVisibility(View.GONE);
            }

            // Hidden authors and the user's own posts get no follow or chat button.
            holder.chatText.setVisibility(isAuthorHidden(post) || post.authorId.equals(DataCenter.getUserId()) ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
            // Errors in any step are only printed, so a failing post shows a partly bound row
            // instead of breaking the list.
            e.printStackTrace();
        }

    }

    /**
     * Also keeps the inflater, which obtainImageView, bindVideoAttachment and bindAudioAttachment
     * use to build new pooled views. A bind always follows holder creation, so the inflater is set
     * before the first bind.
     */
    @Override
    public PostHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.inflater = inflater;
        View itemView = inflater.inflate(R.layout.square_item_square_post, parent, false);
        return new PostHolder(itemView);
    }

    /**
     * Runs after layout through nameText.post. If the name fits inside the title row it goes back
     * to wrap content. Otherwise it gets an explicit width equal to the overflow: a 400 px name in
     * a 300 px row gets 100 px.
     */
    private void adjustNameWidth(PostHolder holder, Post post) {
        int nameWidth = holder.nameText.getMeasuredWidth();
        Logger.e("---------holder.name.getMeasuredWidth()+--------" + holder.nameText.getMeasuredWidth());
        int totalLength = 0;
        Logger.e("---------holder.totalLength+--------" + totalLength);
        if (totalLength + nameWidth > holder.titleLayout.getMeasuredWidth()) {
            int lenMin = totalLength + holder.nameText.getMeasuredWidth() - holder.titleLayout.getMeasuredWidth();
            if ((totalLength + holder.nameText.getMeasuredWidth()) - holder.titleLayout.getMeasuredWidth() == 0) {
                lenMin = -2;
            }
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(lenMin, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.nameText.setLayoutParams(lp1);
        } else {
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.nameText.setLayoutParams(lp1);
        }
    }

    /**
     * Empties the gift animation layer so a recycled row shows no animation left from another
     * post.
     */
    private void hideCloverAnimLayout(PostHolder holder) {
        holder.cloverAnimLayout.removeAllViews();
        holder.cloverAnimLayout.setVisibility(View.GONE);
    }

    /**
     * Label and style follow followedAuthor, matching bindFollowAction, which opens a chat with a
     * followed author and otherwise calls the follow listener.
     */
    private void bindFollowButton(PostHolder holder, Post item) {
        if (!item.followedAuthor) {
            holder.chatText.setText(R.string.common_follow);
            holder.chatText.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_03));
            holder.chatText.setBackgroundResource(R.drawable.shape_item_post_func_bg);
        } else {
            holder.chatText.setText(R.string.common_chat);
            holder.chatText.setTextColor(SkinCompatResources.getColor(context, R.color.white));
            holder.chatText.setBackgroundResource(R.drawable.square_shape_post_author_focused);
        }
    }

    /**
     * The VIP badge never appears on hidden authors. The hot flag appears only for admin-topped
     * posts on the recent or follow feed, and its tap goes to itemClickListener.
     */
    private void bindAdminFlags(PostHolder holder, Post post) {
        boolean isAnonymous = isAuthorHidden(post);
        holder.vipBadgeView.setVisibility(post.vip && !isAnonymous ? View.VISIBLE : View.GONE);
        holder.anonymousFlagView.setVisibility(isAnonymous ? View.VISIBLE : View.GONE);

        holder.hotFlagText.setVisibility((post.adminTopped && (recentSquare || followSquare)) ? View.VISIBLE : View.GONE);
        holder.hotFlagText.setOnClickListener(itemClickListener);
    }

    /**
     * 帖子数据id<0, 则是匿名发表Id
     */
    private boolean isAuthorHidden(Post post) {
        // A null post counts as not hidden.
        return post != null && NumberUtils.parseLongSafe(post.authorId) < 0;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Forgets every row's expand state, so every row's text starts collapsed on its next bind.
     */
    public void clearExpandStates() {
        expandStates.clear();
    }

    @Override
    public void setTouchEvent(MotionEvent event) {
        // Coordinates are in the space of the view that received the event, as MotionEvent.getX
        // and getY report them.
        touchX = event.getX();
        touchY = event.getY();
    }

    /**
     * Maps the tab type to the source string sent with a gift. An empty, null or unrecognised tab
     * gives an empty string.
     */
    private String getGiftSource() {
        if (TextUtils.isEmpty(tabType)) {
            return "";
        }
        switch (tabType) {
            case "RECENT":
                return "ANDROID_POST_LATEST_GIFT";
            case "FOLLOW":
                return "ANDROID_POST_FOLLOW_GIFT";
            case "SEARCH":
                return "ANDROID_POST_SEARCH_GIFT";
            case "TAG":
                return "ANDROID_POST_TAG_GIFT";
            case "TOP":
                return "ANDROID_POST_TOP_GIFT";
            case "PLANET":
                return "ANDROID_POST_PLANET_GIFT";
        }
        return "";
    }

    /**
     * First tap at t=1000 stores 1000 and clears doubleClicking. A second tap at t=1150 (150 <
     * 220) clears the stored time, sets doubleClicking and queues playDoubleClickLike. A second
     * tap at t=1300 (300 ≥ 220) clears the stored time without storing its own, so the tap after
     * that starts a new pair.
     */
    private void handleTap(PostHolder holder) {
        if (lastClickTime > 0) {//有第一次点击
            if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY_MS) {//双击
                lastClickTime = 0;
                doubleClicking = true;
                RxUtils.emitTrue(aBoolean -> playDoubleClickLike(holder));
            } else {//时间间隔过大取消点击,重新开始一次点击
                lastClickTime = 0;
                doubleClicking = false;
            }
        } else {//第一次点击
            lastClickTime = System.currentTimeMillis();
            doubleClicking = false;
        }
    }

    /**
     * Plays the double-tap animation near the last touch and likes the post without toggling an
     * existing like.
     */
    private void playDoubleClickLike(PostHolder holder) {
        PreferenceUtils.putIntByResId(R.string.sp_double_click_like_square, 3);
        int width = (int) ScreenUtils.dpToPx(76);

        holder.likeAnimator.setVisibility(View.VISIBLE);
        // Keeps the animation on screen. The left edge is capped at screen width minus the
        // animation width and floored at a quarter of that width. With 76 dp = 228 px and touch x
        // 100, 100 − 228 = −128 is below 57 (228 / 4), so x becomes 57. With touch x 1000 on a
        // 1080 px screen, 772 is under 852 and kept.
        float x = Math.max(Math.min(touchX - width, ScreenUtils.getScreenWidth() - width), width / 4);
        holder.likeAnimator.setX(x);
        holder.likeAnimator.setY(touchY);
        holder.likeAnimator.setAnimation(R.raw.common_post_double_click);
        holder.likeAnimator.playAnimation();
        holder.likeAnimator.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                holder.likeAnimator.setVisibility(View.GONE);
            }
        });
        // Passing false makes likePost send a request only when the post is not yet liked, so
        // repeated double taps never remove a like.
        holder.likePost(false);//点赞反馈
        // Clears the flag and stored time after 270 ms so the next tap starts fresh. The first
        // tap's handler wakes 220 ms after that tap and the second tap came less than 220 ms
        // later, so that handler still finds doubleClicking set and skips its single-tap action.
        RxUtils.emitTrueDefault(a -> {
            Thread.sleep(CLICK_DELAY_MS + 50);
            doubleClicking = false;
            resetClickTime();
        });
    }

    /**
     * Called from the more icon with the adapter position, the post, whether the dislike counts as
     * a recommend dislike, whether the feed is the top feed, the source page and whether the
     * author is hidden.
     */
    public interface OnDislikeClickListener {
        void onDislikeClick(int position, Post post, boolean isRecommend, boolean isTop, String sourcePage, boolean isAnonymous);
    }

    /**
     * Called from the follow button when the author is not yet followed; followed authors open a
     * chat instead.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position, Post post);
    }

    private void openPostDetail(Post post) {
        toPostDetail(post);
    }

    /**
     * Posts without a server id (0) are skipped. The serialised post is passed with a flag telling
     * whether the current user wrote it.
     */
    private void toPostDetail(Post post) {
        if (post.id == 0) {
            return;
        }
        String s = JsonUtils.toJson(post);
        if (DetailServiceProvider.getDetailService() != null) {
            DetailServiceProvider.getDetailService().toPostDetail(s, DataCenter.getUserId().equals(post.authorId), false);
        }
    }

    /**
     * Checks v and then up to 11 ancestors (depths 0 to 11) and returns the first key_item_post
     * tag found, or null once a view has no parent or the depth limit is reached.
     */
    private Object findPostTag(View v, int depth) {
        Object tag = v.getTag(R.id.key_item_post);
        if (tag == null) {
            ViewParent parent = v.getParent();
            if (parent != null && depth <= 10) {
                return findPostTag((View) parent, depth + 1);
            }
            return null;
        }
        return tag;
    }

    /**
     * Official accounts and hidden authors have no home to open. The user's own avatar opens the
     * main screen, and any other author opens that user's home with the source page. The context
     * must be an Activity for that cast.
     */
    private void openAuthorHome(Context context, Post post) {
        if (post.officialTag == 1 || isAuthorHidden(post)) {//官方角色及匿名账号头像不可点击
            return;
        }
        if (DataCenter.getUserId().equals(post.authorId)) {
            if (MainServiceProvider.getMainService() != null) {
                MainServiceProvider.getMainService().toMainActivity(context, 3, false, false);
            }
        } else {
            if (UserServiceProvider.getUserService() != null) {
                UserServiceProvider.getUserService().launchUserHome((Activity) context, post.authorId, sourcePage);
            }
        }
    }

    /**
     * Opens the image viewer for a sent post. It requires a positive id, which excludes posts
     * still without a server id.
     */
    private void openImagePreview(View v, Post post) {
        if (post.id <= 0) {
            return;
        }
        // key_data holds the index into post.attResModelList, set by obtainImageView.
        int idx = (int) v.getTag(R.id.key_data);
        ArrayList<String> urls = new ArrayList<>(post.attResModelList.size());
        for (int i = 0; i < post.attResModelList.size(); i++) {
            Attachment att = post.attResModelList.get(i);
            // Only type 1 attachments, the ones computeVideoLayout treats as images, are
            // collected, so video entries are left out of the URL list.
            if (att.type == 1) {

                // Server posts use the slim image URL. Local posts prefer the file on disk, then
                // an http file URL, and last realFileUrl.
                if (!post.isSend) {
                    urls.add(att.getSlimImageUrl());
                } else {
                    if (new File(att.getFileUrl()).exists()) {
                        urls.add(att.getFileUrl());
                    } else {
                        if (att.getFileUrl().startsWith("http")) {
                            urls.add(att.getFileUrl());
                        } else {
                            urls.add(att.realFileUrl);
                        }
                    }
                }

            }
        }
        // key_hold holds the row's holder, set by obtainImageView. The decor view bitmap is
        // captured before the screen changes, together with the container's child rectangles and
        // preview URLs.
        PostHolder holder = (PostHolder) v.getTag(R.id.key_hold);
        FrameLayout container = holder.attachContainer;
        TransitionUtils.captureFirstBitmap(((Activity) context).getWindow().getDecorView());
        PreviewParams params = new PreviewParams();
        // Without a tag name the preview opens from the plain feed. With one, a PostPreviewEvent
        // is posted first and the tag name is passed along.
        params.from = TextUtils.isEmpty(tagName) ? "FROM_SQUARE" : "FROM_TAG_SQUARE";
        params.source = sourcePage;
        params.idx = idx;
        params.preList = TransitionUtils.getChildPreUrls(container);
        params.urls = urls;
        params.startRects = TransitionUtils.getChildRects(container);
        params.post = post;
        if (TextUtils.isEmpty(tagName)) {
            if (DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService().toPostMediaPreview(JsonUtils.toJson(params));
            }
        } else {
            EventBusUtils.post(new PostPreviewEvent(post));
            if (DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService().toPostMediaPreview(JsonUtils.toJson(params), tagName);
            }
        }
    }

    /**
     * Detaches every attachment child and returns it to the pool matching its key_file_type.
     * Images get that tag at inflation, videos in bindVideoPreview and audio views in
     * bindAudioAttachment.
     */
    private void recycleChildren(PostHolder holder) {
        while (holder.attachContainer.getChildCount() > 0) {
            View view = holder.attachContainer.getChildAt(0);
            holder.attachContainer.removeView(view);
            Media type = (Media) view.getTag(R.id.key_file_type);
            switch (type) {
                case IMAGE:
                    imageViewPool.add(view);
                    break;
                case VIDEO:
                    videoViewPool.add(view);
                    break;
                case AUDIO:
                    AudioPostView audioView = (AudioPostView) view;
                    // Audio views are removed from the MusicPlayer listeners before they are
                    // pooled.
                    MusicPlayer.Companion.getInstance().removeListener(audioView);
                    audioViewPool.add(audioView);
                    break;
            }
        }
    }

    private void bindAttachments(PostHolder holder, Post post, int position) {
        // Text-only posts (type 1 or lower) and vote posts add no attachments. This return leaves
        // the container's visibility as the previous bind set it, though recycleChildren has
        // already emptied it.
        if (post == null || post.type <= 1 || post.postVoteResModel != null) {
            return;
        }

        // A post of an attachment type with no first attachment hides the container.
        if (post.getFirstAttachment() == null) {
            holder.attachContainer.setVisibility(View.GONE);
            return;
        }
        // The nested checks reduce to this: types 2, 3 and 5 fall through to the image and video
        // grid, type 4 binds audio, and any other type hides the container.
        int i = post.type;
        if (i != 2) {
            if (i != 3 && i != 5) {
                if (i == 4) {
                    holder.attachContainer.setVisibility(View.VISIBLE);
                    bindAudioAttachment(holder, post);
                } else {
                    holder.attachContainer.setVisibility(View.GONE);
                }
                return;
            }
        }
        holder.attachContainer.setVisibility(View.VISIBLE);
        bindImageAttachments(holder, post.attResModelList, position, post);
    }

    /**
     * Takes a pooled audio view or inflates one. The click listener and view id are set only at
     * inflation, and pooled views keep them. reset runs before the new attachment so nothing
     * carries over from the post it showed before.
     */
    private void bindAudioAttachment(PostHolder holder, Post post) {
        AudioPostView audioView;
        if (audioViewPool.size() > 0) {
            audioView = audioViewPool.remove(0);
        } else {
            audioView = (AudioPostView) inflater.inflate(R.layout.item_post_audio, null);
            audioView.setId(R.id.square_post_audio_view);
            audioView.setOnAudioPostClick(audioClickListener);
        }
        audioView.reset();
        audioView.setAudioAttachment(post, sourcePage, interactionType);
        // The post is the plain tag. key_file_type lets recycleChildren pool the view, and
        // key_holder is what audioClickListener reads.
        audioView.setTag(post);
        audioView.setTag(R.id.key_file_type, Media.AUDIO);
        audioView.setTag(R.id.key_holder, holder);
        holder.attachContainer.addView(audioView);
    }

    /**
     * Refreshes the view's attachment from the post, then toggles between stop and start depending
     * on whether it is playing.
     */
    private void bindAudioView(View v, Post post) {
        AudioPostView view = (AudioPostView) v;
        view.setAudioAttachment(post, sourcePage, interactionType);
        if (view.isPlaying()) {
            view.stopPlay();
        } else {
            view.startPlay();
        }
    }

    /**
     * Lays out by attachment count. Counts outside 1 to 4 add nothing. An exception is only
     * printed, and children added before it stay in the container.
     */
    private void bindImageAttachments(PostHolder holder, List<Attachment> list, int position, Post post) {
        try {
            switch (list.size()) {
                case 1:
                    Attachment a0 = list.get(0);
                    if (a0.type == 2) {
                        bindVideoAttachment(holder, post, 0, position);
                    } else {
                        View imageView = obtainImageView(holder, post, 0);
                        // A single image gets its size from computeVideoLayout. The static flag is
                        // true when fileDuration equals 1000. The image view inside is then set
                        // again to just the computed width and height.
                        FrameLayout.LayoutParams lptemp = computeVideoLayout(imageView, a0, a0.fileDuration == 1000);

                        imageView.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(lptemp.width, lptemp.height));
                        RequestOptions options = new RequestOptions().override(lptemp.width, lptemp.height)
                                .centerCrop()
                                .placeholder(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                                .transform(new RoundedCornersTransformation(6));
                        String url = getAttachmentUrl(post, a0, lptemp);
                        imageView.setTag(R.id.key_post_pre_url, url);
                        // A memory level above 3 adds a cross-fade. An extra centerCrop is applied
                        // only when the result is exactly the itemSizePx square, the small-image
                        // fallback in computeVideoLayout.
                        if (DataCenter.deviceInfo != null && DataCenter.deviceInfo.getMemoryLevel() > 3) {
                            if (lptemp.width == itemSizePx & lptemp.height == itemSizePx) {
                                Glide.with(context)
                                        .asBitmap()
                                        .apply(options)
                                        .transition(new BitmapTransitionOptions().crossFade())
                                        .load(url)
                                        .centerCrop()
                                        .into((ImageView) imageView.findViewById(R.id.img_bg));
                            } else {
                                Glide.with(context)
                                        .asBitmap()
                                        .apply(options)
                                        .transition(new BitmapTransitionOptions().crossFade())
                                        .load(url)
                                        .into((ImageView) imageView.findViewById(R.id.img_bg));
                            }
                        } else {
                            if (lptemp.width == itemSizePx & lptemp.height == itemSizePx) {
                                Glide.with(context)
                                        .asBitmap()
                                        .apply(options)
                                        .load(url)
                                        .centerCrop()
                                        .into((ImageView) imageView.findViewById(R.id.img_bg));
                            } else {
                                Glide.with(context)
                                        .asBitmap()
                                        .apply(options)
                                        .load(url)
                                        .into((ImageView) imageView.findViewById(R.id.img_bg));
                            }
                        }
                        holder.attachContainer.addView(imageView);
                    }
                    break;
                case 2:
                    // Two attachments sit side by side in itemSizePx cells. A video takes its cell
                    // through bindVideoAttachment, which uses the same layoutTwoImage placement.
                    for (int i1 = 0, N = list.size(); i1 < N; i1++) {
                        if (list.get(i1).type == 2) {
                            bindVideoAttachment(holder, post, i1, position);
                        } else {
                            View imageView = obtainImageView(holder, post, i1);
                            FrameLayout.LayoutParams lp = layoutTwoImage(imageView, i1);
                            imageView.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
                            loadAttachmentImage(imageView, list.get(i1), post,
                                    new RequestOptions().override(lp.width, lp.height)
                                            .centerCrop()
                                            .placeholder(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                                            .transform(new RoundedCornersTransformation(6)),
                                    lp);
                            holder.attachContainer.addView(imageView);
                        }
                    }
                    break;
                case 3:
                    for (int i1 = 0, N = list.size(); i1 < N; i1++) {
                        if (list.get(i1).type == 2) {
                            bindVideoAttachment(holder, post, i1, position);
                        } else {
                            View imageView = obtainImageView(holder, post, i1);
                            // Cell side for three in a row: screen width minus 92 dp and two gaps,
                            // divided by 3. On a 1080 px screen at density 3 that is (1080 − 276 −
                            // 30) / 3 = 258 px.
                            FrameLayout.LayoutParams lp = layoutThreeImage(imageView, i1, (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(16 * 5.75f) - gapPx * 2) / 3);
                            imageView.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
                            loadAttachmentImage(imageView, list.get(i1), post,
                                    new RequestOptions().override(lp.width, lp.height)
                                            .centerCrop()
                                            .placeholder(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                                            .transform(new RoundedCornersTransformation(6)),
                                    lp);
                            holder.attachContainer.addView(imageView);
                        }
                    }
                    break;
                case 4:
                    for (int i1 = 0, N = list.size(); i1 < N; i1++) {
                        if (list.get(i1).type == 2) {
                            bindVideoAttachment(holder, post, i1, position);
                        } else {
                            View imageView = obtainImageView(holder, post, i1);
                            // Four attachments form a 2x2 grid of itemSizePx cells.
                            FrameLayout.LayoutParams lp = layoutImageChild(imageView, i1);
                            imageView.findViewById(R.id.img_bg).setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
                            Attachment attachment = list.get(i1);
                            RequestOptions options = new RequestOptions().override(lp.width, lp.height)
                                    .centerCrop()
                                    .placeholder(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                                    .transform(new RoundedCornersTransformation(6));
                            // Clears any pending Glide request on the reused view before starting
                            // the new load.
                            Glide.with(context).clear(imageView);
                            loadAttachmentImage(imageView, attachment, post, options, lp);
                            // Only the four-item path zeroes the container padding; other counts
                            // leave it as it is.
                            holder.attachContainer.setPadding(0, 0, 0, 0);
                            holder.attachContainer.addView(imageView);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对子图片位置进行设置
     */
    private FrameLayout.LayoutParams layoutImageChild(View view, int position) {
        // Reuses the view's own params when it has them, as pooled views do. Cells go to the top
        // left, top right, bottom left, and bottom right for index 3 and above. With 98 dp cells
        // and a 5 dp gap, the right and bottom cells start 103 dp in, or 309 px at density 3.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();

        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        switch (position) {
            case 0:
                lp.setMargins(0, 0, 0, 0);
                break;
            case 1:
                lp.setMargins(itemSizePx + gapPx, 0, 0, 0);
                break;
            case 2:
                lp.setMargins(0, itemSizePx + gapPx, 0, 0);
                break;
            default:
                lp.setMargins(itemSizePx + gapPx, itemSizePx + gapPx, 0, 0);
                break;
        }

        lp.height = itemSizePx;
        lp.width = itemSizePx;
        view.setLayoutParams(lp);
        return lp;
    }

    /**
     * One row of itemSizePx cells, each shifted by cell plus gap. Index 1 starts at 309 px at
     * density 3, and index 2 or above at twice that.
     */
    private FrameLayout.LayoutParams layoutTwoImage(View view, int position) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        switch (position) {
            case 0:
                lp.setMargins(0, 0, 0, 0);
                break;
            case 1:
                lp.setMargins(itemSizePx + gapPx, 0, 0, 0);
                break;
            default:
                lp.setMargins((itemSizePx + gapPx) * 2, 0, 0, 0);
                break;
        }
        lp.height = itemSizePx;
        lp.width = itemSizePx;
        view.setLayoutParams(lp);
        return lp;
    }

    /**
     * Same row placement as layoutTwoImage but with a cell side given by the caller. With the 258
     * px example cell and a 15 px gap, index 1 starts at 273 px and index 2 at 546 px.
     */
    private FrameLayout.LayoutParams layoutThreeImage(View view, int position, int childSize) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        switch (position) {
            case 0:
                lp.setMargins(0, 0, 0, 0);
                break;
            case 1:
                lp.setMargins(childSize + gapPx, 0, 0, 0);
                break;
            default:
                lp.setMargins((childSize + gapPx) * 2, 0, 0, 0);
                break;
        }
        lp.height = childSize;
        lp.width = childSize;
        view.setLayoutParams(lp);
        return lp;
    }

    /**
     * Sizes a single image or video from its stored pixel size and always returns new params with
     * no margins. An image also gets them on its inner image view. Every type gets them on the
     * item view, and types other than 1 and 2 stay at wrap content.
     */
    private FrameLayout.LayoutParams computeVideoLayout(View itemView, Attachment media, boolean isStaticPic) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        // Width over height, or 0 when either dimension is missing, so later branches treat an
        // unknown size as 0.
        float scale = (media.fileHeight > 0 && media.fileWidth > 0) ? ((float) media.fileWidth / (float) media.fileHeight) : 0f;
        if (media.type == 1) {//图片
            // Static images compare their pixel width with dp thresholds. At density 3, an 800 px
            // wide file reaches 720 px (240 dp) and is capped at 720 px wide with the height from
            // the ratio. Files of 540 to 719 px keep their native size, and narrower ones get the
            // square grid cell.
            if (isStaticPic) {
                if (media.fileWidth >= DensityUtils.dpToPx(240)) {
                    lp.width = DensityUtils.dpToPx(240);
                    lp.height = (int) (DensityUtils.dpToPx(240) / scale);
                } else if (media.fileWidth >= DensityUtils.dpToPx(180)) {
                    lp.width = media.fileWidth;
                    lp.height = media.fileHeight;
                } else {
                    lp.width = itemSizePx;
                    lp.height = itemSizePx;
                }
            } else {
                // These are exact float comparisons. 1080x1920 gives 0.5625, which equals 9f /
                // 16f, so the image is 101x180 dp. 1200x800 gives 1.5, matches none of them and
                // takes the general case: 240 dp wide and 160 dp high.
                if (scale == 1) {//正方形
                    lp.width = DensityUtils.dpToPx(180);
                    lp.height = DensityUtils.dpToPx(180);
                } else if (scale == 9f / 16f) {//1：1.7
                    lp.width = DensityUtils.dpToPx(101);
                    lp.height = DensityUtils.dpToPx(180);
                } else if (scale == 16f / 9f) {//1.7：1
                    lp.width = DensityUtils.dpToPx(180);
                    lp.height = DensityUtils.dpToPx(101);
                } else if (scale == 3f / 4f) {//1：1.3
                    lp.width = (int) (DensityUtils.dpToPx(180) * scale);
                    lp.height = DensityUtils.dpToPx(180);
                } else if (scale == 4f / 3f) {//1.3：1
                    lp.width = DensityUtils.dpToPx(240);
                    lp.height = DensityUtils.dpToPx(180);
                } else {//其他按照正常比例
                    if (scale > 1) {//横图
                        lp.width = DensityUtils.dpToPx(240);
                        lp.height = (int) (lp.width / scale);
                    } else {//竖图按照1.7计算
                        // Portrait images off the listed ratios, and images of unknown size (scale
                        // 0), all get 101x180 dp.
                        lp.width = DensityUtils.dpToPx(101);
                        lp.height = DensityUtils.dpToPx(180);
                    }
                }
            }
            itemView.findViewById(R.id.img_bg).setLayoutParams(lp);
        } else if (media.type == 2) {//视频
            // Square videos get 186 dp. Portrait videos are 246 dp high, and landscape ones 246 dp
            // wide. At density 3, a 1920x1080 video becomes 738 px wide and about 415 px high. A
            // 1080x1920 video becomes about 415 px wide and 738 px high. An unknown size gives a
            // 246 dp square.
            if (scale == 1) {//正方形
                lp.width = DensityUtils.dpToPx(186);
                lp.height = DensityUtils.dpToPx(186);
            } else {
                if (scale < 1) {
                    lp.height = DensityUtils.dpToPx(246);
                    if (scale == 0) {
                        lp.width = DensityUtils.dpToPx(246);
                    } else {
                        lp.width = (int) (lp.height * scale);
                    }
                } else {
                    lp.width = DensityUtils.dpToPx(246);
                    lp.height = (int) (lp.width / scale);
                }
            }
        }

        itemView.setLayoutParams(lp);
        return lp;
    }

    /**
     * Loads one grid image, adding a cross-fade only when the device memory level is above 3. The
     * URL is then stored under key_post_pre_url, and the preview code collects the container's
     * children through TransitionUtils.getChildPreUrls. A failure is printed, and the tag is not
     * set in that case.
     */
    @SuppressWarnings("ConstantConditions")
    private void loadAttachmentImage(View imageView, Attachment attachment, Post post, RequestOptions options, FrameLayout.LayoutParams lp) {
        ImageView imgBg = imageView.findViewById(R.id.img_bg);
        try {
            String url = getAttachmentUrl(post, attachment, lp);
            if (DataCenter.deviceInfo != null && DataCenter.deviceInfo.getMemoryLevel() > 3) {//是否是高优机
                Glide.with(context).asBitmap()
                        .apply(options)
                        .transition(new BitmapTransitionOptions().crossFade())
                        .load(url)
                        .into(imgBg);
            } else {
                Glide.with(context).asBitmap()
                        .apply(options)
                        .load(url)
                        .into(imgBg);
            }
            imageView.setTag(R.id.key_post_pre_url, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getAttachmentUrl(Post post, Attachment attachment, FrameLayout.LayoutParams lp) {
        String url;
        if (!post.isSend) {
            try {
                url = attachment.getImageUrl(lp.width, lp.height, 50);
            } catch (Exception e) {
                url = attachment.fileUrl;
                e.printStackTrace();
            }
        } else {
            if (new File(attachment.getFileUrl()).exists()) {
                url = "file://" + attachment.getFileUrl();
            } else {
                url = attachment.realFileUrl;
            }
        }
        return url;
    }

    /**
     * Takes a pooled image view or inflates one. Only a new view gets its id and IMAGE type tag,
     * and pooled views keep both.
     */
    private View obtainImageView(PostHolder holder, Post post, int idx) {
        View imageView;
        if (imageViewPool.size() > 0) {
            imageView = imageViewPool.remove(0);
        } else {
            imageView = inflater.inflate(R.layout.square_img, null);
            imageView.setId(R.id.post_detail_img);
            imageView.setTag(R.id.key_file_type, Media.IMAGE);
        }
        // The click listener is replaced on every bind so it captures this row's holder and post.
        // A single tap opens the image preview after the double-tap wait.
        imageView.setOnClickListener(v -> {
            handleTap(holder);
            RxUtils.emitTrueDefault(aBoolean -> {
                try {
                    if (!doubleClicking) Thread.sleep(CLICK_DELAY_MS);
                    if (!doubleClicking) {
                        openImagePreview(imageView, post);
                        resetClickTime();
                        lastClickTime = 0;
                    }
                } catch (InterruptedException e1) {
                }
            });
        });
        // The GIF mark shows when the attachment's file URL contains ".gif" anywhere in it.
        imageView.findViewById(R.id.gif_mark).setVisibility(!post.attResModelList.get(idx).fileUrl.contains(".gif") ? View.GONE : View.VISIBLE);
        // openImagePreview reads the holder and the attachment index back from these tags.
        imageView.setTag(R.id.key_hold, holder);
        imageView.setTag(R.id.key_data, idx);
        return imageView;
    }

    private void resetClickTime() {
        lastClickTime = 0;
    }

    /**
     * Takes a pooled video view or inflates one, then sizes it by attachment count. The attachment
     * is set as the plain tag only when the view is inflated, so a pooled view keeps the tag from
     * the post it was first built for.
     */
    private void bindVideoAttachment(PostHolder holder, Post post, int index, int position) {
        View view;
        if (videoViewPool.size() > 0) {
            view = videoViewPool.remove(0);
        } else {
            view = inflater.inflate(R.layout.square_item_square_video, null);
            view.setTag(post.attResModelList.get(index));
        }
        switch (post.attResModelList.size()) {
            case 1:
                try {
                    // A local single video with an unknown width or height is measured inside
                    // RxUtils.emitTrueAsync. The size is written into the attachment, and the
                    // layout and bind run afterwards through RxUtils.emitTrue. Because the size is
                    // stored on the attachment, a later bind of the same post takes the direct
                    // branch.
                    if (post.isSend && (post.attResModelList.get(index).fileWidth == 0 || post.attResModelList.get(index).fileHeight == 0)) {
                        RxUtils.emitTrueAsync(unused -> {
                            int[] wh = VideoUtils.getVideoSize(post.attResModelList.get(index).fileUrl);
                            RxUtils.emitTrue(aBoolean -> {
                                Logger.e("video info width = " + wh[0] + " height = " + wh[1]);
                                post.attResModelList.get(index).fileWidth = wh[0];
                                post.attResModelList.get(index).fileHeight = wh[1];
                                bindVideoView(view, computeVideoLayout(view, post.attResModelList.get(index), false), holder, post, index, position, post.attResModelList.size() <= 1);
                            });
                        });
                    } else {
                        bindVideoView(view, computeVideoLayout(view, post.attResModelList.get(index), false), holder, post, index, position, post.attResModelList.size() <= 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // With two to four attachments a video takes a grid cell like an image. The
                // default branch is the 2x2 layout and is reached only with four attachments.
                bindVideoView(view, layoutTwoImage(view, index), holder, post, index, position, post.attResModelList.size() <= 1);
                break;
            case 3:
                bindVideoView(view, layoutThreeImage(view, index, (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(16 * 5.75f) - gapPx * 2) / 3), holder, post, index, position, post.attResModelList.size() <= 1);
                break;
            default:
                bindVideoView(view, layoutImageChild(view, index), holder, post, index, position, post.attResModelList.size() <= 1);
                break;
        }
    }

    /**
     * Configures the player for one video child and then hands it to bindVideoPreview, which adds
     * it to the container. single is true only for a post with one attachment.
     */
    private void bindVideoView(View view, FrameLayout.LayoutParams lp, PostHolder holder, Post post, int index, int position, boolean single) {
        JZVideoPlayerSimple videoPlayer = view.findViewById(R.id.videoPlayer);
        TextView playMark = view.findViewById(R.id.video_play_mark);

        // Local posts play the file path; server posts play the attachment URL with "?-s"
        // appended. The player starts muted.
        videoPlayer.setUp(post.isSend ? post.attResModelList.get(index).getFileUrl() : (post.attResModelList.get(index).getUrl() + "?-s"),
                1, "");
        videoPlayer.setMute(true);
        if (single) {
            videoPlayer.singleModeView.setVisibility(View.VISIBLE);
            videoPlayer.setIsloadGone(false);
        }
        videoPlayer.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
        view.setLayoutParams(lp);

        Attachment attachment = post.attResModelList.get(index);
        String net = NetworkUtils.getDetailedNetworkType(MartianApp.getInstance());
        // Playback starts by itself only for the row at adapter position 0 on Wi-Fi, through a
        // simulated click on the player's start button.
        if ("WIFI".equals(net) && position == 0) {
            JZVideoPlayerSimple player = view.findViewById(R.id.videoPlayer);
            player.startButton.performClick();
        }

        //预览图
        String[] thumbUrl = new String[1];
        // Local posts use the video's own file path as the thumbnail source, while server posts
        // use the attachment's preview image URL.
        thumbUrl[0] = post.isSend ? attachment.fileUrl : attachment.getVideoPreviewImg();
        if (post.isSend) {
            // With an empty path, a frame is taken with MediaMetadataRetriever, released in the
            // finally block even if reading fails, and saved to storage. bindVideoPreview then
            // runs only from the save's success callback with the saved title as thumbnail. If the
            // save fails, this video view is never added to the container.
            if (TextUtils.isEmpty(thumbUrl[0])) {
                try {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    String name = MediaPaths.timestampName(".jpg");
                    Bitmap videoThumbnail;
                    try {
                        media.setDataSource(attachment.getFileUrl());
                        videoThumbnail = media.getFrameAtTime();
                    } finally {
                        media.release();
                    }
                    MediaStorage.INSTANCE.saveWithDefaultRelativePaths(MartianApp.getInstance(), videoThumbnail, "/soul/thumb", "/soul/thumb", name, new Callback() {
                        @Override
                        public void onSuccess(@NonNull Context context, @NonNull Response2 response2) {
                            String thumbPath = "Video thumbnail" + response2.getTitle();
                            bindVideoPreview(lp, response2.getTitle(), videoPlayer, view, post, holder, index, attachment, playMark);
                        }

                        @Override
                        public void onFailed(@NonNull Context context, @NonNull Response2 response2) {
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.e("video thumb image url = " + thumbUrl[0]);
                bindVideoPreview(lp, thumbUrl[0], videoPlayer, view, post, holder, index, attachment, playMark);
            }
        } else {
            Logger.e("video thumb image url = " + thumbUrl[0]);
            bindVideoPreview(lp, thumbUrl[0], videoPlayer, view, post, holder, index, attachment, playMark);
        }
    }


    /**
     * Finishes a video child: thumbnail, tap handling and duration, then it adds the view to
     * attachContainer with the type tag recycleChildren needs. Because the add happens here, a
     * video whose size or thumbnail arrives asynchronously joins the container after any children
     * bound in the meantime.
     */
    public void bindVideoPreview(ViewGroup.LayoutParams lp, String thumbUrl, JZVideoPlayerSimple videoPlayer, View view, Post post, PostHolder holder, int index, Attachment attachment, TextView playMark) {
        RequestOptions options = new RequestOptions()
                .override(lp.width, lp.height)
                .error(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                .placeholder(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6));

        // StorageDirs.resolveUri is tried first. When it returns null, Glide loads the path or URL
        // string as given.
        Uri uri = StorageDirs.resolveUri(thumbUrl, MartianApp.getInstance());
        Glide.with(context)
                .load(uri != null ? (Object) uri : (Object) thumbUrl)
                .apply(options)
                .into(((JZVideoPlayerSimple) view.findViewById(R.id.videoPlayer)).thumbImageView);
        // The start button shows only for a post with one attachment. Posts with more show the
        // duration mark set below instead.
        videoPlayer.setShowStartBtn(post.attResModelList.size() == 1);
        // Same wait-then-act tap pattern as the other media. The preview opens through
        // RxUtils.emitTrue, and the click time is reset right after queuing it.
        videoPlayer.setOnClickListener(v -> RxUtils.emitTrueDefault(aBoolean -> {
            try {
                handleTap(holder);
                if (!doubleClicking) Thread.sleep(CLICK_DELAY_MS);
                if (!doubleClicking) {
                    RxUtils.emitTrue(a -> openVideoPreview(post, holder, index));
                    resetClickTime();//跳转后别忘了恢复点击事件
                }
            } catch (InterruptedException e) {
            }
        }));
        //设置播放标识可见并设为播放时间
        playMark.setVisibility(post.attResModelList.size() > 1 ? View.VISIBLE : View.GONE);
        // Durations of 2000 and above are taken as milliseconds and turned into seconds in place
        // on the attachment, so a later bind sees seconds and leaves them alone. For example 15000
        // becomes 15, shown from 15000 ms. setDuration below receives the seconds.
        if (attachment.fileDuration >= 1000 * 2L) {
            attachment.fileDuration = attachment.fileDuration / 1000;
        }
        videoPlayer.setDuration(attachment.fileDuration);
        playMark.setText(DateUtils.formatDurationClock(attachment.fileDuration * 1000));

        // The view is added before its tags are set, and all of this runs on each bind, so a
        // pooled view gets fresh tags every time.
        holder.attachContainer.addView(view);
        view.setTag(R.id.key_hold, holder);
        view.setTag(R.id.key_data, index);
        view.setTag(R.id.key_file_type, Media.VIDEO);
    }

    /**
     * Differs from openImagePreview. A post without a server id gets an uploading toast. The
     * preview event is posted whether or not a tag name is set, "from" is always the tag-feed
     * value, and the URL list comes from PostHelper for the whole post.
     */
    private void openVideoPreview(Post post, PostHolder holder, int idx) {
        if (post.id == 0) {
            ToastUtils.showToast(R.string.square_uploading_video);
            return;
        }
        EventBusUtils.post(new PostPreviewEvent(post));
        TransitionUtils.captureFirstBitmap(((Activity) context).getWindow().getDecorView());
        FrameLayout container = holder.attachContainer;
        PreviewParams params = new PreviewParams();
        params.from = "FROM_TAG_SQUARE";
        params.source = sourcePage;
        params.idx = idx;
        params.preList = TransitionUtils.getChildPreUrls(container);
        params.urls = PostHelper.getAttachmentUrls(post);
        params.startRects = TransitionUtils.getChildRects(container);
        params.post = post;
        if (DetailServiceProvider.getDetailService() != null) {
            DetailServiceProvider.getDetailService().toPostMediaPreview(JsonUtils.toJson(params), tagName);
        }
    }

    /**
     * A null content leaves the text view as the previous bind left it. Empty or whitespace-only
     * content hides it.
     */
    private void bindContent(PostHolder holder, Post post, int position) {
        if (post != null && post.content != null) {
            if (post.content.isEmpty() || post.content.trim().equals("")) {
                holder.contentText.setVisibility(View.GONE);
            } else {
                holder.contentText.setVisibility(View.VISIBLE);
                // SmileyText renders the content at the text view's current text size, and
                // TextSpanHelper then adds spans for the post's tags.
                Spannable ss = SmileyText.getSmileyTextWithSize(context, post.content, (int) holder.contentText.getTextSize());
                // The text is fitted to the screen width minus 96 dp: 1080 − 288 = 792 px at
                // density 3. It opens in the expand state stored for this position.
                holder.contentText.setPostText(TextSpanHelper.tagSpans(ss, post.tagsResModel), post, ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(16 * 6), expandStates.get(position));
                // The listener records expand and shrink by position, so scrolling the row away
                // and back restores its state.
                holder.contentText.setExpandListener(new ExpandTextView.OnExpandListener() {
                    @Override
                    public void onExpand(ExpandTextView view) {
                        expandStates.put(position, 1);
                    }

                    @Override
                    public void onShrink(ExpandTextView view) {
                        expandStates.put(position, 0);
                    }
                });
            }
        }
    }

    /**
     * Returns every chip to the tag pool first, so chips from one row can be reused by any other.
     */
    private void bindTags(PostHolder holder, Post post) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.tagsLayout.getLayoutParams();
        lp.topMargin = DensityUtils.dpToPx(TextUtils.isEmpty(post.content) ? 12f : 0);
        while (holder.tagsLayout.getChildCount() > 0) {
            TextView tagView = (TextView) holder.tagsLayout.getChildAt(0);
            holder.tagsLayout.removeView(tagView);
            tagViewPool.add(tagView);
        }
        if (!ListUtils.isEmpty(post.tagsResModel)) {
            holder.tagsLayout.setVisibility(View.VISIBLE);
            for (Tag t : post.tagsResModel) {
                // A tag of type 3 hides the tag row and stops the loop, and chips added before it
                // stay in the layout. onBindViewHolder sets the row's visibility again afterwards
                // from the tag list alone.
                if (t.type == 3) {
                    holder.tagsLayout.setVisibility(View.GONE);
                    break;
                } else {
                    TextView tagView = obtainTagView();
                    tagView.setText(String.format("#%s", t.name));
                    tagView.setTag(R.id.key_data, t);
                    holder.tagsLayout.addView(tagView);
                }
            }
        } else {
            holder.tagsLayout.setVisibility(View.GONE);
        }
        lp.topMargin = 0;
    }

    /**
     * Posts without a vote model or without vote items hide both the vote view and its count text.
     */
    private void bindVote(PostHolder holder, Post post) {
        PostVoteInfo voteInfo = post.postVoteResModel;
        if (voteInfo == null || ListUtils.isEmpty(voteInfo.getVoteItemModels())) {
            ResourceViewUtils.setVisible(holder.voteView, false);
            ResourceViewUtils.setVisible(holder.votedPeopleText, false);
            return;
        }

        // Option types 1 and 2 are bound the same way. Any other type hides the vote.
        if (post.postVoteResModel.getVoteOptionType() == 1) {
            ResourceViewUtils.setVisible(holder.voteView, true);
            ResourceViewUtils.setVisible(holder.votedPeopleText, true);
            holder.voteView.setVotedNumberOfPeopleTv(holder.votedPeopleText);
            holder.voteView.setParams(post, false, PostVoteEvents.Companion.eventForSource(sourcePage), -1);
        } else if (post.postVoteResModel.getVoteOptionType() == 2) {
            ResourceViewUtils.setVisible(holder.voteView, true);
            ResourceViewUtils.setVisible(holder.votedPeopleText, true);
            holder.voteView.setVotedNumberOfPeopleTv(holder.votedPeopleText);
            holder.voteView.setParams(post, false, PostVoteEvents.Companion.eventForSource(sourcePage), -1);
        } else {
            ResourceViewUtils.setVisible(holder.voteView, false);
            ResourceViewUtils.setVisible(holder.votedPeopleText, false);
        }
    }


    /**
     * Reads postInteractionInfoModel without a null check. A null model throws here and ends the
     * bind through onBindViewHolder's catch.
     */
    private void bindLikeState(PostHolder holder, Post post) {
        // Cancelling and parking on frame 0 keeps a recycled row from showing an animation still
        // running for its previous post. The animation file is chosen by the current liked state.
        holder.likeAnimView.cancelAnimation();
        holder.likeAnimView.setAnimation(post.postInteractionInfoModel.liked ? R.raw.common_post_dislike : R.raw.common_post_like);
        holder.likeAnimView.setFrame(0);
        bindGiftButton(holder, post);
        holder.likeCountText.setText(post.getLikeNumbers(false));
        holder.likeCountText.setTextColor(SkinCompatResources.getColor(context, post.postInteractionInfoModel.liked ? R.color.square_color_liked : R.color.color_s_05));
        holder.commentCountText.setText(post.getCommentNumbers(false));
        // Passes the post to the holder, which points the gift menu at it or clears the menu for
        // posts without an id.
        holder.bindPost(post);
    }

    /**
     * 消息类型，互动时间
     */
    private void bindInteractionTime(SquarePostProvider.PostHolder holder, Post post) {
        // Puts a date on the interaction badge. The date format depends on whether the interaction
        // falls in the current year.
        String currentDate = TimeUtils.currentYear();

        int currentYear = Integer.parseInt(currentDate);
        int interactionYear;
        String interactionDate = null;
        switch (interactionMode) {
            case 2:
                try {
                    // An interaction from an earlier year shows year and month (yyyy-MM), and one
                    // from the current year shows month and day (MM-dd). If the year text does not
                    // parse, the current year is assumed, which gives MM-dd.
                    interactionYear = Integer.parseInt(TimeUtils.formatRelativeTime(post.interactionTime, "yyyy"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    interactionYear = currentYear;
                }
                if (interactionYear < currentYear) {
                    interactionDate = TimeUtils.formatRelativeTime(post.interactionTime, "yyyy-MM");
                } else {
                    interactionDate = TimeUtils.formatRelativeTime(post.interactionTime, "MM-dd");
                }
                holder.llcTypeIcon.setBackgroundResource(R.drawable.square_icon_collected_small);
                holder.llcLayout.setVisibility(View.VISIBLE);
                // The label set here is read later by audio views, both at bind time and when
                // their play button is tapped.
                interactionType = "FOLLOW";
                break;
            case 1:
                try {
                    interactionYear = Integer.parseInt(TimeUtils.formatRelativeTime(post.interactionTime, "yyyy"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    interactionYear = currentYear;
                }
                if (interactionYear < currentYear) {
                    interactionDate = TimeUtils.formatRelativeTime(post.interactionTime, "yyyy-MM");
                } else {
                    interactionDate = TimeUtils.formatRelativeTime(post.interactionTime, "MM-dd");
                }
                holder.llcTypeIcon.setBackgroundResource(R.drawable.square_icon_commented_small);
                holder.llcLayout.setVisibility(View.VISIBLE);
                interactionType = "COMMENT";
                break;
            case 0:
                try {
                    interactionYear = Integer.parseInt(TimeUtils.formatRelativeTime(post.interactionTime, "yyyy"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    interactionYear = currentYear;
                }
                if (interactionYear < currentYear) {
                    interactionDate = TimeUtils.formatRelativeTime(post.interactionTime, "yyyy-MM");
                } else {
                    interactionDate = TimeUtils.formatRelativeTime(post.interactionTime, "MM-dd");
                }
                holder.llcTypeIcon.setBackgroundResource(R.drawable.square_icon_liked_small);
                holder.llcLayout.setVisibility(View.VISIBLE);
                interactionType = "PRAISE";
                break;
            default:
                // Other modes format the date but hide the badge, and the check below then leaves
                // the badge text as it was.
                interactionDate = TimeUtils.formatRelativeTime(post.interactionTime, "MM-dd");
                holder.llcLayout.setVisibility(View.GONE);
                break;
        }
        if (holder.llcLayout.getVisibility() == View.VISIBLE) {
            holder.llcDesText.setText(String.format("%s", interactionDate));
        }
    }

    /**
     * The gift icon comes from the first cached commodity when the cache has any, and from a
     * built-in drawable otherwise. The count color marks whether the user has already given a
     * gift.
     */
    private void bindGiftButton(PostHolder holder, Post post) {
        if (ListUtils.isEmpty(PostGiftCache.commodities)) {
            holder.cloverIcon.setImageResource(R.drawable.square_icon_clover);
        } else {
            Glide.with(context).load(PostGiftCache.commodities.get(0).imageUrl).into(holder.cloverIcon);
        }
        if (post.postInteractionInfoModel != null && post.postInteractionInfoModel.gifted) {
            holder.cloverCountText.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_00));
        } else {
            holder.cloverCountText.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_05));
        }

        // Three or more gifts replace the count text with the multi-gift layout. A null model
        // counts as fewer.
        if (post.postInteractionInfoModel != null && post.postInteractionInfoModel.giftCount >= 3) {
            holder.cloverCountText.setVisibility(View.GONE);
            holder.multiGiftLayout.setVisibility(View.VISIBLE);
            bindGiftInfo(holder, post);
        } else {
            holder.cloverCountText.setVisibility(View.VISIBLE);
            holder.multiGiftLayout.setVisibility(View.GONE);
            holder.cloverCountText.setText(post.getGiftNumbers(false));
        }
    }

    /**
     * Reads postInteractionInfoModel.gifted without a null check. This is only reached from
     * bindGiftButton's branch that has already checked the model is non-null.
     */
    private void bindGiftInfo(PostHolder holder, Post post) {
        if (ListUtils.isEmpty(PostGiftCache.commodities)) {
            // An empty cache triggers a fetch, and a non-empty reply fills the cache. The images
            // are loaded in both cases, even after an empty reply. The holder captured here may
            // show another post by the time the reply arrives.
            SquareApiRequests.getPostGiftList(new SimpleHttpCallback<List<Commodity>>() {
                @Override
                public void onNext(List<Commodity> data) {
                    if (!ListUtils.isEmpty(data)) {
                        PostGiftCache.commodities = data;
                    }
                    loadGiftImages(holder);
                }
            });
        } else {
            loadGiftImages(holder);
        }
        holder.peopleCountText.setText(post.getGiftNumbers(false));
        if (post.postInteractionInfoModel.gifted) {
            holder.peopleCountText.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_00));
        } else {
            holder.peopleCountText.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_05));
        }
    }

    /**
     * Loads the small gift images into the multi-gift layout, cropped to 14 dp and rounded.
     */
    private void loadGiftImages(PostHolder holder) {
        RequestOptions options = new RequestOptions()
                .override(DensityUtils.dpToPx(14), DensityUtils.dpToPx(14))
                .centerCrop()
                .transform(new RoundedCornersTransformation(8));
        // Every child but the last is loaded as a gift image. With three or more cached
        // commodities, child i takes the commodity at index[i] from
        // ActivityUtils2.randomIndexes(0, 2); with fewer, every child shows the first. With none,
        // an empty URL is passed along with the placeholder.
        int index[] = ActivityUtils2.randomIndexes(0, 2);
        for (int i = 0; i < holder.multiGiftLayout.getChildCount() - 1; i++) {
            ImageView img = (ImageView) holder.multiGiftLayout.getChildAt(i);
            String url;
            if (!ListUtils.isEmpty(PostGiftCache.commodities)) {
                url = PostGiftCache.commodities.get(PostGiftCache.commodities.size() >= 3 ? index[i] : 0).imageUrl;
            } else {
                url = "";
            }
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .placeholder(R.drawable.square_shape_gift_place_holder)
                    .into(img);
        }
    }

    /**
     * Takes a pooled chip or inflates one. Id, color, gravity, text size and click listener are
     * set only at inflation, and pooled chips keep them. The id is what itemClickListener uses to
     * recognise a tag chip.
     */
    private TextView obtainTagView() {
        TextView tagView;
        if (tagViewPool.size() > 0) {
            tagView = tagViewPool.remove(0);
        } else {
            tagView = (TextView) View.inflate(context, R.layout.square_layout_square_tag, null);
            tagView.setId(R.id.key_tag_id);
            tagView.setTextColor(ResourceUtils.getColor(R.color.color_s_00));
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tagView.setOnClickListener(itemClickListener);
        }
        // A chip that has been in a layout keeps its params. Only a freshly inflated chip, whose
        // params are null, gets a 22 dp height and the configured margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tagView.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ScreenUtils.dpToPx(22));
            params.rightMargin = rightMarginPx;
            params.topMargin = topMarginPx;
        }
        tagView.setLayoutParams(params);
        return tagView;
    }

    /**
     * Chooses the name line. A hidden author shows the own-user label when the post is marked as
     * created by the user and a generic label otherwise. Visible authors show the own-user label,
     * a soulmate-space label, the author's signature, or the planet name. The early returns skip
     * the final setText.
     */
    private void bindAuthorName(PostHolder holder, Post post) {
        if (isAuthorHidden(post)) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.nameText.setLayoutParams(lp);
            holder.nameText.setText(ResourceUtils.getString(post.creator ? R.string.common_me : R.string.common_souler));
            holder.nameText.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_03));
        } else {
            holder.nameText.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_00));
            StringBuilder sb = new StringBuilder();
            if (DataCenter.getUserId().equals(post.authorId)) {
                sb.append(ResourceUtils.getString(R.string.common_me));
            } else {
                if (post.soulmate) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.nameText.setLayoutParams(lp);
                    holder.nameText.setText(String.format("#%s", ResourceUtils.getString(R.string.square_from_soulmate_space)));
                    return;
                } else if (post.followedAuthor || "PLANET".equals(tabType)) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.nameText.setLayoutParams(lp);
                    holder.nameText.setText(post.authorSignature);
                    holder.nameText.setTextColor(SkinCompatResources.getColor(context, R.color.color_s_03));
                    return;
                } else {
                    if (post.authorPlanet == null) {
                        sb.append(ResourceUtils.getString(R.string.square_from_planet));
                        // The fallback planet name is also written into the post, so the name tap
                        // in itemClickListener uses it too.
                        post.authorPlanet = ResourceUtils.getString(R.string.square_from_planet);
                    } else if ("FOLLOW_SQUARE".equals(sourcePage) || "RECOMMEND_SQUARE".equals(sourcePage) || "TOP_SQUARE".equals(sourcePage) || "TAG_SQUARE".equals(sourcePage) || "SEARCH_RESULT_SQUARE".equals(sourcePage) || "NOTICE_LIST".equals(sourcePage)) {
                        sb.append(String.format("#%s", post.authorPlanet));
                    } else {
                        sb.append(post.authorPlanet);
                    }
                }
            }
            holder.nameText.setText(sb);
        }
    }

    /**
     * Stops any running avatar animation before reloading. The garland is set from the post, and
     * locally anonymous posts show the mosaic avatar instead of the user's image.
     */
    private void bindAvatar(PostHolder holder, Post post) {
        stopAvatarAnim(holder);
        holder.avatarView.setVisibility(View.VISIBLE);
        AvatarLoader.setAvatar(post.garlandUrl, holder.avatarView);
        if (post.isLocalAnonymous) {
            holder.avatarView.setImageResource(R.drawable.common_img_avatar_mosiac);
        } else {
            AvatarLoader.loadUserAvatar(post.avatarUrl, holder.avatarView);
        }
    }

    private void stopAvatarAnim(PostHolder holder) {
        holder.avatarView.stopAnim();
    }

    /**
     * View references looked up once per inflated row, plus the row's own actions. Handlers call
     * getItem() at click time, so they act on whatever post the row shows then.
     */
    public class PostHolder extends DelegatingViewHolder<Post> {
        public ExpandTextView contentText;
        public FlexboxLayout tagsLayout;
        public TextView commentCountText;
        public ImageView moreIcon;
        public View stubView;
        public LottieAnimationView likeAnimView;
        public TextView timeText;
        public FrameLayout attachContainer;
        public FrameLayout cloverAnimLayout;
        public ImageView cloverIcon;
        public TextView cloverCountText;
        public RelativeLayout llcLayout;
        public TextView llcDesText;
        public ImageView llcTypeIcon;
        public DoubleClickLayout doubleClickLayout;
        public TextView likeCountText;
        public LottieAnimationView likeAnimator;
        public LinearLayout commentLayout;
        public TextView nameText;
        public VoteOperateView voteView;
        public TextView votedPeopleText;
        public TextView hotFlagText;
        public View vipBadgeView, anonymousFlagView;
        public LinearLayout shareLayout;
        public LinearLayout giftLayout;
        public FrameLayout headLayout;
        public LinearLayout squareLayout;
        public SoulAvatarView avatarView;
        public LinearLayout positionLayout;
        public TextView locationText;
        public TextView resendText, deleteText;
        public LinearLayout sendStatusLayout;
        public TextView sendStatusText;
        public InterceptFrameLayout menuLayout;
        public LinearLayout titleLayout;
        public TextView chatText;
        public FrameLayout multiGiftLayout;
        public TextView peopleCountText;
        public FrameLayout scrollBar;

        public PostHolder(View itemView) {
            super(itemView);
            doubleClickLayout = itemView.findViewById(R.id.ll_double);
            squareLayout = itemView.findViewById(R.id.ll_square);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            shareLayout = itemView.findViewById(R.id.ll_share);
            giftLayout = itemView.findViewById(R.id.ll_gift);
            sendStatusText = itemView.findViewById(R.id.sendStatus);
            llcLayout = itemView.findViewById(R.id.rlLLCView);
            avatarView = itemView.findViewById(R.id.img_avatar);
            sendStatusLayout = itemView.findViewById(R.id.sendStatusLayout);
            positionLayout = itemView.findViewById(R.id.ll_position);
            nameText = itemView.findViewById(R.id.tv_title);
            resendText = itemView.findViewById(R.id.resend);
            deleteText = itemView.findViewById(R.id.delete);
            chatText = itemView.findViewById(R.id.tvChat);
            menuLayout = itemView.findViewById(R.id.menuLayout);
            headLayout = itemView.findViewById(R.id.headLayout);
            locationText = itemView.findViewById(R.id.square_item_location);
            timeText = itemView.findViewById(R.id.tv_time);
            contentText = itemView.findViewById(R.id.square_item_text);
            attachContainer = itemView.findViewById(R.id.container_attach);
            // Each row's DoubleClickLayout reports touches to this provider through setTouchEvent.
            doubleClickLayout.setOnEventListener(SquarePostProvider.this);
            commentCountText = itemView.findViewById(R.id.square_item_comment);
            likeCountText = itemView.findViewById(R.id.square_item_like);
            likeAnimView = itemView.findViewById(R.id.lotLike);
            cloverCountText = itemView.findViewById(R.id.cloverCount);
            cloverIcon = itemView.findViewById(R.id.ivClover);
            moreIcon = itemView.findViewById(R.id.ivMore);
            tagsLayout = itemView.findViewById(R.id.square_item_liushi);
            likeAnimator = itemView.findViewById(R.id.like_animator);
            titleLayout = itemView.findViewById(R.id.titleLayout);
            llcTypeIcon = itemView.findViewById(R.id.iv_llc_type);
            llcDesText = itemView.findViewById(R.id.tv_llc_des);
            cloverAnimLayout = itemView.findViewById(R.id.cloverAnimLayout);
            stubView = itemView.findViewById(R.id.stub_view);
            hotFlagText = itemView.findViewById(R.id.tvHotFlag);
            voteView = itemView.findViewById(R.id.vov_vote);
            votedPeopleText = itemView.findViewById(R.id.tv_voted_number_of_people);
            anonymousFlagView = itemView.findViewById(R.id.tvAnonymousFlag);
            scrollBar = itemView.findViewById(R.id.scrollBar);
            peopleCountText = itemView.findViewById(R.id.peopleCount);
            multiGiftLayout = itemView.findViewById(R.id.multiGift);
            vipBadgeView = itemView.findViewById(R.id.img_vip_badge);

            // Menu show and dismiss toggle this row's scroll bar and the provider-wide menuShowing
            // flag.
            menuLayout.setOnWindowShow(new InterceptFrameLayout.OnWindowShow() {
                @Override
                public void onDismiss() {
                    menuShowing = false;
                    scrollBar.setVisibility(View.GONE);
                }

                @Override
                public void onShow() {
                    menuShowing = true;
                    scrollBar.setVisibility(View.VISIBLE);
                }
            });

            // These views share itemClickListener, which tells them apart by view id. The hot flag
            // and tag chips are wired where they are bound or created.
            headLayout.setOnClickListener(itemClickListener);
            nameText.setOnClickListener(itemClickListener);
            commentLayout.setOnClickListener(itemClickListener);
            deleteText.setOnClickListener(itemClickListener);
            resendText.setOnClickListener(itemClickListener);
            itemView.setOnLongClickListener(longClickListener);
            bindActions();
        }

        /**
         * Runs once per holder from the constructor. The like handler passes true, so a tap on the
         * like count or icon toggles the like. The VIP badge opens the VIP page with the page tag.
         */
        @SuppressLint("CheckResult")
        private void bindActions() {
            RxUtils.bindClick(view -> {
                likePost(true);
            }, likeCountText, likeAnimView);
            RxUtils.bindClick(view -> {
                sharePost();
            }, shareLayout);
            bindDislikeAction();
            bindFollowAction();
            RxUtils.bindClick(view -> {
                H5Launcher.launchH5(H5Urls.vipUrl, pageTag);
            }, vipBadgeView);
        }

        /**
         * Posts without a server id cannot be shared. The extras carry the post id and the author
         * id as a long.
         */
        private void sharePost() {
            Post post = getItem();
            if (post.id == 0) {
                return;
            }
            if (ShareServiceProvider.getShareService() != null) {
                ArrayMap<String, Object> ext = new ArrayMap<>();
                ext.put("postId", post.id);
                // Hidden authors have negative ids, which parse here; a non-numeric author id
                // throws NumberFormatException.
                ext.put("authorId", Long.parseLong(post.authorId));
                // The follow feed takes precedence over the recent feed when both flags are set.
                // Any other feed reports ShareFrom.None.
                ShareFrom shareFrom = ShareFrom.None;
                if (followSquare) {
                    shareFrom = ShareFrom.FOLLOW_SQUARE_SHARE;
                } else if (recentSquare) {
                    shareFrom = ShareFrom.RECENT_SQUARE_SHARE;
                }
                ShareServiceProvider.getShareService().sharePost((Activity) context, new ShareRequest(SoulShareType.POST, SoulShareChannel.NeedToSelect, ext, -1, shareFrom));
            }
        }

        /**
         * Ignored for a missing post or one without a server id. A followed author opens a
         * conversation, and otherwise the follow listener gets the adapter position and the post.
         */
        private void bindFollowAction() {
            RxUtils.bindClick(v -> {
                Post post = getItem();
                if (post == null) return;
                if (post.id == 0) return;
                if (post.followedAuthor) {
                    if (ChatServiceProvider.getChatService() != null) {
                        ChatServiceProvider.getChatService().toConversation(post.authorId);
                    }
                } else {
                    if (followClickListener != null) {
                        followClickListener.onFollowClick(getAdapterPosition(), post);
                    }
                }
            }, chatText);
        }

        /**
         * Sends the first cached commodity as a gift.
         */
        private void sendGift(Post post, int position) {
            // The position argument is the value from showGiftRule, 1 for the menu's gift click,
            // together with the gift source derived from tabType.
            SquareApiRequests.sendPostGift(post.id, post.authorId, PostGiftCache.commodities.get(0).itemIdentity, position, getGiftSource(), new SimpleHttpCallback<SendGiftResult>() {
                @Override
                public void onNext(SendGiftResult data) {
                    if (post.postInteractionInfoModel != null) {
                        post.postInteractionInfoModel.gifted = true;
                        post.postInteractionInfoModel.giftCount += data.giveCount;
                        // The holder may have been rebound while the request ran, so the event is
                        // posted only if the row still shows this post. The gift state has already
                        // been written into the post either way.
                        if (getItem().id == post.id) {
                            EventBusUtils.post(new CameraMessage(103, post));
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    if (post.postInteractionInfoModel != null) {
                        // On failure the count text is restored from the post when the row still
                        // shows it. Error code 11001 opens the recharge flow before the message is
                        // shown.
                        if (getItem().id == post.id)
                            cloverCountText.setText(post.getGiftNumbers(false));
                    }
                    if (code == 11001)
                        BusinessServiceProvider.getBusinessService().recharge((Activity) context, 0);
                    ToastUtils.showText(msg);
                }
            });
        }

        /**
         * Ignored for a missing post, one without a server id, or when no listener is set.
         */
        private void bindDislikeAction() {
            RxUtils.bindClick(view -> {
                Post post = getItem();
                if (post == null || post.id == 0 || dislikeClickListener == null) return;
                // A dislike counts as a recommend dislike only for posts carrying a recommendation
                // tag, while recommendation is enabled and outside the top feed.
                boolean isRecommend = !TextUtils.isEmpty(post.recTag) && recommendEnabled && !topSquare;
                dislikeClickListener.onDislikeClick(getAdapterPosition(), post, isRecommend, topSquare, sourcePage, isAuthorHidden(post));
            }, moreIcon);
        }

        /**
         * isPraise is true for an explicit tap on the like count or icon, which toggles the like.
         * It is false for a double tap, which sends a request only when the post is not yet liked. Posts
         * without a server id (0) are ignored. The callback gives the new liked state and the
         * delta to add to likeCount.
         */
        private void likePost(boolean isPraise) {
            Post item = getItem();
            if (item == null || item.id == 0) return;
            if (isPraise) {
                new LikePostNet().setLikeState(item.postInteractionInfoModel.liked, item.id, Long.parseLong(item.authorId), (aBoolean, a) ->
                        {
                            // The callback writes the new state into the Post object itself, so
                            // any later bind of the same object shows the updated count and color.
                            item.postInteractionInfoModel.liked = aBoolean;
                            item.postInteractionInfoModel.likeCount += a;
                            likeCountText.setText(item.getLikeNumbers(false));
                            likeCountText.setTextColor(SkinCompatResources.getColor(context, aBoolean ? R.color.square_color_liked : R.color.color_s_05));
                            likeAnimView.setAnimation(aBoolean ? R.raw.common_post_like : R.raw.common_post_dislike);
                            likeAnimView.playAnimation();
                        }
                );
            } else {
                // A double tap on a post that is already liked sends nothing. The color and
                // animation change only when the callback reports the post as liked.
                if (!item.postInteractionInfoModel.liked) {
                    new LikePostNet().setLikeState(item.postInteractionInfoModel.liked, item.id, Long.parseLong(item.authorId), (aBoolean, a) -> {
                        item.postInteractionInfoModel.liked = aBoolean;
                        item.postInteractionInfoModel.likeCount += a;
                        likeCountText.setText(item.getLikeNumbers(false));
                        if (aBoolean) {
                            likeCountText.setTextColor(SkinCompatResources.getColor(context, R.color.square_color_liked));
                            likeAnimView.setAnimation(R.raw.common_post_like);
                            likeAnimView.playAnimation();
                        }
                    });
                }

            }
        }

        /**
         * Points the row's menu at the gift icon and this post, so the menu's gift click leads to
         * showGiftRule.
         */
        @SuppressLint("ClickableViewAccessibility")
        public void bindPost(Post post) {
            // A null post or one without a positive id leaves the menu with no target, post or
            // gift action.
            if (post == null || post.id <= 0) {
                menuLayout.setTargetView(null);
                menuLayout.setPost(null);
                menuLayout.setOnGiftClick(null);
            } else {
                menuLayout.setTargetView(cloverIcon);
                menuLayout.setPost(post);
                menuLayout.setOnGiftClick(() -> showGiftRule(1));
            }
        }

        private void showGiftRule(int giftFrom) {
            // The rule dialog shows while the preference reads true, which is also its default.
            // The gift is then sent from the dialog's callback, or directly when the dialog is
            // skipped.
            if (PreferenceUtils.getBooleanByResIdOrDefault(R.string.sp_show_post_gift_rule, true)) {
                RuleDialog.showDialog(((AppCompatActivity) context).getSupportFragmentManager(), () -> {
                    sendGiftIfReady(giftFrom);
                });
            } else {
                sendGiftIfReady(giftFrom);
            }
        }

        /**
         * Checks the post again at send time, since the row may have been rebound while the dialog
         * was open. It needs a positive id and an author id.
         */
        private void sendGiftIfReady(int position) {
            Post post = getItem();
            if (post == null || post.id <= 0 || TextUtils.isEmpty(post.authorId)) return;
            // An empty cache is filled first, and the gift goes out only when the reply has items,
            // so an empty reply sends nothing.
            if (ListUtils.isEmpty(PostGiftCache.commodities)) {
                SquareApiRequests.getPostGiftList(new SimpleHttpCallback<List<Commodity>>() {
                    @Override
                    public void onNext(List<Commodity> data) {
                        if (!ListUtils.isEmpty(data)) {
                            PostGiftCache.commodities = data;
                            sendGift(post, position);
                        }
                    }
                });
            } else {
                sendGift(post, position);
            }
        }

    }

}
