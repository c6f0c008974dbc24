package com.cynevel.android.user.page.setting.personal.region

import com.cynevel.android.entity.user.RegionFromType

/**
 * What the page that opened the region choice (RegionFromType, the "key_region_source" extra) makes
 * of CustomRegionActivity. The phone pages (sign-in, binding, changing a number, the area code page)
 * want a phone code: the choice is modal and a tap picks and returns at once. The personal info and
 * party filter pages want a region alone, picked and then saved with the save button; personal info
 * saves it to the server, the party filter puts "global" first.
 */
object RegionInputCheck {
    private val phoneSources = setOf(
        RegionFromType.PAGE_SIGNUP_LOGIN, RegionFromType.PAGE_BIND_PHONE,
        RegionFromType.PAGE_REGION_BINDING, RegionFromType.PAGE_CHANGE_PHONE
    )

    fun isModal(source: String?) = source in phoneSources

    fun shouldSaveOnSelect(source: String?) = isModal(source)

    /** A pick in the search returns at once; else the search closes on the list, the pick shown. */
    fun isValid(source: String?) = isModal(source)

    fun shouldDistinctRegion(source: String?) = !isModal(source)

    fun isFilterSource(source: String?) = source == RegionFromType.PAGE_PARTY_FILTER

    fun shouldSaveToServer(source: String?) = source == RegionFromType.PAGE_PERSONAL_INFO

    /** The saved toast shows a moment before the page closes. */
    fun shouldDelayResult(source: String?) = shouldSaveToServer(source)

    fun shouldTrackAttribution(source: String?) = source == RegionFromType.PAGE_SIGNUP_LOGIN
}
