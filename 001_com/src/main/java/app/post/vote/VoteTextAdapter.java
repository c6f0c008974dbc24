/*
 * Binds text vote options. Each row shows the option text, a vote count or a check mark for the
 * user's own choice, and a percentage bar, and the whole row acts as the vote button. Payloads
 * follow the same scheme as the image adapter: an Integer 111 refreshes only the click listener,
 * and anything else, including 222, rebinds the whole row. Vote taps reach the base adapter's
 * callback with the position and item stored as view tags.
 */
package app.post.vote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.post.VoteOptionShowItem;
import com.cynevel.android.middleware.view.BaseVoteOperateAdapter;

import androidx.annotation.NonNull;

import app.holder.DelegatingViewHolder;
import app.util.EmptyUtils;
import app.util.ListUtils;
import app.util.ResourceViewUtils;

import java.util.List;

public class VoteTextAdapter extends BaseVoteOperateAdapter<VoteOptionShowItem> {
    public VoteTextAdapter(Context context) {
        super(context);
    }

    public VoteTextAdapter(Context context, VoteOptionShowItem[] ts) {
        super(context, ts);
    }

    public VoteTextAdapter(Context context, List<VoteOptionShowItem> ts) {
        super(context, ts);
    }

    public View.OnClickListener clickListener = v -> {
        // Acts only when a callback is set. The position and item casts rely on the tags that
        // bindClickListener stores.
        if (v.getId() == R.id.cl_container && callback != null) {
            int position = (int) v.getTag(R.id.tag_position);
            VoteOptionShowItem item = (VoteOptionShowItem) v.getTag(R.id.tag_data);
            callback.onClickItemVoteArea(position, item);
        }
    };

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VoteTextViewHolder holder = new VoteTextViewHolder(parent, R.layout.app_layout_item_publish_text_vote_operate);
        ((TextView) holder.getView(R.id.tv_number)).setTypeface(typeface);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull com.jude.easyrecyclerview.adapter.BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The row's id becomes its position on every bind, as in the image adapter.
        holder.itemView.setId(position);
        ((VoteTextViewHolder) holder).bind(getItem(position), payloads);
    }


    public class VoteTextViewHolder extends DelegatingViewHolder<VoteOptionShowItem> {
        public VoteTextViewHolder(View view) {
            super(view);
        }

        public VoteTextViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        private void bindClickListener(VoteOptionShowItem item, int position, View cl_container) {
            // The listener is attached only when the option is votable and its entry is clickable.
            // Otherwise it is cleared, so a reused holder drops an old listener.
            if (item.isCanVoteFlag() && item.isVoteEntryCanClick()) {
                cl_container.setTag(R.id.tag_position, position);
                cl_container.setTag(R.id.tag_data, item);
                cl_container.setOnClickListener(clickListener);
            } else {
                cl_container.setOnClickListener(null);
            }
        }

        @Override
        public void setData(VoteOptionShowItem item) {
            super.setData(item);
            // Null payloads leave result at 1, giving a full bind.
            bind(item, null);
        }

        public void bind(VoteOptionShowItem item, List<Object> payloads) {
            int result = 1;
            // Only the first payload counts, and only when it is an Integer.
            if (!ListUtils.isEmpty(payloads) && payloads.get(0) instanceof Integer) {
                result = (int) payloads.get(0);
            }
            int position = getAdapterPosition();
            View cl_container = getView(R.id.cl_container);
            // 111: only the click state is refreshed
            if (result == 111) {
                bindClickListener(item, position, cl_container);
                return;
            }

            // Enabled while the option is votable or chosen by the user, so the user's choice
            // stays enabled after voting closes.
            cl_container.setEnabled(item.isCanVoteFlag() || item.isSelfSelect());
            cl_container.setSelected(item.isSelfSelect());

            bindClickListener(item, position, cl_container);
            this.setText(R.id.tv_content, EmptyUtils.nullToEmpty(item.content));
            TextView tv_number = getView(R.id.tv_number);
            ImageView iv_checked_icon = getView(R.id.iv_checked_icon);
            // Unlike the image adapter there is no centered count. The user's choice shows the
            // check icon (animated when isVotedAnimFlag is set), and every other option shows its
            // count whether or not voting is open.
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
            TextView tv_scale = getView(R.id.tv_scale);
            ProgressBar pb_select_percent_progress = getView(R.id.pb_select_percent_progress);
            // The percentage text and bar are filled by the base adapter's updateVoteView, after
            // the rest of the row.
            updateVoteView(item, tv_scale, pb_select_percent_progress);
        }
    }
}
