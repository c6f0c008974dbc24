// Stand-in for the Flutter page router's delegate (the Flutter engine is not rebuilt here), in the form the app
// overrides.
package com.idlefish.flutterboost;

import java.util.HashMap;

public interface FlutterBoostDelegate {

    void pushNativeRoute(String pageName, HashMap<String, String> arguments);

    void pushFlutterRoute(String pageName, String uniqueId, HashMap<String, String> arguments);
}
