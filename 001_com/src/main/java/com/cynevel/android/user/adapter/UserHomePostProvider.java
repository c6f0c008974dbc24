/*
 * Binds a user-home list row for a single post and routes its taps to detail, tag-square,
 * location-square and media-preview screens. bindPost fills the holder from the Post: anonymous,
 * pinned and vote markers, time, tags, location, emoji-expanded text, then builds one child view
 * per attachment inside attachmentContainer. Image, video, audio and tag views are taken from
 * provider-wide cache lists before new ones are created, so every holder bound by one provider
 * draws from the same pools. The holder's "more" click reads back the Post that bindPost stored on
 * itemView, so bindPost must run before that button is usable.
 */
package com.cynevel.android.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerSimple;
import cn.talvafen.lib.basic.app.MartianApp;

import com.google.android.flexbox.FlexboxLayout;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostVoteInfo;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.middleware.view.AudioPostView;
import com.cynevel.android.middleware.view.ExpandTextView;
import com.cynevel.android.middleware.view.PostImageView;
import com.cynevel.android.middleware.view.VoteOperateView;
import com.cynevel.android.user.R;
import com.cynevel.component.componentlib.service.square.SquareService;
import com.vanniktech.emoji.TextViewFixTouchConsume;

import androidx.annotation.NonNull;

import app.adapter.ItemProvider;
import app.glide.ext.Glide2;
import app.camera.dictionary.JsonUtils;
import app.camera.dictionary.NumberUtils;
import app.camera.dictionary.SmileyText;
import app.util.DensityUtils;
import app.util.EmptyUtils;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.ResourceViewUtils;
import app.util.ScreenUtils;
import app.util.event.EventBusUtils;
import app.rx.consumer.RxUtils;
import app.common.TextSpanHelper;
import app.common.TimeUtils;
import app.common.TransitionUtils;
import app.music.api.MusicRepository;
import app.personal.post.UserHomePostActionListener;
import app.personal.post.UserHomePostClickListener;
import app.user.wrapper.PostHolder;
import app.service.detail.DetailServiceProvider;
import app.service.square.SquareServiceProvider;
import app.transform.RoundCornerTransform;

import java.util.ArrayList;
import java.util.List;

public class UserHomePostProvider extends ItemProvider<Post, UserHomePostProvider.PostViewHolder> {
    /**
     * Pools shared by all rows of this provider; bindPost removes from index 0 of each, and only
     * bindTags puts views back into tagViewCache.
     */
    public List<View> imageViewCache = new ArrayList<>(); // 视图缓存池,图片
    public List<View> videoViewCache = new ArrayList<>(); // 视图缓存池,视频
    public List<AudioPostView> audioViewCache = new ArrayList<>(); // 视图缓存池,语音
    public List<TextView> tagViewCache = new ArrayList<>(); // 标签View
    // 标签横边距(dp)
    public int tagHorizontalMargin = DensityUtils.dip2px(8);
    // 标签竖边距(dp)
    public int tagVerticalMargin = DensityUtils.dip2px(10);
    /**
     * Passed unchanged to each audio attachment view; it stays null unless a caller assigns it.
     */
    public String userIdTag;
    public boolean showMoreButton;// 是否显示更多按钮
    public OnMoreClick moreClickListener;// 点击“更多”

    /**
     * showMoreButton is applied to every row on each bind; a null listener makes the "more" button
     * a no-op.
     */
    public UserHomePostProvider(boolean showMoreButton, OnMoreClick moreClickListener) {
        this.showMoreButton = showMoreButton;
        this.moreClickListener = moreClickListener;
    }

    @Override
    public UserHomePostProvider.PostViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so RecyclerView can add the row itself while the parent's layout
        // params are still applied.
        return new PostViewHolder(layoutInflater.inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void bindPost(Context context,
                         Post post,
                         UserHomePostProvider.PostViewHolder holder,
                         int position) {

        // A null post leaves the recycled holder with whatever the previous bind put in it.
        if (post == null) {
            return;
        }


        // Both tags are read later: key_item_post by PostViewHolder.onClick to find the post
        // behind the "more" button.
        holder.itemView.setTag(R.id.key_post_source, "USER_HOME");
        holder.itemView.setTag(R.id.key_item_post, post);

        // The post is serialised to JSON at click time, so later changes to the same Post object
        // are reflected; nothing opens if the detail service is absent.
        RxUtils.bindClick(o -> {
            if (DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService().toPostDetail(JsonUtils.toJson(post), "user_home");
            }
        }, holder.itemView);

        // 匿名帖子显示匿名标签
        holder.anonymousFlag.setVisibility(isAnonymous(post) ? View.VISIBLE : View.GONE);

        PostVoteInfo postVoteResModel = post.postVoteResModel;

        // A vote model with an empty item list is treated the same as no vote, so both views stay
        // hidden.
        if (postVoteResModel == null || EmptyUtils.isEmpty(postVoteResModel.getVoteItemModels())) {

            // 不是投票，隐藏投票视图和人数

            ResourceViewUtils.setVisible(holder.votedNumberText, false);
            ResourceViewUtils.setVisible(holder.voteView, false);

        } else {

            // 是投票，展示投票视图和人数

            ResourceViewUtils.setVisible(holder.voteView, true);
            ResourceViewUtils.setVisible(holder.votedNumberText, true);

            // The count label is handed to the vote view before setParams so the view can update
            // it; -1 is passed as the last argument unchanged.
            holder.voteView.setVotedNumberOfPeopleTv(holder.votedNumberText);

            holder.voteView.setParams(post, false, "HomeTaMain_PostVote", -1);

        }

        if (post.topped) {
            holder.topFlag.setVisibility(View.VISIBLE);
        } else {
            holder.topFlag.setVisibility(View.GONE);
        }
        // 显示更多按钮
        holder.moreButton.setVisibility(showMoreButton ? View.VISIBLE : View.GONE);
        // The pattern string is the fallback format TimeUtils uses when its relative wording does
        // not apply.
        holder.timeText.setText(TimeUtils.formatSmartTime(post.utcCreateTime, "yyyy/MM/dd"));
        bindTags(post, context, holder.tagContainer);

        // The location text is cleared as well as hidden so a recycled row does not keep the
        // previous post's place.
        if (post.postPositionResModel == null) {
            holder.positionContainer.setVisibility(View.GONE);
            holder.locationText.setText("");
        } else {
            holder.positionContainer.setVisibility(View.VISIBLE);
            holder.locationText.setText(post.postPositionResModel.position);
        }

        // The listener is set on every bind, but the container is only visible when a position
        // model exists; a coordinate of exactly 0 on either axis suppresses the jump to the
        // location square.
        holder.positionContainer.setOnClickListener(o -> {
            double latitude = post.postPositionResModel.latitude;
            double longitude = post.postPositionResModel.longitude;
            if (latitude != 0 && longitude != 0 && SquareServiceProvider.getSquareService() != null) {
                SquareService service = SquareServiceProvider.getSquareService();
                service.toLocationSquare(post.postPositionResModel.latitude,
                        post.postPositionResModel.longitude,
                        post.postPositionResModel.position);
            }
        });

        // Old attachment views are dropped here without being returned to any pool; new ones are
        // taken from the pools or created below.
        holder.attachmentContainer.removeAllViews();
        // This movement method is the default for posts without text; it is replaced below when
        // content exists, since ExpandTextView needs its own link handling.
        holder.contentText.setMovementMethod(TextViewFixTouchConsume.a.a());
        if (TextUtils.isEmpty(post.content)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);

            float textSize = holder.contentText.getTextSize();

            // Emoji images are scaled to the current pixel text size so they line up with the
            // surrounding glyphs.
            Spannable smileyTextWithSize = SmileyText.getSmileyTextWithSize(context, post.content, (int) textSize);

            holder.contentText.setMovementMethod(ExpandTextView.ExpandLinkMovementMethod.getInstance());
            // Tag spans are applied on top of the emoji spannable, so hashtags inside the text
            // become clickable ranges.
            holder.contentText.setPostText(TextSpanHelper.tagSpans(smileyTextWithSize, post.tagsResModel), post, 0, 1);
        }

        boolean anyAttachment = false;
        List<Attachment> attResModelList = post.attResModelList;
        ArrayList<String> imageUrls = new ArrayList<>();
        // Attachments are skipped entirely for type 1 posts and for any post carrying a vote
        // model, even an empty one.
        if (post.type != 1 && post.postVoteResModel == null && attResModelList != null && attResModelList.size() > 0) {

            // 未知类型不添加视图
            View videoView = null;
            // The index i is the position in attResModelList, including skipped entries, while
            // imageUrls only gains the accepted ones; the listeners receive this same list object
            // while it is still being filled.
            for (int i = 0; i < attResModelList.size(); i++) {
                Attachment attachment = attResModelList.get(i);
                // Type zero or below adds neither a view nor a url.
                if (attachment.type <= 0) {
                    continue;
                }

                imageUrls.add(attachment.getFileUrl());

                int mediaType = attachment.type;

                switch (mediaType) {
                    case 1:
                        // Images are created with the application context rather than the row's
                        // context.
                        if (imageViewCache.size() > 0) {
                            videoView = imageViewCache.remove(0);
                        } else {
                            videoView = new PostImageView(MartianApp.getInstance());
                        }
                        // The file-type key lets later code tell media kinds apart; it is a
                        // separate slot from the plain tag set on the view at the end of the loop.
                        videoView.setTag(R.id.key_file_type, Media.IMAGE);

                        UserHomePostClickListener listener = new UserHomePostClickListener(post, context, i, holder, imageUrls);
                        ((PostImageView) videoView).setOnClickListener(listener);
                        ((PostImageView) videoView).setAttachment(attachment);
                        break;
                    case 2:
                        if (videoViewCache.size() > 0) {
                            videoView = videoViewCache.remove(0);
                        } else {
                            videoView = View.inflate(context, R.layout.item_home_video, null);
                        }

                        videoView.setTag(R.id.key_file_type, Media.VIDEO);
                        final JZVideoPlayerSimple jzVideoPlayerStandard =
                                videoView.findViewById(R.id.videoPlayer);
                        int fileWidth = attachment.fileWidth;
                        int fileHeight = attachment.fileHeight;
                        // Height keeps the file's aspect ratio across the screen width minus 32dp;
                        // e.g. a 1080px screen at density 3 gives width 984, and a 1920x1080 file
                        // gets 1080*984/1920 = 553 after integer division. A zero width leaves the
                        // layout height unchanged.
                        if (fileWidth != 0) {
                            int width = ScreenUtils.getScreenWidth() - DensityUtils.dip2px(32);
                            ViewGroup.LayoutParams layoutParams =
                                    jzVideoPlayerStandard.getLayoutParams();
                            ((RelativeLayout.LayoutParams) layoutParams).height =
                                    fileHeight * width / fileWidth;
                        }
                        jzVideoPlayerStandard.setUp(attachment.getUrl() + "?-s", 1, "");
                        JZVideoPlayerSimple videoPlayerSimple = jzVideoPlayerStandard;
                        UserHomePostActionListener listener1 = new UserHomePostActionListener(post, context, i, holder, imageUrls);
                        videoPlayerSimple.setOnClickListener(listener1);
                        // Players start muted; auto-start is triggered only on a WIFI connection
                        // and only when the post has exactly one attachment entry, counting
                        // skipped ones.
                        videoPlayerSimple.setMute(true);
                        if ("WIFI".equals(NetworkUtils.getDetailedNetworkType(MartianApp.getInstance()))) {
                            //是wifi自动播放
                            if (1 == attResModelList.size()) {
                                videoPlayerSimple.g.performClick();
                            }
                        }

                        // Without a preview url the cover keeps whatever the reused view last
                        // showed.
                        if (!TextUtils.isEmpty(attachment.getVideoPreviewImg())) {
                            Glide2.with(context)
                                    .load(attachment.getVideoPreviewImg())
                                    .transform(new RoundCornerTransform(10))
                                    .placeholder(new ColorDrawable(Color.BLACK))
                                    .error(new ColorDrawable(Color.BLACK))
                                    .into(videoPlayerSimple.U0);
                        }
                        break;
                    case 3:
                        if (audioViewCache.size() > 0) {
                            videoView = audioViewCache.remove(0);
                        } else {
                            // Only freshly inflated audio views get the play/pause toggle; a
                            // pooled view is reused with whatever listener it already carries.
                            videoView = View.inflate(context, R.layout.item_post_audio, null);
                            videoView.setOnClickListener(v -> {
                                AudioPostView audioView = ((AudioPostView) v);
                                if (audioView.isPlaying()) {
                                    audioView.pause();
                                } else {
                                    audioView.play();
                                }
                            });
                        }
                        videoView.setTag(R.id.key_file_type, Media.AUDIO);
                        AudioPostView audioView = ((AudioPostView) videoView);
                        // reset clears playback state left from a previous post before the new
                        // attachment is set.
                        audioView.reset();
                        audioView.setAudioAttachment(post, userIdTag, MusicRepository.defaultTags.getValue());
                        break;
                    default:
                        videoView = null;
                        break;
                }

                // For a type not handled by the switch, videoView is null and nothing is added.
                if (videoView != null) {
                    videoView.setTag(attachment);
                    holder.attachmentContainer.addView(videoView);
                    anyAttachment = true;
                }
            }
        }
        // The container is shown only if at least one attachment view was actually added.
        holder.attachmentContainer.setVisibility(anyAttachment ? View.VISIBLE : View.GONE);
    }

    /**
     * 帖子是否是匿名
     *
     * @param post    帖子内容
     * @return 是否显示
     */
    private boolean isAnonymous(Post post) {
        if (post != null) {
            // Negative author ids mark anonymous posts, e.g. "-5" parses to -5 and returns true.
            return NumberUtils.parseLongSafe(post.authorId) < 0;
        }
        return false;
    }

    private void bindTags(Post post, Context context, com.google.android.flexbox.FlexboxLayout tagContainer) {
        // Children are always removed from index 0 and pooled, so every child of the container
        // must be a TextView or this cast fails.
        while (tagContainer.getChildCount() > 0) {
            TextView textView = (TextView) tagContainer.getChildAt(0);
            tagContainer.removeView(textView);
            tagViewCache.add(textView);
        }

        // If the first tag has type 3 the whole row of tags is hidden, regardless of the other
        // tags.
        if (ListUtils.isEmpty(post.tagsResModel) || post.tagsResModel.get(0).type == 3) {
            tagContainer.setVisibility(View.GONE);
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            for (Tag tag : post.tagsResModel) {
                // The tag name argument is not used by createTagView; the text and data are set
                // right after.
                TextView textView = createTagView(post, context, tag.name);
                textView.setText("#" + tag.name);
                textView.setTag(R.id.key_data, tag);
                tagContainer.addView(textView);
            }
        }
    }

    private TextView createTagView(Post post, Context context, String tagName) {
        TextView tagView = null;
        if (tagViewCache.size() > 0) {
            tagView = tagViewCache.remove(0);
        } else {
            // Styling and the click listener are only set on first creation; pooled views keep
            // them, so the listener reads the Tag from the view at click time to follow the latest
            // bind.
            tagView = (TextView) View.inflate(context, R.layout.layout_square_tag, null);
            tagView.setId(R.id.key_tag_id);
            tagView.setTextColor(ResourceUtils.getColor(R.color.color_s_00));
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            TextView finalTagView = tagView;
            tagView.setOnClickListener(v -> {

                String str = ((TextView) v).getText().toString();

                try {

                    Tag tag = (Tag) finalTagView.getTag(R.id.key_data);

                    if (SquareServiceProvider.getSquareService() != null) {
                        SquareServiceProvider.getSquareService().toTagSquare("#" + tag.name, tag.id);
                    }

                } catch (Exception e) {
                    // If reading the stored Tag fails, the square is opened by the displayed text,
                    // which already starts with "#".
                    if (SquareServiceProvider.getSquareService() != null) {
                        SquareServiceProvider.getSquareService().toTagSquare(str);
                    }
                }
            });
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagView.getLayoutParams();
        // Default 22dp height and margins are applied only to views that have no layout params
        // yet; a view that was already in a container keeps its existing params.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ScreenUtils.dp2px(22));
            layoutParams.rightMargin = tagHorizontalMargin;
            layoutParams.topMargin = tagVerticalMargin;
        }
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }

    /**
     * 打开帖子媒体预览
     */
    public static void previewPostMedia(Post post, Context context, int idx, PostViewHolder holder, ArrayList urls, View ivView) {

        PostHolder postHolder = new PostHolder(post);
        EventBusUtils.post(postHolder);
        Activity activity = (Activity) context;
        TransitionUtils.captureFirstBitmap(activity.getWindow().getDecorView());

        PreviewParams params = new PreviewParams();

        params.from = "FROM_USER_HOME";
        params.source = "MINE_PAGE";
        params.idx = idx;
        params.preList = TransitionUtils.getChildPreUrls(holder.attachmentContainer);
        params.urls = urls;
        params.startRects = TransitionUtils.getChildRects(holder.attachmentContainer);
        params.post = post;
        String json = JsonUtils.toJson(params);
        if (DetailServiceProvider.getDetailService() != null) {
            DetailServiceProvider.getDetailService().toPostMediaPreview(json, post.authorId);
        }
    }

    /**
     * Same flow as previewPostMedia, but returns first when the voice engine reports busy, so no
     * event is posted and no bitmap is captured in that case.
     */
    public static void previewPostMediaWhenIdle(Post post, Context context, int idx, PostViewHolder holder, ArrayList urls, View ivView) {

        if (VoiceRtcEngine.getInstance().rejectIfBusy()) {
            return;
        }
        PostHolder postHolder = new PostHolder(post);
        EventBusUtils.post(postHolder);
        Activity activity = (Activity) context;
        TransitionUtils.captureFirstBitmap(activity.getWindow().getDecorView());
        PreviewParams params = new PreviewParams();
        params.from = "FROM_USER_HOME";
        params.source = "MINE_PAGE";
        params.idx = idx;
        params.preList = TransitionUtils.getChildPreUrls(holder.attachmentContainer);
        params.urls = urls;
        params.startRects = TransitionUtils.getChildRects(holder.attachmentContainer);
        params.post = post;
        String json = JsonUtils.toJson(params);
        if (DetailServiceProvider.getDetailService() != null) {
            DetailServiceProvider.getDetailService().toPostMediaPreview(json, post.authorId);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row, and handles the "more" button
     * itself.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ExpandTextView contentText;
        public TextView timeText;
        public LinearLayout attachmentContainer;
        public LinearLayout publicContainer;
        public com.google.android.flexbox.FlexboxLayout tagContainer;
        public TextView locationText;
        public LinearLayout positionContainer;
        public View topFlag;
        public VoteOperateView voteView;
        public TextView votedNumberText;
        public ImageView moreButton;

        public View anonymousFlag;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.post_content);
            timeText = itemView.findViewById(R.id.post_time);
            attachmentContainer = itemView.findViewById(R.id.post_attachment);
            publicContainer = itemView.findViewById(R.id.post_public);
            topFlag = itemView.findViewById(R.id.top);
            tagContainer = itemView.findViewById(R.id.tagContainer);
            positionContainer = itemView.findViewById(R.id.ll_position);
            locationText = itemView.findViewById(R.id.tv_location);
            voteView = itemView.findViewById(R.id.vov_vote);
            votedNumberText = itemView.findViewById(R.id.tv_voted_number_of_people);
            moreButton = itemView.findViewById(R.id.iv_more);

            anonymousFlag = itemView.findViewById(R.id.tvAnonymousFlag);

            // Only the "more" button is wired here; other clicks are set up in bindPost.
            moreButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int id = v.getId();
            // The post comes from the itemView tag written by bindPost; getAdapterPosition can be
            // RecyclerView.NO_POSITION while the item is being removed or re-laid out.
            final Post post = (Post) itemView.getTag(R.id.key_item_post);
            if (id == R.id.iv_more) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(post, getAdapterPosition());
                }
            }
        }
    }

    /**
     * Reports which post's "more" button was tapped and its adapter position.
     */
    public interface OnMoreClick {
        void onMoreClick(Post post, int postDataPos);
    }

}
