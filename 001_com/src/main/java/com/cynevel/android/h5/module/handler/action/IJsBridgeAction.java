package com.cynevel.android.h5.module.handler.action;

import android.app.Activity;

import com.talnodor.jsbridge.IDispatchCallBack;

import java.util.Map;

/**
 * What a page's bridge handlers ask of the screen that holds the web view.
 */
public interface IJsBridgeAction {
    Activity getCurrentActivity();

    void hideNavigationRight();

    void setNavigationLeft(Map<String, Object> data, IDispatchCallBack callBack);

    void setNavigationRight(Map<String, Object> data, IDispatchCallBack callBack);
}
