package cn.cynevel.insight.launchpipeline.core

import android.app.Application
import android.os.Build
import cn.cynevel.insight.launchpipeline.core.task.Task
import cn.cynevel.insight.launchpipeline.core.task.TaskRef

/**
 * Entry of the launch pipeline: the tasks declared in a block run in dependency order, and the
 * call returns once all of them have finished.
 */
object LaunchPipeline {

    class Tasks(private val manager: TaskManager) {
        /** Declares the task of ref, set up by setup. */
        fun taskOf(ref: TaskRef, setup: Task.() -> Unit) {
            manager.addTask(Task(ref).apply(setup))
        }
    }

    @JvmStatic
    fun bootTaskStart(
        application: Application,
        checkBeforeStart: Boolean,
        hasUserAgree: Boolean,
        threadExtName: String,
        declare: Tasks.() -> Unit
    ) {
        val manager = TaskManager(checkBeforeStart, threadExtName)
        Tasks(manager).declare()
        // Tasks marked main-only are skipped in any other process.
        val isMainProcess = Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Application.getProcessName() == application.packageName
        manager.start(isMainProcess, hasUserAgree, false, null)
        manager.shutdown()
    }
}
