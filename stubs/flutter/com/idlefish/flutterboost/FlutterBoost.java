// Stand-in for the Flutter page router (the Flutter engine is not rebuilt here): setup keeps the app's delegate; no
// engine starts, so the start callback is never run.
package com.idlefish.flutterboost;

import android.app.Application;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private FlutterBoostDelegate delegate;

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
    }

    public FlutterBoostDelegate delegate() {
        return delegate;
    }
}
