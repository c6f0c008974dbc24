/*
 * Sets up FlutterBoost and routes navigation between native and Flutter pages. initFlutterBoost
 * hands FlutterBoost the app, a FlutterBoostDelegateImpl and FlutterEngineCallback, which adds
 * reflectively loaded plugins to each started engine. Native callers reach the Flutter container
 * route through openFlutterPage. Native route requests from Flutter arrive at pushNativeRoute,
 * where applyParams turns the string map into typed navigator extras.
 */
package app.flutter.bridge

import app.boost.log.BoostLog
import app.navigation.Navigator
import cn.talvafen.lib.basic.app.MartianApp
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.HashMap
import org.json.JSONObject

/**
 * FlutterBoost 相关封装类
 *
 */
object FlutterRouter {
    /**
     * Joins the parts of a parameter key, so "count_join_Int" is read as key count of type Int.
     */
    const val SEPARATOR = "_join_"

    /**
     * 反射获取插件
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadPlugins(): List<FlutterPlugin> {
        // The class is found by name at run time; generator is invoked with a null receiver, so it
        // must be static, and its result is cast unchecked to a plugin list.
        val clazz = Class.forName("com.cynevel.android.flutter.plugins.FlutterPluginGenerator")
        val method = clazz.getMethod("generator")
        return method.invoke(null) as List<FlutterPlugin>
    }

    object FlutterEngineCallback : FlutterBoost.Callback {
        override fun onStart(engine: FlutterEngine?) {
            loadPlugins().forEach {
                engine!!.plugins.add(it)
            }
        }
    }

    fun initFlutterBoost() {
        val time = System.currentTimeMillis()
        FlutterBoost.instance()
            .setup(
                MartianApp.getInstance(),
                FlutterBoostDelegateImpl(),
                FlutterEngineCallback
            )
        BoostLog.log("flutter init cost ====> ${System.currentTimeMillis() - time}")
    }

    fun openFlutterPage(
        flutterPageId: String,
        params: HashMap<String, String>? = null
    ) {
        val navigator = Navigator.create("/flutter/container")
        // A map passed in by the caller is used directly rather than copied, so the flutterPageId
        // entry is written into the caller's map.
        val argMap = params ?: HashMap()
        argMap["flutterPageId"] = flutterPageId
        navigator.putSerializable("flutterParams", argMap)
        navigator.navigate()
    }

    /**
     * 解析路由中携带的参数 key_join_type_join_[class]
     */
    private fun applyParams(
        navigator: Navigator, path: String?, argMap: HashMap<String, String>?
    ) {
        val params = argMap ?: HashMap()
        if (path == "/flutter/container") {
            // For the container route, only the part before the first separator is kept, so
            // "id_join_String" becomes "id"; if two keys reduce to the same name, the later
            // entry's value wins.
            val transformedMap = params.mapKeys { entry: Map.Entry<String, String> ->
                entry.key.split(SEPARATOR).firstOrNull() ?: ""
            }
            navigator.putSerializable("flutterParams", HashMap(transformedMap))
        } else {
            params.forEach {
                val key = it.key
                val value = it.value
                val keyDesc = key.split(SEPARATOR)
                // Keys with no type part are dropped, and a type tag not listed below matches no
                // branch and is ignored.
                if (keyDesc.size < 2) return@forEach
                val realKey = keyDesc[0]
                when (keyDesc[1]) {
                    "Int" -> {
                        // Parsing throws on bad text such as "abc"; the runCatching in
                        // pushNativeRoute then skips the navigation.
                        navigator.putInt(realKey, value.toInt())
                    }
                    "String" -> {
                        navigator.putString(realKey, value)
                    }
                    "Long" -> {
                        navigator.putLong(realKey, value.toLong())
                    }
                    "Float" -> {
                        navigator.putFloat(realKey, value.toFloat())
                    }
                    "Double" -> {
                        navigator.putDouble(realKey, value.toDouble())
                    }
                    "Boolean" -> {
                        // Only "true", in any letter case, gives true; every other value gives
                        // false.
                        navigator.putBoolean(realKey, value.toBoolean())
                    }
                    "Serializable" -> {
                        if (keyDesc.size >= 3) {
                            // The value must be a JSON object; the named class is created through
                            // its no-argument constructor, and each JSON key is written into the
                            // declared field of the same name.
                            val jsonObject = JSONObject(value)
                            val serializableClass = Class.forName(keyDesc[2])
                            val t = serializableClass.newInstance()
                            jsonObject.keys().forEach { key ->
                                t.setFieldValue(key, jsonObject.get(key))
                            }
                            navigator.putSerializable(
                                realKey, t as Serializable
                            )
                        } else return@forEach
                    }
                }
            }
        }
    }

    /**
     * Sets the named declared field on the receiver, even if it is private, then reads it back; a
     * null receiver does nothing and yields null.
     */
    private fun <T> T.setFieldValue(fieldName: String, value: Any?) = this?.apply {
        val field = javaClass.getDeclaredField(fieldName)
        field.isAccessible = true
        field.set(this, value)
    }?.let {
        val field = it.javaClass.getDeclaredField(fieldName)
        field.isAccessible = true
        field.get(this)
    }

    class FlutterBoostDelegateImpl : FlutterBoostDelegate {

        /** 未覆写的方法交给空实现的动态代理 */
        private val proxy: FlutterBoostDelegate = Proxy.newProxyInstance(
            FlutterBoostDelegate::class.java.classLoader,
            arrayOf(FlutterBoostDelegate::class.java), NoopInvocationHandler
        ) as FlutterBoostDelegate

        override fun pushNativeRoute(pageName: String?, map: HashMap<String, String>?) {
            BoostLog.log("pageName=$pageName")
            BoostLog.log("args=$map")

            // A null or empty page name returns before any navigator is created.
            if (pageName.isNullOrEmpty()) return

            val navigator = Navigator.create(pageName)
            // Any exception from applying parameters or navigating is caught and dropped, so a bad
            // parameter silently stops the navigation.
            kotlin.runCatching {
                applyParams(navigator, pageName, map)
                navigator.navigate()
            }
        }

        override fun pushFlutterRoute(pageName: String?, routeId: String?, args: HashMap<String, String>?) {
            // Forwarded to the no-op proxy, so Flutter route pushes made through this delegate do
            // nothing here.
            proxy.pushFlutterRoute(pageName, routeId, args)
        }

        private object NoopInvocationHandler : InvocationHandler {
            /**
             * Every proxied call lands here; its arguments are ignored and Unit is returned.
             */
            override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any {
                handleCall(proxy, method, args)
                return Unit
            }

            private fun handleCall(proxy: Any?, method: Method?, args: Array<Any?>?) {
            }
        }
    }
}
