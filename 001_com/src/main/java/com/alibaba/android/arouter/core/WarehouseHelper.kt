/*
 * Reads Warehouse.routes: activityRouter builds a fresh list of only the ACTIVITY-type entries on
 * every read, and router returns all routes as a map. register loads the generated route tables
 * into the warehouse.
 */
package com.alibaba.android.arouter.core

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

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

    /**
     * Loads one table of com.alibaba.android.arouter.routes by its name after "ARouter$$", as the
     * arouter-register build step does where ARouter can't scan the APK's dex files for them. A
     * group table without a root table loads its routes at once. A table that isn't built is
     * skipped.
     */
    @JvmStatic
    fun register(tableName: String) {
        val table = try {
            Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$$tableName").getConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            return
        }
        when (table) {
            is IRouteRoot -> table.loadInto(Warehouse.groupsIndex)
            is IProviderGroup -> table.loadInto(Warehouse.providersIndex)
            is IRouteGroup -> table.loadInto(Warehouse.routes)
        }
    }
}
