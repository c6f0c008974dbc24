/*
 * Lets Flutter load images into textures over soul_channel_image. Attaching creates the channel
 * and keeps the texture registry, along with a delegate built from the application context.
 * loadUrl and release calls are forwarded to that delegate. Detaching unhooks the handler and
 * releases every loader the delegate still holds.
 */
package app.boost.plugin.image

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry

class ImagePlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private lateinit var channel: MethodChannel
    private lateinit var flutterImageTextureDelegate: ImageTextureDelegate
    private lateinit var textures: TextureRegistry

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "soul_channel_image")
        textures = flutterPluginBinding.textureRegistry
        flutterImageTextureDelegate = ImageTextureDelegate(flutterPluginBinding.applicationContext)
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
        flutterImageTextureDelegate.disposeAll()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when {
            "loadUrl".equals(call.method) -> {
                flutterImageTextureDelegate.loadImage(textures, call, result)
            }
            "release".equals(call.method) -> {
                flutterImageTextureDelegate.release(call)
                result.success("success")
            }
            else -> result.notImplemented()
        }
    }
}
