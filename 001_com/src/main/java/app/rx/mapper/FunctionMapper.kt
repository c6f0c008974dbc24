/*
 * Wraps a Kotlin lambda as an RxJava Function that applies it unchanged.
 */
package app.rx.mapper

import io.reactivex.functions.Function

class FunctionMapper(@JvmField val mapper: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(it: Any?): Any? {
        return mapper(it)
    }
}
