/*
 * Names of request parameters, kept as source-retained String constants on an annotation type so
 * callers can use them as map keys without any runtime cost.
 */
package com.cynevel.android.middleware.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description：网络请求参数常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RequestKey {
    /**
     * 页码
     */
    String PARAM_PAGE_INDEX = "pageIndex";
    /**
     * 标志位
     */
    String PARAM_FLAG = "flag";
    /**
     * 每页大小
     */
    String PARAM_PAGE_SIZE = "pageSize";

    String PARAM_KEY_WORD = "keyWord";


    /**
     * These hold only key names; the paging and filter values sent with them come from the caller.
     */
    String PARAM_LAST_POST_ID = "lastPostId";
    String PARAM_EXT_VALUE = "extValue";
    String PARAM_TAG = "tag";
    String PARAM_HOT = "hot";
    /**
     * 对象
     */
    String PARAM_TARGET = "target";

    /**
     * 星系
     */
    String PARAM_PLANET = "planet";
    /**
     * 类型
     */
    String PARAM_TYPE = "type";
    /**
     * 用户id
     */
    String PARAM_USER_ID = "userId";

    String PARAM_LAST_ID = "lastId";
}
