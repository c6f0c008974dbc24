/*
 * Wraps a deferred callback lambda as a Runnable so it can be posted to a Handler.
 */
package cn.cynevel.insight.launchpipeline.core

internal class DeferredCallbackRunnable(private val callback: () -> Unit) : Runnable {
    override fun run() {
        callback()
    }
}
