/*
 * Base for item providers of ProviderItem rows that lets subclasses reach their owning
 * MultiAdapter directly.
 */
package i.c.a.b.a.provider

import app.ui.recycler.adapter.base.MultiAdapter
import app.ui.recycler.adapter.base.entity.item.ProviderItem
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class MultiAdapterItemProvider : BaseItemProvider<ProviderItem>() {
    override fun getAdapter(): MultiAdapter? {
        // Yields null when the parent adapter is missing or is not a MultiAdapter.
        return super.getAdapter() as? MultiAdapter?
    }
}
