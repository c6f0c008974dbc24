/*
 * Binds a SearchHeaderResult into the header row of the search list: a row of matched users, a
 * block of "#tag" chips and a title shown only when posts were found. onBindViewHolder passes each
 * result to the holder's setData, which clears and refills the user and tag containers, so a
 * rebind with new data replaces the old rows. The keyword from setKeyword is read only when the
 * "more users" entry is tapped, so it must be set before that tap rather than before binding.
 */
package i.x.a.p.l.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.cynevel.android.square.R;
import com.cynevel.android.square.bean.SearchHeaderResult;
import com.cynevel.android.square.bean.SearchTag;
import com.cynevel.android.square.bean.SearchUser;
import com.cynevel.android.square.page.search.UserSearchListActivity;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;

import androidx.annotation.NonNull;

import app.avatar.AvatarLoader;
import app.avatar.DataCenter;
import app.service.main.MainServiceProvider;
import app.service.user.UserServiceProvider;

import app.holder.DelegatingViewHolder;
import app.util.ListUtils;
import app.util.ObjectUtils;
import app.util.ScreenUtils;
import app.rx.consumer.RxUtils;

import com.lufficc.lightadapter.ViewHolderProvider;

import java.util.List;

public class SearchHeaderProvider extends ViewHolderProvider<SearchHeaderResult, SearchHeaderProvider.SearchHeaderHolder> {

    /**
     * A user list of 15 or more entries gets a trailing "more" entry after all its rows; 14 users
     * show no such entry, and the list itself is never cut.
     */
    public static final int USER_LIMIT = 15;
    public String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(Context context, SearchHeaderResult item, SearchHeaderHolder holder, int position) {
        holder.setData(item);
    }

    @Override
    public SearchHeaderHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SearchHeaderHolder(parent, R.layout.square_header_post_search);
    }

    /**
     * Inner rather than static so the "more" click can read the provider's keyword. Its view
     * fields are initialized after the super constructor returns and before the constructor body
     * below uses them.
     */
    public class SearchHeaderHolder extends DelegatingViewHolder<SearchHeaderResult> {
        public TextView listTitleView = (TextView) getView(R.id.listTitle);
        public TextView tagTitleView = (TextView) getView(R.id.tv_title_tag);
        public TextView postTitleView = (TextView) getView(R.id.search_post);
        public LinearLayout userContainer = (LinearLayout) getView(R.id.container);
        public LinearLayout userSection = (LinearLayout) getView(R.id.userLayout);
        public FlexboxLayout tagContainer = (FlexboxLayout) getView(R.id.search_tag);

        public SearchHeaderHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Both sections are set to the full screen width in pixels.
            userSection.getLayoutParams().width = ScreenUtils.getScreenWidth();
            tagContainer.getLayoutParams().width = ScreenUtils.getScreenWidth();
        }

        private View createTagView(Context context, final SearchTag tag) {
            View view = View.inflate(context, R.layout.square_item_tag, null);
            // The click is bound on the rootLay child and opens the tag square with "#" plus the
            // tag name and the tag id.
            RxUtils.bindClick(view1 -> TagSquareActivity.startWithTagId("#" + tag.tagName, tag.tagId), view.findViewById(R.id.rootLay));
            TextView textView = (TextView) view.findViewById(R.id.fabu_tag_text);
            // Removes any compound drawables the inflated item defines, leaving only the text.
            textView.setCompoundDrawables(null, null, null, null);
            textView.setText(String.format("#%s", tag.tagName));
            return view;
        }

        @Override
        public void setData(SearchHeaderResult searchHeaderResult) {
            super.setData(searchHeaderResult);
            Context mContext = getContext();

            // Null or empty hides the section without clearing its old rows; those are removed at
            // the next non-empty bind.
            if (ListUtils.isEmpty(searchHeaderResult.userResult)) {
                userSection.setVisibility(View.GONE);
            } else {
                List<SearchUser> searchUserData = searchHeaderResult.userResult;
                userContainer.removeAllViews();
                if (searchUserData.size() > 0) {
                    userSection.setVisibility(View.VISIBLE);
                } else {
                    userSection.setVisibility(View.GONE);
                }

                for (final SearchUser searchUser : searchUserData) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.square_item_user_search, null);
                    ImageView avatarView = (ImageView) view.findViewById(R.id.avatar);
                    TextView tagView = (TextView) view.findViewById(R.id.tag);
                    AvatarLoader.loadUserAvatar(searchUser.avatarUrl, avatarView);

                    // Signatures longer than three characters are cut to three plus an ellipsis,
                    // so "abcdef" shows "abc..." while "abc" shows unchanged; null or empty gives
                    // blank text.
                    if (TextUtils.isEmpty(searchUser.signature)) {
                        tagView.setText("");
                    } else {
                        tagView.setText(searchUser.signature.length() > 3 ? searchUser.signature
                                .substring(0, 3) + "..." : searchUser.signature);

                    }
                    avatarView.setOnClickListener(v -> {
                        // A tap on the signed-in user's own avatar, compared null-safely, goes
                        // through the main service, while any other user's home is opened with the
                        // source "SEARCH_RESULT". Each branch does nothing when its service
                        // provider returns null, and the second casts the holder's context to
                        // Activity, so it needs an Activity context.
                        if (ObjectUtils.equalsNullSafe(searchUser.userId, DataCenter.getUserId())) {
                            if (MainServiceProvider.getMainService() != null) {
                                MainServiceProvider.getMainService().toMainActivity(mContext, 3, false, false);
                            }
                        } else {
                            if (UserServiceProvider.getUserService() != null && mContext != null) {
                                UserServiceProvider.getUserService().launchUserHome((Activity) mContext, searchUser.userId, "SEARCH_RESULT");
                            }
                        }
                    });
                    userContainer.addView(view);
                }
                // With exactly 15 users the container ends with 15 user rows and one "more" entry,
                // which opens the full user search for the current keyword.
                if (searchUserData.size() >= USER_LIMIT) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.square_item_more_search, null);
                    view.setOnClickListener(v -> UserSearchListActivity.startWithKeyword(keyword));
                    userContainer.addView(view);
                }
            }

            List<SearchTag> tags = searchHeaderResult.tagResult;
            // A null tag list hides the title and chips without clearing them; an empty list
            // clears the chips first and then hides both.
            if (tags == null) {
                tagContainer.setVisibility(View.GONE);
                tagTitleView.setVisibility(View.GONE);
            } else {
                tagContainer.removeAllViews();
                if (tags.isEmpty()) {
                    tagContainer.setVisibility(View.GONE);
                    tagTitleView.setVisibility(View.GONE);
                } else {
                    tagTitleView.setVisibility(View.VISIBLE);
                    tagContainer.setVisibility(View.VISIBLE);
                    for (SearchTag tag : tags) {
                        View tagView = createTagView(mContext, tag);
                        tagContainer.addView(tagView);
                    }
                }
            }

            // The post title depends only on postResult being non-empty; the posts themselves are
            // not drawn here.
            boolean postVisible = (!ListUtils.isEmpty(searchHeaderResult.postResult));
            postTitleView.setVisibility(postVisible ? View.VISIBLE : View.GONE);
        }
    }
}
