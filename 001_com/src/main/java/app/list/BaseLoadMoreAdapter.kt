/*
 * Array adapter that installs the library's no-more and load-more footer layouts at construction,
 * sending load-more requests to the given listener.
 */
package app.list

import android.content.Context
import cn.talvafen.android.lib.common.R
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

/**
 * 默认带了加载更多的适配器
 *
 */
abstract class BaseLoadMoreAdapter<T>(context: Context?, listener: RecyclerArrayAdapter.OnMoreListener?) : RecyclerArrayAdapter<T>(context) {

    init {
        setNoMore(R.layout.judy_item_nomore)
        setMore(R.layout.judy_item_loadmore, listener)
    }
}
