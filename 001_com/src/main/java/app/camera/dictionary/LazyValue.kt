/*
 * Computes creator's result once under double-checked locking and caches it; later arguments are
 * ignored, and null results are recomputed.
 */
package app.camera.dictionary

open class LazyValue<out T: Any?, A>(@PublishedApi internal val creator: ((A) -> T)) {
	@Volatile
	@PublishedApi
	internal var value: Any? = null

	@Suppress("UNCHECKED_CAST")
	inline fun get(other:A): T {
		return value as? T ?: synchronized(this) {
			value as? T ?: creator.invoke(other).also { v ->
				value = v
			}
		}
	}
}
