/*
 * Holds a list of AtInfo entries in a serializable wrapper.
 */
package com.cynevel.android.middleware.post;

import com.cynevel.android.entity.middleware.AtInfo;

import java.io.Serializable;
import java.util.List;

/**
 *  @功能描述：@信息列表
 */
public class AtUserNewList implements Serializable {

    /**
     * @字段描述：@信息列表
     */
    public List<AtInfo> atUserNews;

    /**
     * @方法描述：构造方法
     */
    public AtUserNewList(List<AtInfo> atUserNews) {
        // The list reference is kept as given, with no copy and no null check.
        this.atUserNews = atUserNews;
    }
}
