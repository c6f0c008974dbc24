/*
 * Keeps a map from event name to a list of callbacks. Subscribe and register add to that list,
 * unsubscribe and unregister remove from it, and post passes the name and an optional map to each
 * callback in the list.
 */
package app.model.event

import app.rx.consumer.RxUtils
import com.cynevel.android.middleware.event.multi.SOEventCallback
import kotlin.jvm.JvmStatic

object CommonEventBus {
    private val callbacks: MutableMap<String, ArrayList<SOEventCallback>> = LinkedHashMap()


    @JvmStatic
    fun subscribe(eventName: String, callback: SOEventCallback) {
        var list = callbacks[eventName]
        if (list == null) {
            list = ArrayList<SOEventCallback>()
        }
        // A callback added twice is stored twice and called twice on each post, while unsubscribe
        // removes only its first match.
        list.add(callback)
        callbacks[eventName] = list
    }

    @JvmStatic
    fun unsubscribe(eventName: String, callback: SOEventCallback) {
        val list = callbacks[eventName]
        if (list != null) {
            list.remove(callback)
        }
    }

    /** subscribe and unsubscribe under the names their callers use. */
    @JvmStatic
    fun register(eventName: String, callback: SOEventCallback) = subscribe(eventName, callback)

    @JvmStatic
    fun unregister(eventName: String, callback: SOEventCallback) = unsubscribe(eventName, callback)

    @JvmStatic
    fun post(eventName: String, map: Map<String, Any>?) {
        RxUtils.emitTrue {
            val value = callbacks[eventName]
            if (value != null) {
                // Iterating over a copy lets a callback unsubscribe itself during dispatch without
                // changing the list being looped over.
                for (callback in ArrayList(value)) {
                    callback.call(eventName, map)
                }
            }
        }
    }
}
