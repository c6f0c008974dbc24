// Stand-in for the Flutter engine's channel transport (Flutter is a whole engine, not rebuilt here): no codec runs,
// so a channel carries method calls as they are.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** What the Dart side sends on a channel: the call goes to the channel's handler, "not implemented" without one. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}
