/*
 * Search hit for a tag: ids, name and creation time.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;

public class SearchTag implements Serializable {
    public long tagId;
    public String tagName;
    public long createTime;
    public long id;


}
