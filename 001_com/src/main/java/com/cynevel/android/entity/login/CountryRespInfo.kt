/*
 * Response wrapper pairing a reported total count with the received list of countries.
 */
package com.cynevel.android.entity.login

data class CountryRespInfo(val totalCount: Int, val content: List<Country>)
