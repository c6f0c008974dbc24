/*
 * The request body for listBlocks: a user id and a page index.
 */
package com.cynevel.android.user.bean.request;

import java.io.Serializable;

public class BlockListRequst implements Serializable {
    /**     用户id   */
    public String userId;
    /**     分页页码        */
    public int pageIndex;
}
