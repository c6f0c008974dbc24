package com.cynevel.component.componentlib.service.flutter

import com.cynevel.component.componentlib.service.IService

/**
 * 唤起Flutter
 */ 
interface SoulFlutterService : IService {
    /**
     * 打开Flutter页面
     * @param flutterPageId 页面id
     * @param params 页面参数
     */
    @Throws(ClassNotFoundException::class)
    fun openPage(flutterPageId: String, params: HashMap<String, String>? = null)
}
