/*
 * The router path of an activity: the path of the route table entry whose destination is its class, in
 * lower case (callers compare it with lower-cased paths); null for an activity without a route.
 */
package router

import android.app.Activity
import com.alibaba.android.arouter.core.WarehouseHelper

object ActivityPathUtils {
    fun getPath(activity: Activity): String? {
        return WarehouseHelper.activityRouter.firstOrNull { it.destination == activity.javaClass }?.path?.lowercase()
    }
}
