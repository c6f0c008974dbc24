/*
 * Shows tag search results in a flow list. The list is built only the first time the fragment is
 * shown. A tap on an unmarked result passes it to NewTagActivity.onTagChosen. A tap on a marked
 * result unmarks it and posts a StringHolder, so subscribers such as
 * NewTagFragment.handleSelectedEvent drop it from their selection.
 */
package app.publish.tag;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.view.NewFlowLayoutManager;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.tag.NewTagActivity;
import com.cynevel.android.publish.tag.adpter.TagCommonAdapter;

import app.base.BaseMvpFragment;
import app.mvp.BasePresenter;
import app.util.ScreenUtils;
import app.util.event.EventBusUtils;
import app.publish.list.ItemSpacingDecoration;
import app.publish.data.StringHolder;

import java.util.List;

/**
 * parameter:
 * void onTagClicked(String)  点击某一项标签
 * desc:  搜索标签布局fragment,
 **/
public class TagSearchFragment extends BaseMvpFragment {
    public RelativeLayout searchContainer;
    public TagCommonAdapter searchAdapter;
    public RecyclerView searchRecyclerView;

    @Override
    public void initData() {
    }

    private void initSearchList() {
        // Runs on each unhide, but the null check means setup happens only once.
        if(searchAdapter == null){
            searchAdapter = new TagCommonAdapter();
            searchRecyclerView.addItemDecoration(new ItemSpacingDecoration((int)ScreenUtils.dpToPx(8)));
            searchRecyclerView.setLayoutManager(new NewFlowLayoutManager());
            searchRecyclerView.setAdapter(searchAdapter);
            searchAdapter.setOnItemClickListener(this::onTagClicked);
        }
    }

    private void onTagClicked(String tag) {
        if(getActivity() == null){
            return;
        }
        // A second tap unmarks the result locally and posts the tag so other lists can drop it
        // from their selection.
        if(searchAdapter.getSelectedTags().contains(tag)){
            // 重复点击，实现取消选定
            searchAdapter.getSelectedTags().remove(tag);
            searchAdapter.refresh();
            EventBusUtils.post(new StringHolder(tag));
            return;
        }
        // 标签选择成功
        NewTagActivity tagActivity = (NewTagActivity) getActivity();
        // Choosing does not mark the tag here; any marking is left to the activity.
        tagActivity.onTagChosen(tag);
    }

    @Override
    public void initView() {
        searchRecyclerView = (RecyclerView)rootView.findViewById(R.id.rv_search);
        searchContainer = (RelativeLayout)rootView.findViewById(R.id.fl_search);
    }

    /**
     * @param tags   搜索标签结果
     * @param editValue 编辑框数值
     */
    public void showSearchResults(List<String> tags,String editValue){
        // Results that arrive before the first unhide are dropped, since the adapter does not
        // exist yet. editValue must be non-null.
        if(searchAdapter == null) return;
        searchAdapter.setTags(tags);
        // Visibility depends on the typed text, not the result count, so empty results still show
        // the container while text is present.
        searchContainer.setVisibility(editValue.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_frag_search_tag;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Setup waits until the fragment is first shown, not initView.
        if(!hidden){
            initSearchList();
        }
    }
}
