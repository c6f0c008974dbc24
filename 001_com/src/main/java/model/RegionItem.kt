package model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cynevel.android.entity.user.CountryData

/**
 * A row of the region list: the letter of a group (item type 100) or a country of it (101); isLast
 * ends its group.
 */
class RegionItem(val region: CountryData, override val itemType: Int, val isLast: Boolean = false) : MultiItemEntity {
    var isSelected = false
}
