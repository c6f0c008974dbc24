/*
 * Implements SoulFlutterService by passing the page id and optional parameters straight to
 * FlutterRouter.openFlutterPage.
 */
package app.config2

import app.flutter.bridge.FlutterRouter
import com.cynevel.component.componentlib.service.flutter.SoulFlutterService
import java.util.HashMap

class FlutterServiceImpl : SoulFlutterService {

    override fun openPage(flutterPageId: String, map: HashMap<String, String>?) {
        FlutterRouter.openFlutterPage(flutterPageId, map)
    }

}
