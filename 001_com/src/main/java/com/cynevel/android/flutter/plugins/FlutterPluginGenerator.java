/*
 * Builds a new list of Flutter plugin instances on every call, in a fixed order: event tracking,
 * network, image, environment, then the aggregate plugin.
 */
package com.cynevel.android.flutter.plugins;

import app.boost.plugin.AllPlugins;
import app.boost.plugin.EnvPlugin;
import app.boost.plugin.EventTrackPlugin;
import app.boost.plugin.NetworkPlugin;
import app.boost.plugin.image.ImagePlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.List;

public class FlutterPluginGenerator {
    public static List<FlutterPlugin> generator() {
        // Each call returns a new list, so a caller can change it without affecting later calls.
        List<FlutterPlugin> list = new ArrayList<>();
        list.add(new EventTrackPlugin());
        list.add(new NetworkPlugin());
        list.add(new ImagePlugin());
        list.add(new EnvPlugin());
        list.add(new AllPlugins());
        return list;
    }
}
