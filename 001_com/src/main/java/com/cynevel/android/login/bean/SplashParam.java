package com.cynevel.android.login.bean;

import java.io.Serializable;

/**
 * The "params" extra a tapped push opens the splash with: the push type and its ext payload (JSON).
 */
public class SplashParam implements Serializable {
    public String emApnExt;
    private String type = "";

    public String getType() {
        return type == null ? "" : type;
    }
}
