/*
 * Adapts an untyped Kotlin lambda to an RxJava Function, forwarding each apply call to it.
 */
package app.settings.presenter.rx

import io.reactivex.functions.Function

/**
 * RxJava的[Function]的一层包装。
 *
 */
class Function1Adapter(@JvmField val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return function(o)
    }
}
