/*
 * Forwards H5 navigation-bar requests, toasts and image sharing from the JS bridge to the bridge
 * action or the share service.
 */
package app.jsbridge.handler

import com.cynevel.android.entity.share.BridgeShareInfo
import com.cynevel.android.h5.module.handler.action.ActivityAction
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction
import com.talnodor.jsbridge.IDispatchCallBack
import app.camera.dictionary.JsonUtils
import app.net.util.ToastUtils
import app.service.share.ShareServiceProvider

class NavigationActionHandler(action: IJsBridgeAction) : BaseJsBridgeHandler(action) {
  fun showMessage(text: String?, longDuration: Boolean) {
    ToastUtils.showMessage(activity, text, longDuration)
  }

  fun setNavigationLeft(options: Map<String, Any?>?, callBack: IDispatchCallBack?) {
    action.setNavigationLeft(options, callBack)
  }

  fun setNavigationRight(options: Map<String, Any?>?, callBack: IDispatchCallBack?) {
    action.setNavigationRight(options, callBack)
  }

  fun setNavigationBackground(options: Map<String?, Any?>?, callBack: IDispatchCallBack?) {
    // Background and title changes work only when the action is an ActivityAction; for other
    // action types the request is dropped and callBack is not invoked.
    if (action is ActivityAction) {
      action.setNavigationBackground(options, callBack)
    }
  }

  fun setNavigationTitle(options: Map<String?, Any?>?, callBack: IDispatchCallBack?) {
    if (action is ActivityAction) {
      action.setNavigationTitle(options, callBack)
    }
  }

  fun hideNavigationRight() {
    action.hideNavigationRight()
  }

  fun shareH5Image(shareInfo: BridgeShareInfo) {
    // shareInfo is serialized to JSON before it reaches the share service, together with the
    // current activity.
    ShareServiceProvider.getShareService()
      ?.shareH5Image(activity, JsonUtils.toJson(shareInfo))
  }
}
