/*
 * Serializable wrapper that carries an AtInfo list as a single object; AtActivity passes it to
 * AtUserFragment.newInstance.
 */
package com.cynevel.android.publish.atuser.bean;

import com.cynevel.android.entity.middleware.AtInfo;

import java.io.Serializable;
import java.util.List;

public class AtUserNewList implements Serializable {

    /**
     * Stored as given, with no copy; may be null.
     */
    public List<AtInfo> atUserNews;

    public AtUserNewList(List<AtInfo> atUserNews) {
        this.atUserNews = atUserNews;
    }
}
