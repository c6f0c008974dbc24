package com.cynevel.android.flutter.plugins.sof

import io.flutter.embedding.engine.plugins.FlutterPlugin

/** A named method channel between the app and Flutter: set up on the engine's binding, then invoked by name. */
interface SOFMethodChannelInterface {
    fun initSOFPlugin(binding: FlutterPlugin.FlutterPluginBinding)

    fun invokeMethod(methodName: String)

    fun invokeMethod(methodName: String, arguments: String?)

    fun invokeMethod(methodName: String, arguments: String?, callback: SOFResponseCallback?)
}
