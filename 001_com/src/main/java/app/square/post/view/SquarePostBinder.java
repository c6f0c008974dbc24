/*
 * Fills one square-feed post item: bind tags the item view with its Post, then fills the header,
 * location, tags, text and attachments in that order. Attachment tiles are inflated fresh and
 * added to the holder's attach FrameLayout. Each tile is placed by margins built from 64dp squares
 * with 3dp gaps. At click time, tile handlers walk up the view tree to the Post tag set by bind,
 * then open a media preview or video playback through service providers. The static collapsedLines
 * map, shared by all instances, gives the expandable text its state per adapter position.
 */
package app.square.post.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynevel.android.chat.PostElementImpl;
import com.cynevel.android.chat.R;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.middleware.view.AudioPostView;

import com.bumptech.glide.Glide;
import app.util.ResourceUtils;
import app.util.ScreenUtils;
import app.util.DensityUtils;
import app.util.ListUtils;
import app.rx.consumer.RxUtils;
import app.camera.dictionary.JsonUtils;
import app.camera.dictionary.SmileyText;
import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.common.TransitionUtils;
import app.common.TextSpanHelper;
import app.service.square.SquareServiceProvider;
import app.service.detail.DetailServiceProvider;
import app.service.main.MainServiceProvider;
import app.glide.ext.Glide2;
import i.x.a.k.transform.RoundedCornersTransformation;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子内容与附件的视图绑定
 */
public class SquarePostBinder {
    public LayoutInflater inflater;
    /**
     * openMediaPreview casts this to Activity, so a binder whose image tiles get clicked needs an
     * Activity context.
     */
    public Context context;
    /**
     * These sizes are converted to pixels once, when the class loads.
     */
    public final static int gapSize = DensityUtils.dpToPx(3);
    public final static int imageSize = DensityUtils.dpToPx(64);
    public final static int tagEndMargin = DensityUtils.dpToPx(14);
    /**
     * Keyed by adapter position and shared across every binder. It is only read here, and get
     * returns 0 for positions never stored.
     */
    public static SparseIntArray collapsedLines = new SparseIntArray();

    public SquarePostBinder(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void bind(final Post post, final PostElementImpl holder, int position) {
        // findPostTag looks for this tag at click time, starting from a tile and moving up toward
        // this item view.
        holder.getItemView().setTag(R.id.key_item_post, post);
        renderHeader(holder, post);
        renderLocation(holder, post);
        renderTags(holder, post);
        renderContent(holder, post, position);
        renderAttachments(holder, post, position);
    }

    private void renderTags(PostElementImpl holder, Post post) {
        // Removes the previous bind's chips. Every child is cast to TextView, so any other child
        // type would throw here.
        while (holder.getTagLayout().getChildCount() > 0) {
            TextView view = (TextView) holder.getTagLayout().getChildAt(0);
            holder.getTagLayout().removeView(view);
        }
        // Only the first tag's type is checked: a list whose first tag has type 3 hides the whole
        // row, even if later tags differ.
        if (ListUtils.isEmpty(post.tagsResModel) || post.tagsResModel.get(0).type == 3) {
            holder.getTagLayout().setVisibility(View.GONE);
            return;
        }
        holder.getTagLayout().setVisibility(View.VISIBLE);
        for (Tag tag : post.tagsResModel) {
            TextView textView = createTagView();
            textView.setText("#" + tag.name);
            // The Tag object stored here is what the chip's click listener reads.
            textView.setTag(R.id.key_data, tag);
            holder.getTagLayout().addView(textView);
        }
    }

    private void renderAttachments(PostElementImpl holder, Post post, int position) {
        Attachment attachment = post.getFirstAttachment();
        // Post type 1, or no first attachment, hides the area. Otherwise the first attachment's
        // type picks the layout: 1 for the image grid, 3 for audio, 2 for video.
        if (attachment == null || post.type == 1) {
            holder.getAttachSum().setVisibility(View.GONE);
            return;
        }
        switch (attachment.type) {
            case 1:
                holder.getAttachSum().setVisibility(View.VISIBLE);
                layoutImageGrid(holder, post.attResModelList, post);
                break;
            case 3:
                holder.getAttachSum().setVisibility(View.VISIBLE);
                renderAudio(holder, post);
                break;
            case 2:
                // Exactly one video gets the large video tile. A video mixed with other
                // attachments goes into the grid, for example 3 items laid out as three 64dp
                // tiles, where loadAttachmentImage gives video tiles a play button.
                if (1 == post.attResModelList.size()) {
                    holder.getAttachSum().setVisibility(View.VISIBLE);
                    renderVideo(holder, attachment, post, position, true);
                } else {
                    holder.getAttachSum().setVisibility(View.VISIBLE);
                    layoutImageGrid(holder, post.attResModelList, post);
                }
                break;
            default:
                holder.getAttachSum().setVisibility(View.GONE);
                break;
        }
    }

    private void renderAudio(PostElementImpl holder, Post post) {
        // Inflated with no parent, so the view gets its layout params from addView on the attach
        // container. Clicking toggles between play and stop.
        AudioPostView audioPostView = (AudioPostView) inflater.inflate(R.layout.item_assistant_post_audio, null);
        audioPostView.setOnAudioPostClick(audioPostView1 -> {
            if (audioPostView1.isPlaying()) {
                audioPostView1.stopPlay();
            } else {
                audioPostView1.startPlay();
            }
        });
        audioPostView.reset();
        audioPostView.setAudioAttachment(post, "",
                "squareRecommend");
        // The default tag holds the post, and key_file_type marks the view as AUDIO.
        audioPostView.setTag(post);
        audioPostView.setTag(R.id.key_file_type, Media.AUDIO);
        holder.getAttachSum().addView(audioPostView);
    }

    /**
     * The tile layout depends on the list size. Sizes outside 1 to 4 add nothing. Any exception is
     * printed and swallowed, so tiles added before it stay in place.
     */
    private void layoutImageGrid(PostElementImpl holder, List<Attachment> attachResModelList, Post post) {
        try {
            ViewGroup.LayoutParams params;
            RequestOptions options;
            Attachment item;
            ViewGroup.LayoutParams params1;
            String url;
            switch (attachResModelList.size()) {
                case 1: {
                    // A single item always loads through resolveImageUrl at 144x108dp, whatever
                    // its attachment type.
                    item = attachResModelList.get(0);
                    View view = createImageItem(holder, 0);
                    params1 = layoutSingleItem(view);
                    options = new RequestOptions()
                            .override(params1.width, params1.height)
                            .centerCrop()
                            .placeholder(R.drawable.placeholder_loading_corner6);
                    options = options.transform(new RoundedCornersTransformation(6));

                    url = resolveImageUrl(post, item, params1);
                    view.setTag(R.id.key_post_pre_url, url);
                    // Only devices whose memory level is above 3 get the cross-fade. The rest load
                    // without the transition.
                    if ((DataCenter.deviceInfo != null) && (DataCenter.deviceInfo.getMemoryLevel() > 3)) {
                        Glide2.with(context)
                                .asDrawable()
                                .apply(options)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .load(url)
                                .into((ImageView) view.findViewById(R.id.img_bg));
                    } else {
                        Glide2.with(context)
                                .asDrawable()
                                .apply(options)
                                .load(url)
                                .into((ImageView) view.findViewById(R.id.img_bg));
                    }
                    holder.getAttachSum().addView(view);
                    break;
                }
                case 2:
                    for (int index = 0, size = attachResModelList.size(); index < size; index++) {
                        item = attachResModelList.get(index);
                        View view = createImageItem(holder, index);
                        // Two tiles in a row: index 0 at left margin 0, index 1 at left margin
                        // 64+3 = 67dp.
                        params = layoutDualItem(view, index);
                        options = new RequestOptions()
                                .override(params.width, params.height)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder_loading_corner6);
                        options = options.transform(new RoundedCornersTransformation(6));
                        loadAttachmentImage(view, item, post, options, params);
                        holder.getAttachSum().addView(view);
                    }
                    break;
                case 3:
                    for (int index = 0, size = attachResModelList.size(); index < size; index++) {
                        View view = createImageItem(holder, index);
                        // Three tiles in a row: the third one's left margin is 2 × (64+3) = 134dp.
                        params = layoutTripleItem(view, index, imageSize);
                        options = new RequestOptions()
                                .override(params.width, params.height)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder_loading_corner6);
                        options = options.transform(new RoundedCornersTransformation(6));
                        loadAttachmentImage(view, attachResModelList.get(index), post, options, params);
                        holder.getAttachSum().addView(view);
                    }
                    break;
                case 4:
                    for (int index = 0, size = attachResModelList.size(); index < size; index++) {
                        View view = createImageItem(holder, index);
                        // A 2×2 grid. Tile 3 sits at (67dp, 67dp). Any earlier Glide request on
                        // the view is cleared before loading, and the container padding is reset
                        // to zero.
                        params = layoutQuadItem(view, index);
                        options = new RequestOptions()
                                .override(params.width, params.height)
                                .centerCrop()
                                .placeholder(R.drawable.placeholder_loading_corner6);
                        options = options.transform(new RoundedCornersTransformation(6));
                        item = attachResModelList.get(index);
                        Glide2.with(context)
                                .clear(view);
                        loadAttachmentImage(view, item, post, options, params);

                        holder.getAttachSum().setPadding(0, 0, 0, 0);
                        holder.getAttachSum().addView(view);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 hides the play button, loads the resolved URL, then stores it under key_post_pre_url
     * for the preview transition. Type 2 shows the play button and loads the preview frame, with
     * the placeholder used on error. It then marks the tile VIDEO, replacing the IMAGE mark set in
     * createImageItem. Any other type leaves the tile's image unloaded.
     */
    private void loadAttachmentImage(View view, Attachment item, Post post, RequestOptions options,
                                     ViewGroup.LayoutParams args) {
        String url;
        ImageView imageView = (ImageView) view.findViewById(R.id.img_bg);
        switch (item.type) {
            case 1:
                try {
                    view.findViewById(R.id.post_video_btn).setVisibility(View.GONE);
                    url = resolveImageUrl(post, item, args);
                    if ((DataCenter.deviceInfo != null) && (DataCenter.deviceInfo.getMemoryLevel() > 3)) {
                        Glide2.with(context)
                                .asDrawable()
                                .apply(options)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .load(url)
                                .into(imageView);
                    } else {
                        Glide2.with(context)
                                .asDrawable()
                                .apply(options)
                                .load(url)
                                .into(imageView);
                    }
                    view.setTag(R.id.key_post_pre_url, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                view.findViewById(R.id.post_video_btn).setVisibility(View.VISIBLE);
                // The video branch does not set key_post_pre_url on the tile.
                url = item.getVideoPreviewImg();
                try {
                    options = options.error(R.drawable.placeholder_loading_corner6);
                    Glide2.with(context).asDrawable()
                            .apply(options)
                            .load(url)
                            .into(imageView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.setTag(item);
                view.setTag(R.id.key_file_type, Media.VIDEO);
                view.setTag(R.id.tag_single_vedio, "0");
                break;
        }
    }

    /**
     * Walks up from v until a view carries R.id.key_item_post. With depth starting at 0, it checks v
     * and at most 11 ancestors, then returns null.
     */
    private Object findPostTag(View v, int depth) {
        Object tag = v.getTag(R.id.key_item_post);

        if (tag == null) {
            ViewParent parent = v.getParent();
            // Depth is compared before it is incremented, so the check runs on depths 0 through
            // 10.
            if (parent != null && depth <= 10) {
                return findPostTag(((View) parent), ++depth);
            }
            return null;
        }
        return tag;
    }

    private String resolveImageUrl(Post post, Attachment item, ViewGroup.LayoutParams args) {
        String url;
        File file = new File(item.getFileUrl());
        if (file.exists()) {
            url = "file://" + item.getFileUrl();
        } else {
            if (item.getFileUrl().startsWith("http")) {
                url = item.getFileUrl();
            } else {
                url = "https://img.cdn.example/" + item.getFileUrl();
            }
        }
        return url;
    }

    /**
     * The click handler only finds a Post once the tile is attached under an item view tagged by
     * bind. key_data holds the tile index, which becomes the starting index of the preview.
     */
    private View createImageItem(PostElementImpl holder, int idx) {
        View v = inflater.inflate(R.layout.square_img, null);
        v.setId(R.id.post_detail_img);
        RxUtils.bindClick(it -> {
            Object tag = findPostTag(v, 0);
            if (tag != null && tag instanceof Post) {
                openMediaPreview(v, (Post) tag);
            }
        }, v);
        v.setTag(R.id.key_file_type, Media.IMAGE);
        v.setTag(R.id.key_hold, holder);
        v.setTag(R.id.key_data, idx);
        return v;
    }

    /**
     * Always index 0. renderVideo later replaces the IMAGE mark with VIDEO.
     */
    private View createVideoItem(PostElementImpl holder) {
        View v = inflater.inflate(R.layout.layout_post_video_thumb, null);
        v.setId(R.id.post_detail_img);
        RxUtils.bindClick(it -> {
            Object tag = findPostTag(v, 0);
            if (!(tag instanceof Post)) {
                return;
            }
            openMediaPreview(v, (Post) tag);
        }, v);
        v.setTag(R.id.key_file_type, Media.IMAGE);
        v.setTag(R.id.key_hold, holder);
        v.setTag(R.id.key_data, 0);
        return v;
    }

    /**
     * 打开图片预览
     */
    private void openMediaPreview(View view, Post post) {
        // Posts whose id is zero or below open nothing.
        if (post.id <= 0L) {
            return;
        }
        // Unboxing throws if the clicked view has no key_data tag.
        int idx = (Integer) view.getTag(R.id.key_data);
        ArrayList<String> urls = new ArrayList<>(post.attResModelList.size());
        for (int i = 0; i < post.attResModelList.size(); i++) {
            Attachment attachment = post.attResModelList.get(i);
            if (attachment.type == 1) {
                File file = new File(attachment.getFileUrl());
                if (file.exists()) {
                    urls.add(attachment.getFileUrl());
                } else {
                    if (attachment.getFileUrl().startsWith("http")) {
                        urls.add(attachment.getFileUrl());
                    } else {
                        urls.add("https://img.cdn.example/" + attachment.getFileUrl());
                    }
                }
            } else if (post.attResModelList.size() == 1 && attachment.type == 2) {
                //单个视频,播放视频
                if (DetailServiceProvider.getDetailService() != null)
                    DetailServiceProvider.getDetailService().toVideoPlay(JsonUtils.toJson(post));
                return;
            }
        }
        PostElementImpl holder = (PostElementImpl) view.getTag(R.id.key_hold);

        // Start rectangles and small-image URLs are read from the attach container's children, in
        // child order. The decor view bitmap is captured before the preview is launched.
        FrameLayout frameLayout = holder.getAttachSum();
        View decorView = ((Activity) context).getWindow().getDecorView();
        TransitionUtils.captureFirstBitmap(decorView);
        PreviewParams params = new PreviewParams();
        params.from = "FROM_SQUARE";
        params.idx = idx;
        params.preList = TransitionUtils.getChildPreUrls(frameLayout);
        params.urls = urls;
        params.startRects = TransitionUtils.getChildRects(frameLayout);
        params.post = post;
        if (DetailServiceProvider.getDetailService() != null)
            DetailServiceProvider.getDetailService().toPostMediaPreview(JsonUtils.toJson(params));
    }

    /**
     * Unlike the image tiles, the 196x146dp size is set on the tile root. isSingle is stored as
     * "1" or "0" under tag_single_vedio.
     */
    private void renderVideo(PostElementImpl holder, Attachment item, Post post, int position, boolean isSingle) {
        View view = createVideoItem(holder);
        ViewGroup.LayoutParams params = layoutVideoItem(view);
        RequestOptions options = new RequestOptions()
                .override(params.width, params.height)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading_corner6)
                .error(R.drawable.placeholder_loading_corner6);
        options = options.transform(new RoundedCornersTransformation(6));

        String url = item.getVideoPreviewImg();

        view.setTag(R.id.key_post_pre_url, url);
        Glide2.with(context)
                .asDrawable()
                .apply(options)
                .load(url)
                .into((ImageView) view.findViewById(R.id.img_bg));

        view.setTag(item);
        view.setTag(R.id.key_file_type, Media.VIDEO);
        view.setTag(R.id.tag_single_vedio, isSingle ? "1" : "0");
        holder.getAttachSum().addView(view);
    }

    private void renderContent(PostElementImpl holder, Post post, int position) {
        // A null post or null content hides the text. Empty or whitespace-only content is hidden
        // in the else branch below.
        if (post == null || null == post.content) {
            holder.getExpandableTextView().setVisibility(View.GONE);
            return;
        }
        if (!post.content.isEmpty() && !post.content.trim().equals("")) {
            holder.getExpandableTextView().setVisibility(View.VISIBLE);
            Spannable spannable = SmileyText.getSmileyText(
                    context,
                    post.content);
            // Smileys are turned into spans first, then tag spans are added over them. The text
            // width is the screen width minus 96dp, and the collapsed-line state comes from
            // collapsedLines, which gives 0 for positions never stored.
            holder.getExpandableTextView().setPostText(TextSpanHelper.tagSpans(spannable, post.tagsResModel),
                    post, ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(96), collapsedLines.get(position));
        } else {
            holder.getExpandableTextView().setVisibility(View.GONE);
        }
    }

    private void renderHeader(PostElementImpl holder, Post post) {
        // The avatar URL, author id and officialTag are stored on the header view before
        // AvatarLoader runs on it.
        holder.getHeader().setTag(R.id.post_avatar_name, post.avatarUrl);
        holder.getHeader().setTag(R.id.post_author_id, post.authorId);
        holder.getHeader().setTag(R.id.post_officialTag, post.officialTag);
        AvatarLoader.loadUserAvatar(post.avatarUrl, holder.getHeader());
        // Posts with officialTag 1 show a fixed assistant label instead of the author's signature.
        holder.getSign().setText(post.officialTag == 1 ? "来自匿名小助手" : post.authorSignature);
        // Missing author ids and officialTag 1 are ignored. The current user's own avatar opens
        // the main activity. For any other author, this listener does nothing.
        holder.getHeader().setOnClickListener(v -> {
            //无作者ID,头像不可点击
            if (TextUtils.isEmpty(post.authorId)) {
                return;
            }
            //小助手不可点击
            if (post.officialTag == 1) {
                return;
            }
            //当前用户
            if (post.authorId.equals(DataCenter.getUserId())) {
                if (MainServiceProvider.getMainService() != null)
                    MainServiceProvider.getMainService().toMainActivity(3, false, true);
                return;
            }
        });
    }

    /**
     * Index 3 and any higher index share the bottom-right cell.
     */
    private ViewGroup.LayoutParams layoutQuadItem(View view, int index) {
        // A tile inflated without a parent usually has no layout params, so new ones are made.
        // They are set on the inner img_bg view and returned so the caller can size the Glide
        // request.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        switch (index) {
            case 0:
                params.setMargins(0, 0, 0, 0);
                break;
            case 1:
                params.setMargins((imageSize + gapSize), 0, 0, 0);
                break;
            case 2:
                params.setMargins(0, (imageSize + gapSize), 0, 0);
                break;
            case 3:
                params.setMargins((imageSize + gapSize), (imageSize + gapSize), 0, 0);
                break;
            default:
                params.setMargins((imageSize + gapSize), (imageSize + gapSize), 0, 0);
                break;
        }
        params.width = params.height = imageSize;
        view.findViewById(R.id.img_bg).setLayoutParams(params);
        return params;
    }

    private ViewGroup.LayoutParams layoutDualItem(View view, int index) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }
        switch (index) {
            case 0:
                params.setMargins(0, 0, 0, 0);
                break;
            case 1:
                params.setMargins((imageSize + gapSize), 0, 0, 0);
                break;
            default:
                // Indexes past 1 are placed in a third column, at 134dp.
                params.setMargins((imageSize + gapSize) * 2, 0, 0, 0);
                break;
        }
        params.width = params.height = imageSize;
        view.findViewById(R.id.img_bg).setLayoutParams(params);
        return params;
    }

    /**
     * The same row layout as layoutDualItem, but with the tile size passed in by the caller.
     */
    private ViewGroup.LayoutParams layoutTripleItem(View view, int index, int size) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }
        switch (index) {
            case 0:
                params.setMargins(0, 0, 0, 0);
                break;
            case 1:
                params.setMargins((size + gapSize), 0, 0, 0);
                break;
            default:
                params.setMargins((size + gapSize) * 2, 0, 0, 0);
                break;
        }
        params.height = params.width = size;
        view.findViewById(R.id.img_bg).setLayoutParams(params);
        return params;
    }

    private ViewGroup.LayoutParams layoutVideoItem(View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }
        params.setMargins(0, 0, 0, 0);
        params.height = DensityUtils.dpToPx(146);
        params.width = DensityUtils.dpToPx(196);
        // Unlike the other layout methods, the params are set on the root view itself, not on
        // img_bg.
        view.setLayoutParams(params);
        return params;
    }

    private ViewGroup.LayoutParams layoutSingleItem(View view) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }
        params.setMargins(0, 0, 0, 0);
        params.height = DensityUtils.dpToPx(108);
        params.width = DensityUtils.dpToPx(144);
        view.findViewById(R.id.img_bg).setLayoutParams(params);
        return params;
    }

    private void renderLocation(PostElementImpl holder, final Post post) {
        if (post.postPositionResModel == null) {
            holder.getLocation().setVisibility(View.GONE);
        } else {
            holder.getLocation().setVisibility(View.VISIBLE);
            holder.getLocation().setText(post.postPositionResModel.position);
            // The click passes the post's latitude, longitude and position text on to the location
            // square.
            holder.getLocation().setOnClickListener(v -> {
                if (SquareServiceProvider.getSquareService() != null)
                    SquareServiceProvider.getSquareService().toLocationSquare(
                            post.postPositionResModel.latitude,
                            post.postPositionResModel.longitude,
                            post.postPositionResModel.position
                    );
            });
        }
    }

    private TextView createTagView() {
        TextView textView = new TextView(context);
        textView.setId(R.id.key_tag_id);
        textView.setTextColor(ResourceUtils.getColor(R.color.color_s_01));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // If the key_data tag is missing or not a Tag, the exception is caught and the chip's
        // text, which already starts with "#", is passed on alone.
        textView.setOnClickListener(v -> {
            String name = ((TextView) v).getText().toString();
            try {
                Tag tag = (Tag) v.getTag(R.id.key_data);
                if (SquareServiceProvider.getSquareService() != null)
                    SquareServiceProvider.getSquareService().toTagSquare("#" + tag.name, tag.id);
            } catch (Exception e) {
                if (SquareServiceProvider.getSquareService() != null)
                    SquareServiceProvider.getSquareService().toTagSquare(name);
            }
        });
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        // A new TextView has no layout params yet, so LinearLayout params are created with a 14dp
        // right margin and a 3dp bottom margin.
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = tagEndMargin;
            params.bottomMargin = gapSize;
        }
        textView.setLayoutParams(params);
        return textView;
    }
}
