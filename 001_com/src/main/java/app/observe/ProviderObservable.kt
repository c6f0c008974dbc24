/*
 * Notifies observers of one class's object held in an IProvider. update reads the current object,
 * lets the IUpdate compute a replacement, stores a non-null result back through provide, then
 * passes the result, even when null, to every observer.
 */
package app.observe

import cn.cynevel.android.base.block_frame.frame.IObserver
import cn.cynevel.android.base.block_frame.frame.IProvider
import cn.cynevel.android.base.block_frame.frame.IUpdate
import cn.cynevel.android.base.block_frame.frame.Observable
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet

class ProviderObservable<T>(private val clazz: Class<T>, private val provider: IProvider) :
		Observable<T> {
	private val observers: MutableSet<IObserver<T>> = Collections.synchronizedSet(HashSet())

	private fun providerRef(): WeakReference<IProvider> {
		return WeakReference(provider)
	}

	override fun addObserver(observer: IObserver<T>?) {
		observer?.let {
			observers.add(it)
		}
	}

	fun clear() {
		observers.clear()
	}

	override fun removeObserver(observer: IObserver<T>?) {
		observer?.let {
			observers.remove(it)
		}
	}

	override fun update(update: IUpdate<T>?) {
		val provider = providerRef().get() ?: return
		val any = provider.get(clazz)
		val result = update?.update(any)
		if (result != null) {
			provider.provide(result)
		}
		// Iterating a synchronized set must hold its lock; an observer added during notification
		// waits until the loop ends.
		synchronized(observers) {
			observers.forEach {
				it.onChanged(result)
			}
		}
	}
}
