// Stand-in for the Flutter engine (a whole engine, not rebuilt here): it attaches each plug-in added to it to its
// channels (the Dart executor) and its texture registry; no Dart code runs.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final Plugins plugins = new Plugins();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public class Plugins {
        private final List<FlutterPlugin> added = new ArrayList<>();

        public void add(FlutterPlugin plugin) {
            added.add(plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor, renderer));
        }
    }
}
