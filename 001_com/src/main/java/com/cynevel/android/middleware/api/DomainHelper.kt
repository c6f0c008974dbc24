/*
 * Picks one base URL per service key from a fixed table, using the environment index stored by
 * DataCenter as the position in each key's list.
 */
package com.cynevel.android.middleware.api

import app.avatar.DataCenter

/**
 * 访问域名帮助类；根据环境选择对应的域名
 */
internal object DomainHelper {

    private const val DEFAULT_ENV_INDEX = 0

    val envMapLazy = lazy { mapOf(
        "api-common" to listOf("https://api-global.service.example", "http://api.hw.service-test.example"),
        "api-cdn" to listOf("https://re-cdn.service.example", "http://re-cdn-test.service.example")
    ) }

    val envMap: Map<String, List<String>>
    get() = envMapLazy.value

    fun getActiveDomains(): Map<String, String> {
        val index = DataCenter.getNetEnv()
        // With DEFAULT_ENV_INDEX at 0, only 0 and 1 are accepted; for example, index 1 selects the
        // second URL for every key.
        if (index < 0 || index > DEFAULT_ENV_INDEX + 1) {
            throw IllegalArgumentException("env position must in [0, 1]")
        }
        val rawMap = envMap
        val resultMap = mutableMapOf<String, String>()
        // getOrNull throws if any list has fewer than index + 1 entries, so every key must list
        // both environments.
        rawMap.forEach { entry ->
            resultMap[entry.key] = entry.value.getOrNull(index)
                ?: throw java.lang.IllegalArgumentException("env map value must has 2 size")
        }
        return resultMap
    }

}
