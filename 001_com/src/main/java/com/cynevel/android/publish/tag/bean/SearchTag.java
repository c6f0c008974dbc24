/*
 * Serializable data holder for one tag search result returned by ITagApi.
 */
package com.cynevel.android.publish.tag.bean;

import java.io.Serializable;

public class SearchTag implements Serializable {

    public long id;

    public long tagId;

    public String tagName;

    public long createTime;

}
