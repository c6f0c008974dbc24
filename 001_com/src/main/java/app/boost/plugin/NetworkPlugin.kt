/*
 * Lets Flutter send HTTP requests through the app's network SDK and check connectivity over
 * channel_network. A request call builds a RequestModel from the base URL plus path, the
 * upper-cased method and a data map. It hands that model to the SDK along with a callback bound to
 * the channel result. The callback wraps either outcome in a NetResponseInfo, serialises it to
 * JSON and replies from a consumer passed to RxUtils.emitTrue.
 */
package app.boost.plugin

import app.api.ApiManager
import app.camera.dictionary.JsonUtils
import app.net.request.RequestModel
import app.net.util.NetworkUtils
import app.rx.consumer.RxUtils
import cn.talvafen.android.net.SoulNetworkSDK
import cn.talvafen.android.net.winter.api.INetCallBack
import com.cynevel.android.flutter.bean.NetResponseInfo
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.util.Locale

class NetworkPlugin: FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "channel_network")
            .setMethodCallHandler(NetworkCallHandler)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {

    }

    private object NetworkCallHandler : MethodChannel.MethodCallHandler {

        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            when (call.method) {
                "action_network_request" -> {
                    val path: String? = call.argument("path")
                    val method: String? = call.argument<String>("method")?.uppercase(Locale.getDefault())
                    // When path or method is missing or empty, nothing is sent and no reply is
                    // made for this call.
                    if (path?.isNotEmpty() == true && method?.isNotEmpty() == true) {
                        val data: Map<String, Any?> = call.argument("data") ?: mapOf()
                        // The path is joined to the base URL with a single slash, so a path that
                        // already starts with a slash produces a double slash.
                        val url = ApiManager.getBaseUrl() + "/" + path
                        val request = RequestModel(url, method, data)
                        SoulNetworkSDK.getInstance().sendRequest(request, NetworkCallback(result))
                    }
                }
                "action_network_status" -> {
                    result.success(NetworkUtils.isNetworkConnected())
                }
                else -> result.notImplemented()
            }
        }

        private class NetworkCallback(private val result: MethodChannel.Result) : INetCallBack {
            /**
             * A failure carries the SDK's code and message with null data. No reply is made if
             * serialisation returns null.
             */
            override fun failed(code: Int, msg: String?) {

                val responseInfo = NetResponseInfo(code, msg, null)
                JsonUtils.toJson(responseInfo)?.let { json ->
                    RxUtils.emitTrue(Consumer<Boolean> { result.success(json) })
                }
            }

            override fun success(jsonObject: JSONObject) {

                val jsonData = jsonObject.toString()
                // A success uses code 0 and the message success. The response body is nested as a
                // JSON string inside the outer JSON.
                val responseInfo = NetResponseInfo(0, "success", jsonData)

                JsonUtils.toJson(responseInfo)?.let { json ->
                    RxUtils.emitTrue(Consumer<Boolean> { result.success(json) })
                }
            }
        }
    }
}
