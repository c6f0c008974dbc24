// Stand-in for the Flutter engine (a whole engine, not rebuilt here): it keeps the plug-ins added to it.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterEngine {
    private final Plugins plugins = new Plugins();

    public Plugins getPlugins() {
        return plugins;
    }

    public static class Plugins {
        private final List<FlutterPlugin> added = new ArrayList<>();

        public void add(FlutterPlugin plugin) {
            added.add(plugin);
        }
    }
}
