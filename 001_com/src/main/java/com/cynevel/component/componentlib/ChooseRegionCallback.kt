/*
 * Callback contract that hands back the chosen region's CountryData, which may be null.
 */
package com.cynevel.component.componentlib

import com.cynevel.android.entity.user.CountryData

interface ChooseRegionCallback {
    fun onResult(countryData: CountryData?)
}
