/*
 * Answers Dart calls to URL-encode or URL-decode the call's argument string, using the
 * single-argument java.net overloads; any other method is reported as not implemented.
 */
package app.flutter.channel

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.net.URLDecoder
import java.net.URLEncoder

object CodecChannelHandler : BaseChannelHandler("soul_channel_codec") {
  override fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
    // A null argument becomes the text "null" here, and that text is what gets encoded or decoded.
    val arguments = call.arguments.toString()
    when (call.method) {
      "urlEncode" -> result.success(URLEncoder.encode(arguments))
      "urlDecode" -> result.success(URLDecoder.decode(arguments))
      else -> result.notImplemented()
    }
  }
}
