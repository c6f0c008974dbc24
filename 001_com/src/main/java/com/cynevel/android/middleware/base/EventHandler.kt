package com.cynevel.android.middleware.base

import v.c.b.h

/**
 * Each event's payload of type T is handed to handleEvent.
 */
interface EventHandler<T> {
    @h
    fun handleEvent(data: T)
}
