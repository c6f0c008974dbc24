/*
 * Declares a single call for recording a named launch event with raw bytes.
 */
package cn.cynevel.insight.launchpipeline.core.api

interface IAppLaunchReport {
    /**
     * 记录名 [name] 的事件， 具体事件值 [data]
     */
    fun start(name: String, data: ByteArray)
}
