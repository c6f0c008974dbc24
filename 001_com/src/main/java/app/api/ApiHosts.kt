/*
 * Picks the API host by indexing a two-entry host table with the network environment from
 * DataCenter.
 */
package app.api

import app.avatar.DataCenter

object ApiHosts {
    const val NET_ENV_DEFAULT = 0
    const val NET_ENV_SECONDARY = 1

    private val HOSTS = arrayOf("api-jp.service.example", "api.hw.service.example")

    @JvmStatic
    fun initApi(index: Int){
        ApiManager.init(index)
    }

    fun currentHost(): String
        = HOSTS[DataCenter.getNetEnv()]
}
