/*
 * Recycler view that turns on its horizontal scroll bar only while the adapter holds more than
 * nine items.
 */
package cn.cynevel.android.renroro.widget

import android.content.Context
import android.util.AttributeSet
import com.cynevel.android.middleware.skin.widget.SkinRecyclerView

class CreateRoomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinRecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val scrollThreshold = 9
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter != null) {
            // Show the horizontal scroll bar only when the items exceed the threshold
            adapter.registerAdapterDataObserver(object : AdapterDataObserver() {
                override fun onChanged() {
                    isHorizontalScrollBarEnabled = adapter.itemCount > scrollThreshold
                }
            })
        }
    }

}
