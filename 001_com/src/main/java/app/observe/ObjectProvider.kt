/*
 * Stores one object per exact runtime class and lazily creates one ProviderObservable per class,
 * which reads and rewrites that stored object on update. clear drops both the objects and every
 * observer set.
 */
package app.observe

import cn.cynevel.android.base.block_frame.frame.IProvider
import cn.cynevel.android.base.block_frame.frame.Observable
import java.util.concurrent.ConcurrentHashMap

class ObjectProvider : IProvider {
	var objects: ConcurrentHashMap<Class<*>, Any?> = ConcurrentHashMap()
	private val observables = ConcurrentHashMap<Class<*>, Observable<*>>()

	override fun provide(any: Any?) {
		any?.let {
			// Keyed by the object's exact class, so a subclass instance is not found under its
			// supertype, and a later object of the same class replaces the earlier one.
			objects[any.javaClass] = any
		}
	}

	override fun <T> get(clazz: Class<T>?): T? {
		return try {
			// A null clazz throws, which the catch turns into null.
			val any: Any? = objects[clazz!!]
			any as? T?
		} catch (e: Exception) {
			null
		}
	}

	override fun clear() {
		objects.clear()
		if (observables.isNotEmpty()) {
			val values = observables.values
			for (it in values) {
				val observable = it as? ProviderObservable<*>
				observable?.clear()
			}
		}
		observables.clear()
	}

	override fun <T> observe(clazz: Class<T>?): Observable<T>? {
		try {
			if (clazz != null) {
				val observable: Observable<*>? = observables[clazz]
				var instance: Observable<T>? =
						observable as? Observable<T>? ?: null
				// Created on the first observe and cached, so later calls for the same class share
				// one observer set until clear.
				if (instance == null) {
					instance = ProviderObservable(clazz, this)
					observables[clazz] = instance
				}
				return instance
			}
			return null
		} catch (e: Throwable) {
			return null
		}
	}

	override fun <T> remove(clazz: Class<T>?) {
		clazz?.let {
			// Only the stored object goes; the observable and its observers for that class stay
			// registered.
			objects.remove(it)
		}
	}
}
