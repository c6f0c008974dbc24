/*
 * Registers FlutterServiceImpl in the ServiceRegistry under the SoulFlutterService class name when
 * the component is created, and removes that entry when it stops, so lookups by that name find it
 * only in between.
 */
package app.config2

import app.service.registry.ServiceRegistry
import com.cynevel.component.componentlib.applicationlike.IApplicationLike
import com.cynevel.component.componentlib.service.flutter.SoulFlutterService

/**
 * Flutter相关配置
 *
 */
class FlutterApplicationLike : IApplicationLike {
    override fun onCreate() {
        ServiceRegistry.getInstance().apply {
            putService(
                SoulFlutterService::class.java.name,
                FlutterServiceImpl()
            )
        }
    }

    override fun onStop() {
        ServiceRegistry.getInstance().removeService(SoulFlutterService::class.java.name)
    }
}
