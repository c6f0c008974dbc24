/*
 * Plain state constants with no data; each one pairs a request stage with success or failure.
 */
package com.cynevel.android.publish.bean

enum class AtContactRequestState {
    FIRST_INIT_SUCC,
    FIRST_INIT_FAIL,
    REQUEST_RECENT_REQUEST_SUCC,
    REQUEST_RECENT_REQUEST_FAIL,
    REQUEST_FOLLOWING_REQUEST_SUCC,
    REQUEST_FOLLOWED_REQUEST_FAIL,
    SEARCH_FOLLOWER_FAIL;
}
