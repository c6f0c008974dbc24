/*
 * Serializable avatar option with a selected flag, two URL strings and a parameter string.
 */
package com.cynevel.android.login.bean;

import java.io.Serializable;

public class RandomAvatar implements Serializable {
    public boolean select;
    public String avatarUrl;
    public String fullAvatarUrl;
    public String avatarParams;
}
