/*
 * Serializable wrapper around a photo list; the constructor stores the given list reference
 * unchanged.
 */
package com.cynevel.android.mediagallery.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoList implements Serializable{
    public List<Photo>list;
    public PhotoList(List<Photo>list){
        this.list=list;
    }
}
