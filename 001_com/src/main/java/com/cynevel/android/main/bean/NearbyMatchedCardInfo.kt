/*
 * The card of a user matched nearby, as NearbyMatchDialog shows it: the user, the match score and
 * the interest tags, those shared with the signed-in user apart. It travels in the dialog's
 * arguments, so it and its parts are Serializable.
 */
package com.cynevel.android.main.bean

import java.io.Serializable

data class NearbyMatchedCardInfo(
    val user: User?,
    val matchScore: Int?,
    val commonInterestTagList: List<InterestTag>?,
    val interestTagList: List<InterestTag>?
) : Serializable {

    data class User(
        val userId: String?,
        val avatarUrl: String?,
        val planetDesc: String?,
        val customRegionDesc: String?
    ) : Serializable

    data class InterestTag(val interestTagName: String?) : Serializable
}
