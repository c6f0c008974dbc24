/*
 * FacebookEventManager maps each value to its registration-method label.
 */
package com.cynevel.android.middleware.demand.attribution

/**
 *  注册来自哪个渠道
 */
enum class RegisterFromType {
    PHONE,
    EMAIL,
    THIRD_PARTY
}
