/*
 * Serializable holder carrying a single user identifier string.
 */
package com.cynevel.android.detail.preview.bean;

import java.io.Serializable;

public class UserParams implements Serializable {
    public String userId;
}
