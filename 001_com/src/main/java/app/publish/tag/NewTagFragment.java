/*
 * Runs the tag picker page, which has three sections: selected tags, stored history and
 * recommended tags from the network. initView finds the views and builds the adapters. initData
 * then restores the initial tags and asks the presenter for history and recommendations, which
 * come back through initHistoryTags, setListDataToRecommend or recommendNetError. Each history or
 * recommend adapter keeps its own set of marked tags, while selectedAdapter's list is the one true
 * selection. Every action updates those lists, section visibility and the activity's confirm
 * button together.
 */
package app.publish.tag;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.middleware.view.NewFlowLayoutManager;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.tag.INewTagFragmentView;
import com.cynevel.android.publish.tag.NewTagActivity;
import com.cynevel.android.publish.tag.adpter.SelectedTagAdapter;
import com.cynevel.android.publish.tag.adpter.TagCommonAdapter;

import app.annotation2.Register;
import app.util.ScreenUtils;
import app.util.ListUtils;

import app.base.BaseMvpFragment;
import app.publish.list.ItemSpacingDecoration;
import app.publish.data.StringHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * parameter:
 *
 * void filterRecommendTags(List<String> recommendable, ArrayList<String> selected)
 * desc:  标签选择页fragment，显示已选、历史和推荐标签
 **/
@Register
public class NewTagFragment extends BaseMvpFragment<NewTagPresenter>
        implements INewTagFragmentView{
    public RelativeLayout selectedContainer;
    public RecyclerView selectedRecycler;
    public SelectedTagAdapter selectedAdapter;

    public RelativeLayout historyContainer;
    public RecyclerView historyRecycler;
    public TagCommonAdapter historyAdapter;

    public RelativeLayout recommendContainer;
    public RecyclerView recommendRecycler;
    public TagCommonAdapter recommendAdapter;

    /**
     * source and inputType go unchanged to the recommend request, both at start and on each retry
     * from the error view, so they must be set before initData runs.
     */
    public String source = "";
    public String inputType = "TEXT";

    /**
     * This list is what the history adapter receives when the user clears history; nothing in this
     * class adds to it.
     */
    public List<String> historyTags = new ArrayList<String>();
    /**
     * Each list from setListDataToRecommend is appended here; it is the unfiltered source that
     * filterRecommendTags copies from.
     */
    public List<String> recommendTags = new ArrayList<>();
    public ArrayList<String> savedTags = new ArrayList<>();   // 已选中标签

    /**
     * May be null. restoreSelected copies these into the selected list, and they also become the
     * marked set of the history and recommend adapters.
     */
    public ArrayList<String> initialTags;  // 初始标签



    // 初始列表
    private void initTagLists() {
        // The history and recommend lists share the same setup: 4dp spacing, a flow layout, and
        // hiding the keyboard when scrolling stops.
        historyAdapter = new TagCommonAdapter();
        historyRecycler.addItemDecoration(new ItemSpacingDecoration((int) ScreenUtils.dpToPx(4)));
        historyRecycler.setLayoutManager(new NewFlowLayoutManager());
        historyRecycler.setAdapter(historyAdapter);
        historyRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // getActivity can be null once the fragment is detached, so the idle handler
                // returns early rather than casting null.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(getActivity() == null) {
                        return;
                    }
                    NewTagActivity activity = (NewTagActivity) getActivity();
                    activity.setKeyboardVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the clicked adapter's mark changes; if the same tag shows in the other source list,
        // it keeps its own mark.
        historyAdapter.setOnItemClickListener(tag -> toggleTag(tag,historyAdapter));

        recommendAdapter = new TagCommonAdapter();
        recommendRecycler.addItemDecoration(new ItemSpacingDecoration((int) ScreenUtils.dpToPx(4)));
        recommendRecycler.setLayoutManager(new NewFlowLayoutManager());
        recommendRecycler.setAdapter(recommendAdapter);
        recommendRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(getActivity() == null) {
                        return;
                    }
                    NewTagActivity activity = (NewTagActivity) getActivity();
                    activity.setKeyboardVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recommendAdapter.setOnItemClickListener(tag -> toggleTag(tag,recommendAdapter));

        // 已选标签列表
        selectedAdapter  = new SelectedTagAdapter();
        selectedRecycler.addItemDecoration(new ItemSpacingDecoration((int) ScreenUtils.dpToPx(4)));
        selectedRecycler.setLayoutManager(new NewFlowLayoutManager());
        selectedRecycler.setAdapter(selectedAdapter);
        selectedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if(getActivity() == null) {
                        return;
                    }
                    NewTagActivity activity = (NewTagActivity) getActivity();
                    activity.setKeyboardVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A tap in the selected list always removes the tag, clearing its mark in both source
        // lists, instead of toggling it.
        selectedAdapter.setOnItemClickListener(this::removeSelectedTag);
    }

    // 还原选择
    private void restoreSelected() {
        if(getActivity() == null) {
            return;
        }
        // With no initial tags, the selected section's visibility and the confirm button are left
        // as they are. Example: initial [a,b] shows the section, fills the list with a and b, and
        // enables confirm.
        if(initialTags == null || initialTags.size() == 0) return;
        selectedContainer.setVisibility(View.VISIBLE);
        selectedAdapter.getTags().addAll(initialTags);
        NewTagActivity activity = (NewTagActivity) getActivity();
        activity.updateConfirmButton(getSelectedCount() > 0);
    }

    // 判断是否选满
    private boolean isSelectionFull(){
        // True only when exactly five tags are selected.
        return getSelectedCount() == 5;
    }

    // 选择或取消选择标签
    private void toggleTag(String tag,TagCommonAdapter adapter) {
        if(getActivity() == null) {
            return;
        }
        NewTagActivity activity = (NewTagActivity) getActivity();
        // Example: tapping an unmarked "a" in the recommend list adds it to the selected list and
        // marks it; tapping it again unmarks it and removes it from the selected list.
        if(adapter.getSelectedTags().contains(tag)){
            adapter.getSelectedTags().remove(tag);
            selectedAdapter.getTags().remove(tag);
        } else {
            // The contains check stops duplicates when the tag was already selected from history
            // or a search.
            if(!selectedAdapter.getTags().contains(tag)){
                selectedAdapter.getTags().add(tag);
            }
            adapter.getSelectedTags().add(tag);
        }
        // 延迟刷新adapter
        new Handler().postDelayed(adapter::refresh,50);
        // Both refreshes run 50 ms later on Handlers bound to the calling thread's Looper, while
        // visibility and the confirm button change at once.
        new Handler().postDelayed(() -> selectedAdapter.refresh(),50);
        updateSelectedVisibility();
        // Confirm is enabled while at least one tag is selected, and the search box is emptied
        // after every toggle.
        activity.updateConfirmButton(getSelectedCount() > 0);
        // 清除编辑框内容
        activity.clearSearchText();
    }

    // 移除已选择标签
    private void removeSelectedTag(String tag) {
        if(getActivity() == null) {
            return;
        }
        List<String> tags = selectedAdapter.getTags();
        // Only the first matching position is removed. Example: in [a,b,c], removing b notifies
        // removal at 1, then rebinds positions 0 to 1 (a and c) so their indexes are current.
        for(int i=0; i<tags.size(); i++){
            String selected = tags.get(i);
            if(selected.equals(tag)){
                tags.remove(i);
                selectedAdapter.notifyItemRemoved(i);
                selectedAdapter.notifyItemRangeChanged(0, getSelectedCount());
                break;
            }
        }
        // The source lists are unmarked and refreshed here, so their marks change at once.
        if(historyAdapter.getSelectedTags().contains(tag)){
            historyAdapter.getSelectedTags().remove(tag);
        }
        if(recommendAdapter.getSelectedTags().contains(tag)){
            recommendAdapter.getSelectedTags().remove(tag);
        }
        historyAdapter.refresh();
        recommendAdapter.refresh();
        // The selected section hides when its last tag is removed.
        updateSelectedVisibility();
        NewTagActivity activity = (NewTagActivity) getActivity();
        activity.updateConfirmButton(getSelectedCount() > 0);
    }

    // 在推荐标签里面筛掉历史标签和已经选择的标签，并设置选中状态
    public void filterRecommendTags(List<String> recommendable, ArrayList<String> selected) {
        // A null or empty input returns early and leaves the current recommend list and its
        // visibility as they are.
        if(ListUtils.isEmpty(recommendable))
            return;
        List<String> history = HistoryTagStore.loadHistory();
        // Example: recommendable [a,b,c,d], history [b], selected [d] gives [a,c]. removeAll drops
        // every occurrence, and the input list itself is left untouched.
        List<String> filtered = new ArrayList<>(recommendable);
        if(history != null) {
            filtered.removeAll(history);
        }
        if(selected != null) {
            filtered.removeAll(selected);
        }

        // When selected is null the marks become a new empty list; otherwise the given list object
        // is passed in.
        recommendAdapter.setSelectedTags(selected == null ? new ArrayList<>() : selected);
        recommendAdapter.setTags(filtered);
        updateRecommendVisibility();
    }

    // 推荐标签加载失败
    @Override
    public void recommendNetError(){
        // 有历史记录不提示
        List<String> tags = HistoryTagStore.loadHistory();
        if(!ListUtils.isEmpty(tags)) return;

        // 已有选中标签不提示
        if(selectedAdapter != null && selectedAdapter.getTags().size() > 0) {
            return;
        }
        // The error view appears only when there is no stored history and nothing is selected;
        // tapping it retries both loads.
        viewHolder.setVisible(R.id.rl_net_error,true);
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void initData() {
        // restoreSelected runs first so the selected list already holds the initial tags when
        // results arrive. All three calls depend on the adapters that initView created.
        restoreSelected();
        presenter.loadHistoryTags();
        presenter.loadRecommendTags(inputType,source);
    }

    @Override
    public int getLayoutId() {
        return R.layout.publish_frag_new_tag;
    }

    @Override
    public void initView() {
        selectedContainer = (RelativeLayout)rootView.findViewById(R.id.rl_selected_tag);
        recommendContainer = (RelativeLayout)rootView.findViewById(R.id.rl_recommend_tag);
        historyContainer = (RelativeLayout)rootView.findViewById(R.id.rl_history_tag);

        selectedRecycler = (RecyclerView) rootView.findViewById(R.id.rv_selected);
        historyRecycler = (RecyclerView)rootView.findViewById(R.id.rv_history);
        recommendRecycler = (RecyclerView)rootView.findViewById(R.id.rv_recommend);

        // initTagLists uses the three recyclers found just above, so it must come after them.
        initTagLists();
        // 删除历史
        viewHolder.setOnClickListener(R.id.iv_delete_history,v -> {
            // Hides the section, deletes this user's stored history, and gives the adapter the
            // historyTags list.
            historyContainer.setVisibility(View.GONE);
            HistoryTagStore.clearHistory();
            historyAdapter.setTags(historyTags);
        });

        // 网络错误点击重新加载
        viewHolder.setOnClickListener(R.id.rl_net_error,v -> {
            presenter.loadHistoryTags();
            presenter.loadRecommendTags(inputType,source);
        });
    }

    // 处理即将删除标签列表
    @Subscribe
    public void handleSelectedEvent(StringHolder value){
        // The event can arrive before the views exist or with no tag text; each guard then ignores
        // it.
        if(value == null) return;
        if(TextUtils.isEmpty(value.value)) return;
        if(selectedAdapter == null) return;
        if(selectedAdapter.getTags() == null ) return;

        // Removes the tag from the selected list and from both mark sets at once. List.remove by
        // value drops only the first match and does nothing if the tag is absent. The three
        // adapters refresh together 50 ms later.
        selectedAdapter.getTags().remove(value.value);
        historyAdapter.getSelectedTags().remove(value.value);
        recommendAdapter.getSelectedTags().remove(value.value);
        updateSelectedVisibility();
        if(getActivity() != null) {
            ((NewTagActivity) getActivity()).updateConfirmButton(getSelectedCount() > 0);
        }
        new Handler().postDelayed(() -> {
            selectedAdapter.refresh();
            historyAdapter.refresh();
            recommendAdapter.refresh();
        },50);
    }

    @Override
    public void initHistoryTags(List<String> tags) {
        // Null or empty history hides the section. Otherwise the marks are set now and the tags
        // follow 300 ms later through the container's message queue.
        if(ListUtils.isEmpty(tags)){
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            historyAdapter.setSelectedTags(initialTags == null ? new ArrayList<>() : initialTags);
            // 延迟加载历史
            historyContainer.postDelayed(() -> historyAdapter.setTags(tags),300);
        }
    }

    @Override
    public NewTagPresenter createPresenter() {
        // This page passes no model to the presenter.
        return new NewTagPresenter(this,null);
    }

    public void addSelectedTag(String tag){
        // The selected section is shown even when the tag was already selected. The network-error
        // view is hidden in every branch that adds something.
        selectedContainer.setVisibility(View.VISIBLE);
        if(!selectedAdapter.getTags().contains(tag)){
            selectedAdapter.getTags().add(tag);
            viewHolder.setVisible(R.id.rl_net_error,false);
            new Handler().postDelayed(() -> {
                selectedAdapter.refresh();
            },50);
        }

        // History and recommend marks are added only for tags those lists hold. Their adapters are
        // not refreshed here; onSearchReset does that.
        if(historyAdapter.getTags().contains(tag) && !historyAdapter.getSelectedTags().contains(tag)){
            historyAdapter.getSelectedTags().add(tag);
            viewHolder.setVisible(R.id.rl_net_error,false);
        }

        if(recommendAdapter.getTags().contains(tag) && !recommendAdapter.getSelectedTags().contains(tag)){
            recommendAdapter.getSelectedTags().add(tag);
            viewHolder.setVisible(R.id.rl_net_error,false);
        }
        updateRecommendVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /** Back from a search: the lists show the marks and sections the search left. */
    public void onSearchReset() {
        selectedAdapter.refresh();
        historyAdapter.refresh();
        recommendAdapter.refresh();
        updateSelectedVisibility();
        updateRecommendVisibility();
    }

    public void setSavedTags(ArrayList<String> savedTags){
        this.savedTags = savedTags;
    }

    public void setInitialTags(ArrayList<String> initialTags){
        this.initialTags = initialTags;
    }

    public void setInputType(String inputType){
        this.inputType = inputType;
    }

    @Override
    public void setListDataToRecommend(List<String> list) {
        viewHolder.setVisible(R.id.rl_net_error,false);
        // Deliveries build up: if a first load gives [a] and a second gives [b], the filter runs
        // on [a,b].
        ArrayList<String> tags = new ArrayList<>(list);
        recommendTags.addAll(tags);
        filterRecommendTags(recommendTags,initialTags);
    }

    public String getSource() {
        return source;
    }

    public int getRecommendCount() {
        return recommendAdapter.getTags().size();
    }

    /**
     * Counts come straight from the adapter's list, so they match what the selected section shows.
     */
    public int getSelectedCount(){
        return selectedAdapter.getTags().size();
    }

    // 获取已选标签数值
    public ArrayList<String> getSelectedTags(){
        // Returns the adapter's own list, so changes to it change the selection. The cast requires
        // that list to be an ArrayList.
        return (ArrayList<String>) selectedAdapter.getTags();
    }

    public ArrayList<String> getInitialTags(){
        return initialTags;
    }

    public String getInputType() {
        return inputType;
    }

    public void updateRecommendVisibility(){
        // A section is visible only while its adapter holds at least one tag.
        recommendContainer.setVisibility(getRecommendCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void updateSelectedVisibility(){
        selectedContainer.setVisibility(getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
