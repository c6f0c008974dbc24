/*
 * Connects NewTagFragment to its data sources. History is read synchronously from HistoryTagStore
 * and passed straight to the view. Recommended tags are fetched over the network, reduced to their
 * names, and handed over through setListDataToRecommend, or recommendNetError on failure.
 */
package app.publish.tag;

import cn.talvafen.lib.basic.mvp.IModel;

import com.cynevel.android.publish.tag.INewTagFragmentView;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.mvp.BasePresenter;
import app.util.ListUtils;

import app.publish.network.PublishRepository;

import java.util.ArrayList;
import java.util.List;

// 标签选择页presenter
public class NewTagPresenter extends BasePresenter<INewTagFragmentView, IModel> {

    public NewTagPresenter(INewTagFragmentView view, IModel iModel) {
        super(view, iModel);
    }

    public void loadHistoryTags() {
        List<String> tags =  HistoryTagStore.loadHistory();
        // A null result (nothing saved) is passed through, and the view treats it like an empty
        // list.
        view.initHistoryTags(tags);
    }

    // 下载推荐标签
    public void loadRecommendTags(String inputType,String source) {
        PublishRepository.getRecTagList(new SimpleHttpCallback<List<com.cynevel.android.middleware.post.Tag>>() {
            @Override
            public void onNext(List<com.cynevel.android.middleware.post.Tag> tags) {
                // A null or empty response returns silently, so the view gets neither data nor an
                // error.
                if(ListUtils.isEmpty(tags))
                    return;
                // Names keep the server's order, and duplicates are kept.
                List<String> list = new ArrayList<>(tags.size());
                for(com.cynevel.android.middleware.post.Tag tag : tags){
                    list.add(tag.name);
                }
                if(view != null) {
                    view.setListDataToRecommend(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The view checks cover a response that comes back after the view is gone.
                if(view != null) {
                    view.recommendNetError();
                }
            }
        });
    }
}
