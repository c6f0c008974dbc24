/*
 * Lets Dart subscribe to, unsubscribe from and post events on CommonEventBus. Each subscription is
 * a callback stored under the Dart method name it forwards to. When the bus fires, the event name
 * and its params are serialized to JSON and sent back over this channel with invokeMethod.
 */
package app.flutter.channel

import com.cynevel.android.middleware.event.multi.SOEventCallback
import app.camera.dictionary.JsonUtils
import app.model.event.CommonEventBus
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object EventChannelHandler : BaseChannelHandler("soul_channel_event") {
  /**
   * Keyed by invokeMethodName, not eventName. A second add with the same name replaces the stored
   * entry and unsubscribes the earlier listener using that call's eventName.
   */
  private val listeners = mutableMapOf<String, SOEventCallback>()
  override fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
    val eventName =
      call.argument<String>("eventName")
    // Every method needs a non-empty eventName; without one the call returns without replying to
    // result.
    if (eventName.isNullOrEmpty()) {
      return
    }
    when (call.method) {
      "addEventListener" -> {
        val invokeMethodName =
          call.argument<String>("invokeMethodName")
        if (invokeMethodName.isNullOrEmpty()) {
          return
        }
        val listener =
          object : SOEventCallback {
            override fun call(eventName: String, map: Map<String, Any?>?) {
              invokeMethod(invokeMethodName,
                JsonUtils.toJson(
                  mapOf(
                    "eventName" to eventName,
                    "params" to (map ?: mapOf<String, Any>())
                  )
                )
              )
            }
          }
        listeners.put(invokeMethodName, listener)?.let { CommonEventBus.unsubscribe(eventName, it) }
        CommonEventBus.subscribe(eventName, listener)
        result.success("success")
      }
      "removeEventListener" -> {
        val invokeMethodName: String? =
          call.argument("invokeMethodName")
        if (invokeMethodName.isNullOrEmpty()) {
          return
        }
        // The listener is found by invokeMethodName and unsubscribed from the eventName given in
        // this call.
        listeners[invokeMethodName]?.apply {
          CommonEventBus.unsubscribe(eventName, this)
        }
        result.success("success")
      }
      "sendEvent" -> {
        val params =
          call.argument<String>("params")
        // params arrives as a JSON string; if it is absent or does not parse to a map, the event
        // is posted with null.
        CommonEventBus.post(eventName, params?.let { JsonUtils.parseMap(it) as? Map<String, Any> })
        result.success("success")
      }
      else -> result.notImplemented()
    }
  }
}
