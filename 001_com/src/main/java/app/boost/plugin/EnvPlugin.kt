/*
 * Answers the Flutter side's request for screen metrics over the soul_channel_env method channel.
 * Attaching installs a handler that holds the plugin binding, so each call reads the application
 * context when the call arrives. Any method other than getEnvInfo is reported as not implemented.
 */
package app.boost.plugin

import app.util.ScreenUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class EnvPlugin : FlutterPlugin {
    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "soul_channel_env")
            .setMethodCallHandler(EnvCallHandler(binding))
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {

    }

    private class EnvCallHandler(private val binding: FlutterPlugin.FlutterPluginBinding) : MethodChannel.MethodCallHandler {
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            when {
                "getEnvInfo".equals(call.method) -> {
                    val context = binding.applicationContext
                    val displayMetrics = context.resources.displayMetrics
                    // All three values are sent as Doubles, so Dart receives them as double. Width
                    // is read without a context, while height and density come from the
                    // application context.
                    result.success(
                        mapOf(
                            "screenWidth" to ScreenUtils.screenWidth().toDouble(),
                            "screenHeight" to ScreenUtils.screenHeight(context).toDouble(),
                            "density" to displayMetrics.density.toDouble()
                        )
                    )
                }
                else -> result.notImplemented()
            }

        }
    }

}
