package com.cynevel.android.publish.bean;

import java.io.Serializable;

/**
 * Serializable base for media results. The code here constrains neither type nor path.
 */
public class MediaResult implements Serializable{
    public String type;
    public String path;
}
