// Stand-in for the Flutter page router (the Flutter engine is not rebuilt here): setup starts the stand-in engine
// and hands it to the start callback, which adds the app's plug-ins; the delegate is not run, since no Dart side
// asks it to open a page.
package com.idlefish.flutterboost;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private FlutterEngine engine;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        engine = new FlutterEngine(application);
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterEngine getEngine() {
        return engine;
    }
}
