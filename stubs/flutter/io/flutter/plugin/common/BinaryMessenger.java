// Stand-in for the Flutter engine's channel transport (Flutter is a whole engine, not rebuilt here).
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
