/*
 * Holds one unit of launch work: a run block, a shared run state, dependency refs, and before and
 * after callbacks. Each Task attaches itself to its TaskRef when it is built, so the ref can find
 * the Task later. The setters only store flags and lists. Reading them and changing state are left
 * to the caller. The state is volatile, so a change made on one thread is seen by another. The
 * callback lists are copy-on-write, so callbacks can be added while another thread walks them.
 */
package cn.cynevel.insight.launchpipeline.core.task

import java.util.concurrent.CopyOnWriteArrayList

class Task(
    val taskRef: TaskRef
) {

    enum class ProcessMode {
        Main, All
    }

    enum class RunMode {
        UI, Async
    }

    /**
     * 自己的运行方式 true：主线程执行， false：异步线程执行
     */
    var runOnUi: Boolean = false

    companion object {
        const val STATE_PENDING = 0
        const val STATE_RUNNING = 1
        const val STATE_FINISHED = 2
    }


    /**
     * 自己的运行状态 0：未执行， 1：执行中 2：执行完成
     */
    @Volatile
    var state = STATE_PENDING
    /**
     * 自己具体执行块
     */
    var block: (() -> Unit)? = null
        private set

    /**
     * 运行在哪个进程, true 仅仅主进程执行（默认）
     */
    var mainOnly: Boolean = true
    /**
     * 任务是否开启
     */
    var enabled: Boolean = true
    /**
     * 对应的依赖关系
     */
    val dependencies = mutableListOf<TaskRef>()
    /**
     * 对应的前置回调
     */
    val preCallbacks = CopyOnWriteArrayList<(() -> Unit)>()
    /**
     * 对应的后置回调
     */
    val postCallbacks = CopyOnWriteArrayList<(() -> Unit)>()
    /**
     * 开始结束时间
     */
    var startTime = -1L
    var endTime = -1L

    /**
     * A TaskRef can hold only one Task. Building a second Task on the same ref makes error() throw
     * IllegalStateException, so the ref keeps the first Task.
     */
    init {
        if (taskRef.task != null) {
            error("taskRef=${taskRef.name} has attached another task")
        }
        this.taskRef.task = this
    }

    // region 外部输入
    fun addPreCallback(block: () -> Unit) {
        preCallbacks.add(block)
    }

    fun addPostCallback(block: () -> Unit) {
        postCallbacks.add(block)
    }

    /**
     * Refs are appended as given, with no duplicate check. Adding the same ref twice lists it
     * twice.
     */
    fun addDependencies(vararg taskRef: TaskRef) {
        dependencies.addAll(taskRef)
    }

    fun isFinished(): Boolean {
        return state == STATE_FINISHED
    }

    fun isRunning(): Boolean {
        return state == STATE_RUNNING
    }

    fun setEnabledValue(i: Boolean) {
        enabled = i
    }

    fun setProcessMode(type: ProcessMode) {
        // Main sets mainOnly to true, limiting the task to the main process. All sets it to false.
        mainOnly = when (type) {
            ProcessMode.Main -> true
            ProcessMode.All -> false
        }
    }

    fun setRunMode(type: RunMode) {
        runOnUi = when (type) {
            RunMode.UI -> true
            RunMode.Async -> false
        }
    }

    fun setBlock(block: () -> Unit) {
        this.block = block
    }

    /**
     * Passing null clears any block set earlier.
     */
    fun setBlockOrNull(block: (() -> Unit)?){
        this.block = block
    }
    //endregion
}
