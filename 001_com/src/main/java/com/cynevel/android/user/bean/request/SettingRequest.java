/*
 * The body for the notification scope request: one receiveScope integer, set in the constructor.
 */
package com.cynevel.android.user.bean.request;

import java.io.Serializable;

public class SettingRequest implements Serializable {
    public int receiveScope;

    public SettingRequest(int receiveScope) {
        this.receiveScope = receiveScope;
    }
}
