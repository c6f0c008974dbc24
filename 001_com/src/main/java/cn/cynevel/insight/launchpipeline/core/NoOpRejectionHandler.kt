/*
 * Handles refused runnables by doing nothing, so they are dropped with no exception or retry.
 */
package cn.cynevel.insight.launchpipeline.core

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

object NoOpRejectionHandler : RejectedExecutionHandler {
    override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {
        // no op
    }
}
