/*
 * Serializable holder for a single name string.
 */
package com.cynevel.android.login.bean;

import java.io.Serializable;

public class County implements Serializable {

    public String name;
}
