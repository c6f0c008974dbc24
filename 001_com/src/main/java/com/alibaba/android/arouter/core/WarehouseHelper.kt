/*
 * Reads Warehouse.routes: activityRouter builds a fresh list of only the ACTIVITY-type entries on
 * every read, and router returns all routes as a map.
 */
package com.alibaba.android.arouter.core

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta

object WarehouseHelper {

    val activityRouter: List<RouteMeta>
        get() {
            val result = mutableListOf<RouteMeta>()
            for (entry in Warehouse.routes.values) {
                if (entry.type == RouteType.ACTIVITY) {
                    result.add(entry)
                }
            }
            return result
        }

    val router: Map<String, RouteMeta>

        get() {
            return Warehouse.routes.toMap()
        }
}
