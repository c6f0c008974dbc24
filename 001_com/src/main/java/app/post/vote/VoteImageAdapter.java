/*
 * Binds image vote options in a list. Each cell shows a square Glide-loaded image with a vote
 * count, a percentage bar and selection state. A tap either casts a vote through the base
 * adapter's callback or opens a media preview of the post. Binding reads an optional Integer
 * payload to redo only part of a cell: 111 refreshes just the click state, 222 keeps the current
 * image, and anything else rebinds everything. imageSize, which is zero until set, sizes both the
 * cell and the image request.
 */
package app.post.vote;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.post.VoteOptionShowItem;
import com.cynevel.android.middleware.utils.PostHelper;
import com.cynevel.android.middleware.view.BaseVoteOperateAdapter;

import androidx.annotation.NonNull;

import app.avatar.DataCenter;
import app.holder.DelegatingViewHolder;
import app.camera.dictionary.JsonUtils;
import app.common.OssImageUrls;
import app.common.TransitionUtils;
import com.bumptech.glide.Glide;
import app.log.Logger;
import app.model.event.PostHolder;
import app.service.detail.DetailServiceProvider;
import i.x.a.k.transform.RoundedCornersTransformation;
import app.util.EmptyUtils;
import app.util.ResourceViewUtils;
import app.util.event.EventBusUtils;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoteImageAdapter extends BaseVoteOperateAdapter<VoteOptionShowItem> {
    /**
     * Copied into the preview params when an image is tapped.
     */
    public String source;
    /**
     * Urls of the images loaded for the current post, added without duplicates by loadVoteImage.
     */
    public ArrayList<String> preUrls = new ArrayList<>();

    public VoteImageAdapter(Context context) {
        super(context);
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public int imageSize;

    public VoteImageAdapter(Context context, VoteOptionShowItem[] ts) {
        super(context, ts);
    }

    public VoteImageAdapter(Context context, List<VoteOptionShowItem> ts, String source) {
        super(context, ts);
        this.source = source;
    }

    @Override
    public void setPost(Post post) {
        super.setPost(post);
        // Clearing on each new post keeps the previous post's urls out of the list.
        preUrls.clear();
    }

    public View.OnClickListener clickListener = v -> {
        // Fires only when a callback is set. Position and item are read from the tags that
        // bindClickListener stores, so these casts rely on those tags being present.
        if (v.getId() == R.id.cl_vote_info && callback != null) {
            int position = (int) v.getTag(R.id.tag_position);
            VoteOptionShowItem item = (VoteOptionShowItem) v.getTag(R.id.tag_data);
            callback.onClickItemVoteArea(position, item);
        } else if (v.getId() == R.id.iv_img) {
            List<Attachment> attResModelList = post.attResModelList;
            if (attResModelList != null && attResModelList.size() > 0) {
                // The post is sent on the event bus and the decor view is captured before the
                // preview is requested.
                EventBusUtils.post(new PostHolder(post));
                TransitionUtils.captureFirstBitmap(((Activity) getContext()).getWindow().getDecorView());

                ViewGroup viewGroup = (ViewGroup) v.getParent();
                PreviewParams param = new PreviewParams();
                param.source = source;

                // The start rects and pre-urls come from the children of the tapped image's
                // parent, and idx comes from the tag set in loadVoteImage.
                param.preList = TransitionUtils.getChildPreUrls(viewGroup);
                param.idx = (int) v.getTag(R.id.tag_position);
                param.urls = PostHelper.getImageUrls(post);
                param.startRects = TransitionUtils.getChildRects(viewGroup);
                param.post = post;
                // Without a detail service, the tap does nothing beyond the event post and the
                // capture above.
                if (DetailServiceProvider.getDetailService() != null) {
                    DetailServiceProvider.getDetailService().toPostMediaPreview(JsonUtils.toJson(param));
                }
            }
        }
    };


    @Override
    public VoteImageViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // typeface comes from the base adapter and is applied once per holder, not on every bind.
        VoteImageViewHolder holder = new VoteImageViewHolder(parent, R.layout.app_layout_item_publish_image_vote_operate);
        ((TextView) holder.getView(R.id.tv_number)).setTypeface(typeface);
        ((TextView) holder.getView(R.id.tv_center_number)).setTypeface(typeface);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final com.jude.easyrecyclerview.adapter.BaseViewHolder holder, int position, @NonNull List<Object> payloads) {

        // On every bind the cell's id becomes its position and its width is forced to imageSize.
        holder.itemView.setId(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = imageSize;
        holder.itemView.setLayoutParams(layoutParams);
        ((VoteImageViewHolder) holder).bind(getItem(position), payloads);
    }

    public class VoteImageViewHolder extends DelegatingViewHolder<VoteOptionShowItem> {
        public VoteImageViewHolder(View view) {
            super(view);
        }

        public VoteImageViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        /**
         * The listener is attached only when the option is votable and its entry is clickable.
         * Otherwise it is cleared, so a reused holder does not keep a stale listener.
         */
        private void bindClickListener(View cl_vote_info, VoteOptionShowItem item, int position) {
            if (item.isCanVoteFlag() && item.isVoteEntryCanClick()) {
                cl_vote_info.setTag(R.id.tag_position, position);
                cl_vote_info.setTag(R.id.tag_data, item);
                cl_vote_info.setOnClickListener(clickListener);
            } else {
                cl_vote_info.setOnClickListener(null);
            }
        }

        private void bindImage(VoteOptionShowItem item, int position) {
            ImageView iv_img = (ImageView) getView(R.id.iv_img);
            ViewGroup.LayoutParams layoutParams = iv_img.getLayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
            iv_img.setLayoutParams(layoutParams);
            // Goes through the static loader, so the url is tagged on the view and added to
            // preUrls.
            VoteImageAdapter.loadVoteImage(getContext(), position, iv_img, imageSize, item, post, preUrls);
            iv_img.setOnClickListener(clickListener);
        }

        @Override
        public void setData(VoteOptionShowItem item) {
            super.setData(item);
            // The setData path passes null payloads, so result stays 1 and the cell is fully
            // rebound.
            bind(item, null);
        }

        public void bind(VoteOptionShowItem item, List<Object> payloads) {
            int result = 1;
            // Only the first payload counts, and only when it is an Integer.
            if (!EmptyUtils.isEmpty(payloads) && payloads.get(0) instanceof Integer) {
                result = (int) payloads.get(0);
            }
            int position = getAdapterPosition();
            View cl_vote_info = getView(R.id.cl_vote_info);
            // 111: only the click state is refreshed
            if (result == 111) {
                bindClickListener(cl_vote_info, item, position);
                return;
            }

            bindClickListener(cl_vote_info, item, position);
            // Enabled while the option is votable or chosen by the user, so the user's own choice
            // stays enabled after voting closes.
            cl_vote_info.setEnabled(item.isCanVoteFlag() || item.isSelfSelect());
            cl_vote_info.setSelected(item.isSelfSelect());
            // 222: the image is left as it is
            if (result != 222) {
                bindImage(item, position);
            }

            TextView tv_scale = getView(R.id.tv_scale);
            tv_scale.setSelected(item.isSelfSelect());
            ProgressBar pb_select_percent_progress = getView(R.id.pb_select_percent_progress);
            updateVoteView(item, tv_scale, pb_select_percent_progress);
            TextView tv_number = getView(R.id.tv_number);
            TextView tv_center_number = getView(R.id.tv_center_number);
            ImageView iv_checked_icon = getView(R.id.iv_checked_icon);
            // While voting is open, only the centered count shows. Once closed, the user's choice
            // shows the check icon (animated when isVotedAnimFlag is set) and other options show
            // tv_number.
            if (item.isCanVoteFlag()) {
                ResourceViewUtils.setVisible(tv_number, false);
                ResourceViewUtils.setVisible(iv_checked_icon, false);
                ResourceViewUtils.setVisible(tv_center_number, true);
                tv_center_number.setText(item.getShowNumber());
            } else {
                ResourceViewUtils.setVisible(tv_center_number, false);
                if (item.isSelfSelect()) {
                    ResourceViewUtils.setVisible(tv_number, false);
                    if (item.isVotedAnimFlag()) {
                        playClickAnimation(iv_checked_icon);
                    } else {
                        ResourceViewUtils.setVisible(iv_checked_icon, true);
                    }
                } else {
                    ResourceViewUtils.setVisible(iv_checked_icon, false);
                    ResourceViewUtils.setVisible(tv_number, true);
                    tv_number.setText(item.getShowNumber());
                }
            }
        }
    }

    /**
     * Same as loadVoteImage; the raw List is passed through unchecked.
     */
    public static void bindImage(Context context, int position, ImageView imageView, int imageSize, VoteOptionShowItem item, Post post, List preList) {
        loadVoteImage(context, position, imageView, imageSize, item, post, preList);
    }

    // Posts still being sent prefer the local file and fall back to the uploaded url.
    public static String getImageUrl(Post post, VoteOptionShowItem item, int imageWidth, int imageHeight, int position) {
        String url;
        if (!post.isSend) {
            url = OssImageUrls.resizeFitQuality(item.content, VoteConfigs.IMAGE_FORMAT, imageWidth, imageHeight, VoteConfigs.IMAGE_QUALITY);
        } else {
            File _file = new File(item.content);
            if (_file.exists()) {
                url = "file://" + item.content;
            } else {
                url = OssImageUrls.resizeFitQuality(item.realFileUrl, VoteConfigs.IMAGE_FORMAT, imageWidth, imageHeight, VoteConfigs.IMAGE_QUALITY);
            }
        }
        return url;
    }

    public static void loadVoteImage(Context context, int position, ImageView imageView,
                                     int imageSize, VoteOptionShowItem item, Post post, List<String> preList) {
        // The request is square at imageSize, center-cropped, and uses one drawable for both the
        // placeholder and the error image.
        RequestOptions requestOptions = new RequestOptions()
                .override(imageSize, imageSize)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading_top_corner6)
                .error(R.drawable.placeholder_loading_top_corner6);
        String url = null;
        // Exceptions from building the url or starting the load are logged and swallowed. url can
        // then still be null, and the tags and preList below are updated with that null.
        try {
            url = getImageUrl(post, item, imageSize, imageSize, position);
            // A cross-fade is used only when deviceInfo is known and its memory level is above 3;
            // otherwise the image appears with no transition.
            if (DataCenter.deviceInfo != null && DataCenter.deviceInfo.getMemoryLevel() > 3) {
                Glide.with(context).asDrawable().apply(requestOptions)
                        .transition(new DrawableTransitionOptions().crossFade())
                        .transform(new RoundedCornersTransformation(6, true, true, false, false))
                        .load(url)
                        .into(imageView);
            } else {
                Glide.with(context).asDrawable().apply(requestOptions)
                        .transform(new RoundedCornersTransformation(6, true, true, false, false))
                        .load(url)
                        .into(imageView);
            }
        } catch (Exception e) {
            Logger.error(e, "");
        }

        imageView.setTag(R.id.key_post, post);
        imageView.setTag(R.id.key_post_pre_url, url);
        // tag_position is read back by clickListener's image branch as the preview idx.
        imageView.setTag(R.id.tag_position, position);
        // The contains check keeps one entry per url in preList.
        if (!preList.contains(url)) {
            preList.add(url);
        }
    }

    public static class VoteConfigs {
        /**
         * Format and quality are passed to OssImageUrls.resizeFitQuality on both remote-url
         * branches of getImageUrl.
         */
        public static final String IMAGE_FORMAT = "webp";
        public static final int IMAGE_QUALITY = 50; //图片质量
    }
}
