/*
 * Binds a post as the header row of the detail list: its text with clickable links, a divider, and
 * an empty-comments placeholder. onBindViewHolder stores the context and post on the adapter
 * before the inner holder renders. The non-static holder reads the adapter's context and
 * commentCount, so setCommentCount must run before binding for the placeholder to be right.
 */
package app.postdetail;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.TextSpanHelper;
import com.lufficc.lightadapter.ViewHolderProvider;

import com.cynevel.android.detail.R;
import com.cynevel.android.middleware.post.Post;

import app.camera.dictionary.SmileyText;
import app.holder.DelegatingViewHolder;
import com.bumptech.glide.Glide;

import androidx.annotation.NonNull;

/**
 * @description 顶部样式
 */
public class PostHeaderAdapter extends ViewHolderProvider<Post, PostHeaderAdapter.HeaderHolder> {

    /**
     * Captured from the latest bind and used by the holder for Glide and span building. It is cast
     * to Activity there, so it must be an Activity.
     */
    public Context context;
    public Post post;
    /**
     * Zero makes the "no more comments" placeholder visible.
     */
    public int commentCount = 0;

    @Override
    public void onBindViewHolder(Context context, Post data, HeaderHolder holder, int position) {
        this.context = context;
        this.post = data;
        holder.setItem(data);
    }

    @Override
    public HeaderHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new HeaderHolder(viewGroup, R.layout.detail_layout_post_img_header);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public class HeaderHolder extends DelegatingViewHolder<Post> {
        public LinearLayout contentLayout;
        public TextView contentText;
        public View dividerLine;
        public RelativeLayout noMoreLayout;
        public ImageView emptyImage;

        public HeaderHolder(ViewGroup parent, int viewId) {
            super(parent, viewId);
            contentLayout = getView(R.id.fl_content);
            contentText = getView(R.id.tv_content);
            dividerLine = getView(R.id.segmentingLine);
            noMoreLayout = getView(R.id.detail_nomore);
            emptyImage = getView(R.id.detail_nomore_empty);
        }

        @Override
        public void setItem(Post cardBean) {
            super.setItem(cardBean);
            renderHeader();
        }

        private void renderHeader() {
            Post cardBean = getItem();
            // 让文本中的链接可点击
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            noMoreLayout.setVisibility(commentCount == 0 ? View.VISIBLE : View.GONE);
            Glide.with(context).load(R.drawable.detail_img_comments_empty).into(emptyImage);
            // Null, empty or whitespace-only content hides the divider and leaves contentText
            // unchanged.
            if (cardBean.content == null || cardBean.content.isEmpty() || cardBean.content.trim().equals("")) {
                dividerLine.setVisibility(View.GONE);
            } else {
                dividerLine.setVisibility(View.VISIBLE);
                // Both setText calls run; the spans from buildPostSpans are set last, so they are
                // what the view keeps showing.
                contentText.setText(SmileyText.getSmileyTextWithSize(context, cardBean.content, (int) contentText.getTextSize()));
                contentText.setText(TextSpanHelper.buildPostSpans(cardBean, (Activity) context, ""));
            }
        }
    }
}
