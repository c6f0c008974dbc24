/*
 * Holds a single flag saying whether a location tag is followed.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;

public class LocationTagInfo implements Serializable{
    public boolean isFollow;
}
