/*
 * Forwards analytics events from Flutter to the app's event tracker over channel_event_track. The
 * type argument selects a page view, a click or an exposure. Page views need a non-empty pageId
 * and the other two need a non-empty eventId; calls that lack them are dropped without notice. The
 * caller always receives success for this method, even when the type is unknown or tracking
 * throws.
 */
package app.boost.plugin

import app.analytics.EventTracker
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EventTrackPlugin: FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        val messenger = binding.binaryMessenger

        MethodChannel(messenger, "channel_event_track").setMethodCallHandler(object : MethodChannel.MethodCallHandler {
            override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                when {
                    "action_event_track".equals(call.method) -> {
                        try {
                            val type: String? = call.argument("type")
                            val eventId: String? = call.argument("eventId")
                            val pageId: String? = call.argument("pageId")
                            // Missing params become an empty map, and each tracker call gets its
                            // own HashMap copy of it.
                            val params: Map<String, Any> = call.argument("params") ?: mapOf()
                            // A null or unrecognised type matches no branch, so nothing is
                            // tracked.
                            when (type) {
                                "pv" -> {
                                    if (!pageId.isNullOrEmpty()) {
                                        EventTracker.startPage(pageId, HashMap(params))
                                    }
                                }

                                "click" -> {
                                    if (!eventId.isNullOrEmpty()) {
                                        EventTracker.trackClick(eventId, HashMap(params))
                                    }
                                }
                                "expose" -> {
                                    if (!eventId.isNullOrEmpty()) {
                                        EventTracker.trackExposure(eventId, HashMap(params))
                                    }
                                }
                            }
                        } catch (e: Throwable) {

                        }
                        result.success("success")
                    }
                    else -> result.notImplemented()
                }
            }
        })
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {

    }
}
