/*
 * Contract for EventBus subscribers, which receive posted events of type T through handleEvent.
 */
package com.cynevel.android.middleware.base

import org.greenrobot.eventbus.Subscribe

interface EventHandler<T> {
    @Subscribe
    fun handleEvent(data: T)
}
