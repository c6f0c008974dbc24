/*
 * Serializable account credential holder; every field is nullable, so readers must handle absence.
 */
package com.cynevel.android.entity.login

import java.io.Serializable

data class AccountInfo(val area: String?, val mobilePhone: String?, val password: String?, val email: String?) : Serializable
