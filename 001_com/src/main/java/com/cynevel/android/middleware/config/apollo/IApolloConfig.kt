/*
 * Declares typed reads of configuration values by key, with overloads taking a fallback default,
 * plus map, object-by-class and string-array reads.
 */
package com.cynevel.android.middleware.config.apollo

interface IApolloConfig {
    fun getBoolean(key: String): Boolean
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getString(key: String): String?
    fun getString(key: String, defaultValue: String?): String?

    fun getInt(key: String): Int?
    fun getInt(key: String, defaultValue: Int?): Int?

    fun getMapByPer(key: String): Map<*, *>?
    fun <T> getObj(cls: Class<T>, key: String): T?

    //  获取配置文件的字符串数组
    fun getStringArray(key: String): Array<String>?
}
