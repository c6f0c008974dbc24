/*
 * Callback that receives an event name and an optional parameter map.
 */
package com.cynevel.android.middleware.event.multi

interface SOEventCallback {

    fun call(name: String, params: Map<String, Any?>?)
}
