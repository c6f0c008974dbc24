/*
 * Caps how many submitted tasks run at once on a shared pool. execute queues a task in ready, and
 * promoteReadyTasks moves tasks into running until maxConcurrent is reached. Each finish frees a
 * slot and triggers promotion again. Both deques are guarded by the instance lock, but tasks are
 * handed to the pool outside it.
 */
package app.thread.serial

import java.io.IOException
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

class SerialExecutor(
    private val maxConcurrent: Int = 5,
    private val pool: ExecutorService
) : Executor {
    private val running: Deque<Runnable> = ArrayDeque()
    private val ready: Deque<Runnable> = ArrayDeque()

    override fun execute(command: Runnable) {
        synchronized(this) {
            ready.add(command)
        }
        promoteReadyTasks()
    }

    private fun promoteReadyTasks() {
        val tasksToExecute = mutableListOf<Runnable>()
        synchronized(this) {
            val iterator = ready.iterator()
            while (iterator.hasNext()) {
                val r = iterator.next()
                // With maxConcurrent 5 and five tasks running, a sixth stays in ready until one
                // completes.
                if (running.size >= maxConcurrent) {
                    break // 达到最大并发
                }
                iterator.remove()
                tasksToExecute.add(r)
                running.add(r) // 标记为运行中
            }
        }
        tasksToExecute.forEach(this::dispatch) // 在锁外执行
    }

    private fun dispatch(task: Runnable) {
        try {
            runInPool(task)
        } catch (e: RejectedExecutionException) {
            e.message
            onTaskComplete(task) // 线程池拒绝时兜底
        } catch (t: Throwable) {
            onTaskComplete(task) // 任何异常都要释放槽位
            throw t
        }
    }

    private fun runInPool(task: Runnable) {
        pool.execute {
            try {
                task.run()
            } catch (e: IOException) {
                e.message
            } finally {
                onTaskComplete(task) // 保障执行完后释放槽位
            }
        }
    }


    private fun onTaskComplete(finished: Runnable) {
        synchronized(this) {
            running.remove(finished)
        }
        promoteReadyTasks()
    }
}
