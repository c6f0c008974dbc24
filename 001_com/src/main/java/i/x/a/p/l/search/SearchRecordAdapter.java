/*
 * Shows up to three saved search keywords, read from the post table in mode 0 or the privacy-tag
 * table in mode 1. Each row has a delete button that removes its keyword and reloads the list.
 */
package i.x.a.p.l.search;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cynevel.android.square.R;

import app.holder.DelegatingViewHolder;
import app.util.ListUtils;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class SearchRecordAdapter extends RecyclerArrayAdapter<String> {
    /**
     * Any mode other than 0 or 1 reads no records and makes delete do nothing but the reload.
     */
    public int mode = 0;

    public SearchRecordAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
        // mode is assigned before this call because refresh picks the table from it.
        refresh();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DelegatingViewHolder<String>(parent, R.layout.square_item_search_record) {
            @Override
            public void setData(final String record) {
                super.setData(record);
                setText(R.id.text_search_record, record);
                setOnClickListener(R.id.img_delete_search_record, view -> {
                    switch (mode) {
                        case 0:
                            SearchRecordDao.deletePost(record);
                            break;
                        case 1:
                            SearchRecordDao.deletePrivacyTag(record);
                            break;
                        default:
                            break;
                    }
                    // Reloading rereads the table, so after a delete the next stored keyword, if
                    // any, moves into the three shown.
                    refresh();
                });
            }
        };
    }

    public void refresh() {
        List<String> records = null;
        switch (mode) {
            case 0:
                records = SearchRecordDao.queryPostKeywords();
                break;
            case 1:
                records = SearchRecordDao.queryPrivacyTagKeywords();
                break;
            default:
                break;
        }
        if (ListUtils.isEmpty(records)) {
            records = Collections.emptyList();
        }

        clear();
        // The DAO returns keywords in ts-descending order, so with five stored records only the
        // first three in that order are shown.
        addAll(records.size() > 3 ? records.subList(0, 3) : records);
    }
}
