/*
 * Serializable pair of a gender string and its selected flag, both set at construction and public
 * for later change.
 */
package com.cynevel.android.login.bean;

import java.io.Serializable;

public class MoreGenderInfo implements Serializable {
    public String gender;
    public boolean select;
    public MoreGenderInfo(String gender,boolean select){
        this.gender=gender;
        this.select=select;
    }
}
