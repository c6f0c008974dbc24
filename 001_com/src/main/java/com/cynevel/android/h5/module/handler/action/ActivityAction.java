package com.cynevel.android.h5.module.handler.action;

import com.talnodor.jsbridge.IDispatchCallBack;

import java.util.Map;

/**
 * What the bridge asks of a full-screen web page beyond IJsBridgeAction: its title bar and the
 * recharge dialog.
 */
public interface ActivityAction extends IJsBridgeAction {
    void setNavigationBackground(Map<String, Object> data, IDispatchCallBack callBack);

    void setNavigationTitle(Map<String, Object> data, IDispatchCallBack callBack);

    void showPayDialog(int scene, IDispatchCallBack callBack);
}
