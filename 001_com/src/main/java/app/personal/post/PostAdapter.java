/*
 * Binds a Post to one row of a post list: the pinned badge, time, tags, location, visibility
 * badge, text, vote and media attachments, plus an options menu to pin, copy or delete the post.
 * onCreateViewHolder keeps the LayoutInflater that onBindViewHolder later uses for video and audio
 * attachment views, so binding depends on a holder having been created first. Tag, video and audio
 * views are moved into pools held by the adapter when a row is rebound, and new views are taken
 * from those pools before any are inflated, so every row shares them. Taps on media go through
 * PostMediaClickListener and VideoClickListener back into openMediaPreview and playVideo, which
 * send JSON parameters to the detail service. Menu actions send update requests and announce their
 * results on the EventBus.
 */
package app.personal.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayerSimple;
import cn.talvafen.lib.basic.app.MartianApp;

import com.google.android.flexbox.FlexboxLayout;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.bean.OperaItem;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.bean.request.PostUpdateRequest;
import com.cynevel.android.middleware.demand.voice.VoiceRtcEngine;
import com.cynevel.android.middleware.player.MusicPlayer;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.PostPosition;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.middleware.utils.PostHelper;
import com.cynevel.android.middleware.view.AudioPostView;
import com.cynevel.android.middleware.view.PostImageView;
import com.cynevel.android.middleware.view.VoteOperateView;
import com.cynevel.android.user.R;
import com.cynevel.component.componentlib.service.detail.DetailService;
import com.cynevel.component.componentlib.service.square.SquareService;
import com.vanniktech.emoji.TextViewFixTouchConsume;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import androidx.annotation.NonNull;

import app.camera.message.CameraMessage;
import app.camera.dictionary.JsonUtils;
import app.camera.dictionary.SmileyText;
import app.util.ClipboardUtils;
import app.util.DensityUtils;
import app.util.EmptyUtils;
import app.util.ListUtils;
import app.util.NetworkUtils;
import app.util.ResourceUtils;
import app.util.ResourceViewUtils;
import app.util.ScreenUtils;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import com.bumptech.glide.Glide;

import com.lufficc.lightadapter.ViewHolderProvider;
import app.service.detail.DetailServiceProvider;
import app.service.square.SquareServiceProvider;
import app.avatar.DataCenter;
import app.music.api.TagAnnotation;
import i.x.a.k.transform.RoundedCornersTransformation;
import app.ui.dialog.ios.IosBottomDialog;
import app.common.PostDraftStore;
import app.common.TextSpanHelper;
import app.common.TimeUtils;
import app.common.TransitionUtils;
import app.user.wrapper.PostHolder;
import app.net.UserRequests;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostAdapter extends ViewHolderProvider<Post, PostAdapter.PostViewHolder> {
    /**
     * Set by onCreateViewHolder and read when video and audio attachment views are inflated during
     * binding; it is null until the first holder is created.
     */
    public LayoutInflater inflater;
    /**
     * Optional origin label: playVideo sends it, or an empty string when it is null, and audio
     * rows off the user home fall back to "squareRecommend" when it is empty.
     */
    public String sourceTag;
    public Context context;
    /**
     * True on the viewer's own home page. It enables the pinned badge, routes video taps to the
     * media preview instead of the player, and picks the personal audio tag.
     */
    public boolean fromUserHome;
    /**
     * Pixel margins computed once from 8 dp and 10 dp; they are used only when a tag view has no
     * layout params yet.
     */
    public int tagMarginRight;
    public int tagMarginTop;
    /**
     * Pools of detached child views shared by every row this adapter binds. A view leaves a pool
     * when a row takes it and returns when that row is rebound.
     */
    public List<TextView> recycledTagViews = new ArrayList<>();
    public List<View> recycledImageViews = new ArrayList<>();
    public List<View> recycledVideoViews = new ArrayList<>();
    public List<AudioPostView> recycledAudioViews = new ArrayList<>();

    public PostAdapter(Context context, boolean fromUserHome) {
        this.context = context;
        this.fromUserHome = fromUserHome;
        this.tagMarginRight = DensityUtils.dpToPx(8.0f);
        this.tagMarginTop = DensityUtils.dpToPx(10.0f);
    }

    /**
     * Asks for confirmation, then sends a delete update for the post. On success it drops any
     * stored draft request for the post and posts CameraMessage 102 with the post id as payload.
     * Cancel does nothing.
     */
    private void showDeleteConfirm(final Post post, final Context context) {
        DialogUtils.showDefaultTwoButtonDialog(context, ResourceUtils.getString(R.string.user_delete_post_confirm), new DialogUtils.OnBtnClick() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure() {
                UserRequests.updatePost(PostUpdateRequest.mapPostToDeleteUpdateRequest(post), new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object data) {
                        CameraMessage cameraMessage = new CameraMessage(102);
                        cameraMessage.payload = post.id;
                        PostDraftStore.removeRequest(post.convertToPostRequest(), false);
                        EventBus.getDefault().post(cameraMessage);
                    }
                });
            }
        });
    }

    /**
     * Sends an update carrying the requested pinned state as the string "true" or "false". The
     * local post object is not changed here; success shows a toast for the new state and
     * broadcasts CameraMessage 205, and failure shows the generic failure toast.
     */
    private void updateTopState(final boolean top, Post post) {
        PostUpdateRequest postUpdateRequest = PostUpdateRequest.mapPostToUpdateRequest(post);
        postUpdateRequest.topped = String.valueOf(top);
        UserRequests.updatePost(postUpdateRequest, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object data) {
                int i;
                // A false top means the post was just unpinned, so the removal message is chosen.
                if (!top) {
                    i = R.string.common_remove_from_top_suc;
                } else {
                    i = R.string.common_sticky_suc;
                }
                ToastUtils.showText(ResourceUtils.getString(i));
                EventBusUtils.post(new CameraMessage(205));
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtils.showText(ResourceUtils.getString(R.string.user_operate_fail));
            }
        });
    }

    /**
     * Takes the oldest pooled tag view or inflates a new one. The click listener is set only on
     * creation, so pooled views keep it and read their current Tag from the key_data slot at click
     * time.
     */
    private TextView obtainTagView(Post post, String content) {
        TextView tagView;
        if (this.recycledTagViews.size() > 0) {
            tagView = this.recycledTagViews.remove(0);
        } else {
            tagView = (TextView) View.inflate(this.context, R.layout.layout_square_tag, null);
            tagView.setId(R.id.key_tag_id);
            tagView.setTextColor(ResourceUtils.getColor(R.color.color_s_00));
            // 17 is Gravity.CENTER and unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is
            // centered at 13 sp.
            tagView.setGravity(17);
            tagView.setTextSize(2, 13.0f);
            tagView.setOnClickListener(callback -> {
                String topic = ((TextView) callback).getText().toString();
                // If the key_data tag is missing or is not a Tag, the cast or tag.name throws. The
                // fallback then opens the square by the displayed text, which already begins with
                // '#'.
                try {
                    Tag tag = (Tag) callback.getTag(R.id.key_data);
                    if (SquareServiceProvider.getSquareService() != null) {
                        SquareServiceProvider.getSquareService().toTagSquare("#" + tag.name, tag.id);
                    }
                } catch (Exception e) {
                    if (SquareServiceProvider.getSquareService() != null) {
                        SquareServiceProvider.getSquareService().toTagSquare(topic);
                    }
                }
            });
        }
        // A pooled view keeps the params from its earlier use, so margins are set only when none
        // exist. -2 is WRAP_CONTENT width, with a fixed 22 dp height.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(-2, (int) ScreenUtils.dpToPx(22.0f));
            layoutParams.rightMargin = this.tagMarginRight;
            layoutParams.topMargin = this.tagMarginTop;
        }
        tagView.setLayoutParams(layoutParams);
        return tagView;
    }

    /**
     * The pinned badge shows only on the user home and only for a topped post. Every other case
     * hides it, so a reused row does not keep an old badge.
     */
    private void updateTopView(PostViewHolder holder, Post data) {
        if (fromUserHome) {
            if (data.topped) {
                holder.getTopView(holder).setVisibility(View.VISIBLE);
            } else {
                holder.getTopView(holder).setVisibility(View.GONE);
            }
        } else {
            holder.getTopView(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Every existing child goes back into the tag pool before binding, so afterwards the container
     * holds only this post's tags.
     */
    private void bindTags(Post data, FlexboxLayout flTags) {
        while (flTags.getChildCount() > 0) {
            TextView tagView = (TextView) flTags.getChildAt(0);
            flTags.removeView(tagView);
            this.recycledTagViews.add(tagView);
        }
        if (ListUtils.isEmpty(data.tagsResModel)) {
            flTags.setVisibility(View.GONE);
            return;
        }
        flTags.setVisibility(View.VISIBLE);
        for (Tag tag : data.tagsResModel) {
            // A tag whose name equals this fixed string is skipped. Any other name, for example
            // "food", is shown as "#food", with the Tag stored for the click handler.
            if (!"7jT8YWJPug4=".equals(tag.name)) {
                TextView tagView = obtainTagView(data, tag.name);
                tagView.setText("#" + tag.name);
                tagView.setTag(R.id.key_data, tag);
                flTags.addView(tagView);
            }
        }
    }

    /**
     * The context must be an Activity, because the window is snapshotted for the transition. The
     * index, the thumbnail URLs and the on-screen rectangles of the attachment container's
     * children describe where each preview starts. The whole PreviewParams is sent as JSON, and
     * nothing opens when the detail service is absent.
     */
    public void openMediaPreview(Post post, Context context, int position, PostViewHolder holder, View callback) {
        EventBusUtils.post(new PostHolder(post));
        TransitionUtils.captureFirstBitmap(((Activity) context).getWindow().getDecorView());
        PreviewParams params = new PreviewParams();
        params.from = this.fromUserHome ? "FROM_USER_HOME" : "FROM_COLLECT";
        params.source = "";
        params.idx = position;
        params.preList = TransitionUtils.getChildPreUrls(holder.getAttachmentContainer(holder));
        params.urls = PostHelper.getImageUrls(post);
        params.startRects = TransitionUtils.getChildRects(holder.getAttachmentContainer(holder));
        params.post = post;
        if (DetailServiceProvider.getDetailService() != null) {
            DetailServiceProvider.getDetailService().toPostMediaPreview(JsonUtils.toJson(params), DataCenter.getUserId());
        }
    }

    /**
     * Returns at once while the voice engine reports it is busy. On the user home it opens the
     * same media preview as images, but with all attachment URLs. Elsewhere it opens the video
     * player with the post as JSON, the source tag and the author id.
     */
    public void playVideo(Context context, Post data, int position, PostViewHolder holder, View callback) {
        if (VoiceRtcEngine.getInstance().rejectIfBusy()) {
            return;
        }
        TransitionUtils.captureFirstBitmap(((Activity) context).getWindow().getDecorView());
        if (this.fromUserHome) {
            EventBusUtils.post(new PostHolder(data));
            PreviewParams params = new PreviewParams();
            params.from = this.fromUserHome ? "FROM_USER_HOME" : "FROM_COLLECT";
            params.source = "";
            params.idx = position;
            params.preList = TransitionUtils.getChildPreUrls(holder.getAttachmentContainer(holder));
            params.urls = PostHelper.getAttachmentUrls(data);
            params.startRects = TransitionUtils.getChildRects(holder.getAttachmentContainer(holder));
            params.post = data;
            if (DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService().toPostMediaPreview(JsonUtils.toJson(params), String.valueOf(DataCenter.getUserId()));
            }
            return;
        }
        if (DetailServiceProvider.getDetailService() != null) {
            DetailService detailService = DetailServiceProvider.getDetailService();
            String json = JsonUtils.toJson(data);
            String source = this.sourceTag != null ? this.sourceTag : "";
            detailService.toVideoPlay(json, source, String.valueOf(data.authorId));
        }
    }

    /**
     * Does nothing when data is null, so the row keeps whatever it showed last. Otherwise every
     * part of the row is rebound in place, because holders are reused for different posts.
     */
    @Override
    public void onBindViewHolder(final Context context2, final Post data, final PostViewHolder holder, final int position) {
        int publicVisible = 0;
        if (data != null) {
            holder.itemView.setTag(R.id.key_post_source, "MINE_PAGE");
            holder.itemView.setTag(R.id.key_item_post, data);
            holder.itemView.setTag(R.id.key_data, data);
            // Menu entries and their ids are kept in matching order, so the clicked index maps
            // back to an action: 0 toggles pinning, 1 copies the text and 2 deletes. For a type 1
            // post the list is [pin, copy, delete] and which=2 gives id 2; for other posts it is
            // [pin, delete] and which=1 gives id 2.
            holder.getMoreButton(holder).setOnClickListener(v -> {
                List<String> names = new ArrayList<>(4);
                List<OperaItem> items = new ArrayList<>(4);
                items.add(data.topped ? new OperaItem(ResourceUtils.getString(R.string.common_remove_from_top), 0)
                        : new OperaItem(ResourceUtils.getString(R.string.common_sticky), 0));
                if (data.type == 1) {
                    items.add(new OperaItem(ResourceUtils.getString(R.string.common_copy), 1));
                }
                items.add(new OperaItem(ResourceUtils.getString(R.string.common_delete), 2));
                for (OperaItem item : items) {
                    names.add(item.name);
                }
                IosBottomDialog dialog = new IosBottomDialog(context2, names, holder.itemView);
                dialog.setOnItemClickListener((parent, view, which, id) -> {
                    dialog.dismiss();
                    int itemId = items.get(which).id;
                    if (itemId != 0) {
                        if (itemId != 1) {
                            if (itemId == 2) {
                                showDeleteConfirm(data, context2);
                            }
                        } else {
                            ClipboardUtils.copyText(MartianApp.getInstance(), "CopyPost", data.content);
                            ToastUtils.showText(ResourceUtils.getString(R.string.user_copy_suc));
                        }
                    } else {
                        updateTopState(!data.topped, data);
                    }
                });
                dialog.setTitle(null).show();
            });
            updateTopView(holder, data);
            holder.getTimeView(holder).setText(TimeUtils.formatRelativeTime(data.utcCreateTime, "yyyy-MM-dd HH:mm"));
            bindTags(data, holder.getTagContainer(holder));
            // Without a position model the container is hidden and its text cleared, so a reused
            // row shows no old location. The click listener below is still attached, but its view
            // is gone.
            if (data.postPositionResModel == null) {
                holder.getPositionContainer(holder).setVisibility(View.GONE);
                holder.getLocationView(holder).setText("");
            } else {
                holder.getPositionContainer(holder).setVisibility(View.VISIBLE);
                holder.getLocationView(holder).setText(data.postPositionResModel.position);
            }
            holder.getPositionContainer(holder).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (SquareServiceProvider.getSquareService() != null) {
                        SquareService squareService = SquareServiceProvider.getSquareService();
                        PostPosition postPosition = data.postPositionResModel;
                        squareService.toLocationSquare(postPosition.latitude, postPosition.longitude, postPosition.position);
                    }
                }
            });
            // publicVisible becomes 1 on the user home for any visibility of 0 or more. Otherwise
            // it is 0 only for visibility 3 on a post that is not soulmate and has a known author
            // other than the viewer. For example, visibility 3, soulmate false, author "42" and
            // viewer "7" give 0, which hides the public view.
            int visibility = data.visibility;
            if (visibility >= 0 && this.fromUserHome) {
                publicVisible = 1;
            } else {
                if (visibility != 3 || data.soulmate || data.authorId == null || data.authorId.equals(DataCenter.getUserId())) {
                    publicVisible = 1;
                } else {
                    publicVisible = 0;
                }
            }
            // Move the previous attachment views back into their pools
            while (holder.getAttachmentContainer(holder).getChildCount() > 0) {
                View child = holder.getAttachmentContainer(holder).getChildAt(0);
                holder.getAttachmentContainer(holder).removeView(child);
                // This cast depends on every child having been tagged with its Attachment when it
                // was added. Video and audio views return to their pools, and an audio view is
                // first removed as a MusicPlayer listener so it stops getting updates for the old
                // post. Views of other types are only detached.
                switch (((Attachment) child.getTag()).type) {
                    case 2:
                        this.recycledVideoViews.add(child);
                        break;
                    case 3:
                        AudioPostView audioPostView = (AudioPostView) child;
                        MusicPlayer.Companion.getInstance().removeListener(audioPostView);
                        this.recycledAudioViews.add(audioPostView);
                        break;
                    default:
                        break;
                }
            }
            if (publicVisible != 0) {
                holder.getPublicView(holder).setVisibility(View.VISIBLE);
            } else {
                holder.getPublicView(holder).setVisibility(View.GONE);
            }
            // The link movement method lets clickable spans in the content respond to taps.
            holder.getContentView(holder).setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            if (TextUtils.isEmpty(data.content)) {
                holder.getContentView(holder).setVisibility(View.GONE);
            } else {
                holder.getContentView(holder).setVisibility(View.VISIBLE);
                holder.getContentView(holder).setText(SmileyText.getSmileyTextWithSize(context2, data.content, (int) holder.getContentView(holder).getTextSize()));
                holder.getContentView(holder).setText(TextSpanHelper.buildPostSpans(data, (Activity) context2, "MINE_PAGE"));
            }
            // The vote block appears only when the post has a vote with at least one item. Its
            // count view is wired into the vote view before the params are set.
            if (data.postVoteResModel == null || EmptyUtils.isEmpty(data.postVoteResModel.getVoteItemModels())) {
                ResourceViewUtils.setVisible(holder.getVoteView(holder), false);
                ResourceViewUtils.setVisible(holder.getVoteCountView(holder), false);
            } else {
                ResourceViewUtils.setVisible(holder.getVoteView(holder), true);
                ResourceViewUtils.setVisible(holder.getVoteCountView(holder), true);
                holder.getVoteView(holder).setVotedNumberOfPeopleTv(holder.getVoteCountView(holder));
                holder.getVoteView(holder).setParams(data, false, "HomeMain_PostVote", -1);
            }
            int visibleCount = 0;
            List<Attachment> attachments = data.attResModelList;
            // Attachments are bound only when the post has no vote model at all, so a post with a
            // vote model, even one with no items, shows no media.
            if (!ListUtils.isEmpty(attachments) && data.postVoteResModel == null) {
                View attachView = null;
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment attachment = (Attachment) attachments.get(i);
                    // Types below 1 are skipped, but i still counts them, so click listeners get
                    // the position in the full attachment list.
                    if (attachment.type < 1) {
                        continue;
                    }
                    // 1: image, 2: video, 3: audio
                    switch (attachment.type) {
                        case 1:
                            if (this.recycledImageViews.size() > 0) {
                                attachView = (View) this.recycledImageViews.remove(0);
                            } else {
                                attachView = new PostImageView(context2);
                            }
                            ((PostImageView) attachView).setAttachment(attachment);
                            // The listener captures the attachment index i, not the adapter
                            // position.
                            attachView.setOnClickListener(new PostMediaClickListener(this, data, context2, i, holder));
                            break;
                        case 2:
                            if (this.recycledVideoViews.size() > 0) {
                                attachView = (View) this.recycledVideoViews.remove(0);
                            } else {
                                // Uses the inflater kept by onCreateViewHolder with no parent, so
                                // the container assigns default layout params when the view is
                                // added.
                                attachView = this.inflater.inflate(R.layout.item_home_video, null);
                            }
                            final JZVideoPlayerSimple jzvdStd = (JZVideoPlayerSimple) attachView.findViewById(R.id.videoPlayer);
                            // When isSend is set the file URL is played; otherwise the remote URL
                            // is played with "?-s" appended.
                            if (data.isSend) {
                                jzvdStd.setUp(attachment.getFileUrl(), 1, "");
                            } else {
                                jzvdStd.setUp(attachment.getUrl() + "?-s", 1, "");
                            }
                            // Like images, the click listener captures the attachment index i.
                            jzvdStd.setOnClickListener(new VideoClickListener(this, context2, data, i, holder));
                            jzvdStd.setMute(true);
                            // Autoplay is triggered only on Wi-Fi, for adapter position 0, when
                            // the post has exactly one attachment.
                            if ("WIFI".equals(NetworkUtils.getDetailedNetworkType(MartianApp.getInstance())) && position == 0 && 1 == attachments.size()) {
                                jzvdStd.g.performClick();
                            }
                            if (!TextUtils.isEmpty(attachment.getVideoPreviewImg())) {
                                // The preview frame loads with corner radius 10 and uses opaque
                                // black (-16777216 is 0xFF000000) as both placeholder and error
                                // drawable.
                                Glide.with(context2).load(attachment.getVideoPreviewImg()).transform(new RoundedCornersTransformation(10)).placeholder(new ColorDrawable(-16777216)).error(new ColorDrawable(-16777216)).into(jzvdStd.U0);
                            }
                            attachView.setTag(R.id.key_file_type, Media.VIDEO);
                            break;
                        case 3:
                            if (this.recycledAudioViews.size() > 0) {
                                attachView = (View) this.recycledAudioViews.remove(0);
                            } else {
                                // Inflated against the container but not attached, so it gets the
                                // container's layout params. The play/stop toggle is set only
                                // here, so pooled audio views keep it.
                                attachView = this.inflater.inflate(R.layout.item_post_audio, holder.getAttachmentContainer(holder), false);
                                ((AudioPostView) attachView).setOnAudioPostClick(audioView -> {
                                    if (audioView.isPlaying()) {
                                        audioView.stopPlay();
                                    } else {
                                        audioView.startPlay();
                                    }
                                });
                            }
                            AudioPostView audioPostView = (AudioPostView) attachView;
                            // The view may come from the pool, so it is reset before the new
                            // attachment is bound.
                            audioPostView.reset();
                            // Source label: empty on the user home, else sourceTag when it is not
                            // empty, else "squareRecommend".
                            String str = this.fromUserHome ? "" : !TextUtils.isEmpty(this.sourceTag) ? this.sourceTag : "squareRecommend";
                            audioPostView.setAudioAttachment(data, str, this.fromUserHome ? TagAnnotation.defaultTags.getPersonalTag() : TagAnnotation.defaultTags.getSquareTag());
                            break;
                        default:
                            attachView = null;
                            break;
                    }
                    // attachView is declared outside the loop; an unrecognized type clears it so
                    // no view is added for that attachment.
                    if (attachView != null) {
                        // The plain tag is the Attachment that the recycling loop reads back on
                        // the next bind. The video's file type is stored under its own key, so the
                        // two do not collide.
                        attachView.setTag(attachment);
                        holder.getAttachmentContainer(holder).addView(attachView);
                        visibleCount++;
                    }
                }
            } else {
                holder.getAttachmentContainer(holder).removeAllViews();
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so the container hides when no view was
            // added. Here publicVisible only carries that visibility value.
            LinearLayout attachContainer = holder.getAttachmentContainer(holder);
            if (visibleCount == 0) {
                publicVisible = 8;
            } else {
                publicVisible = 0;
            }
            attachContainer.setVisibility(publicVisible);
        }
    }

    /**
     * Keeps the inflater for attachment views during binding, then inflates the row without
     * attaching it to the parent.
     */
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        this.inflater = inflater;
        return new PostViewHolder(inflater.inflate(R.layout.item_post, parent, false));
    }

    /**
     * Read at tap time by playVideo and at bind time by audio rows, so a change reaches audio only
     * in rows bound afterwards.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * Looks up each row child once at creation. The static getters return those cached references,
     * and the adapter uses them during binding.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder {
        public TextViewFixTouchConsume contentView;
        public LinearLayout attachmentContainer;
        public FlexboxLayout tagContainer;
        public LinearLayout positionContainer;
        public ImageView moreButton;
        public TextView locationView;
        public View stubView;
        public View publicView;
        public View topView;
        public TextView timeView;
        public VoteOperateView voteView;
        public TextView voteCountView;

        public PostViewHolder(View itemView) {
            super(itemView);
            this.contentView = (TextViewFixTouchConsume) itemView.findViewById(R.id.post_content);
            this.timeView = (TextView) itemView.findViewById(R.id.post_time);
            this.attachmentContainer = (LinearLayout) itemView.findViewById(R.id.post_attachment);
            this.topView = itemView.findViewById(R.id.top);
            this.publicView = itemView.findViewById(R.id.post_public);
            this.moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
            this.tagContainer = (FlexboxLayout) itemView.findViewById(R.id.tagContainer);
            this.publicView = itemView.findViewById(R.id.post_public);
            this.positionContainer = (LinearLayout) itemView.findViewById(R.id.ll_position);
            this.locationView = (TextView) itemView.findViewById(R.id.tv_location);
            this.stubView = itemView.findViewById(R.id.stub_view);
            // The options button is made visible when the holder is created.
            this.moreButton.setVisibility(View.VISIBLE);
            this.voteView = (VoteOperateView) itemView.findViewById(R.id.vov_vote);
            this.voteCountView = (TextView) itemView.findViewById(R.id.tv_voted_number_of_people);
        }

        public static View getTopView(PostViewHolder holder) {
            return holder.topView;
        }

        public static ImageView getMoreButton(PostViewHolder holder) {
            return holder.moreButton;
        }

        public static TextView getVoteCountView(PostViewHolder holder) {
            return holder.voteCountView;
        }

        public static TextView getTimeView(PostViewHolder holder) {
            return holder.timeView;
        }

        public static FlexboxLayout getTagContainer(PostViewHolder holder) {
            return holder.tagContainer;
        }

        public static LinearLayout getPositionContainer(PostViewHolder holder) {
            return holder.positionContainer;
        }

        public static TextView getLocationView(PostViewHolder holder) {
            return holder.locationView;
        }

        public static LinearLayout getAttachmentContainer(PostViewHolder holder) {
            return holder.attachmentContainer;
        }

        public static View getPublicView(PostViewHolder holder) {
            return holder.publicView;
        }

        public static TextViewFixTouchConsume getContentView(PostViewHolder holder) {
            return holder.contentView;
        }

        public static VoteOperateView getVoteView(PostViewHolder holder) {
            return holder.voteView;
        }
    }
}
