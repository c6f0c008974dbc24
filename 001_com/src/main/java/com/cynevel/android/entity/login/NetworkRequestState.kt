/*
 * Two-phase marker for a network request: started, then finished.
 */
package com.cynevel.android.entity.login

enum class NetworkRequestState{
    //开始
    START,
    //结束
    FINISHED
}
