/*
 * Registers three channel handlers against the engine binding when the plugin attaches. Detaching
 * does nothing, so nothing those handlers set up is torn down here.
 */
package app.boost.plugin

import app.flutter.channel.CodecChannelHandler
import app.flutter.channel.EventChannelHandler
import app.flutter.channel.MessageChannelHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin

class AllPlugins : FlutterPlugin {

    override fun onAttachedToEngine(
        binding: FlutterPlugin.FlutterPluginBinding
    ) {
        MessageChannelHandler.initSOFPlugin(binding)
        CodecChannelHandler.initSOFPlugin(binding)
        EventChannelHandler.initSOFPlugin(binding)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

    }
}
