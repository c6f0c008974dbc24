/*
 * Passes search results unchanged to NewTagActivity.showSearchResults. Since there is no onError
 * override, failures follow SimpleHttpCallback's own handling.
 */
package app.publish.tag;

import com.cynevel.android.publish.tag.NewTagActivity;
import com.cynevel.android.publish.tag.bean.SearchTag;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

/**
 * parameter:
 *
 * desc: 搜索标签
 **/
public class SearchTagCallback extends SimpleHttpCallback<List<SearchTag>> {

    public final NewTagActivity activity;

    public SearchTagCallback(NewTagActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(List<SearchTag> tags) {
        activity.showSearchResults(tags);
    }
}
