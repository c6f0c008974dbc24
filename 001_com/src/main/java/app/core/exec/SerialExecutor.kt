/*
 * Runs submitted tasks one at a time, in submission order, on a shared thread pool or on the main
 * thread. execute wraps each command with a sequence id and queues it. scheduleNext hands the
 * queue head on and marks it active. In pool mode, the wrapper calls scheduleNext when its task
 * ends.
 */
package app.core.exec

import android.os.Handler
import android.os.Looper
import java.util.ArrayDeque
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * 封装 Executor 实现串行调度。
 */
internal class SerialExecutor @JvmOverloads constructor(
	private val useThreadPool: Boolean = true
) : Executor {

	companion object {
		private const val tag = "SerialExecutor"
		private const val KEEP_ALIVE_SECONDS = 30L
		private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
		/**
		 * One less than the CPU count, clamped to 2..4, so 8 CPUs give 4 core threads and 2 CPUs
		 * give 2.
		 */
		private val CORE_POOL_SIZE = CPU_COUNT.minus(1).coerceIn(2, 4)//core线程数
		private val MAX_POOL_SIZE = CPU_COUNT * 2 + 1 //max线程数
		/**
		 * All instances share this pool and its 128-slot queue. In pool mode, each instance has at
		 * most one task in it at a time.
		 */
		private val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue(128)
		private val threadPool: ThreadPoolExecutor = ThreadPoolExecutor(
			CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
			TimeUnit.SECONDS, workQueue
		).apply {
			allowCoreThreadTimeOut(true)
		}
	}

	private fun logTask(task: SequencedRunnable) {
		val message = "执行task: ${task.id}, 当前线程: ${Thread.currentThread().name}"
	}

	private val sequence = AtomicLong(0)
	private val handler = Handler(Looper.getMainLooper())
	private val queue = ArrayDeque<Runnable>()
	private var active: Runnable? = null

	@Synchronized
	private fun scheduleNext() {
		val next = queue.poll()
		active = next
		if (next != null) {
			if (useThreadPool) threadPool.execute(next)
			else handler.post(next)
		} else handler.removeCallbacksAndMessages(null)
	}

	@Synchronized
	override fun execute(command: Runnable) {
		val task = SequencedRunnable(sequence.andIncrement, command)
		queue.offer(
			if (useThreadPool) Runnable {
				try {
					logTask(task)
					task.run()
				} finally {
					scheduleNext()
				}
			} else Runnable {
				handler.post {
					try {
						logTask(task)
						task.run()
					} catch (_: Exception) {
						scheduleNext()
					}
				}
			}
		)
		// The queue is only started here when no task is active; otherwise the new task waits in
		// the queue.
		if (active == null) scheduleNext()
	}

	fun drain() {
		// In main-thread mode this posts the next queued task; in thread-pool mode it does
		// nothing.
		if (!useThreadPool) scheduleNext()
	}
}
