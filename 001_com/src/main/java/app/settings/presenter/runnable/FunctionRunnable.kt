/*
 * Lets a Kotlin lambda be used wherever a Runnable is expected.
 */
package app.settings.presenter.runnable

/**
 * 基于[Runnable]的Lambda函数的一层包装
 *
 */
class FunctionRunnable(@JvmField val callback: () -> Unit) : Runnable {
    override fun run() = callback.invoke()
}
