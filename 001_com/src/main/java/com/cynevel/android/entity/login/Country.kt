/*
 * Plain country record with id, display name and phoneArea dialing code.
 */
package com.cynevel.android.entity.login

data class Country(val id: String, val name: String, val phoneArea: String)
