/*
 * Renders the header of a post detail screen and handles its taps: author row, text, tags,
 * location, attachments, vote, and the like, comment, share and clover (gift) controls.
 * onBindViewHolder stores the context, the post and the one holder in provider fields, then calls
 * PostHeaderHolder.setItem, which runs the bind steps in a fixed order. Click handlers, refresh
 * and setNoMoreVisible read those stored fields, so they act on the last bound post and holder.
 * Attachments are built as child views of one container: images and videos by renderAttachments,
 * audio by bindAudio. User actions go out through the OnFunctionClick and OnGiftWindowShow
 * listeners set by the host.
 */
package com.cynevel.android.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerSimple;
import cn.talvafen.android.lib.common.utils.AnimUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.cynevel.android.detail.preview.MediaPreviewActivity;
import com.cynevel.android.detail.videoplay.VideoPlayActivity;
import com.cynevel.android.middleware.api.net.LikePostNet;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.demand.business.InterceptFrameLayout;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.middleware.view.AudioPostView;
import com.cynevel.android.middleware.view.ExpandTextView;
import com.cynevel.android.middleware.view.PostImageView;
import com.cynevel.android.middleware.view.SoulAvatarView;
import com.cynevel.android.middleware.view.VoteOperateView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import app.camera.message.CameraAction;
import app.camera.message.CameraMessage;
import app.camera.dictionary.NumberUtils;
import app.camera.dictionary.SmileyText;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.ActivityUtils2;
import app.util.DensityUtils;
import app.util.EmptyUtils;
import app.util.ResourceViewUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.holder.DelegatingViewHolder;

import com.bumptech.glide.request.RequestOptions;
import com.lufficc.lightadapter.ViewHolderProvider;
import app.log.Logger;
import i.x.a.k.transform.RoundedCornersTransformation;
import app.ui.lib.kit.dialog.common.model.DialogItem;
import app.ui.dialog.ios.IosBottomDialog;
import app.avatar.DataCenter;
import app.avatar.AvatarLoader;
import app.common.TimeUtils;
import app.common.TransitionUtils;
import app.common.TextSpanHelper;
import app.service.main.MainServiceProvider;
import app.service.square.SquareServiceProvider;
import app.service.user.UserServiceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a single post header: the holder, post, context and inflater live in provider fields,
 * so a second bound holder would replace the one that refresh and setNoMoreVisible reach.
 */
public class PostDetailHeaderProvider extends ViewHolderProvider<Post, PostDetailHeaderProvider.PostHeaderHolder> {
    private Context context;

    private LayoutInflater layoutInflater;
    private int tagRightMargin;
    private int tagBottomMargin;
    private OnFunctionClick functionClickListener;
    private OnGiftWindowShow giftWindowListener;
    /**
     * Slim image URLs of the image attachments, in the order createImageView built them;
     * renderAttachments clears the list before each rebuild.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private String fromPage;
    /**
     * The holder from the latest onBindViewHolder; null before the first bind.
     */
    private PostHeaderHolder holder;
    private Post post;
    private String source;

    /**
     * Set and cleared by the function layout's window callbacks in the holder constructor and read
     * by isGiftWindowShowing.
     */
    private boolean giftWindowShowing;

    public boolean isGiftWindowShowing() {
        return giftWindowShowing;
    }

    /**
     * Rebinds the stored post into the stored holder. This works only after onBindViewHolder has bound one,
     * because holder stays null until then.
     */
    public void refresh() {
        holder.setItem(post);
    }

    /**
     * Finds its views once in the constructor and wires the click handlers; setItem then refills
     * them from the new post each time.
     */
    public class PostHeaderHolder extends DelegatingViewHolder<Post> {
        private TextView locationView;
        private ViewGroup rootView;
        private LinearLayout noMoreView;

        private FrameLayout textFrame;
        private ExpandTextView contentText;
        private LinearLayout attachContainer;

        private TextView userNameView;
        private TextView timeView;
        private TextView chatButton;

        private VoteOperateView voteView;
        private TextView voteCountView;

        private ImageView cloverIcon;
        private ViewGroup cloverLayout;
        private ViewGroup cloverAnimLayout;
        private TextView cloverCountView;
        private LottieAnimationView likeAnimView;

        private View scrollBarView;
        private InterceptFrameLayout functionLayout;
        private View anonymousFlagView;
        private ImageView vipBadgeView;
        /**
         * Count of clovers in the current press: reset on ACTION_DOWN, raised by
         * cloverLongPressTask, forced to 1 for a short tap, and passed to onCloverTouch on
         * release.
         */
        private int giftStep = 0;
        private int cloverClickCount = 0;
        /**
         * Time of the last ACTION_DOWN on the clover icon, used on ACTION_UP to tell a short tap
         * from a hold.
         */
        private long lastTouchTime;
        /**
         * True from ACTION_DOWN until release, cancel or a drag; while true cloverLongPressTask
         * keeps rescheduling itself.
         */
        private boolean pressing;
        // Keeps adding clovers every 200 ms while the clover icon stays pressed
        private Runnable cloverLongPressTask = new Runnable() {
            @Override
            public void run() {
                // Guards runs scheduled before any post was bound to the provider.
                if (post == null) {
                    return;
                }
                // The animator starts only on the first run of a press; later runs just raise the
                // count.
                if (cloverClickCount == 0) {
                    SquareServiceProvider.getSquareService().playCloverAnimator(
                        cloverAnimLayout, cloverIcon, -1);
                }
                cloverClickCount++;
                cloverLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                cloverLayout.playSoundEffect(AudioManager.FX_KEY_CLICK);
                if (post.postInteractionInfoModel != null) {
                    // Shows the stored gift count plus the clovers added so far, e.g. giftCount 7
                    // after three runs gives 10.
                    int totalCount = post.postInteractionInfoModel.giftCount + cloverClickCount;
                    cloverCountView.setText(String.valueOf(totalCount));
                }
                // Reschedules only while pressing, so clearing the flag or removing the callback
                // ends the loop.
                if (pressing) {
                    cloverLayout.postDelayed(this, 200);
                }
            }
        };

        /**
         * Looks up every view used by the bind steps once, so each later bind only changes their
         * contents.
         */
        public PostHeaderHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

            locationView = (TextView) getView(R.id.square_item_location);
            rootView = (ViewGroup) getView(R.id.rootView);
            noMoreView = (LinearLayout) getView(R.id.detail_nomore);

            textFrame = (FrameLayout) getView(R.id.square_text_frame);
            contentText = (ExpandTextView) getView(R.id.square_item_text);
            attachContainer = (LinearLayout) getView(R.id.container_attach);

            userNameView = (TextView) getView(R.id.tv_user_name);
            timeView = (TextView) getView(R.id.square_item_time);
            chatButton = (TextView) getView(R.id.tv_chat);

            voteView = (VoteOperateView) getView(R.id.vov_vote);
            voteCountView = (TextView) getView(R.id.tv_voted_number_of_people);

            cloverIcon = (ImageView) getView(R.id.ivClover);
            cloverLayout = (ViewGroup) getView(R.id.ll_clover);
            cloverAnimLayout = (ViewGroup) getView(R.id.cloverAnimLayout);
            cloverCountView = (TextView) getView(R.id.cloverCount);

            likeAnimView = (LottieAnimationView) getView(R.id.lotLike);

            scrollBarView = getView(R.id.scrollBar);
            functionLayout = (InterceptFrameLayout) getView(R.id.functionLayout);

            anonymousFlagView = getView(R.id.tvAnonymousFlag);
            vipBadgeView = (ImageView) getView(R.id.img_vip_badge);

            // Mirrors the function layout's window state into giftWindowShowing and the scroll
            // bar, then forwards it to the host listener if one is set.
            functionLayout.setOnWindowShow(new InterceptFrameLayout.OnWindowShow() {
                @Override
                public void onShow() {
                    giftWindowShowing = true;
                    setVisible(R.id.scrollBar, true);
                    if (null != giftWindowListener) {
                        giftWindowListener.onShow();
                    }
                }

                @Override
                public void onDismiss() {
                    giftWindowShowing = false;
                    setVisible(R.id.scrollBar, false);
                    if (null != giftWindowListener) {
                        giftWindowListener.onDismiss();
                    }
                }
            });

            // A gift click from the function layout counts as one clover for the host.
            functionLayout.setOnGiftClick(() -> {
                if (functionClickListener != null) {
                    functionClickListener.onCloverTouch(1);
                }
            });

            // Points the function layout at the clover icon as its target view.
            functionLayout.setTargetView(cloverIcon);

            AnimUtil.fadeIn(rootView, null);

            // Reachable only while locationView is visible, which bindContent allows only when
            // postPositionResModel is non-null.
            RxUtils.bindClick(unused -> {
                Post post = getItem();
                if (post == null) {
                    return;
                }
                if (SquareServiceProvider.getSquareService() != null) {
                    SquareServiceProvider
                        .getSquareService()
                        .toLocationSquare(
                            post.postPositionResModel.latitude,
                            post.postPositionResModel.longitude,
                            post.postPositionResModel.position
                        );
                }
            }, locationView);
            // Avatar tap: finishes the activity when the screen came from USER_HOME, ignores
            // official and anonymous posts, opens the main activity for the viewer's own post, and
            // otherwise opens the author's home page.
            RxUtils.bindClick(unused -> {
                // Casts the stored context, so the provider must be bound with an Activity
                // context.
                Activity activity = (Activity) context;
                if ("USER_HOME".equals(fromPage)) {
                    activity.finish();
                    return;
                }
                Post post = getItem();
                if (post == null) {
                    return;
                }
                if (post.officialTag == 1 || isAnonymous(post)) {
                    return;
                }
                // Compares the viewer's id from DataCenter with the post's authorId as strings.
                if (DataCenter.getUserId().equals(post.authorId)) {
                    if (MainServiceProvider.getMainService() != null) {
                        MainServiceProvider.getMainService().toMainActivity(3, false, true);
                    }
                } else {
                    // Runs the login check before opening another user's home; the launch source
                    // prefers the value from setSource and falls back to fromPage.
                    ActivityUtils2.checkLogin(activity, false);
                    if (UserServiceProvider.getUserService() != null) {
                        UserServiceProvider.getUserService().launchUserHome((Activity) context, String.valueOf(post.authorId), "POST_DETAIL",
                            !TextUtils.isEmpty(source) ? source : fromPage);
                    }
                }
            }, getView(R.id.square_item_icon));

            // Uses the provider's post field, the one last passed to onBindViewHolder.
            RxUtils.bindClick(unused -> {
                if (functionClickListener != null) {
                    functionClickListener.onChatClick(post.followedAuthor);
                }
            }, chatButton);

            // Sends the current liked flag for the stored post to LikePostNet; the callback
            // records the new state, moves likeCount by one, and posts a message with code 103
            // carrying the post on the event bus.
            RxUtils.bindClick(unused -> new LikePostNet().setLikeState(
                post.postInteractionInfoModel.liked,
                post.id,
                Long.parseLong(post.authorId),
                (isLiked, code) -> {
                    post.postInteractionInfoModel.liked = isLiked;
                    // Liking adds one and unliking subtracts one, e.g. 12 becomes 13 or 11.
                    post.postInteractionInfoModel.likeCount += isLiked ? 1 : -1;
                    CameraMessage denialMessage = new CameraMessage(103);
                    denialMessage.payload = post;
                    EventBusUtils.post(denialMessage);
                }), getView(R.id.lotLike));
            RxUtils.bindClick(unused -> {
                if (functionClickListener != null) {
                    functionClickListener.onCommentClick();
                }
            }, getView(R.id.ll_comment));
            RxUtils.bindClick(unused -> {
                if (functionClickListener != null) {
                    functionClickListener.onShareClick();
                }
            }, getView(R.id.ll_share));

            RxUtils.bindClick(unused -> {
                if (functionClickListener != null) {
                    functionClickListener.jump2VipSubscripe();
                }
            }, getView(R.id.img_vip_badge));
        }

        /**
         * Shows the attachment area only when the first attachment has type 1, 2 or 3; it stays
         * hidden for post type 1 or when the post has a vote.
         */
        private void bindAttachments() {
            Post post = getItem();
            Attachment attachment = post.getFirstAttachment();

            if (attachment == null || post.type == 1 || post.postVoteResModel != null) {
                attachContainer.setVisibility(View.GONE);
            } else {
                switch (attachment.type) {
                    case 1:
                    case 2:
                        attachContainer.setVisibility(View.VISIBLE);
                        // Types 1 and 2 build images and videos from the full attachment list;
                        // type 3 builds the audio player.
                        renderAttachments(this, post.attResModelList);
                        break;
                    case 3:
                        attachContainer.setVisibility(View.VISIBLE);
                        bindAudio(this, post);
                        break;
                    default:
                        attachContainer.setVisibility(View.GONE);
                        break;
                }
            }
        }

        /**
         * Fills the author row, the post text with its long-press menu, and the location line.
         */
        private void bindContent() {
            Post post = getItem();

            // Sets the garland and then loads the avatar into the same view.
            AvatarLoader.setAvatar(post.garlandUrl, (SoulAvatarView) getView(R.id.square_item_icon));
            AvatarLoader.loadUserAvatar(post.avatarUrl, (ImageView) getView(R.id.square_item_icon));

            vipBadgeView.setVisibility(post.vip ? View.VISIBLE : View.GONE);

            // A negative author id shows a fixed name plus the anonymous flag; otherwise the
            // viewer's own post shows the "me" string and others show the author's signature.
            if (isAnonymous(post)) {
                userNameView.setText(ResourceUtils.getString(R.string.common_souler));
                anonymousFlagView.setVisibility(View.VISIBLE);
            } else {
                if (DataCenter.getUserId().equals(post.authorId)) {
                    userNameView.setText(ResourceUtils.getString(R.string.common_me));
                } else {
                    userNameView.setText(post.authorSignature);
                }
                anonymousFlagView.setVisibility(View.GONE);
            }
            // A zero or negative creation time leaves the time empty, so old text from a recycled
            // view does not linger.
            if (post.utcCreateTime > 0) {
                timeView.setText(TimeUtils.formatDateWithYear(post.utcCreateTime));
            } else {
                timeView.setText("");
            }

            // Text made only of whitespace counts as empty and hides the text frame.
            if (post.content != null && !post.content.isEmpty() && !post.content.trim().equals("")) {
                textFrame.setVisibility(View.VISIBLE);
                contentText.setMovementMethod(ExpandTextView.ExpandLinkMovementMethod.getInstance());
                // Emoji spans are sized to the content view's text size; tag spans are then
                // applied on top of them.
                Spannable emotionsSpan = SmileyText.getSmileyTextWithSize(context, post.content, (int) contentText.getTextSize());
                Spannable clickSpan = TextSpanHelper.tagSpans(emotionsSpan, post.tagsResModel);
                contentText.setPostText(clickSpan, post, 0, 1);
            } else {
                textFrame.setVisibility(View.GONE);
            }

            // The handler reads the provider's post field; it returns true in every path, so a
            // long press is always consumed.
            textFrame.setOnLongClickListener((v) -> {
                try {
                    // Only the author gets the copy menu; for other viewers the long press does
                    // nothing.
                    if (!DataCenter.getUserId().equals(post.authorId)) {
                        return true;
                    }

                    ArrayList<DialogItem> list = new ArrayList<>();
                    list.add((new DialogItem(ResourceUtils.getString(R.string.common_copy), 0)));

                    final IosBottomDialog dialog = new IosBottomDialog(context, list, null);
                    dialog.setCancelable(false);
                    dialog.setItemClickListener((parent, itemView, position, id) -> {
                        // Item id 0 is the only item, the copy entry; it copies the displayed text
                        // and shows a toast, and any click closes the dialog, which cannot be
                        // cancelled.
                        if ((int) id == 0) {
                            ActivityUtils2.copyText(contentText.getText().toString(), context);
                            ToastUtils.showText(ResourceUtils.getString(R.string.common_copy) + " " + ResourceUtils.getString(R.string.common_success) + "～");
                        }
                        dialog.dismiss();
                    });
                    dialog.show();
                } catch (Exception ignored) {
                }
                return true;
            });

            // The location line shows only when the post carries position data.
            if (post.postPositionResModel == null) {
                locationView.setVisibility(View.GONE);
            } else {
                locationView.setVisibility(View.VISIBLE);
                locationView.setText(post.postPositionResModel.position);
            }
        }

        /**
         * Rebuilds the tag views on every bind; the row is hidden when there are no tags or the
         * first tag has type 3.
         */
        private void bindTags() {
            Post post = getItem();
            FlexboxLayout tagsLayout = (FlexboxLayout) getView(R.id.square_item_liushi);
            if (post.tagsResModel == null || post.tagsResModel.size() <= 0 || post.tagsResModel.get(0).type == 3) {
                tagsLayout.setVisibility(View.GONE);
            } else {
                // Clears the old tag views first so rebinding does not add duplicates.
                tagsLayout.removeAllViews();
                tagsLayout.setVisibility(View.VISIBLE);

                for (int i = 0; i < post.tagsResModel.size(); i++) {
                    TextView tagView = createTagView();
                    // Copies the loop index into a final local so each click handler opens its own
                    // tag.
                    final int index = i;
                    tagView.setOnClickListener(v -> {
                        if (SquareServiceProvider.getSquareService() != null) {
                            SquareServiceProvider
                                .getSquareService()
                                .toTagSquare("#" + post.tagsResModel.get(index).name,
                                    post.tagsResModel.get(index).id);
                        }
                    });
                    tagView.setText("#" + post.tagsResModel.get(i).name);
                    tagsLayout.addView(tagView);
                }
            }
        }

        /**
         * Shows the vote view and its count label only when the vote model has at least one item.
         */
        private void bindVote() {
            Post post = getItem();
            if (post.postVoteResModel == null || EmptyUtils.isEmpty(post.postVoteResModel.getVoteItemModels())) {
                ResourceViewUtils.setVisible(voteView, false);
                ResourceViewUtils.setVisible(voteCountView, false);
            } else {
                ResourceViewUtils.setVisible(voteView, true);
                ResourceViewUtils.setVisible(voteCountView, true);
                // Gives the vote view the label it updates with the number of voters.
                voteView.setVotedNumberOfPeopleTv(voteCountView);
                voteView.setParams(post, true, "PostDetail_PostVote", -1);
            }
        }

        /**
         * Reads the provider's post field, not getItem; both hold the same post once
         * onBindViewHolder has run.
         */
        private void bindInteraction() {
            bindClover();

            setText(R.id.square_item_comment, post.getCommentNumbers(false));
            setText(R.id.square_item_like, post.getLikeNumbers(false));
            // Liked posts get color_s_11 and others color_s_05.
            setTextColorRes(R.id.square_item_like, post.postInteractionInfoModel.liked ? R.color.color_s_11 : R.color.color_s_05);

            LottieAnimationView lotLike = (LottieAnimationView) getView(R.id.lotLike);
            // Chooses the like or dislike Lottie file from the current state and plays it on every
            // bind.
            lotLike.setAnimation(post.postInteractionInfoModel.liked ? R.raw.common_post_like : R.raw.common_post_dislike);
            lotLike.playAnimation();

            // Updates the clover count display, then gives the post to the function layout.
            bindGiftState();

            InterceptFrameLayout interceptFrameLayout = (InterceptFrameLayout) getView(R.id.functionLayout);
            interceptFrameLayout.setPost(post);
        }

        /**
         * Uses the remote clover image when the square service returns a non-empty URL, else the
         * bundled drawable.
         */
        private void bindClover() {
            String url = SquareServiceProvider.getSquareService().getCloverImageUrl();
            if (TextUtils.isEmpty(url)) {
                cloverIcon.setImageResource(R.drawable.detail_icon_clover);
            } else {
                Glide.with(context)
                    .load(url)
                    .into(cloverIcon);
            }
        }

        /**
         * Turns a press on the clover icon into a clover count: a tap under 200 ms gives 1, and a
         * hold adds one at 500 ms and every 200 ms after that. For example, holding for 1000 ms
         * runs the task at 500, 700 and 900 ms, so onCloverTouch receives 3; releasing at 300 ms
         * clears the animation and sends 0.
         */
        private void setupCloverTouch() {
            cloverIcon.setOnTouchListener(new View.OnTouchListener() {
                private float downX;
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // With no post, or a post with id 0, the touch is not consumed and no clover
                    // logic runs.
                    if (post == null) return false;

                    if (post.id == 0) return false;

                    Logger.e("llGift onTouch ---- event = " + event.getAction());
                    switch (event.getAction()) {

                        // Records the press start and schedules the first repeat 500 ms later.
                        case MotionEvent.ACTION_DOWN:
                            cloverClickCount = 0;
                            lastTouchTime = System.currentTimeMillis();
                            downX = event.getRawX();
                            downY = event.getRawY();
                            pressing = true;
                            cloverLayout.postDelayed(cloverLongPressTask, 500);
                            break;

                        // A drag of more than 20 px on either axis from the down point cancels the
                        // hold and stops consuming the gesture.
                        case MotionEvent.ACTION_MOVE:
                            if (Math.abs(event.getRawY() - downY) > 20 || Math.abs(event.getRawX() - downX) > 20) {
                                Logger.e("move over !!!!!");
                                cloverLayout.removeCallbacks(cloverLongPressTask);
                                pressing = false;
                                return false;
                            }
                            break;

                        // A cancel stops the repeats and clears the animation without reporting a
                        // count.
                        case MotionEvent.ACTION_CANCEL:
                            pressing = false;
                            SquareServiceProvider.getSquareService().clearAnimation();
                            cloverLayout.removeCallbacks(cloverLongPressTask);
                            break;

                        // The count is reported only if the press was not cancelled by a drag or
                        // ACTION_CANCEL.
                        case MotionEvent.ACTION_UP:
                            if (pressing) {
                                cloverLayout.removeCallbacks(cloverLongPressTask);
                                // A short press counts as a single clover
                                if ((System.currentTimeMillis() - lastTouchTime) < 200) {
                                    cloverClickCount = 1;
                                    SquareServiceProvider.getSquareService().playCloverAnimator(
                                        cloverAnimLayout, cloverIcon, 0);
                                    cloverLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                                    cloverLayout.playSoundEffect(AudioManager.FX_KEY_CLICK);
                                } else {
                                    SquareServiceProvider.getSquareService().clearAnimation();
                                }
                                // Reports the final count, which may be 0 for a press released
                                // between 200 and 500 ms.
                                if (functionClickListener != null) {
                                    functionClickListener.onCloverTouch(cloverClickCount);
                                }
                            }
                            pressing = false;
                            break;
                    }
                    return true;
                }
            });
        }

        /**
         * Sets the chat/follow button and the name color from the post's follow and anonymous
         * state.
         */
        private void bindFollowState() {
            Post post = getItem();
            boolean isAnonymous = isAnonymous(post);
            // Anonymous posts never show the button; otherwise a followed author shows chat
            // styling and others show follow styling.
            if (isAnonymous) {
                chatButton.setVisibility(View.GONE);
                userNameView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_03));
            } else {
                if (post.followedAuthor) {
                    chatButton.setText(R.string.common_chat);
                    chatButton.setBackgroundResource(R.drawable.detail_shape_chat);
                    chatButton.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.white));
                    userNameView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_03));
                } else {
                    chatButton.setText(R.string.common_follow);
                    chatButton.setBackgroundResource(R.drawable.detail_shape_follow);
                    chatButton.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_03));
                    userNameView.setTextColor(skin.support.content.res.SkinCompatResources.getColor(context, R.color.color_s_00));
                }
                // The button is hidden on the viewer's own post.
                chatButton.setVisibility(DataCenter.getUserId().equals(post.authorId) ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * Builds one tag chip with 13 sp text and 5 dp side padding; its margins come from fields
         * that onBindViewHolder must set first.
         */
        private TextView createTagView() {
            TextView tagView = new TextView(context);
            tagView.setId(R.id.key_tag_id);
            tagView.setTextColor(ResourceUtils.getColor(R.color.color_s_00));
            tagView.setGravity(Gravity.CENTER_VERTICAL);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tagView.setBackgroundResource(R.drawable.detail_shape_tag_bg);
            tagView.setPadding(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0);

            // A new TextView has no layout params, so this branch always runs. It uses
            // wrap-content width, a fixed 22 dp height and the margins set in onBindViewHolder.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tagView.getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = tagRightMargin;
                lp.bottomMargin = tagBottomMargin;
                lp.height = DensityUtils.dp2px(22);
            }
            tagView.setLayoutParams(lp);

            return tagView;
        }

        /**
         * Loads the gift image URL for -1 into every child of multiGift except the last, cropped
         * to 16 dp squares with a placeholder shape.
         */
        private void bindGiftPlaceholders() {
            RequestOptions option = new RequestOptions()
                .override(DensityUtils.dp2px(16), DensityUtils.dp2px(16))
                .centerCrop();
            ViewGroup parent = (ViewGroup) getView(R.id.multiGift);
            // The loop bound is childCount - 1, so with 4 children only indices 0 to 2 get an
            // image.
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                ImageView imageView = (ImageView) parent.getChildAt(i);
                String url = SquareServiceProvider.getSquareService().getPostGiftUrl(-1);
                Glide.with(context).load(url).apply(option).placeholder(R.drawable.detail_shape_gift_place_holder).into(imageView);
            }
        }

        /**
         * Fills the placeholders, then shows the gift count, colored color_s_00 when the viewer
         * has gifted and color_s_05 when not.
         */
        private void bindPeopleCount() {
            bindGiftPlaceholders();
            setText(R.id.peopleCount, post.getGiftNumbers(false));
            if (post.postInteractionInfoModel.gifted) {
                setTextColorRes(R.id.peopleCount, R.color.color_s_00);
            } else {
                setTextColorRes(R.id.peopleCount, R.color.color_s_05);
            }
        }

        /**
         * Colors and fills the clover count, then decides between the single count and the
         * multi-gift row.
         */
        private void bindGiftState() {
            if (post.postInteractionInfoModel != null && post.postInteractionInfoModel.gifted) {
                setTextColorRes(R.id.cloverCount, R.color.color_s_00);
            } else {
                setTextColorRes(R.id.cloverCount, R.color.color_s_05);
            }
            setText(R.id.cloverCount, post.getGiftNumbers(false));
            // Three or more gifts switch to the multi-gift row with placeholders; fewer show only
            // the plain count.
            if (post.postInteractionInfoModel != null && post.postInteractionInfoModel.giftCount >= 3) {
                setVisible(R.id.cloverCount, false);
                setVisible(R.id.multiGift, true);
                bindPeopleCount();
            } else {
                setVisible(R.id.cloverCount, true);
                setVisible(R.id.multiGift, false);
                // Writes the same gift text through the provider's holder field, which is this
                // holder after onBindViewHolder.
                holder.cloverCountView.setText(post.getGiftNumbers(false));
            }
        }

        /**
         * Binds the post in a fixed order; super.setItem must run first so getItem returns the new
         * post in every bind step.
         */
        @Override
        public void setItem(Post post) {
            super.setItem(post);
            bindContent();
            bindTags();
            bindAttachments();
            bindVote();
            bindInteraction();
            bindFollowState();
        }
    }

    public PostDetailHeaderProvider(boolean multiTypeSupport) {
    }

    /**
     * Treats an author id that parses to a negative number as anonymous; a null post is never
     * anonymous.
     */
    private boolean isAnonymous(Post post) {
        return post != null && NumberUtils.parseLongSafe(post.authorId) < 0;
    }

    /**
     * Reuses an existing AudioPostView at index 0 by giving it the new post; otherwise clears the
     * container and inflates, wires and adds a new player.
     */
    private void bindAudio(PostHeaderHolder viewHolder, Post post) {
        if (viewHolder.attachContainer == null) {
            return;
        }
        if (viewHolder.attachContainer.getChildCount() > 0 && viewHolder.attachContainer.getChildAt(0) instanceof AudioPostView) {
            ((AudioPostView) viewHolder.attachContainer.getChildAt(0)).setAudioAttachment(post, fromPage, "");
        } else {
            viewHolder.attachContainer.removeAllViews();

            AudioPostView audioPostView = (AudioPostView) layoutInflater.inflate(R.layout.item_post_audio, null);
            // A tap on the audio view toggles it: pause if playing, else start.
            audioPostView.setOnAudioPostClick(clickedView -> {
                if (clickedView.isPlaying()) {
                    clickedView.pause();
                } else {
                    clickedView.startPlay();
                }
            });
            audioPostView.init();
            audioPostView.setAudioAttachment(post, fromPage, "");

            // Tags the view with the post and the audio file type for later lookups.
            audioPostView.setTag(post);
            audioPostView.setTag(R.id.key_file_type, Media.AUDIO);

            viewHolder.attachContainer.addView(audioPostView);
        }
    }

    /**
     * Builds image and video views for the list; if the container already has children it returns
     * without changes, so views made on an earlier bind are kept.
     */
    private void renderAttachments(PostHeaderHolder viewHolder, List<Attachment> list) {
        if (viewHolder.attachContainer == null) {
            return;
        }
        if (viewHolder.attachContainer.getChildCount() > 0) {
            return;
        }
        viewHolder.attachContainer.removeAllViews();

        // The post's download flag is passed to createImageView for each image.
        boolean download = viewHolder.getItem().download;

        imageUrls.clear();
        // With more than one attachment each is added in list order and videos do not autoplay; a
        // single attachment is built with the first-attachment option.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                switch (list.get(i).type) {
                    case 1:
                        View imageView = createImageView(list.get(i), i, download, viewHolder);
                        // An image with no URL makes createImageView return null, which ends the
                        // whole build and keeps only the views added before it.
                        if (imageView == null) {
                            return;
                        }
                        viewHolder.attachContainer.addView(imageView);
                        break;
                    case 2:
                        addVideoView(viewHolder, list.get(i), false, i);
                        break;
                }
            }
        } else {
            // Reads index 0 without a size check, so the list must have at least one entry here.
            Attachment attachment = list.get(0);
            switch (attachment.type) {
                case 1:
                    View imageView = createImageView(attachment, 0, download, viewHolder);
                    if (imageView == null) {
                        return;
                    }
                    viewHolder.attachContainer.addView(imageView);
                    break;
                case 2:
                    addVideoView(viewHolder, attachment, true, 0);
                    break;
            }
        }
    }

    /**
     * Returns null for a missing attachment or empty URL; otherwise records the slim URL in
     * imageUrls and returns a view that opens the preview at idx.
     */
    private View createImageView(Attachment media, int idx, boolean download, PostHeaderHolder viewHolder) {
        if (media == null || TextUtils.isEmpty(media.fileUrl)) {
            return null;
        }
        PostImageView imageView = new PostImageView(context);
        // Caps the width at the screen width minus 30 dp.
        imageView.setMaxWidth(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30));
        imageView.setDetailAttachment(media);
        imageUrls.add(media.getSlimImageUrl());

        imageView.setOnClickListener(v -> {
            openPreview(imageView, idx);
        });

        imageView.setTag(R.id.key_file_type, Media.IMAGE);
        // Stores the holder on the view so openPreview can find the attachment container from the
        // clicked view.
        imageView.setTag(R.id.key_hold, viewHolder);

        return imageView;
    }

    /**
     * Inflates a video row, sizes the player to the content width, and adds it to the container;
     * the first-attachment option drops padding, autoplays, opens the full video screen on tap and
     * replaces the container's contents.
     */
    private void addVideoView(PostHeaderHolder viewHolder, Attachment media, boolean fromFistAttachment, int index) {
        if (viewHolder.attachContainer == null) {
            return;
        }

        View videoView = layoutInflater.inflate(R.layout.detail_post_video, null);
        if (fromFistAttachment) {
            videoView.setPadding(0, 0, 0, 0);
        }
        videoView.findViewById(R.id.videoPlayer).setVisibility(View.VISIBLE);
        videoView.findViewById(R.id.post_video_img).setVisibility(View.GONE);
        videoView.findViewById(R.id.post_video_btn).setVisibility(View.GONE);
        JZVideoPlayerSimple videoPlayer = (JZVideoPlayerSimple) videoView.findViewById(R.id.videoPlayer);
        // Appends a fixed query suffix to the attachment URL before setting up the player.
        videoPlayer.setUp(media.getUrl() + "?-s", 1, "");
        // Black placeholder and error drawables keep the thumbnail dark while it loads or if it
        // fails.
        Glide.with(videoPlayer.thumbImageView).load(media.getVideoPreviewImg())
            .transform(new RoundedCornersTransformation(10))
            .placeholder(new ColorDrawable(Color.BLACK))
            .error(new ColorDrawable(Color.BLACK))
            .into(videoPlayer.thumbImageView);
        // A single video opens VideoPlayActivity; a video in a list opens the media preview at its
        // index.
        videoPlayer.setOnClickListener(view -> {
            if (fromFistAttachment) {
                VideoPlayActivity.launchWithPostSource(viewHolder.getItem(), "", "", fromPage);
            } else {
                openPreview(videoView, index);
            }
        });

        videoPlayer.setMute(false);

        // Autoplay is only for the single-attachment case, by clicking the player's start button.
        if (fromFistAttachment) {
            videoPlayer.startButton.performClick();
        }
        videoPlayer.postDelayed(CameraAction::sendActionTwo, 300);


        // Height keeps the video's aspect ratio with integer math: with a 1080 px screen and
        // dp2px(30) giving 90, width is 990, and a 1920x1080 file gives 1080 * 990 / 1920 = 556.
        int screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(30);
        int screenHeight = media.fileHeight * screenWidth / media.fileWidth;
        videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));

        videoView.setTag(media);
        videoView.setTag(R.id.key_file_type, Media.VIDEO);
        videoView.setTag(R.id.key_hold, viewHolder);

        // For the first attachment the container is cleared so this video is its only child.
        if (fromFistAttachment) {
            viewHolder.attachContainer.removeAllViews();
        }
        viewHolder.attachContainer.addView(videoView);
    }

    /**
     * Reads the holder from the view's key_hold tag, which createImageView and addVideoView set,
     * and starts the media preview.
     */
    private void openPreview(View imageView, int index) {
        PostHeaderHolder viewHolder = (PostHeaderHolder) imageView.getTag(R.id.key_hold);
        LinearLayout attachContainerView = viewHolder.attachContainer;

        if (viewHolder.attachContainer == null) {
            return;
        }

        PreviewParams params = new PreviewParams();

        params.from = "FROM_SQUARE";
        params.source = fromPage;
        // The index is the attachment's list position, used with the child URLs and rects gathered
        // from the container below.
        params.idx = index;
        params.preList = TransitionUtils.getChildPreUrls(attachContainerView);
        // Passes the screen rects of the container's children, so the preview needs them laid out
        // on screen.
        params.startRects = TransitionUtils.getChildRects(attachContainerView);
        // Uses the provider's post, the one last passed to onBindViewHolder.
        params.post = post;

        MediaPreviewActivity.start(params);
    }

    /**
     * Stored fromPage goes to the audio view, the video screen and the preview, and USER_HOME
     * makes an avatar tap close the activity.
     */
    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public void setOnFunctionClick(OnFunctionClick clickListener) {
        this.functionClickListener = clickListener;
    }

    public void setOnGiftWindowShow(OnGiftWindowShow giftWindowShowListener) {
        this.giftWindowListener = giftWindowShowListener;
    }

    /**
     * Does nothing until onBindViewHolder has bound a holder.
     */
    public void setNoMoreVisible(boolean visible) {
        if (holder == null) return;
        if (holder.noMoreView == null) return;

        // Showing the footer fades it in; hiding it just sets it to GONE.
        if (visible) {
            holder.noMoreView.setVisibility(View.VISIBLE);
            AnimUtil.fadeIn(holder.noMoreView, null);
        } else {
            holder.noMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Used in preference to fromPage as the source when opening another user's home.
     */
    public void setSource(String squarePageName) {
        this.source = squarePageName;
    }

    /**
     * Every holder inflates the same post detail header layout.
     */
    @Override
    public PostHeaderHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup root) {
        return new PostHeaderHolder(root, R.layout.detail_layout_header_post_detail);
    }

    /**
     * Must run before any other bind or click path, since it sets the context, inflater and tag
     * margins those paths read.
     */
    @Override
    public void onBindViewHolder(Context context, Post post, PostHeaderHolder holder, int position) {
        this.context = context;
        this.holder = holder;
        this.post = post;
        this.layoutInflater = LayoutInflater.from(context);
        // Tag margins are 14 dp on the right and 5 dp below; createTagView reads them when
        // building each chip.
        this.tagRightMargin = DensityUtils.dp2px(14);
        this.tagBottomMargin = DensityUtils.dp2px(5);
        // Binds last, after all fields used by the bind steps have been set.
        holder.setItem(post);
    }

    /**
     * Callbacks the host implements for the header's actions.
     */
    public interface OnFunctionClick {
        /**
         * Gets the clover count from a touch on the clover icon, or 1 from the function layout's
         * gift click.
         */
        void onCloverTouch(int count);

        void onLikeClick();

        void onCommentClick();

        /**
         * Gets the post's followedAuthor flag, which is also what bindFollowState uses to pick
         * chat or follow.
         */
        void onChatClick(boolean followed);

        void onShareClick();

        void jump2VipSubscripe();
    }

    /**
     * Tells the host when the function layout's window opens or closes, after giftWindowShowing
     * and the scroll bar have been updated.
     */
    public interface OnGiftWindowShow {

        void onShow();

        void onDismiss();
    }

}
