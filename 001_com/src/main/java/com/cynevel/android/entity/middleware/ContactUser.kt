/*
 * A mutable, Serializable contact record, where isRecentContact is false unless it is set.
 */
package com.cynevel.android.entity.middleware

import java.io.Serializable

data class ContactUser(
    var userId: String,
    var signature: String,
    var avatarUrl: String,
    var garlandUrl: String,
    var isRecentContact: Boolean = false
) :
    Serializable
