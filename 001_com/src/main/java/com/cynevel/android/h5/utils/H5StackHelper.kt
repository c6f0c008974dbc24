package com.cynevel.android.h5.utils

import android.app.Activity

/**
 * The open web pages, newest first.
 */
object H5StackHelper {
    private val stack = ArrayList<Activity>()

    @JvmStatic
    fun add(activity: Activity) {
        stack.add(0, activity)
    }

    @JvmStatic
    fun remove(activity: Activity) {
        stack.remove(activity)
    }

    @JvmStatic
    fun getActivityStack(): List<Activity> = ArrayList(stack)
}
