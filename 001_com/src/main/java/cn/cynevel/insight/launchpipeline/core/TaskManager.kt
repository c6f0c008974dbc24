/*
 * Runs a dependency graph of launch tasks and blocks the caller until all of them finish. start
 * hangs callbacks on tasks: a synthetic head triggers the tasks that have no dependencies, each
 * finished task triggers dependents whose dependencies are all done, and the last finish triggers
 * a synthetic tail. Callbacks and runTask run one at a time on a dedicated HandlerThread.
 * Background tasks go to a fixed pool, and runOnUi tasks go through dispatchQueue, which the
 * thread calling start drains until the tail's stop runnable sets dispatchFinished.
 */
package cn.cynevel.insight.launchpipeline.core

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import cn.cynevel.insight.launchpipeline.core.task.Task
import cn.cynevel.insight.launchpipeline.core.task.TaskRef
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskManager(
    private val checkBeforeStart: Boolean,
    private val threadExtName: String
) {
    private val tasks = mutableListOf<Task>()
    private val cpuCount = Runtime.getRuntime().availableProcessors()

    /**
     * Core and maximum sizes are equal, so the pool is fixed, for example 9 threads on 4
     * processors. The queue is unbounded, so a runnable is refused only after shutdown, and it is
     * then silently dropped.
     */
    private val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        cpuCount * 2 + 1, cpuCount * 2 + 1, 30, TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>(),
        NamedThreadFactory(), NoOpRejectionHandler
    )

    /**
     * Synthetic start and end nodes, which finishTask leaves out of timing reports by matching
     * their names.
     */
    private val headRef = TaskRef("head")
    private val head = Task(headRef)
    private val tailRef = TaskRef("tail")
    private val tail = Task(tailRef)

    /**
     * Holds runOnUi tasks and the final stop runnable; only the thread inside start takes from it,
     * so those tasks run on that thread.
     */
    private val dispatchQueue = LinkedBlockingQueue<Runnable>()
    /**
     * Written only by the stop runnable, which runs on the draining thread itself, so the writer
     * and the loop are the same thread.
     */
    private var dispatchFinished = false
    private var dispatchThread = HandlerThread("TaskManagerDispatchThread").apply {
        start()
    }

    private val dispatchHandler: Handler by lazy {
        Handler(dispatchThread.looper)
    }

    /**
     * Elapsed-realtime milliseconds at the beginning and end of the last start; -1 until start has
     * run.
     */
    var startTime: Long = -1
    var endTime: Long = -1

    /**
     * Each entry in visitedNode is a task on the current path, so meeting a task already on the
     * path is a cycle. For example, if A needs B and B needs A, it throws "cycle dependent exit :
     * A->B->A". A dependency ref without a task also throws.
     */
    private fun checkTaskGraph(printDetail: Boolean) {
        val visitedNode = mutableListOf<Task>()
        val taskMap = HashMap<Task, MutableList<List<Task>>>()
        // Depth-first walk over dependencies, recording every chain per root task.
        fun visit() {
            val lastTask = visitedNode.last()
            if (lastTask.dependencies.isEmpty()) {
                val root = visitedNode.first()
                if (taskMap.containsKey(root)) {
                    taskMap[root]?.add(visitedNode.toList())
                } else {
                    taskMap[root] = mutableListOf(visitedNode.toList())
                }
                return
            }
            for (ref in lastTask.dependencies) {
                val task = ref.task ?: throw IllegalArgumentException("taskRef ${ref.name} no task")
                if (visitedNode.contains(task)) {
                    visitedNode.add(task)
                    throw IllegalArgumentException("cycle dependent exit : ${visitedNode.map { it.taskRef.name }.joinToString(separator = "->")}")
                } else {
                    visitedNode.add(task)
                    visit()
                    // Popping after the recursion restores the prefix for sibling dependencies;
                    // the contains check guarantees a single occurrence.
                    visitedNode.remove(task)
                }
            }
        }
        for (task in tasks) {
            visitedNode.add(task)
            visit()
            visitedNode.remove(task)
        }
        if (printDetail) {
            for ((k, v) in taskMap.entries) {
                // The detail lines are only built; nothing emits them.
                ">>>>>> Task '${k.taskRef.name}' detail info <<<<<< \n"
                "    Main Process = ${k.mainOnly}"
                "    Main Thread = ${k.runOnUi}"
                "    Need User Agree = ${k.enabled}"
                // A first chain of size 1 means the root has no dependencies. The longest chain is
                // chosen by text length, so "A->LongName" (11 chars) beats "A->B->C" (7).
                if (v[0].size == 1) {
                    "    max chain = ${k.taskRef.name} -> null"
                } else {
                    var longest = ""
                    for (tasks in v) {
                        val curr = tasks.map { it.taskRef.name }.joinToString("->")
                        if (curr.length > longest.length) {
                            longest = curr
                        }
                    }
                    "    max chain = $longest"
                }
            }
        }
    }

    private fun postToHandler(runnable: Runnable) {
        dispatchHandler.post(runnable)
    }

    private fun enqueue(runnable: Runnable) {
        dispatchQueue.put(runnable)
    }

    private fun executeOnPool(runnable: Runnable) {
        executor.execute(runnable)
    }

    /**
     * Posts the finished task's pre-callbacks, its dependents' triggers and the tail check, to the
     * dispatch thread, then clears them so each fires once. An example key is
     * "net__false__appTaskManager Thread #3__true" for runOnUi false, mainOnly true and
     * threadExtName "app". The lock serializes listener calls from pool threads and the draining
     * thread.
     */
    private fun finishTask(task: Task, startMsg: String, listener: TimingListener?) {
        if (task.taskRef.name != "head" && task.taskRef.name != "tail") {
            synchronized(this) {
                listener?.recordTaskTime(
                    "${task.taskRef.name}__${task.runOnUi}__${startMsg}__${task.mainOnly}",
                    task.startTime,
                    task.endTime
                )
            }
        }
        for (callback in task.preCallbacks) {
            postToHandler(TaskCallbackRunnable(callback))
        }
        task.preCallbacks.clear()
    }

    /**
     * Post-callbacks are posted when the task starts, not when it ends.
     */
    private fun postDeferred(task: Task) {
        for (callback in task.postCallbacks) {
            postToHandler(DeferredCallbackRunnable(callback))
        }
        task.postCallbacks.clear()
    }

    /**
     * The guard drops duplicate triggers, for example when both dependencies of a task finish
     * before either trigger runs and each trigger sees all of them finished.
     */
    private fun runTask(task: Task, isMainProcess: Boolean, hasUserAgree: Boolean, listener: TimingListener?) {
        if (task.isFinished() || task.isRunning()) {
            return
        }
        task.state = 1
        postDeferred(task)
        task.startTime = SystemClock.elapsedRealtime()

        val taskRunnable = Runnable {
            // The block runs only if a mainOnly task is in the main process, an enabled task has
            // user agreement, and no dependency is enabled without agreement. A skipped task still
            // finishes, so its dependents and the tail are still triggered.
            var actionFlag = if (task.mainOnly) isMainProcess else true

            actionFlag = if (actionFlag && task.enabled) {
                hasUserAgree
            } else {
                actionFlag
            }

            if (actionFlag) {
                for (ref in task.dependencies) {
                    val t = ref.task
                    if (t != null) {
                        if (t.enabled && !hasUserAgree) {
                            actionFlag = false
                        }
                    }
                }
            }
            if (actionFlag) {
                task.block?.invoke()
                task.setBlockOrNull(null)
            }
            task.state = 2
            task.endTime = SystemClock.elapsedRealtime()
            finishTask(task, this.threadExtName + Thread.currentThread().name, listener)
        }
        if (task.runOnUi) {
            enqueue(taskRunnable)
        } else {
            executeOnPool(taskRunnable)
        }
    }

    fun addTask(task: Task) {
        tasks.add(task)
    }

    fun start(isMainProcess: Boolean, hasUserAgree: Boolean, printDetail: Boolean, timingListener: TimingListener?) {
        startTime = SystemClock.elapsedRealtime()
        if (checkBeforeStart) {
            checkTaskGraph(printDetail)
        }

        for (task in tasks) {
            if (task.dependencies.isEmpty()) {
                // Every dependency gets a trigger; only a trigger that finds all dependencies
                // finished starts the task.
                head.addPreCallback {
                    runTask(task, isMainProcess, hasUserAgree, timingListener)
                }
            } else {
                for (taskRef in task.dependencies) {
                    taskRef.task!!.addPreCallback {
                        if (task.dependencies.all { it.task!!.isFinished() }) {
                            runTask(task, isMainProcess, hasUserAgree, timingListener)
                        }
                    }
                }
            }
            // After finishing, every task checks whether all tasks are done; the first check that
            // passes starts tail.
            task.addPreCallback {
                if (tasks.all { it.isFinished() }) {
                    runTask(tail, isMainProcess, hasUserAgree, timingListener)
                }
            }
        }
        tail.addPreCallback {
            dispatchQueue.put(
                Runnable {
                    dispatchFinished = true
                    tail.preCallbacks.clear()
                }
            )
        }
        // Head is posted only after all wiring, because callbacks are read when a task finishes.
        postToHandler(
            Runnable {
                runTask(head, isMainProcess, hasUserAgree, timingListener)
            }
        )

        // The calling thread blocks here and runs runOnUi tasks in queue order.
        while (!dispatchFinished) {
            dispatchQueue.take().run()
        }

        // Only added tasks are reset to 0; head and tail keep their state.
        tasks.forEach {
            it.state = 0
        }
        endTime = SystemClock.elapsedRealtime()
    }

    /**
     * Quits the dispatch looper and interrupts pool threads, so callbacks and pool work posted
     * afterwards no longer run.
     */
    fun shutdown() {
        dispatchThread.quit()
        executor.shutdownNow()
    }

}
