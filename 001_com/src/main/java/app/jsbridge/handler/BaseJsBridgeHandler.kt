/*
 * Shared base for JS bridge handlers. It exposes the bridge action and the activity that action
 * currently reports, resolved on every read. Both loading methods use the dialog that
 * LoadingDialog.getDialog returns.
 */
package app.jsbridge.handler

import android.app.Activity
import com.cynevel.android.h5.module.handler.action.IJsBridgeAction
import com.cynevel.android.middleware.view.LoadingDialog

open class BaseJsBridgeHandler(val action: IJsBridgeAction) {
  val activity: Activity
    get() = action.currentActivity

  fun showLoading() {
    LoadingDialog.getDialog().showDefault()
  }

  fun hideLoading() {
    LoadingDialog.getDialog().dismiss()
  }
}
