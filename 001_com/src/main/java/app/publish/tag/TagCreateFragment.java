/*
 * Shows two lists: the single tag the user is typing, offered as a new tag, and a list of further
 * tags. A tap on either list goes to NewTagActivity.onTagChosen, but only when the activity
 * reports the tag as new. A tap on the typed tag also sends it to the server. The more-tags list
 * is stored by setMoreTags and shown on the next showNewTag call.
 */
package app.publish.tag;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.view.NewFlowLayoutManager;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.tag.NewTagActivity;
import com.cynevel.android.publish.tag.adpter.TagCommonAdapter;
import com.cynevel.android.publish.tag.adpter.TagCreateAdapter;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.util.ScreenUtils;
import app.net.util.ToastUtils;

import app.base.BaseMvpFragment;
import app.mvp.BasePresenter;
import app.publish.list.ItemSpacingDecoration;
import app.publish.network.PublishRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * parameter:
 *   void showNewTag(String tagName)  显示新建的标签项目
 *   void initData()  initView()  getLayoutId()  createPresenter() 初始化布局相关
 *
 * desc:  新创建标签布局fragment,初始化两个标签列表，显示更多和点击事件
 **/
public class TagCreateFragment extends BaseMvpFragment {

    public RecyclerView createRecyclerView;
    public TagCreateAdapter createAdapter;

    public RecyclerView moreTagRecycler;
    public TagCommonAdapter moreTagAdapter;

    public List<String> moreTags = new ArrayList<String>();
    public List<String> createdTags = new ArrayList<>();

    @Override
    public void initData() {
    }

    private void initAdapters() {
        // 创建标签列表
        if(createAdapter == null){
            createAdapter = new TagCreateAdapter();
            createRecyclerView.addItemDecoration(new ItemSpacingDecoration((int)ScreenUtils.dpToPx(8)));
            createRecyclerView.setLayoutManager(new NewFlowLayoutManager());
            createRecyclerView.setAdapter(createAdapter);
            createAdapter.setOnItemClickListener(this::onCreateTagClicked);
        }

        // 更多标签列表
        if(moreTagAdapter == null){
            moreTagAdapter = new TagCommonAdapter();
            moreTagRecycler.addItemDecoration(new ItemSpacingDecoration((int)ScreenUtils.dpToPx(8)));
            moreTagRecycler.setLayoutManager(new NewFlowLayoutManager());
            moreTagRecycler.setAdapter(moreTagAdapter);
            moreTagAdapter.setOnItemClickListener(this::onMoreTagClicked);
        }

    }

    private void onCreateTagClicked(String tag) {
        if(getActivity() == null){
            return;
        }
        NewTagActivity tagActivity = (NewTagActivity) getActivity();
        // Tags the activity already has are ignored.
        if(!tagActivity.isNewTag(tag)){  // 重复选择相同对象，返回
            return;
        }
        // length() counts UTF-16 units, so a tag of 65 or more is refused with a toast and is
        // neither sent nor chosen.
        if(tag.length() > 64) {
            ToastUtils.showToast(R.string.publish_over_word_length_limit);
            return;
        }
        // The add request's result is ignored; the tag is chosen at once, whether or not the
        // server call succeeds.
        PublishRepository.addTag(tag, new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
            }
        });
        tagActivity.onTagChosen(tag);
    }

    private void onMoreTagClicked(String tag) {
        if(getActivity() == null){
            return;
        }
        // 标签选择成功，检查是否已经选择
        NewTagActivity tagActivity = (NewTagActivity) getActivity();
        // A tap on a more-tags item only checks that the tag is new; no server call or length
        // check is made.
        if(!tagActivity.isNewTag(tag)){  // 重复选择相同对象，返回
            return;
        }
        tagActivity.onTagChosen(tag);
    }

    @Override
    public void initView() {
        createRecyclerView = (RecyclerView)rootView.findViewById(R.id.rv_create_tag);
        moreTagRecycler = (RecyclerView)rootView.findViewById(R.id.rv_more_tag);
        initAdapters();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_frag_create_tag;
    }

    // 新建标签
    public void showNewTag(String tagName){
    if(createAdapter == null) return;
        // The created list is emptied each time, so it always holds just the latest name. Example:
        // showNewTag("a") and then showNewTag("b") leaves only "b".
        createdTags.clear();
        createdTags.add(tagName);
        createAdapter.setTags(createdTags);
        // With moreTags null, the more-tags section is left as it was; with an empty list it is
        // hidden.
        if(moreTags == null) return;
        viewHolder.setVisible(R.id.rl_more_tag,moreTags.size() > 0);
        moreTagAdapter.setTags(moreTags);
    }

    // 更多标签显示
    public void setMoreTags(List<String> tags){
        // Stores the list only; it is shown on the next showNewTag call.
        this.moreTags = tags;
    }
}
