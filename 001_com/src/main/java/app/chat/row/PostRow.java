/*
 * Renders a chat message whose string payload is a JSON Post as a post card, reusing
 * SquarePostBinder to fill the card's views. createViewHolder inflates the subclass layout into a
 * PostHolder, and bindMessage parses the payload and hands the post and holder to the binder. The
 * holder exposes its views through the PostElementImpl getters. The detail link is wired to open
 * the post through the detail service. The sent and received subclasses differ only in the layout
 * id, so both layouts need every view id that bindMessage touches directly.
 */
package app.chat.row;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynevel.android.middleware.view.FlowLayout;
import cn.talvafen.imlib.msg.ImMessage;
import cn.talvafen.imlib.msg.chat.StringMsg;

import com.cynevel.android.chat.PostElementImpl;
import com.cynevel.android.chat.R;
import com.cynevel.android.chat.bean.IMUser;
import com.cynevel.android.chat.widget.RowChat;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.view.ExpandTextView;
import com.cynevel.android.middleware.view.VoteOperateView;

import androidx.annotation.NonNull;

import app.square.post.view.SquarePostBinder;
import app.service.detail.DetailServiceProvider;
import app.util.JsonUtils;
import app.chat.adapter.ChatAdapter;

public abstract class PostRow extends RowChat<PostRow.PostHolder> {


    public PostRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
        super(bubbleClickListener, chatUser);
    }


    @NonNull
    @Override
    public PostHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the adapter
        // attaches the view itself; the holder also keeps this row and the adapter for the base
        // holder.
        return new PostHolder(inflater.inflate(getLayoutId(), parent, false), this, getAdapter());
    }

    @Override
    public void bindMessage(final ImMessage message, PostHolder holder) {
        // The cast expects StringMsg content; any other type throws ClassCastException, which this
        // method does not catch. A null content returns at once and leaves the holder's views as
        // the previous bind set them.
        final StringMsg msg = (StringMsg) message.getChatMessage().getMsgContent();
        if (msg == null) {
            return;
        }
        // A parse result of null clears the holder's post content, and no click target is set.
        final Post post = JsonUtils.fromJson(msg.content, Post.class);
        if (post != null) {
            // Holders are reused between messages, so the container is emptied first and cannot
            // keep views a previous bind added to it.
            holder.attachContainer.removeAllViews();
            // Restores the visibility that the else branch below may have set to GONE on this same
            // holder.
            holder.expandText.setVisibility(View.VISIBLE);
            // A new binder is built on each bind from the row's context; it reaches the card only
            // through the holder's PostElementImpl getters, and the adapter position is passed
            // along.
            SquarePostBinder squarePostBinder = new SquarePostBinder(getContext());
            squarePostBinder.bind(post, holder, holder.getAdapterPosition());
            // The lambda captures this bind's post, so rebinding replaces the listener and a tap
            // opens the post now shown. The service is looked up at tap time, and if it is null
            // the tap does nothing.
            holder.postDetailLink.setOnClickListener(v -> {
                if (DetailServiceProvider.getDetailService() != null) {
                    DetailServiceProvider.getDetailService().toPostDetail(post.id, post.authorId);
                }
            });

        } else {
            holder.attachContainer.removeAllViews();
            holder.expandText.setVisibility(View.GONE);
            holder.tagLayout.setVisibility(View.GONE);
            holder.signature.setText(null);
            holder.location.setText(null);
            holder.voteCount.setText(null);
            holder.header.setImageDrawable(null);
            holder.postDetailLink.setOnClickListener(null);
        }
    }


    /**
     * Row for posts the current side sent; only getLayoutId differs from the received variant.
     */
    public static class SentPostRow extends PostRow {


        public SentPostRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
            super(bubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_send_post;
        }
    }

    /**
     * 表示收到的动态
     */
    public static class ReceivedPostRow extends PostRow {


        public ReceivedPostRow(RowChat.BubbleClickListener bubbleClickListener, IMUser chatUser) {
            super(bubbleClickListener, chatUser);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ease_row_received_post;
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its PostRow. It implements
     * PostElementImpl so the square binder can fill this chat card through the same getters.
     */
    public class PostHolder extends RowChatViewHolder implements PostElementImpl {
        public ExpandTextView expandText;
        public FrameLayout attachContainer;
        public TextView signature;
        public TextView location;
        public ImageView header;
        public TextView postDetailLink;
        public FlowLayout tagLayout;
        public VoteOperateView voteView;
        public TextView voteCount;


        public PostHolder(@NonNull View itemView, RowChat rowChat, ChatAdapter adapter) {
            super(itemView, rowChat, adapter);
            // Views are looked up once, at construction; an id absent from the layout leaves its
            // field null.
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            expandText = itemView.findViewById(R.id.square_item_text);
            attachContainer = itemView.findViewById(R.id.container_attach);
            signature = itemView.findViewById(R.id.text_signature);
            location = itemView.findViewById(R.id.square_item_location);
            header = itemView.findViewById(R.id.head_share);
            postDetailLink = itemView.findViewById(R.id.to_post_detail);
            tagLayout = itemView.findViewById(R.id.square_item_liushi);
            voteView = itemView.findViewById(R.id.vov_vote);
            voteCount = itemView.findViewById(R.id.tv_voted_number_of_people);
        }

        @Override
        public ExpandTextView getExpandableTextView() {
            return expandText;
        }

        @Override
        public FrameLayout getAttachSum() {
            return attachContainer;
        }

        @Override
        public TextView getSign() {
            return signature;
        }

        @Override
        public TextView getLocation() {
            return location;
        }

        @Override
        public ImageView getHeader() {
            return header;
        }

        @Override
        public View getItemView() {
            // Returns the root view inherited from the base holder, which is the layout inflated
            // in createViewHolder.
            return itemView;
        }

        @Override
        public FlowLayout getTagLayout() {
            return tagLayout;
        }

        @Override
        public VoteOperateView getVoteView() {
            return voteView;
        }

        @Override
        public TextView getVoteCount() {
            return voteCount;
        }
    }
}
