/*
 * Sets up the FlutterBoost engine and opens pages through ARouter. initFlutter installs
 * PushRouteDelegate, which feeds Flutter's native route requests into navigatePage, and registers
 * the generated plugins on the engine. navigatePage takes one of two paths. For the Flutter
 * container it packs all arguments into a single flutterParams map. For other routes
 * applyTypedArguments decodes keys of the form name_join_Type into typed postcard extras.
 * Serializable extras are built by reflection from a JSON string, and setFieldValue writes each
 * field.
 */
package com.cynevel.android.flutter.basic

import cn.talvafen.lib.basic.app.MartianApp

import com.alibaba.android.arouter.facade.Postcard
import com.idlefish.flutterboost.FlutterBoost
import com.cynevel.android.flutter.plugins.FlutterPluginGenerator
import com.cynevel.component.componentlib.router.ARouterHelper

import logging.AppLog

import io.flutter.embedding.engine.FlutterEngine

import java.io.Serializable
import java.lang.reflect.Modifier
import java.net.URLDecoder

import org.json.JSONObject

object SAFlutterKit {
    /**
     * Separates the parts of an argument key: "count_join_Int" gives the extra name count and the
     * type Int. For Serializable, a third part holds the class name.
     */
    const val joinSeparator = "_join_"

    /**
     * Adds each plugin from the generator's list to the engine; this is called from the setup
     * callback in initFlutter.
     */
    private fun registerPlugins(engine: FlutterEngine) {
        val list = FlutterPluginGenerator.generator()
        for (plugin in list) {
            engine.plugins.add(plugin)
        }
    }

    fun initFlutter() {
        val startTime = System.currentTimeMillis()
        FlutterBoost.instance()
            .setup(MartianApp.getInstance(), PushRouteDelegate()) { engine ->
                registerPlugins(engine)
            }
        AppLog.d("flutter init cost ====> " + (System.currentTimeMillis() - startTime))
    }

    fun navigatePage(
        pageName: String,
        map: Map<String, String>?
    ) {
        // The copy keeps the caller's map unchanged, and a null map gives an empty one.
        val arguments: HashMap<String, String> = if (map != null) {
            HashMap(map)
        } else {
            HashMap()
        }
        ARouterHelper.navigateWithConfig(pageName) { postcard: Postcard ->
            when (pageName) {
                "/flutter/container" -> {
                    //flutterParams
                    val temArguments = LinkedHashMap<String, String>()
                    for ((key, value) in arguments) {
                        // Strips the type suffix, so "id_join_Int" becomes "id". If two keys share
                        // a name, the later one in iteration order overwrites the earlier.
                        temArguments[key.split(joinSeparator).firstOrNull() ?: ""] = value
                    }
                    val sourceParams = HashMap(temArguments)
                    postcard.withSerializable("flutterParams", sourceParams)
                }
                else -> {//其他通用属性
                    applyTypedArguments(postcard, arguments)
                    // For the web page, a url extra set by the typed arguments is URL-decoded and
                    // written back, so "a%2Fb" becomes "a/b".
                    if (pageName == "/h5/web") {
                        postcard.extras?.getString("url")?.let {
                            postcard.withString("url", URLDecoder.decode(it))
                        }
                    }
                }

            }
        }
    }

    /**
     * 跳转原生Flutter容器（/flutter/container）
     * @param flutterPageId FlutterPageId
     * @param map 页面参数
     * @param isBottom 是否作为底部弹窗容器
     * @param isTransparent 是否背景透明
     * @param disableAnimation 是否关闭进场出场动画
     */
    fun openFlutterPage(
        flutterPageId: String,
        map: HashMap<String, String>? = null,
        isBottom: Boolean = false,
        isTransparent: Boolean = false,
        disableAnimation: Boolean = false
    ) {
        // A map that is passed in is changed in place. The four container keys overwrite any
        // entries with the same names, and the booleans are sent as "true" or "false".
        val currentParams = map ?: hashMapOf()
        currentParams["flutterPageId"] = flutterPageId
        currentParams["flutterIsBottom"] = isBottom.toString()
        currentParams["flutterIsTransparent"] = isTransparent.toString()
        currentParams["flutterDisableAnimation"] = disableAnimation.toString()
        ARouterHelper.navigateWithConfig("/flutter/container") { postcard: Postcard ->
            postcard.withSerializable("flutterParams", currentParams)
        }
    }

    /**
     * Keys without a type part are skipped, and so are unknown type names. Number conversions
     * throw on bad text such as "abc" for Int, while toBoolean gives false for anything but "true"
     * in any letter case.
     */
    fun applyTypedArguments(postcard: Postcard, map: HashMap<String, String>) {
        for ((key, value) in map) {
            val parts = key.split(joinSeparator)
            // 简单的index判空处理，避免崩溃
            if (parts.size < 2) continue

            val attrKey = parts[0]
            when (parts[1]) {
                "String" -> postcard.withString(attrKey, value)
                "Int" -> postcard.withInt(attrKey, value.toInt())
                "Long" -> postcard.withLong(attrKey, value.toLong())
                "Float" -> postcard.withFloat(attrKey, value.toFloat())
                "Boolean" -> postcard.withBoolean(attrKey, value.toBoolean())
                "Double" -> postcard.withDouble(attrKey, value.toDouble())
                "Serializable" -> {
                    // The third key part must name the class, and the value must be a JSON object
                    // string.
                    if (parts.size < 3) continue
                    val jsonObject = JSONObject(value)
                    // Loads the class without running its static initializer; a missing class
                    // throws ClassNotFoundException.
                    val targetClass = Class.forName(parts[2], false, SAFlutterKit::class.java.classLoader)
                    if (!Serializable::class.java.isAssignableFrom(targetClass)) continue
                    // Needs an accessible no-argument constructor.
                    val javaClass = targetClass.newInstance()
                    val keys = jsonObject.keys()
                    while (keys.hasNext()) {
                        val fieldKey = keys.next()
                        // Each JSON key must name a field declared on that class itself, or
                        // getDeclaredField throws; static fields are left untouched.
                        if (Modifier.isStatic(javaClass.javaClass.getDeclaredField(fieldKey).modifiers)) continue
                        // Raw JSON values are written as they are, so each field's type must
                        // accept the JSON value it receives.
                        setFieldValue(
                            javaClass,
                            fieldKey,
                            jsonObject[fieldKey]
                        )
                    }
                    postcard.withSerializable(attrKey, javaClass as Serializable)
                }
            }
        }
    }

    /**
     * 直接赋值
     *
     * setFieldValue(test,"code",555);
     *
     * @param obj       反射的对象
     * @param fieldName 需要反射的对象成员名称
     * @param value     需要改变的值
     */
    @Throws(Exception::class)
    fun setFieldValue(obj: Any, fieldName: String, value: Any?): Any? {
        // Opens the field for reflective access, writes the value, and returns what the field
        // holds after the write.
        var value = value
        //获取成员变量
        val field = obj.javaClass.getDeclaredField(fieldName)
        //设置打开反射访问
        field.isAccessible = true
        //直接设置值
        field[obj] = value
        //获取值
        value = field[obj]
        return value
    }
}
