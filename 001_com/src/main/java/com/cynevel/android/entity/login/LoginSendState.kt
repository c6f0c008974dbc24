/*
 * Two-state progress marker for a send operation, START preceding FINISHED.
 */
package com.cynevel.android.entity.login

enum class LoginSendState {
    /**
     * start sending
     */
    START,
    /**
     * sending finished
     */
    FINISHED
}
