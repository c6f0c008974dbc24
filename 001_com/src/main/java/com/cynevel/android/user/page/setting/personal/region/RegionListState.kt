package com.cynevel.android.user.page.setting.personal.region

import com.cynevel.android.entity.user.CountryData

/** The country list of CustomRegionViewModel: loaded, or empty (nothing came: the list offers a reload). */
abstract class RegionListState

object RegionResultEmpty : RegionListState()

class RegionResultLoaded(val list: List<CountryData>) : RegionListState()

/** The countries that match the search. */
class RegionListResult(val regions: List<CountryData>)

/** The country chosen, to hand back to the caller. */
class SelectResult(private val region: CountryData) {
    fun country() = region
}

/** The choice changed. */
object RegionSelectionChanged
