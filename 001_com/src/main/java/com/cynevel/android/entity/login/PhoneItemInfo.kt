/*
 * Phone entry; create copies a Country's id and phoneArea into region and area.
 */
package com.cynevel.android.entity.login

data class PhoneItemInfo(
    val region: String?,
    val area: String?,
    val phoneNumber: String?
){
    companion object{
        fun create(country: Country, phoneNumber: String?)=
            PhoneItemInfo(country.id, country.phoneArea, phoneNumber)
    }
}
