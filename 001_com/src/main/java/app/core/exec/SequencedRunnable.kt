/*
 * Wraps a runnable with the sequence id that SerialExecutor assigns when it is queued.
 */
package app.core.exec

internal class SequencedRunnable(
	val id: Long,
	private val runnable: Runnable,
) : Runnable {
	override fun run() {
		runnable.run()
	}
}
