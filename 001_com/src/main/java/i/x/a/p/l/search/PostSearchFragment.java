/*
 * Fetches recommended tags from the square API once initData runs and renders each one as a
 * tappable "#name" chip in a flow layout. A null or empty list hides the hot-tags title instead.
 * The response callback draws into hotTagContainer with tagLayoutParams, which initView creates,
 * so those must exist before a response is drawn. A page event is sent whenever the fragment
 * resumes while not hidden or becomes unhidden.
 */
package i.x.a.p.l.search;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynevel.android.middleware.post.Tag;
import com.cynevel.android.square.R;
import com.cynevel.android.square.page.tagpost.TagSquareActivity;
import com.cynevel.android.middleware.view.FlowLayout;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.analytics.EventTracker;
import app.base.BaseMvpFragment;
import app.square.api.SquareApiRequests;

import app.mvp.BasePresenter;
import app.util.DensityUtils;
import app.util.ListUtils;

import skin.support.content.res.SkinCompatResources;

import java.util.List;

public class PostSearchFragment extends BaseMvpFragment {
    public FlowLayout hotTagContainer;
    public ViewGroup.MarginLayoutParams tagLayoutParams;
    /**
     * Last value passed to onHiddenChanged; onResume reads it so that a resume while hidden sends
     * no page event.
     */
    public boolean hidden;

    public static PostSearchFragment newInstance() {
        return new PostSearchFragment();
    }

    private void loadHotTags() {
        SquareApiRequests.getRecommendTags(new SimpleHttpCallback<List<Tag>>() {
            @Override
            public void onNext(List<Tag> tags) {
                // the fragment is already gone, nothing to show
                if (getView() == null) {
                    return;
                }
                // A null or empty list only hides the title. Chips are appended to whatever the
                // container already holds, as nothing here clears it.
                if (ListUtils.isEmpty(tags)) {
                    viewHolder.setVisible(R.id.tv_hot, false);
                } else {
                    viewHolder.setVisible(R.id.tv_hot, true);
                    addTagViews(tags);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.square_frag_post_search;
    }

    @Override
    public void initData() {
        loadHotTags();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        hotTagContainer = (FlowLayout) viewHolder.getView(R.id.hot_tag_container);
        // Each chip is 22dp tall and as wide as its text, with 12dp left and 8dp top margins
        // spacing it from its neighbours in the flow.
        tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(22));
        tagLayoutParams.leftMargin = DensityUtils.dpToPx(12);
        tagLayoutParams.topMargin = DensityUtils.dpToPx(8);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            EventTracker.startPageOnly("PostSquare_Search");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            EventTracker.startPageOnly("PostSquare_Search");
        }
    }

    private void addTagViews(List<Tag> tags) {
        for (Tag tag : tags) {
            TextView tagView = createTagView(tag);
            // The same LayoutParams object is passed for every chip.
            hotTagContainer.addView(tagView, tagLayoutParams);
        }
    }

    private TextView createTagView(final Tag tag) {
        final String name = tag.name;
        TextView textView = new TextView(getContext());
        textView.setPadding(DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5), 0);
        // A tag named "travel" shows as "#travel", and tapping it opens the tag square with that
        // same prefixed text and the tag's id.
        textView.setText(String.format("#%s", name));
        // Colour and background are resolved through the skin library so they follow the active
        // skin.
        textView.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_s_02));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setBackground(SkinCompatResources.getDrawable(getContext(), R.drawable.square_shape_square_tag_bg));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setOnClickListener(v -> TagSquareActivity.startWithTagId(String.format("#%s", name), tag.id));
        return textView;
    }
}
