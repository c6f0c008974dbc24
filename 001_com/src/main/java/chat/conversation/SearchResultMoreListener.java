package chat.conversation;

import com.cynevel.android.chat.ui.SearchResultListActivity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The load-more hook of one conversation's search results: the next page is read when the list's end shows.
 */
public class SearchResultMoreListener implements RecyclerArrayAdapter.OnMoreListener {
    public final SearchResultListActivity activity;

    public SearchResultMoreListener(SearchResultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreShow() {
        activity.loadMore();
    }

    @Override
    public void onMoreClick() {
    }
}
