/*
 * Describes a selectable region with an optional phone code and is parcelable, so it can pass
 * between Android components. The companion builds a synthetic GLOBAL entry with a localized
 * description and recognizes it by region alone.
 */
package com.cynevel.android.entity.user

import android.os.Parcelable
import com.cynevel.android.entity.R
import kotlinx.android.parcel.Parcelize
import app.util.ResourceUtils

@Parcelize
data class CountryData(
    val group: String?,
    val region: String?,
    val regionDesc: String?,
    val flagName: String?,
    var phoneCode: String?
) : Parcelable {

    /**
     * 唯一标识，规则：
     * phoneCode如果有值，就是region下划线 + phoneCode
     * phoneCode如果没有值就直接返回region
     */
    fun getUniqueId(): String {
        // For region CN and phoneCode 86 this gives CN_86; a null or empty phoneCode gives just
        // CN.
        return if (phoneCode.isNullOrEmpty()) {
            region.toString()
        } else {
            "${region}_${phoneCode}"
        }
    }

    fun resetPhoneCode() {
        // Afterwards getUniqueId falls back to region alone.
        phoneCode = null
    }

    companion object {
        fun isGlobal(data: CountryData): Boolean {
            // Only region is compared, so other fields are ignored.
            return data.region == "GLOBAL"
        }

        fun createGlobal(): CountryData {
            return CountryData(
                group = "",
                region = "GLOBAL",
                regionDesc = ResourceUtils.getString(R.string.virtual_party_region_filter_popup_option_global),
                flagName = "",
                phoneCode = ""
            )
        }
    }
}
