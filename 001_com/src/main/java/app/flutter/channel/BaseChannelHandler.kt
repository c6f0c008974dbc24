/*
 * Binds a named Flutter method channel and bridges it both ways: calls from Dart arrive in the
 * concrete subclass's handleMethodCall, and invokeMethod sends calls to Dart and relays the reply
 * to an optional SOFResponseCallback. Both directions use the channel field. It stays null until
 * initSOFPlugin runs, so initSOFPlugin must be called before anything can flow.
 */
package app.flutter.channel

import com.cynevel.android.flutter.plugins.sof.SOFMethodChannelInterface
import com.cynevel.android.flutter.plugins.sof.SOFResponseCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class BaseChannelHandler internal constructor(private val channelName: String) :
    SOFMethodChannelInterface {
    private var channel: MethodChannel? = null

    override fun initSOFPlugin(binding: FlutterPlugin.FlutterPluginBinding) {
        // Calling initSOFPlugin again replaces the channel, so only the latest binding receives or
        // sends calls.
        channel = MethodChannel(binding.binaryMessenger, channelName)
        channel!!.setMethodCallHandler(object : MethodChannel.MethodCallHandler {
            override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
                handleMethodCall(call, result)
            }
        })
    }

    abstract fun handleMethodCall(call: MethodCall, result: MethodChannel.Result)
    override fun invokeMethod(methodName: String) {
        invokeMethod(methodName, null)
    }

    override fun invokeMethod(methodName: String, arguments: String?) {
        invokeMethod(methodName, arguments, null)
    }

    override fun invokeMethod(methodName: String, arguments: String?, callback: SOFResponseCallback?) {
        // Before initSOFPlugin the channel is null and nothing is sent. With a null callback the
        // reply is dropped, and errorDetails are never passed on.
        channel?.invokeMethod(methodName, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) {
                callback?.success(result)
            }

            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                callback?.error(errorCode, errorMessage)
            }

            override fun notImplemented() {
                callback?.notImplemented()
            }
        })
    }
}
