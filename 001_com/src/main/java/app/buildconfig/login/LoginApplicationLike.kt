/*
 * Registers a LoginServiceImpl in the ServiceRegistry under the LoginService class name on
 * onCreate and removes it on onStop, so lookups by that name succeed only between those two calls.
 */
package app.buildconfig.login

import app.service.registry.ServiceRegistry
import com.cynevel.component.componentlib.applicationlike.IApplicationLike
import com.cynevel.component.componentlib.service.login.LoginService

/**
 * LoginService 的注册启动类。
 *
 * onCreate 时注册 LoginServiceImpl，onStop 时移除。
 */
class LoginApplicationLike : IApplicationLike {
    override fun onCreate() {
        ServiceRegistry.getInstance().putService(
            LoginService::class.java.name,
            LoginServiceImpl()
        )
    }

    override fun onStop() {
        ServiceRegistry.getInstance().removeService(LoginService::class.java.name)
    }
}
